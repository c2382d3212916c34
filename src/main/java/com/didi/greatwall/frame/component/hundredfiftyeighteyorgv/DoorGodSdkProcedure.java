/*
 * Procedure registered under the alias DOORGOD_SDK_PROCEDURE with type doorGod. Its component name
 * is DOORGOD, the alias under which DoorGodComponent is registered. It reports the front-end
 * result under code 9 and the following result code under 10.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didi.greatwall.frame.component.doorgod.DoorGodComponent;
import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "DOORGOD_SDK_PROCEDURE",
    value = Procedure.class
)
public class DoorGodSdkProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return DoorGodComponent.COMPONENT_NAME;
    }

    @Override
    public String getType() {
        return "doorGod";
    }

    @Override
    protected String getCode() {
        return "9";
    }

    @Override
    protected String getNextCode() {
        return "10";
    }
}
