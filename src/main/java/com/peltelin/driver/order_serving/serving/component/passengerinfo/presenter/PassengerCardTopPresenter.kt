/*
 * Groups the five child presenters behind the top of the passenger card and fans page lifecycle
 * calls out to them. Each child is built once, from the shared Context, when this presenter is
 * constructed, so none of them is ever null. setView links the card layout to this presenter in
 * both directions, and setAllPresenterByView gives each child its own view. Other code reaches the
 * children only through the getters.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

class PassengerCardTopPresenter(val mContext: Context) {

    /**
     * Null until setView runs; the other methods here never read it.
     */
    private var mView: PassengerCardTopViewLayout? = null

    private val mSubPsgInfoPresenter = SubPassengerInfoPresenter(mContext)
    private val mRecommendPsgPresenter = RecommendPsgPresenter(mContext)
    private val mSceneCardPresenter = SceneCardPresenter(mContext)
    private val mVoiceAssistantPresenter = VoiceAssistantPresenter(mContext)
    private val mArriveStopoverPointPresenter = ArriveStopoverPointPresenter(mContext)

    /**
     * Registers this presenter on the view before keeping it, so both sides hold each other; a
     * second call replaces the stored view.
     */
    fun setView(view: PassengerCardTopViewLayout){
        view.setPresenter(this)
        this.mView = view
    }

    /**
     * Calls the children in a fixed order: sub-passenger, recommend, scene card, voice assistant,
     * then stopover point.
     */
    fun onCreatePage() {
        mSubPsgInfoPresenter.onCreatePage()
        mRecommendPsgPresenter.onCreate()
        // The scene card presenter starts with onCreatePage, unlike the other four.
        mSceneCardPresenter.onCreatePage()
        mVoiceAssistantPresenter.onCreate()
        mArriveStopoverPointPresenter.onCreate()
    }

    /**
     * Only the sub-passenger presenter is forwarded this call.
     */
    fun onDestroyPage() {
        mSubPsgInfoPresenter.onDestroyPage()
    }

    /**
     * Walks the children in the same order as onCreatePage.
     */
    fun onResumePage() {
        mSubPsgInfoPresenter.onResumePage()
        mRecommendPsgPresenter.onResume()
        mSceneCardPresenter.onDestroyPage()
        mVoiceAssistantPresenter.onResume()
        mArriveStopoverPointPresenter.onResume()
    }

    /**
     * Pairs each view with its matching child presenter; the children already exist, so this does
     * not depend on construction timing.
     */
    fun setAllPresenterByView(recommendPsgView: RecommendPsgView,sceneCardView: SceneCardView,
                              subPsgView: SubPassengerInfoView,assistantView: VoiceAssistantView,
                              arriveView: ArriveStopoverPointView){
        mRecommendPsgPresenter.setView(recommendPsgView)
        mSceneCardPresenter.setView(sceneCardView)
        mSubPsgInfoPresenter.setView(subPsgView)
        mVoiceAssistantPresenter.setView(assistantView)
        mArriveStopoverPointPresenter.setView(arriveView)
    }

    /**
     * The fields are val, so each getter returns the same instance for this presenter's whole
     * life.
     */
    fun getRecommendPsgPresenter(): RecommendPsgPresenter = mRecommendPsgPresenter

    fun getSceneCardPresenter(): SceneCardPresenter = mSceneCardPresenter

    fun getSubPsgPresenter(): SubPassengerInfoPresenter = mSubPsgInfoPresenter

    fun getVoiceAssistantPresenter(): VoiceAssistantPresenter = mVoiceAssistantPresenter

    fun getArrivePointPresenter(): ArriveStopoverPointPresenter = mArriveStopoverPointPresenter

    companion object{
        const val TAG = "PassengerCardTopPresenter => "
    }
}
