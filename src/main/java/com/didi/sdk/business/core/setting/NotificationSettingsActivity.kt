/*
 * An activity that hands straight over: start launches it, and onCreate opens the system
 * notification settings for this package and finishes, without setting any layout of its own.
 */
package com.didi.sdk.business.core.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppContextProvider

/** The app's notification settings: hands over to the system's page for this app. */
class NotificationSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EXTRA_APP_PACKAGE makes the system page show this app's notification settings.
        startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        // Finishing at once removes this activity from the back stack.
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context falls back to the application context, which is why the new-task flag
            // is always added.
            val ctx = context ?: AppContextProvider.getInstance().context
            ctx.startActivity(Intent(ctx, NotificationSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
