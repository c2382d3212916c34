/*
 * Shows a bottom-anchored dialog that lists route schedule options for one travel and lets the
 * user switch to another route. newInstance packs the travel id and the route model into the
 * fragment arguments. onCreateView inflates the layout, then initData reads those arguments back
 * and initView paints the header gradient and gives the schedule list a callback. Picking an item
 * calls changeRoute, which shows a loading indicator and sends the change request; on errno 0 it
 * dismisses the dialog and broadcasts "action_order_change_route". The close button and a
 * successful change both go through dismissSelf, which runs the optional dismiss listener at most
 * once.
 */
package com.didi.sdk.business.core.sfc.pre.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.business.core.sfc.pre.request.ChangeRouteApi
import com.didi.sdk.business.core.sfc.pre.tracking.SFCTravelBeforeOmegaUtil
import com.didi.sdk.business.core.sfc.pre.view.SFCRouteDialogScheduleListView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ColorUtils
import com.didi.sdk.tools.utils.ScreenUtils
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * Implements View.OnClickListener itself, so the close button's clicks arrive in onClick.
 */
class SFCTravelRouteScheduleDialogFragment : BaseDialogFragment(),
    View.OnClickListener {

    /**
     * Used only as the fragment tag passed to show in showDialog.
     */
    private val TAG = "TravelRouteNodeDialogFragment -> "

    private var mDialogGradientView: View? = null
    private var mDialogCloseIv: NetImageView? = null
    /**
     * travelId and mRouteInfo are filled only by initData from the arguments, and they stay null
     * if newInstance was given null.
     */
    private var travelId: String? = null
    private var mRouteInfo: SFCRouteDialogModel? = null
    private var mDialogScheduleListView: SFCRouteDialogScheduleListView? = null
    private var mDialogTitleTv: KfTextView? = null
    /**
     * Set through setOnCloseListener and cleared by dismissSelf after its first call.
     */
    private var mOnDismissListener: OnDismissListener? = null

    companion object {
        private const val ARGS_ROUTE_MODEL = "args_route_model"

        fun newInstance(
            travelId: String?,
            routeDialogModel: SFCRouteDialogModel?
        ): SFCTravelRouteScheduleDialogFragment {
            val dialog = SFCTravelRouteScheduleDialogFragment()

            val args = Bundle()
            // initData reads this key back as a literal, so the two strings must stay identical.
            args.putString("params_travel_id", travelId)
            // initData reads the model back through ARGS_ROUTE_MODEL, which holds the same key.
            args.putSerializable("args_route_model", routeDialogModel)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the title-less KfDialog style applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // A tap outside does not close the dialog; the close button or a successful change
            // ends it through dismissSelf.
            it.setCanceledOnTouchOutside(false)

            it.window?.let { window: Window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes: WindowManager.LayoutParams = window.getAttributes()
                attributes.gravity = Gravity.BOTTOM
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.windowAnimations =
                    R.style.HHBottomDialogAnimStyle
                // Assigning the attributes back is what applies gravity, size and animation to the
                // window.
                window.attributes = attributes
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.hh_sfc_travel_route_schedule_dialog, container, false)
        mDialogGradientView = view.findViewById(R.id.travel_route_dialog_gradient_view)
        mDialogCloseIv = view.findViewById(R.id.travel_route_dialog_close_btn)
        mDialogTitleTv = view.findViewById(R.id.travel_route_dialog_title_tv)
        mDialogScheduleListView = view.findViewById(R.id.travel_route_dialog_schedule_list_view)
        mDialogCloseIv?.setOnClickListener(this)
        // initData must run before initView, because initView reads mRouteInfo, which initData
        // sets.
        initData()
        initView()
        return view
    }

    private fun initData() {
        travelId = arguments?.getString("params_travel_id")
        val data = arguments?.getSerializable(ARGS_ROUTE_MODEL)
        // With as?, any value that is not an SFCRouteDialogModel becomes null, and initView then
        // leaves the title and the list unset.
        mRouteInfo = data as? SFCRouteDialogModel
        // This tracking call runs each time onCreateView runs, not just once per fragment.
        SFCTravelBeforeOmegaUtil.trackAdjustOrderPopupSwitch(travelId)
    }

    private fun initView() {
        // The gradient fades from the theme color with factor 0.1 alpha down to white. The last
        // four setGradient arguments pass 10dp twice and then 0 twice.
        val startColor = ColorUtils.getWithAlpha(ApiConfig.getInstance().themeColor, 0.1f)
        val endColor = Color.WHITE
        mDialogGradientView?.background = ResourceUtils.setGradient(
            GradientDrawable(),
            startColor,
            endColor, GradientDrawable.Orientation.TOP_BOTTOM,
            ScreenUtils.dip2px(10f),
            ScreenUtils.dip2px(10f),
            0f,
            0f
        )

        mRouteInfo?.let {
            mDialogTitleTv?.text = it.title
            mDialogScheduleListView?.setData(
                it.scheduleList,
                object : SFCRouteDialogScheduleListView.OnChangeRouteListener {
                    override fun onChangeRoute(oid: String?, chType: String?, click: String?) {
                        // The request starts before the click is tracked, and the tracked label is
                        // the click value supplied by the list view.
                        changeRoute(oid, chType)
                        //埋点
                        SFCTravelBeforeOmegaUtil.trackAdjustOrderPopupClick(travelId, click)
                    }
                }
            )
        }

    }

    private fun changeRoute(oid: String?, chType: String?) {
        // Both callback paths hide the loading indicator, so any request that gets an answer
        // closes it.
        LoadingDialogManager.getInstance().showLoading()
        ChangeRouteApi().changeRoute(
            travelId,
            oid, chType,
            object : NetRequestCallback<SFCChangeRouteResponse> {
                override fun onReceiveResponse(url: String?, response: SFCChangeRouteResponse?) {
                    handleChangeRouteResponse(url, response)
                }

                override fun onReceiveError(url: String?, error: BaseNetResponse?) {
                    LoadingDialogManager.getInstance().hideLoading()
                    DebugLogger.getInstance().showError(error?.errmsg)
                }

                private fun handleChangeRouteResponse(
                    url: String?,
                    response: SFCChangeRouteResponse?
                ) {
                    LoadingDialogManager.getInstance().hideLoading()
                    // A change counts as done only when the response is non-null and errno is 0.
                    // Any other case shows errmsg, which is null when the response itself is null.
                    if (response != null && response.errno == 0) {
                        // The dialog is dismissed first, then the new route id is shown and the
                        // broadcast is sent.
                        dismissSelf()
                        DebugLogger.getInstance().showChangeRouteId(response.data?.id)
                        BroadcastHelper.sendBroadcast(
                            Intent("action_order_change_route")
                        )
                    } else {
                        DebugLogger.getInstance().showError(response?.errmsg)
                    }
                }
            }
        )
    }


    fun showDialog(fragmentManager: FragmentManager) {
        try {
            // If show throws, the exception is logged and the dialog is simply not shown.
            show(fragmentManager, TAG)
        } catch (e: Exception) {
            ApiLogger.getInstance().log("TravelRouteNodeDialogFragment exception:$e")
        }
    }

    private fun dismissSelf() {
        // The listener is called and then nulled before dismiss, so a second dismissSelf call does
        // not fire it again.
        if (mOnDismissListener != null) {
            mOnDismissListener!!.onDismiss()
            mOnDismissListener = null
        }
        dismiss()
    }

    fun isShowing(): Boolean {
        // True only when the dialog exists, is showing and the fragment is attached.
        return null != dialog && dialog!!.isShowing && isAdded
    }


    override fun onClick(v: View?) {
        // Only the close button registers this listener, so other ids fall through with no action.
        when (v?.id) {
            R.id.travel_route_dialog_close_btn -> {
                //埋点
                SFCTravelBeforeOmegaUtil.trackAdjustOrderPopupClick(
                    travelId,
                    "\u5173\u95ed"
                )
                dismissSelf()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns this for chaining, e.g. newInstance(id, model).setOnCloseListener(l).showDialog(fm).
     */
    fun setOnCloseListener(listener: OnDismissListener?): SFCTravelRouteScheduleDialogFragment {
        mOnDismissListener = listener
        return this
    }


    /**
     * Called only from dismissSelf, so it fires on the close button or a successful change.
     * Dismissals that bypass dismissSelf do not call it.
     */
    interface OnDismissListener {
        fun onDismiss()
    }
}
