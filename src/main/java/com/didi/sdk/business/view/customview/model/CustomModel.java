/*
 * Empty marker type that CustomModelParser returns and InterceptCustomModel implements.
 */
package com.didi.sdk.business.view.customview.model;

public interface CustomModel {
}
