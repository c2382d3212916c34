/*
 * Procedure registered under the alias CARFACE_SDK_PROCEDURE with type carFace, using that alias
 * as both procedure and component name. It reports the front-end result under code 5 and the
 * following result code under 6.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "CARFACE_SDK_PROCEDURE",
    value = Procedure.class
)
public class CarFaceSdkProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "carFace";
    }

    @Override
    protected String getCode() {
        return "5";
    }

    @Override
    protected String getNextCode() {
        return "6";
    }

}
