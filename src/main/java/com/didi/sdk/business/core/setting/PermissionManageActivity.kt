/*
 * An activity that hands straight over: start launches it, and onCreate asks PermissionService to
 * open the permission settings and finishes, without setting any layout of its own.
 */
package com.didi.sdk.business.core.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.PermissionService

/** The app's permission settings: hands over to the system's page for this app. */
class PermissionManageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the label "permission_manage" along with this activity.
        PermissionService.getInstance().openPermissionSettings(this, "permission_manage")
        // Finishing at once removes this activity from the back stack.
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context falls back to the application context, so the new-task flag is always
            // set.
            val ctx = context ?: AppContextProvider.getInstance().context
            ctx.startActivity(Intent(ctx, PermissionManageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
