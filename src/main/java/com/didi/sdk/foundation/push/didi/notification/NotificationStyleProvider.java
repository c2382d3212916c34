/*
 * Declares a foundation service that builds silent, default or custom notifications, with integer
 * style codes: -1 none, 0 default, 1 silent.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import com.didichuxing.foundation.service.annotation.FoundationService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@FoundationService
public interface NotificationStyleProvider {

    int STYLE_NONE = -1;

    int STYLE_SILENT = 1;

    int STYLE_DEFAULT = 0;

    Notification createSilentNotification();

    Notification createDefaultNotification();

    Notification createCustomNotification();

    /**
     * Source retention drops this annotation at compile time, so it is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnly {
    }
}
