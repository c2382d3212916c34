/*
 * Supplies both report methods for every procedure, while subclasses supply two codes. The result
 * reported by the front end goes under getCode as one ProcedureResult entry serialized to JSON.
 * The result code and callback result go under getNextCode.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didi.greatwall.frame.report.ReportManager;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProcedure implements Procedure {

    protected abstract String getCode();

    protected abstract String getNextCode();

    @Override
    public void report(ProcedureResult result) {
        ReportManager.getInstance().report(getCode(), Collections.singletonMap("ProcedureResult",
                JsonUtils.toJson(result)));
    }

    @Override
    public void report(int resultCode, JSONObject procedureResult) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("code", resultCode);
        // A null callback result is sent as an empty string, so the map always holds two entries.
        map.put("result",
                procedureResult == null ? "" : procedureResult.toString());
        ReportManager.getInstance().report(getNextCode(), map);
    }
}
