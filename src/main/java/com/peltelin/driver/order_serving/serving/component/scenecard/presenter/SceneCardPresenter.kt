/*
 * Fetches the scene card for an order and shows or hides a SceneCardView2 depending on the result.
 * setView must come before onCreatePage, which hands this presenter to the view. Each
 * getSceneCardInfo call sends a new request, and its callback drives the view's visibility.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.view.View

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView2

class SceneCardPresenter(context : Context) {

    /**
     * Null until setView; every view call uses ?. so it is skipped while unset.
     */
    private var mView : SceneCardView2? = null

    fun setView(view : SceneCardView2) {
        mView = view
    }

    fun onCreatePage() {
        mView?.setPresenter(this)
    }

    fun onDestroyPage() {

    }


    fun getSceneCardInfo(oid : String) {

        SceneCardRequest().getSceneCard(oid,object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(tag: String?, response: SceneCardResponse?) {
                onSceneCardReceived(tag,response)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }

            // Shows the card only for a successful response
            private fun onSceneCardReceived(tag: String?, response: SceneCardResponse?) {
                // Success means errno 0; for example, errno 1 hides the card even though a
                // response arrived.
                if (response == null || response.errno != 0) {
                    mView?.setViewVisible(View.GONE)
                } else {
                    mView?.setViewVisible(View.VISIBLE)
                    mView?.setSceneCardInfo(response.data)
                }
            }

        })

    }

}
