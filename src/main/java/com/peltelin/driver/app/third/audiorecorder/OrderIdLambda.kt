/*
 * Function object that reads the order ID through a cached recording model's orderInfo, one value
 * per model.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * 取出[ServingRecordCacheModel]的订单ID。
 */
internal object OrderIdLambda : Function1<ServingRecordCacheModel, CharSequence> {

    /**
     * Used as a joinToString transform, one order ID per cached model.
     */
    override fun invoke(model: ServingRecordCacheModel): CharSequence {
        return model.orderInfo.mOrderId
    }
}
