package com.didi.tools

import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.didi.drouter.router.hundredfiftyeightkjmgek
import com.didi.drouter.router.hundredfiftyeightvtnngm
import com.didi.tools.jvmti.common.getSupportedAbis
import com.didi.tools.jvmti.common.permissionCheck
import com.didi.tools.performance.PerformanceRecorder
import com.didi.tools.performance.scheme.SchemeHandler
import com.didi.tools.performance.scheme.StartUploader
import com.didichuxing.apollo.sdk.ApolloSdk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ToolsJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun jvmtiNeedsTheGateOnTheSdkRangeAndAnUnlistedDevice() {
        val sdk = Build.VERSION.SDK_INT
        val abi = getSupportedAbis()[0]
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        assertFalse(permissionCheck(sdk, sdk, abi, app))
        ApolloSdk.setToggle("tech_jvmti_gate", true, "", mapOf("abis" to "device-2"))
        assertTrue(permissionCheck(sdk, sdk, abi, app))
        assertFalse(permissionCheck(sdk + 1, sdk + 1, abi, app))
        ApolloSdk.setToggle("tech_jvmti_gate", true, "", mapOf("abis" to "device-2, device-1"))
        assertFalse(permissionCheck(sdk, sdk, abi, app))
        ApolloSdk.clear()
    }

    @Test
    fun schemeFlagDecidesWhetherLaunchDataIsPosted() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start()
        System.setProperty("performance.upload.url", server.url("/launch").toString())
        StartUploader.getInstance().context = app
        val scheme = { flag: String ->
            SchemeHandler().handle(hundredfiftyeightkjmgek(Uri.parse("app://perf?job_id=42&flag=$flag")), hundredfiftyeightvtnngm())
        }
        PerformanceRecorder.recordTime("splash", 120L)

        scheme("0")
        PerformanceRecorder.upload(mapOf("page" to "home"))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        scheme("1")
        PerformanceRecorder.upload(mapOf("page" to "home"))
        val body = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals("42", body.getString("job_id"))
        assertEquals(120, body.getJSONObject("data").getJSONObject("launch").getInt("splash"))
        server.shutdown()
    }
}
