package com.peltelin.driver.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * Robolectric 4.18 does not create the <provider>s of the manifest at start-up (a device does,
 * before Application.onCreate). Libraries start that way (ProcessLifecycleOwnerInitializer,
 * androidx.startup's InitializationProvider, ...). Call this once the Application exists.
 */
object ManifestProviders {
    @JvmStatic
    fun install(app: Application): List<String> {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        // providers is null when the manifest declares none; then nothing is set up and the list
        // is empty.
        return info.providers.orEmpty().map { p ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(p.name) as Class<out ContentProvider>
            // Creates the provider under the manifest's authority and runs its onCreate.
            Robolectric.setupContentProvider(cls, p.authority)
            // The class names are returned in manifest order.
            p.name
        }
    }
}
