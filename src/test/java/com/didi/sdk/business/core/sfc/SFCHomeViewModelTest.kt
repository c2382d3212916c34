/*
 * Runs SFCHomeViewModel.refreshSfcIndex against MockWebServer, answered by last path segment, and
 * waits on its LiveData until the expected values appear. After a successful index, the travel and
 * activity answers fill out the header list. A failed index sets showNetErrorView and leaves the
 * list empty. SFCHomeInfoManager is cleared first, so index data kept from an earlier test does
 * not carry over.
 */
package com.didi.sdk.business.core.sfc

import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The carpool home's header list is built from the index, then its travels and activities. */
@RunWith(RobolectricTestRunner::class)
class SFCHomeViewModelTest {

    private val server = MockWebServer()
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        SFCHomeInfoManager.clear()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(answers[request.path!!.substringBefore('?').substringAfterLast('/')] ?: "{}")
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
    fun indexThenTravelsAndActivitiesMakeTheHeaderList() {
        // The index carries sfc_info with travel id t1, serv_info with text "Rules" and a single
        // tab.
        answers["dSfcIndex"] = """{"errno":0,"data":{"sfc_info":{"title":"Carpool","travel_id":"t1"},
            "serv_info":{"text":"Rules"},"tab_list":[{"type":1,"name":"Nearby"}]}}"""
        answers["dGetTravelList"] = """{"errno":0,"data":{"list":[{"travel_info":{"travel_id":"t1"}}]}}"""
        // Two activity entries, the second without a url; both count, so the act item holds 2.
        answers["dGetSfcIndexActs"] = """{"errno":0,"data":{"list":[{"type":"h5","url":"https://a"},{"type":"h5"}]}}"""
        val viewModel = SFCHomeViewModel()
        viewModel.refreshSfcIndex()
        // Waits for four items: sfc info, serv info, travel and activities, in that order.
        val items = awaitMain { viewModel.headListLiveData.value?.takeIf { it.size == 4 } }
        assertEquals("t1", (items[0] as HeadListItem.SfcInfoItem).sfcInfo.travelModel?.travelId)
        assertEquals("Rules", (items[1] as HeadListItem.ServInfoItem).servInfo.text)
        assertEquals("t1", (items[2] as HeadListItem.TravelItem).travel.info?.travelId)
        assertEquals(2, (items[3] as HeadListItem.ActItem).acts?.size)
        assertEquals(listOf("Nearby"), viewModel.tabList.value?.map { it.name })
        assertEquals(false, viewModel.showNetErrorView.value)
    }

    @Test
    fun aFailedIndexShowsTheErrorPageAndRequestsNothingElse() {
        answers["dSfcIndex"] = """{"errno":500,"errmsg":"down"}"""
        answers["dGetTravelList"] = """{"errno":0,"data":{"list":[{"travel_info":{"travel_id":"t1"}}]}}"""
        val viewModel = SFCHomeViewModel()
        viewModel.refreshSfcIndex()
        // Waits until the error flag turns true.
        awaitMain { viewModel.showNetErrorView.value?.takeIf { it } }
        assertEquals(emptyList<Any>(), viewModel.headListLiveData.value)
        assertNull(viewModel.tabList.value)
        // Even after an explicit refresh of the other header parts, no travel or activity request
        // may follow a failed index.
        viewModel.refreshOtherHeadList()
        // Gives any background request time to reach the server before the recorded requests are
        // drained.
        Thread.sleep(300)
        // Only dSfcIndex may appear among the recorded carpool requests.
        assertEquals(emptyList<String>(), server.takeAll().filter { it != "dSfcIndex" })
    }

    /**
     * takeRequest returns null after 10 ms with no request left, which ends the sequence. Only API
     * names starting with "d" and containing "Sfc" or "Travel" are kept.
     */
    private fun MockWebServer.takeAll(): List<String> =
        generateSequence { takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .map { it.path!!.substringBefore('?').substringAfterLast('/') }
            .filter { it.startsWith("d") && (it.contains("Sfc") || it.contains("Travel")) }
            .toList()
}
