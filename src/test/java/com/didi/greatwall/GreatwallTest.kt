/*
 * Exercises component bridges and procedures found through the service loader. Each bridge turns a
 * flow Bundle into a parameter Bundle, and each procedure reports through OmegaSDK. Recorded
 * events stay in the process from one test to the next, so the @After step clears them.
 * proceduresReportTheirCodes relies on that to find exactly one event with the report ID.
 */
package com.didi.greatwall

import android.os.Bundle
import com.didi.greatwall.frame.component.bridge.ComponentBridge
import com.didi.greatwall.frame.component.hundredfiftyeighteyorgv.Procedure
import com.didi.greatwall.frame.report.ReportManager
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GreatwallTest {

    /**
     * Clearing here keeps the single() lookup in proceduresReportTheirCodes from meeting events
     * that another test left behind.
     */
    @After
    fun reset() = OmegaSDK.clearEvents()

    /** The door-god bridge takes its cards from its own key first, else from the flow's bundle. */
    @Test
    fun doorGodParams() {
        // The test expects the bridge that get() returns to be the one that reads keyDOORGOD.
        val bridge = ServiceLoader.load(ComponentBridge::class.java).get()
        val flow = Bundle().apply {
            putBundle("keyDOORGOD", Bundle().apply { putString("keeperId", "k1") })
            // The bundle under keyDOORGOD has no cardList, so the expected cards S1 and S2 can
            // only come from this outer list.
            putStringArrayList("cardList", arrayListOf("S1", "S2"))
            putInt("bizCode", 4)
        }
        val params = bridge.buildParams(flow)
        assertEquals("k1", params.getString("keeperId"))
        assertArrayEquals(arrayOf("S1", "S2"), params.getStringArray("cards"))
        assertEquals(4, params.getInt("bizCode"))
        // An unset debugEnv is expected as an empty string, not null.
        assertEquals("", params.getString("debugEnv"))
    }

    /** The face bridge takes the session and cards from its key and adds the device data. */
    @Test
    fun faceParams() {
        // single fails unless exactly one loaded bridge is a FaceComponent.
        val bridge = ServiceLoader.load(ComponentBridge::class.java)
            .single { it is com.didi.greatwall.frame.component.hundredfiftyeightagbrxjr.FaceComponent }
        val flow = Bundle().apply {
            putBundle("keyFACE", Bundle().apply {
                putString("sessionId", "s9")
                putStringArrayList("cardList", arrayListOf("C1"))
            })
            putString("token", "t")
        }
        val params = bridge.buildParams(flow)
        assertEquals("s9", params.getString("sessionId"))
        assertArrayEquals(arrayOf("C1"), params.getStringArray("cards"))
        // No bizCode was put anywhere in the flow, so 0 is expected.
        assertEquals(0, params.getInt("bizCode"))
        // data is a JSON string whose keys must be exactly these three; their values are not
        // checked.
        assertEquals(setOf("appVersion", "ddfp", "model"), JSONObject(params.getString("data")!!).keys().asSequence().toSet())
    }

    /** Each registered procedure reports its next code with the result code and result. */
    @Test
    fun proceduresReportTheirCodes() {
        val procedures = ServiceLoader.load(Procedure::class.java).associateBy { it.procedureName }
        // associateBy keeps one entry per procedureName, so this count also fails if two
        // procedures share a name.
        assertEquals(7, procedures.size)
        assertEquals("face", procedures.getValue("FACE_SDK_PROCEDURE").type)
        procedures.getValue("DOORGOD_SDK_PROCEDURE").report(2, JSONObject().put("ok", true))
        val attrs = OmegaSDK.getEvents().single { it.eventId == ReportManager.EVENT_ID }.attrs
        assertEquals(2, attrs["code"])
        assertEquals("{\"ok\":true}", attrs["result"])
        // The next code arrives as the string "10", while code stays the Int 2.
        assertEquals("10", attrs["procedure_code"])
    }
}
