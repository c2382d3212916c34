/*
 * Loads a PNG served by MockWebServer into a NetImageView inside a real activity. It then waits
 * until both the callback and the view's drawable show the image. The load finishes off the test
 * thread, so the test polls while draining the main looper.
 */
package com.didi.sdk.tools.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.tools.imageloader.ImageLoader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class NetImageViewTest {

    @Test
    fun urlImageReachesTheViewAndItsCallback() {
        // Encodes a 4 by 4 bitmap to PNG bytes to serve as the response body.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(png.toByteArray())))
        server.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = NetImageView(activity)
        // Sets a fixed 20 by 20 size on the view in the activity.
        activity.setContentView(view, ViewGroup.LayoutParams(20, 20))
        var loaded = false
        view.setImageUrl(server.url("/a.png").toString(), callback = object : ImageLoader.Callback {
            override fun onLoadFail() = false
            override fun onLoadSucceed(drawable: Drawable?): Boolean {
                loaded = true
                return false
            }
        })
        // Polls up to 100 times at 50 ms, about 5 seconds in all, idling the main looper each time
        // so posted results reach the callback.
        for (i in 0 until 100) {
            if (loaded) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(loaded)
        assertNotNull(view.drawable)
        // Shuts the server down only after the assertions pass.
        server.shutdown()
    }
}
