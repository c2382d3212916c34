/*
 * Procedure built at run time from a single name, which serves as its procedure name, component
 * name and type. It reports under code -1, then under -2.
 */
package com.didi.greatwall.frame.component.hundredfiftyeighteyorgv;

public class SimpleProcedure extends BaseProcedure {

    /**
     * Fixed at construction. A null name would be returned by all three getters.
     */
    private final String name;

    public SimpleProcedure(String name) {
        this.name = name;
    }

    @Override
    public String getProcedureName() {
        return name;
    }

    @Override
    public String getComponentName() {
        return name;
    }

    @Override
    public String getType() {
        return name;
    }

    @Override
    protected String getCode() {
        return "-1";
    }

    @Override
    protected String getNextCode() {
        return "-2";
    }
}
