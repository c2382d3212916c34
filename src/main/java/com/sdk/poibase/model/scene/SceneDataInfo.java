package com.sdk.poibase.model.scene;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The scene data of the picker's page. The map API's answer (errno, errmsg, searchId).
 */
public class SceneDataInfo extends HttpResultBase {
}
