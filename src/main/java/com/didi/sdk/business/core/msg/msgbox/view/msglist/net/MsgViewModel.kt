/*
 * Requests one page of a message tab through MsgTabRequest and turns the reply into LiveData for
 * the list, empty view, loading spinner, "more" footer, pull-to-refresh, tab bar and current tab.
 * requestListWithTabs stores the tab type, refresh type and page number, then fires the request.
 * The callbacks read those stored fields to choose between caching, falling back to the cache,
 * appending and replacing. A second request sent before the first answers overwrites the fields,
 * so the first reply is then handled with the second request's settings.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.config.PagerCache
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager
import com.didi.sdk.tools.utils.Schedulers

class MsgViewModel : ViewModel(), MsgTabRequest.Callback {

    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    val homeMsgList: LiveData<ArrayList<HomeMsg>> = _homeMsgList

    private val _emptyShowing = MutableLiveData<Boolean>()
    val emptyShowing: LiveData<Boolean> = _emptyShowing

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _msgCount = MutableLiveData<UnReadMsgCountChangedMsg>()
    val msgCount: LiveData<UnReadMsgCountChangedMsg> = _msgCount

    private val _moreType = MutableLiveData<String>()
    val moreType: LiveData<String> = _moreType

    private val _showRefresh = MutableLiveData<Boolean>()
    val showRefresh: LiveData<Boolean> = _showRefresh

    private val _tabs = MutableLiveData<List<PagerInfo.Tab>>()
    val tabs: LiveData<List<PagerInfo.Tab>> = _tabs

    private val _currentType = MutableLiveData<Int>()
    val currentType: LiveData<Int> = _currentType

    fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
        _msgCount.value = msgCount
    }


    /**
     * The one list posted to homeMsgList: load-more appends to it and refresh clears and refills
     * it, so the same instance is posted every time.
     */
    private val mInfos = ArrayList<HomeMsg>()
    private var mParamsManager: RequestParamsManager? = null
    var mTabType = 0
    var mRefreshType = 0
    var mPageNumber = 0
    var request: MsgTabRequest? = null

    /**
     * Registers this object so replies come back through onReceiveResponse or onReceiveError.
     */
    init {
        request = MsgTabRequest()
        request?.setCallback(this)
    }

    /**
     * Only tabType and pageNumber go to the network call; refreshType and paramsManager are kept
     * for the reply handlers.
     */
    fun requestListWithTabs(paramsManager: RequestParamsManager, params: RequestParams) {
        mParamsManager = paramsManager
        mTabType = params.tabType
        mRefreshType = params.refreshType
        mPageNumber = params.pageNumber
        request?.requestList(mTabType, mPageNumber)
    }

    /**
     * True only for a non-empty list, so a reply whose list is empty counts as invalid, just like
     * a null one.
     */
    private fun isDataValid(info: PagerInfo?): Boolean {
        return !(info == null || info.data == null || info.data!!.mList == null || info.data!!.mList!!.size <= 0)
    }

    /**
     * Continues only when data is present and errno is 0; tab -9999 always continues, but a null
     * info then stops early in dealData.
     */
    override fun onReceiveResponse(info: PagerInfo?) {
        _currentType.value = mTabType
        // tab type -9999 is handled even without valid data
        if (!(info?.data != null && info.errno == 0 || mTabType == -9999)) {
            onError()
            return
        }
        // LiveData values below are set on the main thread.
        Schedulers.executeOnMainThread {
            // refresh type 1 is load more; only other pages are cached
            if (mRefreshType != 1) {
                PagerCache.getInstance().savePage(mTabType, info)
            }
            _showLoading.value = false
            dealData(info)
        }
    }

    override fun onReceiveError() {
        _currentType.value = mTabType
        onError()
    }

    /**
     * Shared by transport errors and bad replies; on refresh type 2 the last cached page is shown
     * instead of hiding the footer.
     */
    private fun onError() {
        Schedulers.executeOnMainThread {
            _showLoading.value = false
            // refresh type 2 falls back to the cached page
            if (mRefreshType == 2) {
                dealData(PagerCache.getInstance().loadPage(mTabType))
            } else {
                hideMore()
            }
        }
    }

    /**
     * Tags each message with the tab it came from, publishes tabs only when the list is non-empty,
     * then routes by tab and refresh type.
     */
    private fun dealData(info: PagerInfo?) {
        if (info == null || info.data == null) {
            return
        }
        if (info.data!!.mList != null) {
            for (msg in info.data!!.mList!!) {
                msg.msgTabType = mTabType
            }
        }
        if (info.data!!.mTabDatas?.size ?: 0 > 0) {
            _tabs.value = info.data!!.mTabDatas!!
        }
        if (mTabType == -9999) { //只用来处理Tab,不用来刷新列表
            hideMore()
        } else if (mRefreshType == 1) {
            dealMoreData(info, mPageNumber)
        } else {
            dealRefreshData(info)
        }
    }

    private fun hideMore() {
        _moreType.value = HIDE_MORE
        _showRefresh.value = false
    }

    /**
     * The page number is stored in the params manager only when the page has items, so an empty
     * page shows SHOW_NO_MORE and leaves the page count unchanged.
     */
    private fun dealMoreData(info: PagerInfo?, pageNumber: Int) {
        _emptyShowing.value = false
        if (isDataValid(info)) {
            if (info!!.data != null && info.data!!.mList != null) {
                mInfos.addAll(info.data!!.mList!!)
            }
            mParamsManager?.pageNumber = pageNumber
            // a full page of 10 items means more may follow
            controlMore(info?.data?.mList?.size ?: 0 >= 10)
            _homeMsgList.value = mInfos
        } else {
            _moreType.value = SHOW_NO_MORE
        }
    }

    /**
     * A refresh always resets the params manager to page 1, even when the reply turns out to be
     * empty.
     */
    private fun dealRefreshData(info: PagerInfo?) {
        _showRefresh.value = false
        mParamsManager?.pageNumber = 1
        if (isDataValid(info)) {
            _emptyShowing.value = false
            mInfos.clear()
            mInfos.addAll(info!!.data!!.mList!!)
            // After clear, mInfos.size equals the size of the new page, so this is the same
            // full-page test used for load-more.
            controlMore(mInfos.size >= 10)
            _homeMsgList.value = mInfos
        } else {
            // An empty refresh keeps the old items on screen and only hides the footer; the empty
            // view appears only when nothing was loaded before.
            if (mInfos.size > 0) {
                hideMore()
            } else {
                _emptyShowing.value = true
            }
        }
    }

    private fun controlMore(showLoadingMore: Boolean) {
        if (showLoadingMore) {
            _moreType.value = SHOW_LOAD_MORE
        } else {
            _moreType.value = SHOW_NO_MORE
        }
    }

    /**
     * Values posted to moreType to drive the list footer.
     */
    companion object {
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
        const val HIDE_MORE = "HIDE_MORE"
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
    }

}
