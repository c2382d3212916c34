/*
 * Hands an intercept model from the car-status API back to it as a request that carries a
 * face-verification callback. doIntercept skips a null model, logs its type, builds the request
 * and passes it to CarStatusApi. The callback then either clears the shared order cache or
 * finishes the Activity it was given.
 */
package com.peltelin.driver.order_serving.carpool.intercept

import android.app.Activity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptRequest
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class ServingInterceptUtil {
    companion object {
        const val TAG = "ServingInterceptUtil =>"
        fun doIntercept(context: Activity, model: InterceptModel?) {
            // A null model returns before anything is logged, so no intercept request is sent.
            if (model == null) {
                return
            }
            ApiLogger.getInstance().log(TAG, "enter serving intercept, type = " + model.type)
            val interceptModel = InterceptRequest.Builder().apply {
                // Face verification result: success clears the cached order, failure closes the screen
                setFaceVerifyCallback(object : IDiFaceVerifyResultCallback {
                    override fun onResult(success: Boolean) {
                        ApiLogger.getInstance().log(TAG, "serving intercept-face result：" + success)
                        if (success) {
                            OrderCache.getInstance().clear()
                        } else {
                            // The callback keeps a reference to the passed Activity, and a failed
                            // verification finishes that Activity.
                            context.finish()
                        }
                    }
                })
            }.build(model)
            CarStatusApi.getInstance().intercept(interceptModel)
        }
    }
}
