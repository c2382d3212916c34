/*
 * Procedure registered under the alias END_FLOW_PROCEDURE with type endFlow, using that alias as
 * both procedure and component name. It reports under code 15, then under -2, the same next code
 * SimpleProcedure uses.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "END_FLOW_PROCEDURE",
    value = Procedure.class
)
public class EndFlowProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getType() {
        return "endFlow";
    }

    @Override
    protected String getCode() {
        return "15";
    }

    @Override
    protected String getNextCode() {
        return "-2";
    }

}
