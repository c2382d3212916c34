/*
 * Declares what a scene host must provide: showing, dismissing and collapsing itself, and
 * reporting its key, title, subtitle, description, coordinates and place info.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.SceneAction;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface SceneHost {

    void setShown(boolean shown);
    void showWithOrigin(boolean changeFocus ,SceneAction sceneAction);
    void dismiss();
    void setCollapsed(boolean collapsed);
    String getSceneKey();

    String getTitle();
    String getSubtitle();
    String getDesc();
    Latlng getLatlng();
    RpcPoiBaseInfo getPoiInfo();

}
