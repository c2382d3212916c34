/*
 * Procedure registered under the alias NATIVE_PAGE_PROCEDURE with type native, using that alias as
 * both procedure and component name. It reports under code 14, then under -2, the next code shared
 * with H5PageProcedure and EndFlowProcedure.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "NATIVE_PAGE_PROCEDURE",
    value = Procedure.class
)
public class NativePageProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getType() {
        return "native";
    }

    @Override
    protected String getCode() {
        return "14";
    }

    @Override
    protected String getNextCode() {
        return "-2";
    }

}
