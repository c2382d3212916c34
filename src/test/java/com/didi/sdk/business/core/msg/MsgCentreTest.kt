/*
 * Tests the message centre driven by host-supplied data. configure() installs a Pages data source
 * and a card factory into the MsgApiDelegate singleton. MsgBoxActivity and MsgViewModel then ask
 * Pages for pages by tab and page number. TitleCard shows each message's title, which encodes tab,
 * page and index, so the assertions can tell where a card came from. The last test skips the box
 * and sends push bytes through PushClient to the DMC listeners registered on the same delegate.
 */
package com.didi.sdk.business.core.msg

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.msg.api.MsgApiDelegate
import com.didi.sdk.business.core.msg.api.config.BaseCardHolder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.config.IMsgData
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.MsgViewModel
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import com.peltelin.driver.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgCentreTest {

    /** The host's message data: a page of [count] messages with two tabs, or an error when [count] is negative. */
    private class Pages(var count: Int) : IMsgData {
        /**
         * One "tab-page" entry per call, in call order, so tests can check exactly which pages
         * were asked for.
         */
        val asked = ArrayList<String>()

        override fun createData(tabType: Int, pageNo: Int, pageSize: Int, callback: NetRequestCallback<PagerInfo>) {
            asked.add("$tabType-$pageNo")
            if (count < 0) {
                // A negative count answers with a network error instead of a page.
                callback.onReceiveError(null, BaseNetResponse(BaseNetResponse.ERRNO_NETWORK, "down"))
                return
            }
            callback.onReceiveResponse(null, PagerInfo().apply {
                data = PagerInfo.Data().apply {
                    // Titles read "msg tab-page-index": for example "msg 0-1-1" is the second
                    // message of page 1 on tab 0.
                    mList = List(count) { i -> HomeMsg().apply { mTitle = "msg $tabType-$pageNo-$i"; mPortalUrl = "https://h5.example/msg$i" } }
                    // Every page carries the same two tabs, types 0 and 1.
                    mTabDatas = listOf("All", "Orders").mapIndexed { i, name -> PagerInfo.Tab().apply { mTabType = i; mTabName = name } }
                }
            })
        }
    }

    /**
     * A 300 px minimum height puts about 7 cards in a 1920 px list (1920 / 300 = 6.4). The last of
     * 10 messages is then off screen until scrolled to.
     */
    private class TitleCard(parent: ViewGroup) : BaseCardHolder(TextView(parent.context).apply { minHeight = 300 }) {
        override fun bind(msg: HomeMsg, index: Int) {
            (itemView as TextView).text = msg.mTitle
        }
    }

    private fun configure(pages: Pages) = MsgApiDelegate.getInstance().setHhTag(MsgCenterConfig.Builder().msgData(pages)
        .cardFactory(object : ICardFactory {
            // The factory returns a TitleCard for every view type.
            override fun createCard(parent: ViewGroup, viewType: Int, callBack: ICardFactory.ViewHolderCallBack) = TitleCard(parent)
        }).build())

    @Test
    fun messageBoxShowsTheHostsMessagesAsItsCards() {
        configure(Pages(2))
        val activity = Robolectric.buildActivity(MsgBoxActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.hh_msg_list)
        // Measure and layout are driven by hand so the RecyclerView creates child views; 0 is an
        // UNSPECIFIED measure spec.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, awaitMain { list.adapter!!.itemCount.takeIf { it > 0 } })
        // The first load is page 1 of tab 0, so child 1 is "msg 0-1-1".
        assertEquals("msg 0-1-1", (list.getChildAt(1) as TextView).text)
    }

    /** A tap on a message card opens the message's page. */
    @Test
    fun tappingAMessageCardOpensItsPage() {
        configure(Pages(2))
        val activity = Robolectric.buildActivity(MsgBoxActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.hh_msg_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        awaitMain { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.getChildAt(1).performClick()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The tap opens the second message's mPortalUrl, read from the next activity the
        // application started.
        assertEquals("https://h5.example/msg1", org.robolectric.Shadows.shadowOf(app).nextStartedActivity.dataString)
    }

    /** A scroll to the last message of a full page adds the next page, asked once; a tap on a tab shows that tab's messages. */
    @Test
    fun scrollToTheEndAddsTheNextPageAndATabShowsItsMessages() {
        val pages = Pages(10)
        configure(pages)
        val activity = Robolectric.buildActivity(MsgBoxActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.hh_msg_list)
        awaitMain { list.findViewHolderForAdapterPosition(0) }
        // Opening the box asks only page 1 of tab 0.
        assertEquals(listOf("0-1"), pages.asked)
        // The next page will hold 3 messages, so the list should grow from 10 to 13.
        pages.count = 3
        // Reaching position 9, the last of the full first page, triggers the request for page 2.
        list.scrollToPosition(9)
        awaitMain { list.adapter!!.itemCount.takeIf { it == 13 } }
        list.scrollToPosition(12)
        awaitMain { list.findViewHolderForAdapterPosition(12) }
        // Reaching 12, the last of the short second page, asks nothing more.
        assertEquals(listOf("0-1", "0-2"), pages.asked)
        assertEquals("msg 0-2-2", (list.findViewHolderForAdapterPosition(12)!!.itemView as TextView).text)

        val tabs = activity.findViewById<ViewGroup>(R.id.hh_msg_tabs)
        assertEquals("Orders", (tabs.getChildAt(1) as TextView).text)
        // Tapping the "Orders" tab loads page 1 of tab 1, which holds 3 messages because count is
        // still 3.
        tabs.getChildAt(1).performClick()
        awaitMain { tabs.getChildAt(1).isSelected.takeIf { it } }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("1-1", pages.asked.last())
        assertEquals("msg 1-1-0", (awaitMain { list.findViewHolderForAdapterPosition(0) }.itemView as TextView).text)
    }

    @Test
    fun failedFirstLoadShowsTheCachedPageAndShortPagesEndTheList() {
        val pages = Pages(10)
        configure(pages)
        val model = MsgViewModel()
        val paging = RequestParamsManager()
        model.requestListWithTabs(paging, RequestParams(3, 0, 1))
        // A full page of 10 leaves the list open for more.
        assertEquals(MsgViewModel.SHOW_LOAD_MORE, awaitMain { model.moreType.value })
        pages.count = 4
        // A 4-message page follows, giving 14 messages in all; the short page ends the list and
        // leaves the page number at 2.
        model.requestListWithTabs(paging, RequestParams(3, 1, 2))
        awaitMain { model.homeMsgList.value?.size?.takeIf { it == 14 } }
        assertEquals(MsgViewModel.SHOW_NO_MORE, model.moreType.value)
        assertEquals(2, paging.pageNumber)

        // A load that fails on a fresh model and paging manager still shows the 10 messages loaded
        // before, all tagged with tab type 3.
        pages.count = -1
        val restarted = MsgViewModel()
        restarted.requestListWithTabs(RequestParamsManager(), RequestParams(3, 2, 1))
        assertEquals(10, awaitMain { restarted.homeMsgList.value?.size })
        assertTrue(restarted.homeMsgList.value!!.all { it.msgTabType == 3 })

        // A page with no messages turns on the empty view.
        pages.count = 0
        val empty = MsgViewModel()
        empty.requestListWithTabs(RequestParamsManager(), RequestParams(4, 0, 1))
        assertEquals(true, awaitMain { empty.emptyShowing.value })
    }

    /**
     * Records the text field of each message it receives, and subscribes to the single DMC type
     * passed in.
     */
    private class Listener(private val type: Int) : DmcDiPushListener<Map<String, Any>> {
        val got = ArrayList<Any?>()
        override fun getTargetMsgTypes() = intArrayOf(type)
        override fun onReceived(dmcMsg: DmcMsg<Map<String, Any>>) {
            got.add(dmcMsg.data["text"])
        }
    }

    @Test
    fun messageListenersHearOnlyTheirDmcTypeUntilRemoved() {
        val mine = Listener(880001)
        val other = Listener(880002)
        MsgApiDelegate.getInstance().setCallback(mine)
        MsgApiDelegate.getInstance().setCallback(other)
        // Both pushes go through the unify push type, and the DMC type inside the JSON decides
        // which listener hears them.
        val push = PushMessageType.kPushMessageTypeUnifyReq.value
        PushClient.getClient().deliver(push, """{"type":880001,"data":{"text":"hi"}}""".toByteArray())
        MsgApiDelegate.getInstance().removeCallback(mine)
        // This delivery comes after mine was removed, so it reaches neither listener.
        PushClient.getClient().deliver(push, """{"type":880001,"data":{"text":"again"}}""".toByteArray())
        assertEquals(listOf("hi"), mine.got)
        // The other listener's type, 880002, never appears, so it hears nothing.
        assertEquals(emptyList<Any?>(), other.got)
    }
}
