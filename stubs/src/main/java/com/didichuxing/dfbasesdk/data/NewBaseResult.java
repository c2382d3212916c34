/* Stand-in for the face/OCR base SDK's answer: code 0 is success, data the result. */
package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

public class NewBaseResult<R extends Serializable> implements Serializable {
    public int code;
    public String message;
    public R data;
}
