/*
 * Builds a configurable Android dialog on top of DialogFragment. The constructor stores a
 * DialogInfo in the arguments Bundle and moves its close and button callbacks into fields.
 * Subclasses supply the layout, the window settings and the concrete views. onViewCreated reads
 * the info back and fills the header, custom view, close button, icons, title, message and buttons
 * in that order, then starts an optional countdown and tracks a show event. Button taps, the
 * countdown's end, the back key and the close button report through buttonClickCallBack or
 * closeClickCallBack, and most of them dismiss. onDestroyView stops the timer and drops the
 * callbacks and cached views.
 */
package com.didi.sdk.business.view.dialog.hh.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.business.api.TtsHelper
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.ColorUtils
import com.didi.sdk.tools.utils.ForegroundUtils
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.AutoFitNetImageView
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * Also acts as the dialog's key listener so the back key is handled in onKey rather than by the
 * platform's default cancel.
 */
abstract class AbsDialogFragment(info: DialogInfo?) : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * The window getters are read once in onCreateDialog. A width or height of 0 leaves the size
     * from the dialog style untouched, so a subclass returns 0 to keep it.
     */
    protected abstract fun getWindowGravity(): Int
    protected abstract fun getWindowWidthLp(): Int
    protected abstract fun getWindowHeightLp(): Int

    /**
     * Passed to setCanceledOnTouchOutside when the dialog is built, so changing it later has no
     * effect on a dialog that already exists.
     */
    protected open fun couldCanceledOnTouchOutside(): Boolean = false
    protected abstract fun getWindowAnimations(): Int
    protected abstract fun getStyle(): Int
    protected abstract fun getLayoutId(): Int
    /**
     * Each view getter may return null, and the matching refresh method then skips that part of
     * the dialog. getButtonByIndex is asked with the button's position in the list being shown.
     */
    abstract fun getCloseBtnLayout(): View?
    abstract fun getCloseBtn(): View?
    abstract fun getImgHeaderView(): NetImageView?
    abstract fun getGradientHeaderView(): View?
    abstract fun getCustomView(): InterceptCustomView?
    abstract fun getIconView(): ImageView?
    abstract fun getMainIconView(): ImageView?
    abstract fun getTitleView(): TextView?
    abstract fun getMsgView(): TextView?
    abstract fun getButtonLayout(): ViewGroup?
    protected abstract fun getButtonByIndex(index: Int): TextView?

    @JvmField
    val views: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Holds the info given to the constructor; setData does not update it. The close button's
     * event, the image crop flag and the content underline flag are read from here, while
     * onViewCreated works from the copy in the arguments.
     */
    private var dialogInfo: DialogInfo? = info

    private var onDismissListener: OnDismissListener? = null

    protected var timer: LocalCountDownTimer? = null
    protected var buttonClickCallBack: DialogServiceProvider.ButtonClickCallback? = null
    protected var closeClickCallBack: DialogInfo.CloseClickCallBack? = null
    /**
     * Holds a button click that was held back after its scheme went to the dialog config callback.
     * onStart runs it once, and a close-button tap discards it.
     */
    protected var temporaryBtnClickCallback: Runnable? = null

    /**
     * Position of the button whose label shows the countdown. It stays -1 until startDismissTimer
     * finds a button with a positive btnCountDown, and getButtonByIndex(-1) is then used by the
     * countdown helpers.
     */
    private var showCountDownBtnIndex = -1

    private var viewDestroyListener: OnViewDestroyListener? = null

    /**
     * Runs during construction, so the arguments are set before the fragment is attached. When
     * info is null no arguments exist, and onViewCreated then finds no info and dismisses.
     */
    init {
        setData(info)
    }

    /**
     * The callbacks are moved into fields and cleared on the info before it goes into the
     * arguments Bundle, so the info stored there no longer carries them. After a restore the
     * dialog has no callbacks, so onCreate closes it.
     */
    fun setData(info: DialogInfo?) {
        if (info != null) {
            closeClickCallBack = info.closeClickCallBack
            info.closeClickCallBack = null
            buttonClickCallBack = info.btnClickCallback

            info.btnClickCallback = null
            // Must come after the two callbacks are nulled, so the Bundle holds the info without
            // them.
            arguments = bundleOf(EXTRAS_KEY_DIALOG_INFO to info)
        }
    }

    fun setCloseBtnClickCallback(callback: DialogInfo.CloseClickCallBack?) {
        this.closeClickCallBack = callback
    }

    fun setButtonClickCallback(callback: DialogServiceProvider.ButtonClickCallback?) {
        this.buttonClickCallBack = callback
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    fun setOnViewDestroyListener(onViewDestroyListener: OnViewDestroyListener) {
        viewDestroyListener = onViewDestroyListener
    }

    /**
     * Returns the cached view if present; otherwise it searches the fragment's view. Only non-null
     * results are cached, so a lookup before the view exists returns null and is retried on the
     * next call.
     */
    fun findView(id: Int): View? {
        var v = views[id]
        if (v != null) {
            return v
        }
        v = view?.findViewById(id)
        if (v != null) {
            views[id] = v
            return v
        }
        return v
    }

    /**
     * Called at the end of onDestroyView so the cache never holds views from a destroyed
     * hierarchy.
     */
    fun clearViews() {
        views.clear()
    }

    companion object {
        private const val TAG = "AbsDialogFragment -> "

        protected const val EXTRAS_KEY_DIALOG_INFO = "dialog_info"

        /**
         * Always forwards the button to the dialog config callback when one is set, and separately
         * reports whether the click counts as handled there. Only scheme_type -1 with a non-null
         * url gives true. Uri.parse returns a Uri for any non-null string, so for that scheme type
         * the result depends only on url being present.
         */
        private fun handleButtonScheme(activity: Activity, button: DialogButtonInfo): Boolean {
            val isExternalJumpScheme = if (button.scheme_type == -1) {
                runCatching { button.url?.let { Uri.parse(it) } }.getOrNull() != null
            } else {
                false
            }

            ServiceManager.getInstance().dialogConfig?.callback?.handleButtonSchemeClick(activity, button)

            return isExternalJumpScheme
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the callbacks lived only in fields and are gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the subclass style instead of calling super, so every window
        // setting below comes from the abstract getters.
        val dialog = Dialog(requireContext(), getStyle())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // DialogFragment later puts the view returned by onCreateView into the dialog as its
        // content, replacing this layout instance.
        dialog.setContentView(getLayoutId())
        dialog.setCanceledOnTouchOutside(couldCanceledOnTouchOutside())

        dialog.setOnCancelListener(this@AbsDialogFragment)
        dialog.setOnKeyListener(this@AbsDialogFragment)

        dialog.window?.let {
            // A transparent window background lets the layout's own background and corners show.
            it.setBackgroundDrawable(ColorDrawable(0))

            val p = it.attributes
            p.gravity = getWindowGravity()
            val widthLp = getWindowWidthLp()
            if (widthLp != 0) p.width = widthLp
            val heightLp = getWindowHeightLp()
            if (heightLp != 0) p.height = heightLp
            p.windowAnimations = getWindowAnimations()
            it.attributes = p
        }
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, and onCreateViewImpl runs before onViewCreated fills any
        // content. A subclass can bind its views there for the getters to return.
        val v = inflater.inflate(getLayoutId(), container, false)
        onCreateViewImpl(v)
        return v
    }

    protected abstract fun onCreateViewImpl(contentView: View)

    override fun onStart() {
        super.onStart()
        // Runs a deferred button click when the fragment starts again, typically after the screen
        // opened by the scheme is left. It is cleared so the click fires at most once.
        temporaryBtnClickCallback?.run()
        temporaryBtnClickCallback = null
    }

    override fun onDestroyView() {
        // Cancels the countdown first so onDismissTimerFinish cannot reach views or callbacks
        // after teardown.
        timer?.cancel()
        timer = null

        buttonClickCallBack = null
        closeClickCallBack = null

        // Removed before super.onDestroyView closes the dialog, so closing during teardown does
        // not route into onDismiss and the OnDismissListener.
        dialog?.setOnDismissListener(null)

        // Notified while the views still exist; clearViews runs only after super has finished.
        viewDestroyListener?.onViewDestroy()
        viewDestroyListener = null
        super.onDestroyView()

        clearViews()
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed, so a non-cancelable dialog stays open. A cancelable one
        // closes and reports onClick with type 2, scheme type 0 and no key, the same call used by
        // the custom view's button and the countdown's close-only finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCancelable) {
                super.dismiss()
                buttonClickCallBack?.onClick(2, 0, null)
            }
            return true
        }
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialogInfo = parseDialogInfo()
        if (dialogInfo == null) {
            dismissAllowingStateLoss()
        } else {
            // Applied here rather than in onCreateDialog because the flag comes from the info read
            // out of the arguments.
            isCancelable = dialogInfo.cancelable

            // 页面展示时播报语音
            playTtsOnPageShown(dialogInfo.pageShowTts)
            // 刷新头部背景
            val isShowGradientHeader = dialogInfo.showGradientHeader || dialogInfo.showGradient == 1
            refreshGradientHeaderView(isShowGradientHeader)
            if (dialogInfo.headerBg != null) refreshHeaderView(dialogInfo.headerBg)
            // 刷新自定义组件
            if (dialogInfo.customView != null) refreshCustomView(dialogInfo.customView)
            // 刷新关闭按钮
            val isShowCloseBtn = dialogInfo.showHeader == 1
            refreshCloseBtn(isShowCloseBtn)
            // 刷新顶部图标
            refreshIconView(dialogInfo.icon, dialogInfo.holderIcon)
            refreshMainIconView(dialogInfo.mainIcon, dialogInfo.holderMainIcon)
            // 刷新文字描述
            var contentGravity = dialogInfo.contentGravity
            var titleGravity = dialogInfo.titleGravity
            // When a top icon is set, both title and message are forced to horizontal centering,
            // overriding the gravities from the info.
            if (!StringUtils.Highlighter.isEmpty(dialogInfo.icon)) {
                contentGravity = Gravity.CENTER_HORIZONTAL
                titleGravity = Gravity.CENTER_HORIZONTAL
            }
            val hasTitle = refreshTitleView(dialogInfo.title, dialogInfo.highColor, titleGravity)
            val hasMsg = refreshMsgView(dialogInfo.content, dialogInfo.highColor, contentGravity, dialogInfo.contentMaxLineCount, hasTitle)
            // 刷新按钮
            val buttons = dialogInfo.button?.takeUnless { it.isEmpty() }?.toList() ?: createDefaultButtonInfo()
            // Falls back to createDefaultButtonInfo when the info's button list is null or empty,
            // so at least one button is always configured.
            refreshButtonViews(buttons, hasTitle, hasMsg)
            // 开启自动关闭计时器
            startDismissTimer(buttons)
            // 上报弹框弹出事件
            val pageShowEvent = dialogInfo.pageShowEvent
            // Tracked only after every view is filled; onViewCreatedImpl runs last, so a subclass
            // sees the finished views.
            if (pageShowEvent != null) {
                OmegaTracker.getInstance().trackEvent(pageShowEvent.id, pageShowEvent.toParamMap())
            }

            onViewCreatedImpl(view, savedInstanceState)
        }
    }

    protected open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {}

    protected open fun parseDialogInfo(): DialogInfo? {
        // Returns null when there are no arguments or the stored value is not a DialogInfo, and
        // onViewCreated then dismisses.
        return arguments?.getSerializable(EXTRAS_KEY_DIALOG_INFO) as? DialogInfo
    }

    protected open fun playTtsOnPageShown(pageShowTts: String?): Int? {
        // Speaks only non-blank text and returns the playTts result; otherwise it returns null.
        return if (!pageShowTts.isNullOrBlank()) TtsHelper.getInstance().playTts(pageShowTts, 0) else null
    }

    protected open fun refreshCloseBtn(isShowCloseBtn: Boolean): View? {
        return getCloseBtn()?.apply {
            if (isShowCloseBtn) {
                visibility = View.VISIBLE
                setOnClickListener { v ->
                    if (!ClickUtils.isFastDoubleClick()) {
                        // Drops any click held back for onStart, so a pending scheme click does
                        // not run after the user closes.
                        temporaryBtnClickCallback = null

                        // Dismisses before cancelling the timer and calling back, so the countdown
                        // cannot finish after the dialog has already closed.
                        dismissAllowingStateLoss()

                        timer?.cancel()
                        timer = null

                        // A subclass returns true from handleOnCloseButtonClicked to replace
                        // closeIconClick; the page close event is still tracked either way.
                        if (!handleOnCloseButtonClicked(v)) {
                            closeClickCallBack?.closeIconClick()
                        }

                        val event = dialogInfo?.pageCloseEvent
                        if (event != null) {
                            OmegaTracker.getInstance().trackEvent(event.id, event.toParamMap())
                        }
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    protected open fun handleOnCloseButtonClicked(closeView: View): Boolean {
        return false
    }

    protected open fun refreshIconView(iconImgUrl: String?, holderIconRes: Int = 0): ImageView? {
        return getIconView()?.apply {
            refreshImageView(this, iconImgUrl, holderIconRes)
        }
    }

    protected open fun refreshMainIconView(iconImgUrl: String?, holderIconRes: Int = 0): ImageView? {
        return getMainIconView()?.apply {
            refreshImageView(this, iconImgUrl, holderIconRes)
        }
    }

    private fun refreshImageView(imageView: ImageView?, iconImgUrl: String?, holderIconRes: Int) {
        if (imageView == null) return
        // Crop defaults to true when the constructor got no info. Only the NetImageView branch
        // passes it on.
        val isCrop = dialogInfo?.isMainIconCropToCircle ?: true
        if (!StringUtils.Highlighter.isEmpty(iconImgUrl)) {
            // Checked before NetImageView, so a view matching both takes this branch. Here the
            // placeholder is given as a resource Uri string and no fallback callback is attached.
            if (imageView is AutoFitNetImageView) {
                val holderImg = if (holderIconRes <= 0) null else {
                    ImageLoader.getUri(ApiConfig.getInstance().packageName, holderIconRes)
                }
                // With a URL, visibility is not set here; in the other two branches
                // FallbackDisplayCallback shows or hides the view once loading ends.
                imageView.setImageUrl(iconImgUrl, holderImg?.toString())
            } else if (imageView is NetImageView) {
                imageView.setImageUrl(iconImgUrl, 0, 0, isCrop, FallbackDisplayCallback(imageView, holderIconRes))
            } else {
                ImageLoader.load(this, imageView, iconImgUrl!!, 0, 0, FallbackDisplayCallback(imageView, holderIconRes))
            }
        } else if (holderIconRes > 0) {
            // With no URL but a placeholder resource, the placeholder is shown. With neither, the
            // view is hidden.
            ImageLoader.load(this, imageView, ImageLoader.getUri(ApiConfig.getInstance().packageName, holderIconRes), 0)
            imageView.visibility = View.VISIBLE
        } else imageView.visibility = View.GONE
    }

    /**
     * @return whether the title is shown
     */
    protected open fun refreshTitleView(title: String?, msgHighColor: String?, titleGravity: Int): Boolean {
        return getTitleView()?.run {
            // Highlighting uses the info's highColor when it is non-empty, else the configured
            // default color. The gravity is changed only when the parent gives LinearLayout
            // params.
            val hasTitle = if (!StringUtils.Highlighter.isEmpty(title)) {
                text = StringUtils.Highlighter.highlight(title, if (!StringUtils.Highlighter.isEmpty(msgHighColor)) msgHighColor else ApiConfig.getInstance().defaultHighlightColor)
                val p = layoutParams
                if (p is LinearLayout.LayoutParams) {
                    p.gravity = titleGravity
                    layoutParams = p
                }
                visibility = View.VISIBLE
                true
            } else {
                visibility = View.GONE
                false
            }

            hasTitle
        } ?: false
    }

    /**
     * @return whether the message is shown
     */
    protected open fun refreshMsgView(content: String?, msgHighColor: String?, contentGravity: Int, contentMaxLineCount: Int, hasTitle: Boolean): Boolean {
        return getMsgView()?.run {
            val hasMsg = if (!StringUtils.Highlighter.isEmpty(content)) {
                if (this is KfTextView && dialogInfo?.hasContentUnderline == true) {
                    this.addSpan("UNDERLINE_URL_SPAN", null)
                }
                text = StringUtils.Highlighter.highlight(content, if (!StringUtils.Highlighter.isEmpty(msgHighColor)) msgHighColor else ApiConfig.getInstance().defaultHighlightColor)
                val p = layoutParams
                if (p is LinearLayout.LayoutParams) p.gravity = contentGravity
                layoutParams = p
                // Caps the height instead of setting maxLines. For example, 3 lines of 20 px with
                // a _2_dp dimension of 4 px gives a maxHeight of 64 px. A count of 0 or less
                // leaves the height free.
                if (contentMaxLineCount > 0) maxHeight = contentMaxLineCount * lineHeight + resources.getDimensionPixelSize(R.dimen._2_dp)
                visibility = View.VISIBLE
                true
            } else {
                visibility = View.GONE
                false
            }
            hasMsg
        } ?: false
    }

    private fun refreshHeaderView(headerImg: String) {
        // Called only when headerBg is non-null, so an empty string hides the header and a null
        // one leaves it as laid out.
        if (getImgHeaderView() == null) return
        if (StringUtils.Highlighter.isEmpty(headerImg)) {
            getImgHeaderView()?.visibility = View.GONE
        } else {
            getImgHeaderView()?.visibility = View.VISIBLE
            getImgHeaderView()?.setImageUrl(headerImg)
        }
    }

    private fun refreshCustomView(customView: DialogInfo.CustomView) {
        if (getCustomView() == null) return
        // Shown only when data is present and viewType is 1; any other view type hides it.
        if (customView.customViewData == null || customView.viewType != 1) {
            getCustomView()?.visibility = View.GONE
        } else {
            getCustomView()?.visibility = View.VISIBLE
            getCustomView()?.setData(customView)
            getCustomView()?.setOnInterceptCustomActionListener(object : InterceptCustomView.OnInterceptCustomActionListener {
                override fun onButtonClick() {
                    dismissAllowingStateLoss()
                    // The custom view's own button dismisses and reports the same type-2 click as
                    // the back key.
                    buttonClickCallBack?.onClick(2, 0, null)
                }
            })
        }
    }

    private fun refreshGradientHeaderView(showGradient: Boolean) {
        if (getGradientHeaderView() == null) return
        if (!showGradient) {
            getGradientHeaderView()?.visibility = View.GONE
        } else {
            getGradientHeaderView()?.visibility = View.VISIBLE
            // The gradient runs top to bottom, from the theme color at alpha factor 0.1 down to
            // white, with the _15_dp radius passed for both corner arguments.
            val endColor = ColorUtils.getWithAlpha(ApiConfig.getInstance().themeColor, 0.1f)
            val radius = ResourceUtils.getDimension(R.dimen._15_dp)

            getGradientHeaderView()?.background = ResourceUtils.buildGradient(GradientDrawable(), endColor, Color.WHITE,
                GradientDrawable.Orientation.TOP_BOTTOM, radius, radius)
        }
    }

    protected open fun createDefaultButtonInfo(): ArrayList<DialogButtonInfo> {
        // A single button labelled from R.string.i_know, with type 2 and scheme type 0. Because
        // onlyCloseForCountDownFinish is true, a countdown ending on it just closes.
        return arrayListOf(DialogButtonInfo.Builder()
            .setText(resources.getText(R.string.i_know).toString())
            .setOnlyCloseForCountDownFinish(true)
            .setType(2)
            .setSchemeType(0)
            .build()
        )
    }

    protected abstract fun refreshButtonStyle(button: TextView, buttonInfo: DialogButtonInfo)

    protected open fun handleOnButtonClicked(button: TextView, buttonInfo: DialogButtonInfo): Boolean {
        return false
    }

    private fun refreshButtonTextByCountDown(countDownInSeconds: Int) {
        // Needs the tag set in refreshButtonViews, which holds the original label. It does nothing
        // when the index has no button or the tag is not a String.
        getButtonByIndex(showCountDownBtnIndex)?.let { countDownBtn ->
            val initText = (countDownBtn.tag as? String) ?: return@let
            // The plain typeface leaves boldness to the span, so only the label is bold. For
            // example, label OK at 5 seconds shows OK in bold followed by " 5s" at 14 dp.
            countDownBtn.typeface = Typeface.DEFAULT

            val sb = SpannableStringBuilder().apply {
                append(initText).setSpan(StyleSpan(Typeface.BOLD), 0, initText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ${countDownInSeconds}s").setSpan(AbsoluteSizeSpan(14, true), initText.length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            countDownBtn.text = sb
        }
    }

    protected open fun onDismissTimerTick(countDownInSeconds: Int) {
        refreshButtonTextByCountDown(countDownInSeconds)
    }

    protected open fun onDismissTimerFinish(autoClosedButton: DialogButtonInfo?) {
        autoClosedButton ?: return

        // Close-only buttons skip the normal click path: no click event, no scheme and no notice,
        // just a dismiss and a type-2 report.
        if (autoClosedButton.onlyCloseForCountDownFinish) {
            dismissAllowingStateLoss()
            buttonClickCallBack?.onClick(2, 0, null)
            return
        }

        // Otherwise the end of the countdown behaves like a tap on the counted button, provided
        // that button's view exists.
        getButtonByIndex(showCountDownBtnIndex)?.let { countDownBtn ->
            ApiLogger.getInstance().info(TAG, "AbsDialogFragment count down finish. scheme_type = ${autoClosedButton.scheme_type}，button_text = ${autoClosedButton.text}")
            performHandleButtonClicked(countDownBtn, autoClosedButton)
        }
    }

    protected open fun startDismissTimer(buttons: List<DialogButtonInfo>) {
        // Stops a running countdown first, so calling this again does not leave two timers
        // running.
        timer?.cancel()

        // the last button with a positive count down drives the timer
        var countDownInSeconds = 0
        // For example, countdowns of 0, 5 and 3 select index 2 with 3 seconds, since later
        // positive values overwrite earlier ones.
        buttons.forEachIndexed { index, button ->
            if (button.btnCountDown > 0) {
                showCountDownBtnIndex = index
                countDownInSeconds = button.btnCountDown
            }
        }
        if (countDownInSeconds <= 0) return

        // Counts down the selected number of seconds in one-second steps. The buttons list is
        // captured so onFinish can map the index back to its info.
        timer = object : LocalCountDownTimer(countDownInSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2999 ms shows 2. Once under a second remains, the
                // timer is cancelled and onFinish runs at once instead of the label showing 0s.
                val secondsLeft = millisUntilFinished / 1000
                if (secondsLeft > 0) {
                    onDismissTimerTick(secondsLeft.toInt())
                } else {
                    cancel()
                    onFinish()
                }
            }

            override fun onFinish() {
                onDismissTimerFinish(buttons.getOrNull(showCountDownBtnIndex))
            }
        }.start()
    }

    /**
     * The click paths and onDestroyView set timer to null, but reaching onFinish does not. After a
     * countdown ends, Exist can stay true while Running reflects the timer's own state.
     */
    open fun isDismissTimerExist() = timer != null
    open fun isDismissTimerRunning() = timer?.isRunning ?: false

    protected open fun refreshButtonViews(buttonInfoList: List<DialogButtonInfo>, hasTitle: Boolean, hasMsg: Boolean) {
        buttonInfoList.forEachIndexed { index, buttonInfo ->
            if (!StringUtils.Highlighter.isEmpty(buttonInfo.url)) {
                // Any button with a non-empty url is switched to scheme type -1. This changes the
                // info object itself, and later routes the click through handleButtonScheme.
                buttonInfo.scheme_type = -1
            }

            getButtonByIndex(index)?.let { button ->
                button.text = buttonInfo.text
                // The tag keeps the plain label so countdown updates can rebuild the text from it.
                button.tag = buttonInfo.text
                button.visibility = View.VISIBLE

                refreshButtonStyle(button, buttonInfo)

                // Rapid repeat taps are filtered by ClickUtils. Extra entries beyond the buttons
                // the subclass provides are skipped, because getButtonByIndex returns null for
                // them.
                button.setOnClickListener {
                    if (!ClickUtils.isFastDoubleClick()) {
                        performHandleButtonClicked(button, buttonInfo)
                    }
                }
            }
        }
    }

    private fun performHandleButtonClicked(button: TextView, buttonInfo: DialogButtonInfo) {
        // Stops the countdown so it cannot also finish after a manual tap.
        timer?.cancel()
        timer = null

        val event = buttonInfo.clickEvent
        // The click event is tracked only when it has a non-empty id, and it is sent before any
        // dismissal.
        if (event != null && !StringUtils.Highlighter.isEmpty(event.id)) {
            OmegaTracker.getInstance().trackEvent(event.id, event.params)
        }

        // Scheme type 0 never reaches the config callback. Any other value forwards the button,
        // and the click is deferred to onStart only when handleButtonScheme returns true.
        val isHandleBySdk = if (buttonInfo.scheme_type != 0) {
            handleButtonScheme(requireActivity(), buttonInfo)
        } else {
            false
        }

        if (isHandleBySdk) {
            temporaryBtnClickCallback = Runnable {
                onHandleButtonClick(button, buttonInfo)
            }
        } else {
            onHandleButtonClick(button, buttonInfo)
        }

        // The notice goes to the dialog config callback only when hasNotice is true and the param
        // is non-empty, and this happens even when the click itself is deferred.
        if (buttonInfo.hasNotice() && buttonInfo.noticeParam != null && buttonInfo.noticeParam!!.isNotEmpty()) {
            ServiceManager.getInstance().dialogConfig?.callback?.notifyDialogAction(buttonInfo.noticeParam!!)
        }
    }

    private fun onHandleButtonClick(button: TextView, buttonInfo: DialogButtonInfo) {
        // Type 3 leaves the dialog open; every other type dismisses before the callbacks run.
        if (3 != buttonInfo.type) {
            this.dismissAllowingStateLoss()
        }
        // A subclass returns true from handleOnButtonClicked to consume the click; otherwise the
        // callback receives the button's type, scheme type and key.
        if (!handleOnButtonClicked(button, buttonInfo)) {
            buttonClickCallBack?.onClick(buttonInfo.type, buttonInfo.scheme_type, buttonInfo.key)
        }
    }

    /**
     * True from the moment the fragment is added until it is removed, unless it has been hidden.
     */
    fun isShowing(): Boolean {
        return isAdded && !isHidden
    }

    /**
     * Returns null only when the activity is finishing or the check itself throws. If show throws,
     * the error is logged and this fragment is still returned.
     */
    open fun show(activity: FragmentActivity): AbsDialogFragment? = runCatching {
        if (!ForegroundUtils.isActivityFinishing(activity)) {
            try {
                // The tag includes the hash code, so several instances can be shown in the same
                // activity without sharing a tag.
                show(activity.supportFragmentManager, "AbsDialogFragment${this.hashCode()}")
            } catch (e: Exception) {
                ApiLogger.getInstance().error(TAG, "展示弹窗失败！", e)
            }
            this@AbsDialogFragment
        } else null
    }.getOrNull()

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnViewDestroyListener {
        fun onViewDestroy()
    }

    /**
     * Display callback for network icons: on success it makes the view visible, and on failure it
     * shows the placeholder or hides the view.
     */
    private class FallbackDisplayCallback(
        private val imageView: ImageView,
        @DrawableRes private val errorHolderIcon: Int
    ) : ImageLoader.DisplayCallback {
        override fun onLoadFail(): Boolean {
            // With a valid placeholder resource it loads that resource, makes the view visible and
            // returns true; without one it hides the view and returns false.
            return if (errorHolderIcon > 0) {
                ImageLoader.load(imageView, ImageLoader.getUri(ApiConfig.getInstance().packageName, errorHolderIcon), 0)
                imageView.visibility = View.VISIBLE
                true
            } else {
                imageView.visibility = View.GONE
                false
            }
        }

        /**
         * Makes the view visible and returns false, leaving the loaded drawable to the caller.
         */
        override fun onLoadSucceed(drawable: Drawable?): Boolean {
            imageView.visibility = View.VISIBLE
            return false
        }
    }
}
