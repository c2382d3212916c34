package com.didichuxing.carface.http.data;

import java.io.Serializable;

/** Car-face server result, as the verification page reads it. */
public class GuideResult implements Serializable {
}
