/*
 * Shows a trip-end evaluation card inside a ConstraintLayout that inflates its own layout. The
 * card shows either a questionnaire, one question at a time, or a satisfaction card, plus a detail
 * entrance link. initGlobalData must be called first, because the click handlers and dialogs
 * force-unwrap the stored order id and activity. Tapping an answer posts a QuestionRequest, and
 * its QuestionUploadCallback marks the answer in the model and redraws. Satisfaction clicks open
 * dialog fragments through DialogManager, whose refresh listener reloads trip detail through
 * refreshEvaluateData; that either redraws the satisfaction card or only caches its data for the
 * entrance.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LoadingDialogManager as LoadingHelper
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.DoubleClickUtil as ClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ServingRouter
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDetailFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateSatisfactionFragment
import com.peltelin.driver.order_serving.tripend.request.TripDetailRequest

class EvaluateComponent : ConstraintLayout {

    private lateinit var mRootView: View
    private lateinit var mTvEvaluateTitle: KfTextView // 评价title
    private lateinit var mContentContainer: LinearLayout // 评价数据容器
    private lateinit var mDetailEntrance: KfTextView // 查看评价详情入口
    /**
     * Cached satisfaction data that the entrance click reads when tapped. It is set by
     * refreshEvaluateDetailEntrance, and by refreshEvaluateData when a questionnaire is present,
     * but never by refreshEvaluateView, whose parameter shadows it.
     */
    private var feedbackSatisfaction: FeedbackSatisfaction? = null
    private var mActivity: FragmentActivity? = null
    private var mOid: String? = null
    private var mTravelId: String? = null
    /**
     * Scene code that refreshEvaluateData turns into two request flags.
     */
    private var mScene: Int = 0

    constructor(context: Context) : super(context) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initGlobalView()
    }

    private fun initGlobalView() {
        // With attachToRoot true the inflated layout is added to this view and the call returns
        // this view, so the lookups below search this component's own children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.hh_main_view_component_evaluate, this, true)
        mTvEvaluateTitle = mRootView.findViewById(R.id.component_tv_evaluate_title)
        mContentContainer = mRootView.findViewById(R.id.component_container_evaluate_content)
        mDetailEntrance = mRootView.findViewById(R.id.component_tv_toDetail)
    }

    /**
     * Must run before any click or refresh: the activity and order id stored here are
     * force-unwrapped later, and an empty order id makes refreshEvaluateData return without doing
     * anything.
     */
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String) {
        this.mActivity = activity
        this.mOid = oid
        this.mTravelId = travelId
        this.mScene = scene
    }

    /**
     * 刷新行程结束评价问题答案页面
     */
    fun refreshQuestionEvaluateView(
        isAutoRun: Boolean,
        questionnaireList: List<FeedbackQuestionnaire>,
        index: Int
    ) {
        // An index past the end stops the auto-run chain; for example, after the last of three
        // questions is answered, the follow-up call with index 3 returns here.
        if (index >= questionnaireList.size) return
        val question = questionnaireList[index]
        mTvEvaluateTitle.text = question.questionBody
        val questionAnswerStatus = question.questionAnswerStatus
        // The container is cleared on every call, so each recursive auto-run call replaces what
        // the previous question drew.
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        for (item in question.answerList) {
            // A null answer stops drawing the whole question, not just that item, so the answers
            // after it are not shown.
            if (null == item) return
            val contentState = item.answerIsChosen
            item.let {
                // Only answers whose chosen flag equals the question status are drawn. With status
                // 0, every answer still flagged 0 is offered; once the status is 1, only the
                // answer flagged 1 remains.
                if (contentState == questionAnswerStatus) {
                    val context = mContentContainer.context
                    val contentView = EvaluateContentView(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        setOid(mOid)
                        setQuestionData(
                            questionAnswerStatus,
                            item.answerState,
                            item.answerText,
                            question.questionId
                        )
                        setContentText(it.answerText)
                    }
                    if (contentState == 1) { // 已回复
                        contentView.isEnabled = false
                        mContentContainer.addView(contentView)
                        // With auto-run, an answered question at once hands over to the next
                        // index.
                        if (isAutoRun) {
                            refreshQuestionEvaluateView(
                                true,
                                questionnaireList,
                                index + 1
                            )
                        }
                    } else {
                        contentView.isEnabled = true
                        contentView.setOnClickListener {
                            // The double-click guard keeps one quick double tap from sending two
                            // submissions.
                            if (!ClickUtil.isFastDoubleClick()) {
                                val request = EvaluateRequests.QuestionRequest()
                                // The model is not changed here; only the success callback flips
                                // the answer and question flags, so a failed request leaves the
                                // choices clickable.
                                request.submit(
                                    mOid!!,
                                    question.questionId,
                                    question.questionBody,
                                    question.questionStage,
                                    item.answerState,
                                    item.answerText,
                                    QuestionUploadCallback(
                                        item,
                                        question,
                                        this,
                                        questionnaireList,
                                        index
                                    )
                                )
                            }
                        }
                        mContentContainer.addView(contentView)
                    }
                }
            }
        }
    }

    /**
     * 显示评价详情入口和浮层
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        // Stored in the field because the click listener below reads it when tapped, not now.
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        // The entrance is shown only when both the change text and the satisfaction data exist.
        if (StringUtils.isEmpty(evaluateInfo.feedbackChangeText) || feedbackSatisfaction == null) {
            mDetailEntrance.visibility = View.GONE
        } else {
            mDetailEntrance.visibility = View.VISIBLE
            mDetailEntrance.text = evaluateInfo.feedbackChangeText
            mDetailEntrance.setOnClickListener {
                if (!ClickUtil.isFastDoubleClick()) {
                    if (!StringUtils.isEmpty(feedbackSatisfaction?.titleEvaluate)) {
                        if (feedbackSatisfaction?.isReplied == 0) { // 未回复显示评价内容
                            val dialogFragment = EvaluateSatisfactionFragment()
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "data_feedbackSatisfaction",
                                feedbackSatisfaction
                            )
                            bundle.putString("order_id", mOid)
                            dialogFragment.arguments = bundle
                            dialogFragment.setSubCommitListener(
                                SubmitCommitListener(
                                    this
                                )
                            )
                            DialogManager.getInstance().show(
                                mActivity!!.supportFragmentManager,
                                dialogFragment,
                                0
                            )

                        } else if (feedbackSatisfaction?.isReplied == 1) { // 已回复,显示评价详情
                            // Starts from the first entry and switches to the first one whose
                            // isChosen equals isReplied, which is 1 here. For example, flags
                            // [0,1,0] pick the second entry, and with no entry flagged the first
                            // is kept.
                            var selectContent = feedbackSatisfaction!!.contentEvaluateCollection[0]
                            for (item in feedbackSatisfaction!!.contentEvaluateCollection) {
                                if (item.isChosen == feedbackSatisfaction!!.isReplied) {
                                    selectContent = item
                                    break
                                }
                            }
                            showEvaluateDialog(feedbackSatisfaction!!.isReplied, selectContent)
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新评价界面
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        // The parameter shadows the field of the same name, so this redraw leaves the cached field
        // unchanged.
        mTvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate
        // 先清空before view
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        // 添加view
        for (item in feedbackSatisfaction.contentEvaluateCollection) {
            // The filter works as in the questionnaire: an unreplied card offers the entries
            // flagged 0, and a replied card shows only the chosen one.
            if (null == item || item.isChosen != feedbackSatisfaction.isReplied) continue
            val contentView =
                EvaluateContentView(mContentContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    setStateData(item.stateEvaluate, item.iconUnchoseUrl)
                    // Unreplied: each entry opens the evaluation dialog when tapped, and the
                    // entrance is hidden.
                    if (feedbackSatisfaction.isReplied == 0) {
                        setContentText(item.iconText)
                        setTextColorRes(R.color.color_333333)
                        setOnClickListener {
                            if (!ClickUtil.isFastDoubleClick()) {
                                showEvaluateDialog(feedbackSatisfaction.isReplied, item)
                                EvaluateUtil.handleDriverOmega(item.stateEvaluate)
                            }
                        }
                        mDetailEntrance.visibility = View.GONE
                    } else {
                        // Replied: shows the explanation text and colors it by state, with state 3
                        // using one color and every other state the other. It also turns the
                        // entrance into a link to the detail dialog; each matching entry rebinds
                        // that listener, so the last one drawn wins.
                        setContentText(item.explainText)
                        setTextColorRes(if (item.stateEvaluate == 3) R.color.color_FA6528 else R.color.color_FE2D21)
                        mDetailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                        mDetailEntrance.setOnClickListener {
                            if (!ClickUtil.isFastDoubleClick()) {
                                showEvaluateDialog(feedbackSatisfaction.isReplied, item)
                                ServingRouter.doPageJump(mActivity!!.resources.getString(R.string.hh_main_review_evaluate_detail))
                            }
                        }
                        mDetailEntrance.visibility = View.VISIBLE
                    }
                }
            mContentContainer.addView(contentView)
        }
    }

    /**
     * 显示评价或查看评价弹层
     *
     * @param isEvaluate 0-待评价，1-已评价
     */
    private fun showEvaluateDialog(isEvaluate: Int, content: ContentEvaluate) {
        // Both dialog paths pass the order id under order_id. The refresh listener here reloads
        // trip data through refreshEvaluateData when the dialog triggers it.
        val dialogFragment = EvaluateDetailFragment()
        val bundle = Bundle().apply {
            putInt("is_evaluated", isEvaluate)
            putSerializable("data_evaluate", content)
            putString("order_id", mOid)
        }
        dialogFragment.arguments = bundle
        dialogFragment.setRefreshListener { refreshEvaluateData() }
        DialogManager.getInstance().show(
            mActivity!!.supportFragmentManager,
            dialogFragment,
            0
        )
    }

    /**
     * Shows a loading indicator, requests trip detail for the stored order and travel id, and
     * hides the indicator on both response and error.
     */
    fun refreshEvaluateData() {
        if (StringUtils.isEmpty(mOid)) {
            return
        }
        LoadingHelper.getInstance().showLoading()
        val request = TripDetailRequest()
        // The scene maps to the two flags: scene 1 gives false and false, scene 3 gives true and
        // true, and any other scene gives true and false.
        request.request(
            mOid!!, mTravelId, mScene != 1,
            mScene == 3,
            object : NetRequestCallback<NTripDetailResponse> {
                override fun onReceiveResponse(path: String?, response: NTripDetailResponse?) {
                    LoadingHelper.getInstance().hideLoading()
                    response?.data?.evaluateInfo?.let {
                        // When a questionnaire is present the card is not redrawn, and only the
                        // cached satisfaction data is updated for the entrance; otherwise the
                        // satisfaction card is redrawn from the response.
                        if (!it.feedbackQuestionnaireList.isNullOrEmpty()) {
                            feedbackSatisfaction = it.feedbackSatisfaction
                        } else {
                            refreshEvaluateView(it.feedbackSatisfaction)
                        }
                    }
                }

                // An error only hides the loading indicator, so the card keeps its previous state.
                override fun onReceiveError(path: String?, response: BaseNetResponse) {
                    LoadingHelper.getInstance().hideLoading()
                }
            })
    }

    /**
     * Keeps the answer, its question and its position so that a successful upload can update the
     * model in place and redraw from the same index. The field named activity holds the component
     * itself.
     */
    class QuestionUploadCallback(
        private val item: QuestionItem,
        private val question: FeedbackQuestionnaire,
        private val activity: EvaluateComponent,
        private val questionnaireList: List<FeedbackQuestionnaire>,
        private val index: Int
    ) : NetRequestCallback<Any> {
        override fun onReceiveResponse(path: String?, response: Any?) {
            // The flags are set before the redraw so that the filter in
            // refreshQuestionEvaluateView then keeps only this answer, drawn disabled.
            item.answerIsChosen = 1
            question.questionAnswerStatus = 1
            // It redraws from this question with auto-run, which shows it as answered and then
            // skips questions already answered until it reaches one still open.
            activity.refreshQuestionEvaluateView(true, questionnaireList, index)
        }

        /**
         * Errors are ignored: the flags stay unchanged and the answers stay clickable for another
         * try.
         */
        override fun onReceiveError(path: String?, baseResponse: BaseNetResponse?) {
        }
    }
}
