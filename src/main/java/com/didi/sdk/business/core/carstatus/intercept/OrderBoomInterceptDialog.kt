/*
 * Shows a full-width dialog that the back key cannot close, built from a HookInfoBoom: a title
 * that may carry a live countdown, a scrolling list of privilege items, and one or two buttons
 * chosen by the hook type. The companion keeps state shared by every instance: a flag raised by
 * show and lowered on close or view teardown, and a listener set through bizController that
 * receives numeric button codes. onCreateView runs initView, initListener and initData in that
 * order, so the adapter and buttons are wired before data fills them. Button presses and the end
 * of the countdown all leave through closeDialog, which clears the flag and stops the timer.
 */
package com.didi.sdk.business.core.carstatus.intercept

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.core.carstatus.CarStatusTracker
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.boom.OrderBoomInterceptor
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.boom.BoomInterceptDialogBinding
import com.didi.sdk.business.core.carstatus.intercept.privilege.PrivilegeViewBinder
import com.didi.sdk.business.core.home.api.BoomPage
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.business.view.dialog.hh.button.setHighlight
import com.didi.sdk.business.view.dialog.hh.button.setNormal
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.ScreenUtils
import com.didi.sdk.tools.utils.TimeUtils
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The default argument lets the fragment be built with no arguments, which gives an empty
 * HookInfoBoom; onCreate dismisses the dialog when it is rebuilt that way after recreation.
 */
class OrderBoomInterceptDialog(private val hookInfo: HookInfoBoom = HookInfoBoom()) : SimpleBaseDialogFragment() {

    companion object {

        /**
         * Read by other code through bizController; being static, it reflects the most recent show
         * or close, not one particular instance.
         */
        private var isIntercepted = false
        /**
         * Static, so it outlives any single dialog; when null, every listener call is skipped and
         * the left button updates online state itself instead.
         */
        private var listener: OrderBoomInterceptor.OnDialogListener? = null

        @JvmField
        val bizController: OrderBoomInterceptor = object : OrderBoomInterceptor {
            override fun isIntercepted(): Boolean {
                return OrderBoomInterceptDialog.isIntercepted
            }

            override fun setDialogListener(dialogListener: OrderBoomInterceptor.OnDialogListener?) {
                OrderBoomInterceptDialog.listener = dialogListener
            }
        }

        /**
         * The flag is raised before the dialog reaches DialogManager, so it reads true even before
         * the view exists; a null activity hands a null fragment manager on to DialogManager.
         */
        fun show(activity: FragmentActivity?, hookInfo: HookInfoBoom) {
            isIntercepted = true
            val dialog = OrderBoomInterceptDialog(hookInfo)
            DialogManager.getInstance().show(activity?.supportFragmentManager, dialog, 0)
        }
    }


    private val multiTypeAdapter = MultiTypeAdapter()
    private var titleCountDownTimer: LocalCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the hook info lived only in a field and is gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BoomInterceptDialogBinding.inflate(inflater)
        initView(binding)
        initListener(binding)
        initData(binding)
        return binding.root
    }

    /**
     * Clearing here as well as in closeDialog covers teardown that never passes through a button,
     * so neither the flag nor the timer outlives the view the timer writes into.
     */
    override fun onDestroyView() {
        isIntercepted = false
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null
        super.onDestroyView()
    }

    private fun initView(binding: BoomInterceptDialogBinding) {
        setConfig(SimpleBaseDialogFragment.DialogConfig.Builder().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // With cancel turned off and a back listener that takes the key, the dialog can only
            // be left through its buttons or the countdown.
            isCancelable = false // 此类弹窗不响应返回键
            backListener = { true }
        }.build())
        binding.leftButton.setNormal()
        binding.rightButton.setHighlight()
        binding.privilegeList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = multiTypeAdapter
            // Integer math: on a 2400-pixel-high screen this caps the list at 1200 pixels.
            maxHeight = 1 * ScreenUtils.getScreenHeight() / 2 // 高度最高占屏幕高度的1/2
        }
        // Each HookInfoBoom.PrivilegeInfo item in the adapter is drawn by PrivilegeViewBinder; no
        // binder is registered here for any other class.
        multiTypeAdapter.register(HookInfoBoom.PrivilegeInfo::class.java, PrivilegeViewBinder())
    }

    private fun initListener(binding: BoomInterceptDialogBinding) {
        // 关闭
        binding.closeView.setOnClickListener {
            // Code 1 goes out only if a listener is set; closing never touches online state.
            listener?.onButtonClick(1, Bundle())
            closeDialog()
        }

        // 有回调时交给回调处理，否则直接更新在线状态
        binding.leftButton.setOnClickListener {
            if (listener != null) {
                listener?.onButtonClick(2, Bundle())
            } else {
                val wrapper = CarStatusApi.getInstance().getOnlineStateWrapper()
                CarStatusApi.getInstance().updateOnlineState(
                    OnlineStateBusinessServiceProvider.Wrapper.of(wrapper)
                )
            }
            closeDialog()
            // Tracking uses the button's current text, which initData set from leftButtonText.
            CarStatusTracker.trackClick(hookInfo.type, binding.leftButton.text.toString())
        }

        // 类型3：回调后查询通知并更新在线状态；其他类型仅回调
        binding.rightButton.setOnClickListener {
            if (hookInfo.type == 3) {
                // Type 3 sends code 4 and then, unlike other types, also adds the calendar notice
                // and updates online state whether or not a listener exists.
                listener?.onButtonClick(4, Bundle())

                // The result comes back through a callback; only a successful add refreshes
                // BoomPage, and the callback touches no dialog state.
                BoomPage.getInstance().addCalendarNotice(hookInfo.noticeInfo) { success ->
                    if (success) {
                        BoomPage.getInstance().refresh()
                    }
                }
                val wrapper = CarStatusApi.getInstance().getOnlineStateWrapper()
                CarStatusApi.getInstance().updateOnlineState(
                    OnlineStateBusinessServiceProvider.Wrapper.of(wrapper)
                )
            } else {
                listener?.onButtonClick(3, Bundle())
            }
            closeDialog()
            CarStatusTracker.trackClick(hookInfo.type, binding.rightButton.text.toString())
        }
    }

    private fun initData(binding: BoomInterceptDialogBinding) {
        renderTitle(binding)

        val items = mutableListOf<Any>()
        // A null list leaves items empty, so the adapter shows no rows instead of failing.
        hookInfo.privilegeInfoList?.let {
            for (privilege in it) {
                items.add(privilege)
            }
        }
        multiTypeAdapter.setItems(items)
        multiTypeAdapter.notifyDataSetChanged()

        // Type 3 shows a single button, the right one labeled with singleButtonText, which is why
        // the right button's click handler also branches on type 3.
        if (hookInfo.type == 3) {
            binding.leftButton.visibility = View.GONE
            binding.rightButton.apply {
                visibility = View.VISIBLE
                text = hookInfo.singleButtonText
            }
        } else {
            binding.leftButton.visibility = View.VISIBLE
            binding.leftButton.text = hookInfo.leftButtonText
            binding.rightButton.apply {
                visibility = View.VISIBLE
                text = hookInfo.rightButtonText
            }
        }

        // Recorded once per view creation, after the title and buttons are filled.
        CarStatusTracker.trackShow(hookInfo.type)
    }

    /**
     * 渲染标题，处理可能的倒计时
     *
     */
    private fun renderTitle(binding: BoomInterceptDialogBinding) {
        // 先消除可能之前存在的倒计时
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null
        // A null title becomes empty, which has no %s and so takes the plain branch below.
        val title = hookInfo.title ?: ""
        val countdown = hookInfo.countdown
        // The timer runs only for a positive countdown and a title with a %s slot; countdown 10
        // with a title holding %s starts a 10000 ms timer, while countdown 0 or a title without %s
        // is shown as is.
        if (countdown != null && countdown > 0 && title.contains("%s")) {
            // Seconds to milliseconds: 10 becomes 10000.
            val millisInFuture = countdown * 1000
            //单位毫秒
            binding.titleView.text =
                String.format(title, TimeUtils.getFormattedCountdown(millisInFuture))
            // Ticks every 1000 ms and rewrites the title with the remaining time; the text is set
            // once above so the title is filled before the first tick arrives.
            titleCountDownTimer = object : LocalCountDownTimer(millisInFuture, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.titleView.text =
                        String.format(title, TimeUtils.getFormattedCountdown(millisUntilFinished))
                }

                override fun onFinish() {
                    // Reaching zero closes the dialog like a button does, but without calling the
                    // listener or tracking a click.
                    this@OrderBoomInterceptDialog.closeDialog()
                }
            }
            titleCountDownTimer?.start()
        } else {
            binding.titleView.text = title
        }
    }

    /**
     * Shared exit for all three buttons and the countdown; the timer is cancelled before
     * dismissing so no later tick writes into the title.
     */
    private fun closeDialog() {
        isIntercepted = false
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null
        // Allowing state loss keeps a countdown that ends while the page is stopped from throwing.
        dismissAllowingStateLoss()
    }

}
