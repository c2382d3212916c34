package com.didi.sdk.business.core.sfc

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The carpool home's requests go to the host from the setting and are read as their models. */
@RunWith(RobolectricTestRunner::class)
class SFCHomeApiTest {

    private val server = MockWebServer()
    private val sent = CopyOnWriteArrayList<RecordedRequest>()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val api = request.path!!.substringBefore('?').substringAfterLast('/')
                if (api in answers) sent += request
                return MockResponse().setBody(answers[api] ?: "{}")
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }


    @Test
    fun indexRequestReadsTheTabs() {
        answers["dSfcIndex"] = """{"errno":0,"data":{"tab_list":[{"type":1,"name":"Nearby"},{"type":2,"name":"Trips","is_default":true}]}}"""
        val result = object : NetRequestCallback<SFCIndexResponse> {
            var tabs: List<String>? = null
            override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
                tabs = response?.data?.tabList?.map { "${it.name}:${it.isDefault}" }
            }
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        }
        runBlocking { SFCHomeApi.getSfcIndex(result) }
        assertEquals(listOf("Nearby:false", "Trips:true"), awaitMain { result.tabs })
        assertEquals(true, sent.single().body.readUtf8().contains("city_id="))
    }

    @Test
    fun anErrnoAnswerComesToTheCallerToCheckAndTheTimePickerSendsTheOidOnlyWhenGiven() {
        answers["dGetSfcTimePicker"] = """{"errno":2001,"errmsg":"no seats"}"""
        val result = object : NetRequestCallback<SFCTimePickerResponse> {
            var error: String? = null
            override fun onReceiveResponse(id: String?, response: SFCTimePickerResponse?) { error = response?.errmsg }
            override fun onReceiveError(id: String?, response: BaseNetResponse?) { error = "failed" }
        }
        runBlocking { SFCHomeApi.fetchTimePicker("", result) }
        assertEquals("no seats", awaitMain { result.error })
        assertFalse(sent.single().body.readUtf8().contains("oid="))
        result.error = null
        runBlocking { SFCHomeApi.fetchTimePicker("o9", result) }
        awaitMain { result.error }
        assertEquals(true, sent[1].body.readUtf8().contains("oid=o9"))
    }
}
