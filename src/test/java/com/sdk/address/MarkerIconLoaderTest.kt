/*
 * Checks that MarkerIconLoader reports every load through its listener. An empty URL yields the
 * default drawable, and a file URL yields a bitmap stamped with the screen density.
 */
package com.sdk.address

import android.graphics.Bitmap
import android.os.Looper
import com.sdk.address.address.confirm.search.page.map.MarkerIconLoader
import com.sdk.address.address.confirm.search.page.map.OnMarkerIconLoaderListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MarkerIconLoaderTest {

    @Test
    fun theIconIsLoadedAtTheScreenDensityAndAnEmptyUrlGivesTheDefaultIcon() {
        val context = RuntimeEnvironment.getApplication()
        val icons = mutableListOf<Bitmap?>()
        val loader = MarkerIconLoader().with(context).defIcon(R.drawable.poi_one_address_toast_icon_info)
            .loadListener(object : OnMarkerIconLoaderListener {
                override fun onLoadFinish(resource: Bitmap?) { icons += resource }
            })
        // The empty URL is expected to call back synchronously, so icons already holds exactly one
        // non-null bitmap when the next line runs.
        loader.loadIcon("", 10, 10)
        assertNotNull(icons.single())

        val file = File(context.cacheDir, "marker.png")
        // Writes a 4x4 PNG into the cache directory, so the second load reads a real file through
        // a file: URI.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        loader.loadIcon(file.toURI().toString(), 4, 4)
        // The file load finishes asynchronously, so the main looper is idled every 20 ms until the
        // second callback arrives or 10 s pass.
        val end = System.currentTimeMillis() + 10_000
        while (icons.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // icons[1] is the bitmap from the file; its density must equal the device's densityDpi.
        assertEquals(context.resources.displayMetrics.densityDpi, icons[1]!!.density)
    }
}
