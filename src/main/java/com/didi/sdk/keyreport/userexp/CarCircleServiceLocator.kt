/*
 * Supplies the car-circle repository: each call gets an RpcServiceCarCircle from NetworkParameter
 * with a fixed base address and wraps it in a new UserExpCarCircleRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.NetworkParameter
import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

class CarCircleServiceLocator : UserExpCarCircleServiceLocator() {

    override fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository {
        // No instance is cached, so every call yields a separate repository and service.
        return UserExpCarCircleRepository(
            NetworkParameter.getCarCircleRpcService(context, RpcServiceCarCircle::class.java, "https://lambda.example/")
        )
    }
}
