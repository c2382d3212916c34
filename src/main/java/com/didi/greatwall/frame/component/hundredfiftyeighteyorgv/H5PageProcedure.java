/*
 * Procedure registered under the alias H5_PAGE_PROCEDURE with type h5, using that alias as both
 * procedure and component name. It reports under code 13, then under -2, the next code shared with
 * the other page procedures.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "H5_PAGE_PROCEDURE",
    value = Procedure.class
)
public class H5PageProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getType() {
        return "h5";
    }

    @Override
    protected String getCode() {
        return "13";
    }

    @Override
    protected String getNextCode() {
        return "-2";
    }
}
