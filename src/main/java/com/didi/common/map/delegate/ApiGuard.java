/*
 * Static entry points that take a MapNotExistApiException; only checkSupported declares that
 * exception in its throws clause.
 */
package com.didi.common.map.delegate;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class ApiGuard {

    public static void checkSupported(MapNotExistApiException e) throws MapNotExistApiException {

    }

    public static void checkSupportedQuietly(MapNotExistApiException e) {

    }

}
