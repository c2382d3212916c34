/*
 * Robolectric tests for the safety module. They cover the permission dialog built by its Builder,
 * that dialog's closing when the page is recreated, the card lists CardManager returns per type,
 * and ImageCompressor's scaling. Dialog tests idle the main looper after each step so fragment
 * transactions run before the checks.
 */
package com.didi.safety

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.safety.god.card.CardManager
import com.didi.safety.onesdk.R
import com.didi.safety.onesdk.permission.PermissionDialogFragment
import com.didi.safety.shannon.hundredfiftyeightagbrxjr.ImageCompressor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SafetyTest {

    @Test
    fun permissionDialogButtons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        // Each button's lambda records a tag, so the list shows which callbacks ran and in what
        // order.
        val dialog = PermissionDialogFragment.Builder().title("相机").content("需要相机")
            .positiveButton("好") { clicks += "ok" }.negativeButton("不") { clicks += "no" }.build()
        dialog.show(activity.supportFragmentManager, "p")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("相机", dialog.requireView().findViewById<TextView>(R.id.tv_title).text)
        dialog.requireView().findViewById<TextView>(R.id.tv_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the positive callback ran, and the click also removed the dialog.
        assertEquals(listOf("ok"), clicks)
        assertTrue(!dialog.isAdded)
    }

    /** Recreated by the system (e.g. on rotation), the dialog has lost what Builder set: it closes instead of crashing. */
    @Test
    fun permissionDialogClosesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PermissionDialogFragment.Builder().title("相机").positiveButton("好") {}.negativeButton("不") {}.build()
            .show(page.get().supportFragmentManager, "p")
        shadowOf(Looper.getMainLooper()).idle()

        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is PermissionDialogFragment })
    }

    /** A vehicle licence takes three pictures, its third always the last side; unknown kinds none. */
    @Test
    fun cardsPerBusinessType() {
        // The first two names are compared as a set, so their order is free; only the third has a
        // fixed place.
        val names = CardManager.getCards("X").map { it.cardName }
        assertEquals(setOf("X1", "X2"), names.take(2).toSet())
        assertEquals("X3", names[2])
        assertEquals(listOf("C1"), CardManager.getCards("C").map { it.cardName })
        // An unknown type yields an empty list, not null or an error.
        assertTrue(CardManager.getCards("Q").isEmpty())
        // The name is read through the application Context.
        assertEquals("驾驶证", CardManager.getCardName(RuntimeEnvironment.getApplication(), "J"))
    }

    /** A picture bigger than 720x1080 is scaled to that many pixels, keeping its aspect ratio, then rotated. */
    @Test
    fun compressorScalesAndRotates() {
        val jpeg = ByteArrayOutputStream().also {
            // The source is a 2000x1500 landscape bitmap, JPEG-encoded at quality 90 in memory.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val file = File.createTempFile("card", ".jpg")
        ImageCompressor.compressToFile(RuntimeEnvironment.getApplication(), jpeg, 90, file)
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, opts)
        // 720x1080 is 777,600 pixels and the source has 3,000,000, so the scale is the square root
        // of 0.2592, about 0.509. That turns 2000x1500 into 1018x763 after truncation, and the
        // quarter-turn rotation swaps them to 763 wide and 1018 high.
        assertEquals(763, opts.outWidth)
        assertEquals(1018, opts.outHeight)
    }
}
