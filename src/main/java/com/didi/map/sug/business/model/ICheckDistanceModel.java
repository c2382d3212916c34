package com.didi.map.sug.business.model;

import com.didi.map.sug.business.search.CheckDistanceModel;

/** The distance check a host hands to the sug page. */
public interface ICheckDistanceModel extends CheckDistanceModel {
}
