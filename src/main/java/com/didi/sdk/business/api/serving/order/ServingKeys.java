/*
 * String key constants nested under ServingKeysGroup, split into parameter names and action names.
 * Callers compare these strings by value, so changing any literal breaks whoever sends or receives
 * it. Most values are lowercase snake_case copies of their constant names; STATE maps to
 * "o_state", IS_ORDER_PRE_FINISHED to camelCase text, and ACTION_GET_PAYMENT to uppercase text.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingKeys {
    /**
    * abstract constants group include {@link ParamKeys} & {@link ActionKeys}
    */
    interface ServingKeysGroup {
        /**
         * Parameter names for values attached to order data, ids, payment status and IM or
         * business identifiers.
         */
        interface ParamKeys {
            String PARAMS_DATA = "params_data";
            String PARAMS_OID = "params_oid";
            String PARAMS_TRAVEL_ID = "params_travel_id";
            String PARAMS_PAY_STATUS = "params_pay_status";
            String STATE = "o_state";

            String IM_PRODUCT_ID = "im_product_id";
            String ORDER_PASSENGER_ID = "order_passenger_id";
            String ORDER_BUSINESS_ID = "order_business_id";
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";
        }

        /**
         * Action names for order status, cancel, finish, route and payment events.
         */
        interface ActionKeys {
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";
            String ACTION_ORDER_CHANGE_ROUTE = "action_order_change_route";
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
        }
    }
}
