package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The instant-messaging service's contracts. */
public interface IMServiceProvider {

    /** An order as the chat with its passenger sees it. */
    interface IMOrder {
        String getOrderId();

        int getOrderStatus();
    }

    /** What the chat with an order's passenger is found by. */
    interface InvokeImParamsI {
        String getImOrderId();

        /** The passenger on the other side of the chat. */
        String getImPeerUid();
    }

    /** How an order's contact (chat) button shows, as the server sends it with the order. */
    class ContactBtnControlInfo implements Serializable {
        /** The chat can't be used: the button shows disabled. */
        public static final int STATUS_IM_DISABLED = 3;

        /**
         * The JSON name is im_status, so renaming the Java field leaves parsing unchanged.
         */
        @SerializedName("im_status")
        public int imStatus;

        /**
         * The class is Serializable, so any field added here must be serializable too.
         */
        public ContactBtnControlInfo(int imStatus) {
            this.imStatus = imStatus;
        }
    }
}
