/*
 * Backs the cancel-confirm fragment. cancelOrder passes a non-null order id to
 * ServingUtil.cancelOrder, with the other two arguments null. handlerReceiver turns broadcast
 * actions into closing the page. The serial-view action closes it when a view is attached, and the
 * driver-cancel and passenger-cancel actions close it directly. The departure, destination and
 * safety-tip actions close it only when their order id resolves to an order in the serving
 * repository.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.util.ServingUtil

class CancelConfirmPresenter(context: Context?,  arguments: Bundle?): PresenterGroup<CancelConfirmFragment>(context, arguments) {

    fun cancelOrder(oid: String?) {
        // A null oid makes this a no-op.
        oid?.apply {
            ServingUtil.cancelOrder(
                oid,
                null,
                null
            )
        }
    }

    fun handlerReceiver(intent: Intent?) {
        // A null intent or an action not listed here matches no branch, so nothing happens.
        when(intent?.action) {
            "action_serial_view_show" -> if (mView != null) {
                mView.closePage()
            }
            "action_order_canceled_by_driver" -> {
                mView.closePage()
            }

            "action_order_cancel_by_passenger" -> {
                mView.closePage()
            }
            "action_departure_modified_by_passenger" -> {
                val oid = ModifyDepartureHelper.parseModifyDepartureResult(intent)?.data?.oid
                // The order is not read, only checked for presence; when getOrder yields null the
                // page stays open.
                OrderServingService.getInstance().orderRepository.getOrder(oid)?.apply {
                    mView.closePage()
                }
            }
            "action_request_modify_destination" -> {
                // A missing extra, or one that is not a RequestModifyDestinationModel, yields a
                // null oid through the safe cast.
                val oid = (intent?.getSerializableExtra("dataModel") as? RequestModifyDestinationModel)?.oid
                OrderServingService.getInstance()
                    .orderRepository.getOrder(oid)
                    ?.apply {
                        mView.closePage()
                    }
            }

            "action_show_order_safety_tips" -> {
                val oid = intent?.getStringExtra("params_oid")
                OrderServingService.getInstance()
                    .orderRepository.getOrder(oid)
                    ?.apply {
                        mView.closePage()
                    }
            }
            "action_destination_modified_by_passenger" -> {
                val oid = ModifyDestinationHelper.parseModifyDestinationResult(intent)?.oid
                OrderServingService.getInstance()
                    .orderRepository.getOrder(oid)
                    ?.apply {
                        mView.closePage()
                    }
            }
        }
    }
}
