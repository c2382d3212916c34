/*
 * Starts the app as its manifest defines it, then checks the Application singleton, the launcher
 * activity, and that a full setup lays out the home container.
 */
package com.peltelin.driver

import android.content.Intent
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.peltelin.driver.app.DriverApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The start as a user makes it: the Application, then the manifest's launcher activity. */
    @Test
    fun applicationStartsAndLauncherShowsHome() {
        val app = RuntimeEnvironment.getApplication() as DriverApplication
        // getInstance must return the same object Robolectric built from the manifest.
        assertSame(app, DriverApplication.getInstance())

        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start, post-create and resume, so the state below is RESUMED.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // If findViewById returned null this line would fail, so it also checks that the container
        // is in the layout.
        assertEquals(R.id.hh_main_home_container, activity.findViewById<android.view.View>(R.id.hh_main_home_container).id)
    }
}
