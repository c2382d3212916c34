/*
 * Drives SFCMatchOrderListViewModel through refresh, paging and area selection against
 * MockWebServer. Each request to a keyed API is recorded as its name, "?", and its body, so
 * parameters can be checked as text. awaitState ties each step to the end of the load it started
 * by also requiring isLoading to be false.
 */
package com.didi.sdk.business.core.sfc

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** A tab's order list pages through the server's cards; failures and empty answers set its state. */
@RunWith(RobolectricTestRunner::class)
class SFCMatchOrderListViewModelTest {

    private val server = MockWebServer()
    private val answers = mutableMapOf<String, String>()
    /**
     * Written by the server thread and read by the test, hence a copy-on-write list.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val api = request.path!!.substringBefore('?').substringAfterLast('/')
                // The body is read only here, since reading consumes it; it holds parameters such
                // as page and tab_type.
                if (api in answers) sent += api + "?" + request.body.readUtf8()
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

    /**
     * Requiring !isLoading too keeps a listState value left from an earlier load from ending the
     * wait too soon.
     */
    private fun SFCMatchOrderListViewModel.awaitState(state: Int) = awaitMain { listState.value?.takeIf { it == state && !isLoading } }

    @Test
    fun pagesOfCardsAreAppendedUntilTheLastOne() {
        // The first page says has_more true and carries p1 and p2.
        answers["dGetSfcOrderList"] = """{"errno":0,"data":{"has_more":true,"list":[{"passenger_id":"p1"},{"passenger_id":"p2"}]}}"""
        val viewModel = SFCMatchOrderListViewModel()
        viewModel.setTabType(1)
        viewModel.refreshList()
        viewModel.awaitState(0)
        // The answer is swapped before page 2 is asked for, so that request gets the last page
        // with p3.
        answers["dGetSfcOrderList"] = """{"errno":0,"data":{"has_more":false,"list":[{"passenger_id":"p3"}]}}"""
        viewModel.loadPage(2)
        viewModel.awaitState(3)
        // Page 2's card is appended after page 1's, giving p1, p2, p3.
        assertEquals(listOf("p1", "p2", "p3"), viewModel.orderList.value!!.map { (it as HeadListItem.PassengerCard).card.passengerId })
        // sent[1] is the page-2 request; it must carry page=2 and the tab type set earlier. On
        // failure the recorded text is the message.
        assertTrue(sent[1], sent[1].contains("page=2") && sent[1].contains("tab_type=1"))
    }

    @Test
    fun failuresAndEmptyAnswersAndTheBusinessAreaList() {
        // A non-zero errno, so the list becomes a single Error item.
        answers["dGetSfcOrderList"] = """{"errno":1,"errmsg":"busy"}"""
        val viewModel = SFCMatchOrderListViewModel()
        viewModel.refreshList()
        viewModel.awaitState(5)
        assertEquals(listOf(HeadListItem.Error), viewModel.orderList.value)

        answers["dBusinessOrderList"] = """{"errno":0,"data":{"list":[]}}"""
        // With an area set, the refresh goes to dBusinessOrderList with area_id a7 instead of
        // dGetSfcOrderList.
        viewModel.setChildAddress(Address("a7", "Airport"))
        viewModel.refreshList()
        viewModel.awaitState(6)
        // An empty list answer gives a single Empty item.
        assertEquals(listOf(HeadListItem.Empty), viewModel.orderList.value)
        assertTrue(sent.last(), sent.last().startsWith("dBusinessOrderList") && sent.last().contains("area_id=a7"))
    }
}
