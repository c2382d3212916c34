package com.peltelin.driver.app.third.audiorecorder.push.model

/** Push 991004: the recording the server opened for an order in service. */
class PushRecordMsg(val orderId: String?, val recordId: String?) {
    /**
     * Either id may be null and then prints as "null".
     */
    override fun toString() = "PushRecordMsg(orderId=$orderId, recordId=$recordId)"
}
