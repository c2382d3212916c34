/*
 * Tests the AudioRecorder singleton, with Robolectric's ShadowAudioRecord as the microphone and
 * in-memory fakes as the business managers. The fake order and passport supply the ids that end up
 * in upload params. The fake uploader logs each path with its params and answers according to
 * uploadOk, and the fake view service counts permission-setting prompts. setUp installs the mic
 * source, initializes the recorder with the config and managers, and registers a listener that
 * collects uploaded paths; tearDown stops recording and removes the source. Tests grant or deny
 * RECORD_AUDIO, record briefly, then check the upload, file cleanup, permission handling and the
 * mic handover to a customer-service voice message.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.*
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.hybrid.customer.AudioPendingHandler
import com.didi.sdk.foundation.hybrid.customer.HybridHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Recordings land here; after a successful upload the tests expect the directory to be empty.
     */
    private val dir = File(app.filesDir, "record_test")
    /**
     * Each call to the fake uploader: the file path and the params it was given.
     */
    private val uploads = mutableListOf<Pair<String, Map<String, Any>?>>()
    /**
     * Paths reported to the registered upload listener on success.
     */
    private val uploaded = mutableListOf<String>()
    /**
     * Selects which callback the fake uploader fires; changing it mid-test affects the next
     * upload.
     */
    private var uploadOk = true
    private var recordAllowed = true
    private var settingDialogs = 0

    /**
     * Order o1 with product id 7; the product id shows up as base_product_id in the upload's extra
     * params.
     */
    private val order = object : BizOrderServingManager.BizOrder {
        override fun getOrderId() = "o1"
        override fun getBusinessId() = 260
        override fun getProductId() = 7
        // Read on each call, so setting recordAllowed to false mid-test takes effect on the next
        // start.
        override fun isRecordAllowed() = recordAllowed
        override fun getTargetDuration() = 0L
        override fun isPooled() = false
        override fun isOrderFinished() = false
        override fun isTripFinished() = false
    }

    private val managers = object : AudioRecordServiceConfig.AudioRecordBizManagers {
        override fun getEventTracker(): BizEventTracker? = null
        override fun getLogger(): BizLogger? = null
        // A logged-in user "u", whose id the upload params carry as uid.
        override fun getPassportManager() = object : BizPassportManager {
            override fun isLoggedIn() = true
            override fun getUserToken() = "t"
            override fun getUserPhone() = "p"
            override fun getUserId() = "u"
            override fun getUserBusinessId() = 1
            override fun getCountryCode() = "CN"
            override fun addLoginStateChangedListener(l: BizPassportManager.LoginStateChangedListener) {}
            override fun removeLoginStateChangedListener(l: BizPassportManager.LoginStateChangedListener) {}
        }
        override fun getOnlineStateManager(): BizOnlineStateManager? = null
        override fun getOrderServingManager() = object : BizOrderServingManager {
            // An order is always in service, so recording is gated only by the permission and
            // isRecordAllowed.
            override fun isOrderServing() = true
            override fun getServingOrder() = order
            override fun addOrderOrStateChangedListener(l: BizOrderServingManager.OrderOrStateChangedListener) {}
            override fun removeOrderOrStateChangedListener(l: BizOrderServingManager.OrderOrStateChangedListener) {}
            override fun addTravelServingStateChangedListener(l: BizOrderServingManager.TravelServingStateChangedListener) {}
            override fun removeTravelServingStateChangedListener(l: BizOrderServingManager.TravelServingStateChangedListener) {}
        }
        override fun getViewService() = object : BizViewService {
            override fun createPermissionFloatCardView(activity: FragmentActivity): BizViewService.BizPermissionFloatCardView? = null
            // Only counts the prompt; returning null means no dialog is shown.
            override fun showPermissionSettingDialog(activity: FragmentActivity, onGoSetting: Runnable): BizViewService.BizDialog? {
                settingDialogs++
                return null
            }
        }
        override fun getTtsService(): TtsService? = null
        override fun getAudioUploader() = object : BizAudioUploader {
            override fun upload(path: String, params: Map<String, Any>?, listener: BizAudioUploader.UploadListener) {
                uploads += path to params
                // Answers synchronously inside upload, so both lists are filled by the time upload
                // returns.
                if (uploadOk) listener.onUploadSucceeded(BizAudioUploader.UploadResponse()) else listener.onUploadFailed()
            }
        }
    }

    private val recordConfig = object : AudioRecordConfig {
        override fun getRecordDir() = dir
        override fun getSampleRate() = 16000
        override fun getBitRate() = 32000
        // 1 shl 20 is 1,048,576 bytes, far above what a 100 ms recording produces.
        override fun getMaxFileSize() = 1L shl 20
        override fun getAudioFormat() = "pcm"
        override fun getUploadUrl() = "http://localhost/upload"
    }

    private val recorder = AudioRecorder.getInstance()

    @Before
    fun setUp() {
        // The microphone: each read hands back a full buffer of samples after 5 ms.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read waits 5 ms and fills the requested span with the value 3. Returning size
            // reports a full read, so the recorder never sees a short or failed read.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                data.fill(3, offset, offset + size)
                return size
            }
        })
        // Initialized in every setUp because the recorder is a process-wide instance shared by all
        // tests.
        recorder.init(recordConfig, object : AudioRecordServiceConfig {
            override fun getAppContext() = app
            override fun isDebuggable() = true
            override fun getTopActivity(): FragmentActivity? = null
            override fun getBizManagers() = managers
        })
        recorder.registerRecordUploadListener(object : AudioRecordUploadListener {
            override fun onUploadSucceeded(filePath: String) { uploaded += filePath }
            override fun onUploadFailed(filePath: String) {}
        })
    }

    @After
    fun tearDown() {
        // Stops any recording a test left running before the source is cleared.
        recorder.stopRecord()
        ShadowAudioRecord.clearSource()
    }

    private fun recordBriefly() {
        recorder.startRecord()
        assertTrue(recorder.isRecording)
        // About 20 reads of 5 ms each go by before stopping, so the file has content.
        Thread.sleep(100)
        recorder.stopRecord()
    }

    @Test
    fun aRecordingIsEncryptedUploadedWithTheOrderAndThenDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        recordBriefly()

        assertFalse(recorder.isRecording)
        // single() also asserts that exactly one upload happened.
        val (path, params) = uploads.single()
        assertTrue(path.endsWith(".pcm.enc"))
        assertFalse(params!!["secret_key"].toString().isEmpty())
        assertEquals("u", params["uid"])
        assertTrue(params["extra"].toString().contains("\"base_product_id\":7"))
        // The uploader gets "x.pcm.enc", while the listener reports "x.pcm", the path without
        // ".enc".
        assertEquals(listOf(path.removeSuffix(".enc")), uploaded)
        assertEquals(0, dir.listFiles()!!.size)
    }

    @Test
    fun aFailedUploadKeepsTheFileUntilUploadsResume() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        uploadOk = false
        recordBriefly()
        // The failed upload leaves exactly one non-empty file in the directory.
        val kept = dir.listFiles()!!.single()
        assertTrue(kept.length() > 0)

        uploadOk = true
        // Retries the kept file; with uploadOk now true it is reported and then removed.
        recorder.resumeUploadTasks()
        assertEquals(listOf(kept.path), uploaded)
        assertFalse(kept.exists())
    }

    @Test
    fun noRecordingWithoutTheMicPermissionOrWhenTheOrderForbidsIt() {
        // With the permission denied, startRecord does not start; with it granted but the order
        // forbidding recording, it still does not start, and nothing is uploaded.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        recorder.startRecord()
        assertFalse(recorder.isRecording)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        recordAllowed = false
        recorder.startRecord()
        assertFalse(recorder.isRecording)
        assertTrue(uploads.isEmpty())
    }

    @Test
    fun aRefusedRequestAnswersFalseAndLeadsToTheSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        recorder.requestMicPermission(RecordScene.ORDER, activity) { answers += it }
        ShadowLooper.idleMainLooper()
        // The checker's fragment is looked up by its tag. Its result callback is then invoked
        // directly with DENIED, standing in for the user refusing the system prompt.
        val fragment = activity.supportFragmentManager.findFragmentByTag(MicPermissionChecker.MicPermissionFragment.TAG)!!
        @Suppress("DEPRECATION")
        fragment.onRequestPermissionsResult(MicPermissionChecker.MicPermissionFragment.REQUEST_CODE,
            arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(listOf(false), answers)
        // A refusal answers false once and leads to exactly one prompt to open the settings.
        assertEquals(1, settingDialogs)
        // After the ORDER-scene request, the scene is no longer the default one.
        assertFalse(AudioRecordBizHolder.isDefaultScene())
    }

    @Test
    fun aCustomerServiceVoiceMessageTakesTheMicFromTheTripRecordingAndGivesItBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A trip recording is running before the voice message asks for the mic.
        recorder.startRecord()
        val finished = mutableListOf<JSONObject>()
        val errors = mutableListOf<String>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = AudioPendingHandler(object : HybridHandler.Callback2 {
            override fun onVoiceUploadFinish(data: JSONObject) {}
            override fun onVoiceLocalFinish(data: JSONObject) { finished += data }
            override fun onError(err: String) { errors += err }
        }, activity)

        val message = JSONObject().put("id", 1)
        // Sending a message takes the mic, so the trip recording stops.
        handler.sendMessage(message)
        assertFalse(recorder.isRecording)
        handler.stopVoice()
        // the held message is sent once the recording stops (the stand-in SDK has no server to reach), not started as voice
        assertEquals(listOf("no customer-service server"), errors)
        assertEquals(emptyList<JSONObject>(), finished)

        // Pausing the handler hands the mic back, and the trip recording starts again.
        handler.onPause()
        assertTrue(recorder.isRecording)
    }
}
