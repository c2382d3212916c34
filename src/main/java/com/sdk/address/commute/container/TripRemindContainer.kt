/*
 * Wires a commute settings section that holds a work-time item, a home-time item and a message
 * switch to a TripRemindPresenter, which reads and saves the values and pushes them back through
 * the update methods. onCreateView must run before onLoadData, because the presenter is created
 * there; until then every mPresenter?. call does nothing. Tapping a time item opens a picker
 * seeded from that item's current text. The chosen hour and minute are formatted back to a string
 * and handed to the presenter together with the item's previous text. Loading views and the final
 * result are forwarded to the host activity.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.address.commute.dialog.TimePickerDialog.ITimeSelectedListener
import com.sdk.address.commute.presenter.ITripRemindContract
import com.sdk.address.commute.presenter.TripRemindPresenter
import com.sdk.address.commute.view.CommuteQuickItemView
import com.sdk.address.commute.widget.timepicker.TimeSelectDialogBuilder
import com.sdk.address.util.LogUtil
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.TimeUtil
import com.sdk.poibase.AddressParam


class TripRemindContainer(hostActivity: ICommuteItemContract.ICommuteActivity) : BaseCommuteContainer(hostActivity),
    ITripRemindContract.IView {
    companion object {
        private const val TAG = "TripRemindContainer"

        /**
         * Fallback hour for the picker when the work item's text cannot be turned into hour and
         * minute; the home item passes 18 as a literal, not HOME_TIME_DEF_HOUR.
         */
        private const val WORK_TIME_DEF_HOUR = 8//上班时间默认时为
        private const val HOME_TIME_DEF_HOUR = 18//下班时间默认时为

        /**
         * Both time items show their picker under this one tag in the host's fragment manager.
         */
        private const val DIALOG_TAG_SELECT_COMMUTE_TIME = "tag_select_commute_time"
        private const val DIALOG_TAG_ABNORMAL_REMIND_EXPLAIN = "tag_abnormal_remind_explain"
    }

    /**
     * The view fields stay null until onCreateView, so the update methods do nothing before it
     * runs.
     */
    private var mWorkTimeView: CommuteQuickItemView? = null
    private var mHomeTimeView: CommuteQuickItemView? = null
    private var mMessageView: CommuteQuickItemView? = null
    internal var mPresenter: ITripRemindContract.IPresenter? = null

    override fun onCreateView(
        inflate: LayoutInflater, parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.onCreateView(inflate, parent, addressParam)
        // With a root given, inflate attaches the layout to parent and returns parent, so the
        // lookups below search the whole parent.
        val view = inflate.inflate(R.layout.commute_container_trip_remind, parent)
        mWorkTimeView = view.findViewById(R.id.trip_remind_work_time_view)
        mHomeTimeView = view.findViewById(R.id.trip_remind_home_time_view)
        mMessageView = view.findViewById(R.id.commuting_msg_remind_view)
        // The presenter gets this container as its view, so its calls come back into the update
        // and loading methods below.
        mPresenter = TripRemindPresenter(this, parent.context, addressParam)
        mMessageView?.setOnClickSwitchListener(object : CommuteQuickItemView.IClickSwitchListener {
            override fun onClickSwitch(isOn: Boolean) {
                mPresenter?.onSwitchChanged(isOn)
            }
        })
        mWorkTimeView?.setOnClickContentListener(WorkTimeClickListener())
        // The home-time item gets ContentClickListener, which opens the picker at 18:00, while the
        // work-time item uses WorkTimeClickListener, which opens it at 8:00.
        mHomeTimeView?.setOnClickContentListener(ContentClickListener())
    }

    override fun onLoadData(): Boolean {
        mPresenter?.onLoadData()
        // Always returns true, whether or not mPresenter exists yet.
        return true
    }

    override fun notifyHostActivityResult(success: Boolean) {
        hostActivity.notifyHostActivityResult(this, success)
    }

    override fun updateWorkTime(time: CharSequence) {
        LogUtil.d(TAG, "updateWorkTime() time== $time")
        mWorkTimeView?.setContentStr(time)
    }

    override fun updateHomeTime(time: CharSequence) {
        LogUtil.d(TAG, "updateHomeTime() time== $time")
        mHomeTimeView?.setContentStr(time)
    }

    override fun updateTripMessageSwitchStatus(switch: Boolean) {
        // Sets the switch only when it differs from what it shows; with no view the comparison is
        // true, but the safe call then does nothing.
        if (mMessageView?.getSwitchStatus() != switch) {
            mMessageView?.setSwitchStatus(switch)
        }
    }

    override fun showLoadingView(cancelable: Boolean) {
        LogUtil.d(TAG, "showLoadingView() cancelable== $cancelable")
        hostActivity.showLoadingView(cancelable)
    }

    override fun hideLoadingView() {
        LogUtil.d(TAG, "hideLoadingView()")
        hostActivity.hideLoadingView()
    }

    /**
     * 点击上班时间时弹出选择时间弹窗
     */
    inner class WorkTimeClickListener : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // The lambda passes the old text (content) and the newly picked time (timeStr) to the
            // presenter.
            showSelectTimeDialog(content, WORK_TIME_DEF_HOUR, R.string.commute_text_select_work_time) {
                timeStr-> mPresenter?.onTimeSelected(content, timeStr)
            }
        }
    }

    /**
     * 显示选择时间弹窗
     */
    internal fun showSelectTimeDialog(timeStr: String, defHourOfDay: Int, titleResId: Int, onTimeSelected: (String) -> Unit) {
        // 解析时间字符串，获取时和分的数值
        val hMArray = TimeUtil.convertTimeStr2HM(timeStr)
        val hourOfDay: Int
        val minute: Int
        // Uses the parsed values only when conversion yields exactly two numbers; otherwise the
        // picker opens on the default hour with minute 0, so an unreadable work item opens at
        // 8:00.
        if (hMArray != null && hMArray.size == 2) {
            hourOfDay = hMArray[0]
            minute = hMArray[1]
        } else {
            hourOfDay = defHourOfDay
            minute = 0
        }
        LogUtil.d(TAG, "showSelectWorkTimeDialog() timeStr== $timeStr  hourOfDay== $hourOfDay  minute== $minute")
        val timeSelectDialog = TimeSelectDialogBuilder()
            .setTitleResId(titleResId)
            .setTime(hourOfDay, minute)
            .setListener(TimeSelectedListener(onTimeSelected))
            .build()
        // The dialog is shown through the host's support fragment manager, so it depends on the
        // host activity's state.
        timeSelectDialog.show(hostActivity.supportFragmentManager,
            DIALOG_TAG_SELECT_COMMUTE_TIME)
    }


    inner class ContentClickListener : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // Let the user pick a time for this item, then hand it to the presenter
            showSelectTimeDialog(
                content,
                18,
                R.string.commute_text_select_home_time
            ) {
                // it is the formatted time from TimeSelectedListener; content is still the text
                // shown before the picker opened.
                mPresenter?.onTimeSelected(content, it)
            }
        }
    }

    /**
     * Adapts the dialog's hour and minute callback to the string lambda used by
     * showSelectTimeDialog; it gets no reference to the container.
     */
    class TimeSelectedListener(private val callback: (String) -> Unit) : ITimeSelectedListener {
        override fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int) {
            LogUtil2.d(
                "TripRemindContainer", "onTimeSelected() 上班时间: " +
                        "hourOfDay== $hourOfDay " +
                        "minute== $minute"
            )
            val time = TimeUtil.convertTimeHM2Str(hourOfDay, minute)
            // A null result from convertTimeHM2Str becomes an empty string, so the callback never
            // receives null.
            callback.invoke(time ?: "")
        }
    }
}
