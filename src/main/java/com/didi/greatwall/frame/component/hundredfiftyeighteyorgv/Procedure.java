/*
 * Contract for one flow step: three identifying strings and two report overloads. One overload
 * reports the current step's front-end result, and the other reports the next code with a result
 * code.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface Procedure {
    String getProcedureName();

    String getComponentName();

    String getType();

    /**
     * 上报当前code，前端回调result
     * @param result
     */
    void report(ProcedureResult result);

    /**
     * 上报下个code,附加resultCode和回调结果
     * @param resultCode
     * @param procedureResult
     */
    void report(int resultCode, JSONObject procedureResult);
}
