package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/**
 * The body part a recommendation request sends under the name "p".
 */
public class BodyInfo implements Serializable {
}
