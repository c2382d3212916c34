/*
 * Opens SelectCityActivity against a MockWebServer that answers only dGetDestCity, with three
 * cities, and gives an empty object for every other path. The test waits for five rows, which are
 * two letter headers plus three cities. It then types a pinyin abbreviation to filter the list
 * down to one row and clicks that row. It expects RESULT_OK and the picked city as an Address in
 * the result intent.
 */
package com.didi.sdk.business.core.sfc

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The city list groups cities under their first letter, a search filters them, a pick is returned. */
@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Each city carries a short and a full pinyin; "bj" matches only Beijing's short form,
        // while Baoding's is "bd".
        val cities = """{"errno":0,"data":[
            {"city_id":"5","city_name":"Baoding","pinyin_info":{"pinyin":"bd","full_pinyin":"baoding"}},
            {"city_id":"1","city_name":"Beijing","pinyin_info":{"pinyin":"bj","full_pinyin":"beijing"}},
            {"city_id":"9","city_name":"Changsha","pinyin_info":{"pinyin":"cs","full_pinyin":"changsha"}}]}"""
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path!!.substringBefore('?').endsWith("/dGetDestCity")) cities else "{}")
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun RecyclerView.texts(): List<String> {
        // A RecyclerView creates its child views only during layout, so the list is measured and
        // laid out in a 1080x1920 box before its children are read.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        // A row is either a bare TextView, as the letter headers are, or a view holding
        // city_title.
        return (0 until childCount).map { (getChildAt(it) as? TextView ?: getChildAt(it).findViewById(R.id.city_title)).text.toString() }
    }

    @Test
    fun citiesAreGroupedSearchedAndPicked() {
        val activity = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.city_list)
        // Five rows: header B, Baoding, Beijing, header C, Changsha.
        awaitMain { list.adapter!!.itemCount.takeIf { it == 5 } }
        assertEquals(listOf("B", "Baoding", "Beijing", "C", "Changsha"), list.texts())

        activity.findViewById<EditText>(R.id.search_input).setText("bj")
        // After "bj" only Beijing remains and no header is shown, so the count drops to 1.
        awaitMain { list.adapter!!.itemCount.takeIf { it == 1 } }
        assertEquals(listOf("Beijing"), list.texts())

        list.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Compared by equals against id "1" and name "Beijing", the values taken from the server
        // answer.
        assertEquals(Address("1", "Beijing"), shadowOf(activity).resultIntent.getSerializableExtra(SelectCityActivity.RESULT_CITY_DATA))
    }
}
