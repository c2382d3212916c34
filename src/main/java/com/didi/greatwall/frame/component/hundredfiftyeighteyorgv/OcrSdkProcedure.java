/*
 * Procedure registered under the alias OCR_SDK_PROCEDURE with type ocr, using that alias as both
 * procedure and component name. It reports the front-end result under code 11 and the following
 * result code under 12.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didichuxing.foundation.service.annotation.FoundationService;

@FoundationService(
    alias = "OCR_SDK_PROCEDURE",
    value = Procedure.class
)
public class OcrSdkProcedure extends BaseProcedure {

    @Override
    public String getProcedureName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getComponentName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "ocr";
    }

    @Override
    protected String getCode() {
        return "11";
    }

    @Override
    protected String getNextCode() {
        return "12";
    }
}
