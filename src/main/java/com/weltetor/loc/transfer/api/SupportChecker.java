/*
 * Service telling whether an Android context supports this feature.
 */
package com.weltetor.loc.transfer.api;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.Service;

@Service
public interface SupportChecker {

    boolean isSupported(Context context);
}
