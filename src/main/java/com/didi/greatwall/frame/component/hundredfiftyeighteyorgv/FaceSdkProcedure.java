/*
 * Face SDK procedure registered under the alias FACE_SDK_PROCEDURE with type face. Its component
 * name is FACE, the alias under which FaceComponent is registered. It reports the front-end result
 * under code 7 and the following result code under 8.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didi.greatwall.frame.component.hundredfiftyeightagbrxjr.FaceComponent;
import com.didichuxing.foundation.service.annotation.FoundationService;

/**
 * 人脸sdk
 *
 */
@FoundationService(
    alias = "FACE_SDK_PROCEDURE",
    value = Procedure.class
)
public class FaceSdkProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return FaceComponent.COMPONENT_NAME;
    }

    @Override
    public String getType() {
        return "face";
    }

    @Override
    protected String getCode() {
        return "7";
    }

    @Override
    protected String getNextCode() {
        return "8";
    }
}
