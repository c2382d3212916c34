package com.didi.greatwall.frame.http.data;

import java.io.Serializable;

/** Result of one procedure of a verification flow, as the page calls back with it. */
public class ProcedureResult implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or renaming fields changes the computed one and
     * older serialized forms no longer read.
     */
    public int code;
    public String message;
}
