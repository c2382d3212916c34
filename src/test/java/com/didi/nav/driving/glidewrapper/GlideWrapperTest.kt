/*
 * Loads images through GlideWrapper from file URIs under the app's cache directory. One is a real
 * PNG that must reach a target, and one is a missing file whose failure must reach a request
 * listener. waitFor idles the main looper between short sleeps, so loads that finish on other
 * threads can post their results.
 */
package com.didi.nav.driving.glidewrapper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class GlideWrapperTest {

    /**
     * Polls done for up to 10 seconds and returns either way, leaving a timeout for the following
     * assertions to catch.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun imageLoadsThroughTheRegisteredProviderAndFailuresReachTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "icon.png")
        // An 8×6 bitmap is written as PNG, so a decoded width of 8 shows that the real file was
        // read.
        file.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val loaded = AtomicReference<Bitmap>()
        // The result of asBitmap is cast to the builder type to reach load.
        @Suppress("UNCHECKED_CAST")
        (GlideWrapper.with(context).asBitmap() as RequestWrapperBuilder<Bitmap>).load(file.toURI().toString())
            .into(object : TargetWrapper<Bitmap>() {
                override fun onResourceReady(resource: Bitmap) = loaded.set(resource)
            })
        waitFor { loaded.get() != null }
        assertEquals(8, loaded.get().width)

        val failure = AtomicReference<GlideWrapperException>()
        GlideWrapper.with(context).load<Drawable>(File(context.cacheDir, "missing.png").toURI().toString())
            .listener(object : RequestWrapperListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, isFirstResource: Boolean) = false
                override fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean {
                    failure.set(e)
                    // Returning true marks the failure as handled by this listener.
                    return true
                }
            })
            .preload()
        waitFor { failure.get() != null }
        assertNotNull(failure.get())
    }
}
