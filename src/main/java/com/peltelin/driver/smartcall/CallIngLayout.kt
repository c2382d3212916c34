/*
 * A FrameLayout that shows an incoming automated call card, plays its ringing audio and, once the
 * call is accepted, switches to an in-call view with a running timer. initView must run first,
 * because it inflates the card and looks up the views that everything else uses. It also wires the
 * accept and hang-off buttons to refresh with states 1 and 2. Accepting swaps layouts, starts a
 * self-reposting timer runnable and plays the call audio. The end of that audio leads to
 * onCallFinish, which shows the finish panel and notifies the listener three seconds later. The
 * shared flags mIsInterruptFinished and mCleared stop late audio callbacks and the delayed
 * runnables from acting after the user has moved on or the view was cleared.
 */
package com.peltelin.driver.smartcall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.business.api.CallSoundPlayer
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PlayCallbacks
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.SmartCallConfig
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.R
import java.io.Serializable

/**
 * With JvmOverloads, the XML-inflation constructors leave securityCallEntity null, so the title,
 * content and tracked order_id are all null in that case.
 */
class CallIngLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val securityCallEntity: SecurityCallEntity? = null) : FrameLayout(context, attrs, defStyleAttr), ICallIngInterface {
    companion object {
        /**
         * 挂断按钮
         */
        const val HANG_OFF_KEY = 0
        /**
         * 接听按钮
         */
        const val ACCEPT_CALL_KEY = 1
    }

    /**
     * inflate with a non-null root attaches the layout and returns the root, so this ends up
     * referring to this view itself; removeAllViews on it empties the whole card.
     */
    private var mainView: FrameLayout? = null

    /**
     * 拨打通话计时 xx:xx
     */
    private var callAcceptTimeTv: TextView? = null


    private var callingContent: ConstraintLayout? = null

    private var callTitleTv: TextView? = null

    private var callContentTv: TextView? = null

    private var callFinishContent: ConstraintLayout? = null
    private var callAcceptHangOffIv: ImageView? = null

    private var hangOffIv: ImageView? = null
    private var acceptIv: LottieAnimationView? = null
    private var mAnswerClickListener: ICallIngInterface.OnAnswerClickListener? = null

    /**
     * Set true on accept or reject so the ringing playback's finish callback does not also report
     * NONE_ACCEPT; setInterruptFinished can set it from outside.
     */
    var mIsInterruptFinished: Boolean = false
    /**
     * 通话结束的通知监听
     */
    var mNotifyListener: ICallIngInterface.OnNotifyListener? = null

    /**
     * The last timer text shown, copied to the finish panel; it stays empty if the timer never
     * ticked.
     */
    private var cruStr: String = ""
    /**
     * Starts at 1, so the first tick already shows 00:01.
     */
    private var currentSec = 1
    /**
     * Set only by clear(); both runnables check it before touching views or the listener.
     */
    private var mCleared = false

    /**
     * Formats currentSec as zero-padded mm:ss, then reposts itself every second until mCleared is
     * set. For example, 75 gives min 1 and sec 15, which shows "01:15". From 100 minutes on, the
     * minutes take three digits.
     */
    private val mCountRunnable = object : Runnable {
        override fun run() {
            if (mCleared) return
            val min = currentSec / 60
            val sec = currentSec % 60
            val timeStr = StringBuilder()
            if (min < 10) {
                timeStr.append("0$min")
            } else {
                timeStr.append(min.toString())
            }
            timeStr.append(":")
            if (sec < 10) {
                timeStr.append("0$sec")
            } else {
                timeStr.append(sec.toString())
            }
            callAcceptTimeTv?.text = timeStr
            cruStr = timeStr.toString()
            currentSec++;
            Schedulers.executeOnMainThreadDelay(this, 1000)
        }
    }

    /**
     * Posted 3000 ms after onCallFinish so the finish panel stays visible before the listener is
     * told.
     */
    private val mCallFinishRunnable: Runnable = Runnable {
        if (!mCleared) mNotifyListener?.onNotify()
    }

    override fun initView() {
        val omegaTracker = OmegaTracker.getInstance()
        // Exposure event; is_trip is 1 while ServingManager reports a trip, otherwise 0.
        omegaTracker.trackEvent("hh_triphistory_call_sw", mapOf("order_id" to securityCallEntity?.orderId, "is_trip" to if (ServingManager.getInstance().isTrip) 1 else 0));
        isClickable = true
        mainView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_call_card, this) as FrameLayout
        callAcceptHangOffIv = mainView?.findViewById(R.id.iv_call_hang_off)
        acceptIv = mainView?.findViewById(R.id.iv_call_accept) as LottieAnimationView?
        callTitleTv = mainView?.findViewById(R.id.tv_call_title)
        callContentTv = mainView?.findViewById(R.id.tv_call_content)
        callTitleTv?.text = securityCallEntity?.title
        callContentTv?.text = securityCallEntity?.content
        playCallAnimation()
        acceptIv?.setOnClickListener {
            refresh(1)
            callCKTrack(ACCEPT_CALL_KEY)
        }
        callAcceptHangOffIv?.setOnClickListener {
            // Disabled before refresh so repeated taps cannot reject twice.
            callAcceptHangOffIv?.isClickable = false
            refresh(2)
            callCKTrack(HANG_OFF_KEY)
        }

    }

    /**
     * isAccept is ACCEPT_CALL_KEY (1) or HANG_OFF_KEY (0).
     */
    private fun callCKTrack(isAccept: Int) {
        val omegaTracker = OmegaTracker.getInstance()
        omegaTracker.trackEvent(
            "hh_triphistory_call_ck",
            mapOf(
                "order_id" to securityCallEntity?.orderId,
                "btn" to isAccept,
                "is_trip" to if (ServingManager.getInstance().isTrip) 1 else 0
            )
        );
    }

    /**
     * Uses the parameter entity, not the field. Priority falls back to 4 when the config has none
     * for the biz type.
     */
    override fun handlerInit(securityCallEntity: SecurityCallEntity) {
        CallSoundPlayer.getInstance().stop();
        val byte = MsgAudioPlayer.getInstance().getAudioBytes(securityCallEntity.audioPath);
        val priority = SmartCallConfig.getInstance().priorityOf(securityCallEntity.bizType) ?: 4;
        CallSoundPlayer.getInstance().play(byte, priority, object : PlayCallbacks.Listener {
            // Errors take the same path as a finished playback.
            override fun onPlayError(p0: Int) {
                onPlayFinished(p0)
            }

            override fun onPlayProgress(p0: Int) {}
            override fun onPlayFinished(p0: Int) {
                // A callback code of 0 does nothing. Any other code reports NONE_ACCEPT and
                // notifies, unless the call was already accepted or rejected.
                if (!mIsInterruptFinished && p0 != 0) {
                    SmartCallingBiz.uploadCallStatus(
                        securityCallEntity.callId,
                        securityCallEntity.callRole,
                        CallStatus.Status.NONE_ACCEPT.getCode(),
                        securityCallEntity.orderId,
                        null
                    )
                    mNotifyListener?.onNotify()
                }
            }

            override fun onPlayStart(p0: Int) {}

        });
    }

    /**
     * Works only after the in-call layout has been inflated, since the views it finds belong to
     * that layout.
     */
    private fun initAcceptView() {
        callAcceptTimeTv = mainView?.findViewById(R.id.tv_call_times)
        hangOffIv = mainView?.findViewById(R.id.iv_calling_hang_off)
        hangOffIv?.setOnClickListener {
            hangOffIv?.isClickable = false
            refresh(3)
        }
    }

    /**
     * Order matters: the ringing audio stops and the card views are removed before the in-call
     * layout is inflated into this view.
     */
    private fun answerCall() {
        CallSoundPlayer.getInstance().stop()
        mainView?.removeAllViews()
        acceptIv?.cancelAnimation()
        //接听提示音播放
        mainView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_calling, this) as FrameLayout
        callingContent = mainView?.findViewById(R.id.cl_call_content)
        callFinishContent = mainView?.findViewById(R.id.ll_call_finish)
        initAcceptView()
        Schedulers.executeOnMainThread(mCountRunnable)
        mAnswerClickListener?.onAnswerClick()
        mIsInterruptFinished = true;
        // An audioUrl starting with "http" is replaced by the bytes MsgAudioPlayer returns; any
        // other value is passed to the player unchanged.
        var audioData: Serializable? = securityCallEntity?.audioUrl
        if (audioData != null && (audioData as String?)!!.startsWith("http")) {
            audioData = MsgAudioPlayer.getInstance().getAudioBytes(audioData)
        }
        var priority = SmartCallConfig.getInstance().priorityOf(securityCallEntity?.bizType) ?: 4
        CallSoundPlayer.getInstance().play(audioData, priority, object : PlayCallbacks.Listener {
            override fun onPlayStart(p0: Int) {}

            override fun onPlayProgress(p0: Int) {}

            override fun onPlayFinished(p0: Int) {
                // Only a nonzero finish or error code moves the view to the finish panel.
                if (p0 != 0) {
                    onCallFinish()
                }
            }

            override fun onPlayError(p0: Int) {
                onPlayFinished(p0)
            }

        })
        // ACCEPT_FINISH is reported as soon as the call is answered, without waiting for the
        // audio.
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callRole,
            CallStatus.Status.ACCEPT_FINISH.getCode(),
            securityCallEntity?.orderId, null
        )
    }

    override fun getView(): View {
        return this
    }

    /**
     * Triggered by the in-call hang-off button (state 3). It stops the current audio, plays
     * middleAudioUrl and reports CLICK_TO_HANGOF_MIDDLE. It leaves the views and the timer as they
     * are.
     */
    private fun hangUpCallMiddle() {
        CallSoundPlayer.getInstance().stop();
        val priority = SmartCallConfig.getInstance().priorityOf(securityCallEntity?.bizType) ?: 4
        CallSoundPlayer.getInstance().play(securityCallEntity?.middleAudioUrl, priority);
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callRole,
            CallStatus.Status.CLICK_TO_HANGOF_MIDDLE.getCode(), securityCallEntity?.orderId, null
        );
    }

    /**
     * 播放接听按钮动画
     */
    private fun playCallAnimation() {
        acceptIv?.cancelAnimation()
        acceptIv?.imageAssetsFolder = "smart_call/"
        acceptIv?.setAnimation("hh_smartcall_security_call_animation.json");
        // Loops until answerCall or rejectUpCall cancels it.
        acceptIv?.repeatCount = Int.MAX_VALUE
        acceptIv?.playAnimation()
    }


    /**
     * The flag is set before anything else, so the ringing callback cannot also report
     * NONE_ACCEPT. The listener is notified before the status upload.
     */
    private fun rejectUpCall() {
        CallSoundPlayer.getInstance().stop();
        mIsInterruptFinished = true;
        acceptIv?.isClickable = false
        acceptIv?.cancelAnimation();
        val priority = SmartCallConfig.getInstance().priorityOf(securityCallEntity?.bizType) ?: 4
        CallSoundPlayer.getInstance().play(securityCallEntity?.rejectAudioUrl, priority);
        mNotifyListener?.onNotify();
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callRole,
            CallStatus.Status.CLICK_TO_HANGOF.getCode(),
            securityCallEntity?.orderId,
            null
        );
    }

    /**
     * Hides the in-call content, shows the finish panel with the last timer text and schedules the
     * delayed notify. The count runnable is not stopped here.
     */
    override fun onCallFinish() {
        //显示通话结束界面
        callingContent?.visibility = View.GONE
        callFinishContent?.visibility = View.VISIBLE
        mAnswerClickListener?.onCallEnd()

        val finishTimeTv = callFinishContent?.findViewById<TextView>(R.id.tv_finish_call_time)
        finishTimeTv?.text = cruStr
        Schedulers.executeOnMainThreadDelay(mCallFinishRunnable, 3000)
    }

    /**
     * 1 answers, 2 rejects from the card and 3 hangs up during the call; any other value is
     * ignored.
     */
    override fun refresh(state: Int) {
        when (state) {
            1 -> answerCall()
            2 -> rejectUpCall()
            3 -> hangUpCallMiddle()
            else -> {
            }
        }
    }

    /**
     * Because mainView is this view, this empties and hides the whole component. mCleared makes
     * any pending tick or finish runnable return without acting.
     */
    override fun clear() {
        mainView?.removeAllViews()
        mainView?.visibility = View.GONE
        mCleared = true
    }

    override fun setInterruptFinished(isFinished: Boolean) {
        mIsInterruptFinished = isFinished;
    }

    override fun setOnAnswerClickListener(listener: ICallIngInterface.OnAnswerClickListener) {
        mAnswerClickListener = listener
    }

    override fun setOnNotifyListener(listener: ICallIngInterface.OnNotifyListener) {
        mNotifyListener = listener
    }
}
