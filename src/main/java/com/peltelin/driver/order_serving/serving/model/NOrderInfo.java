package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.api.serving.model.OrderI;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A ride order in service as the server sends it; the status codes are those of
 * {@link OrderConstants}.
 */
public class NOrderInfo implements OrderI, Serializable {

    @SerializedName("oid")
    public String mOrderId;

    @SerializedName("travel_id")
    public String mTravelId;

    /**
     * Stays 0 when the server leaves the key out.
     */
    @SerializedName("status")
    public int mStatus;

    @SerializedName("business_id")
    public int mBusinessId;

    @SerializedName("base_product_id")
    public String baseProductId;

    /** 1: a carpool (hitch) order. */
    @SerializedName("is_callable")
    public int mCallable;

    /** 1: the passenger turned the trip's safety protection on. */
    @SerializedName("safety_on")
    public int mSafetyOn;

    @SerializedName("record_info")
    public RecordInfo mRecordInfo;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_name")
    public String mFromAddr;

    @SerializedName("from_poi_id")
    public String mFromPoiId;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    @Override
    public boolean isCallable() {
        // Any value but 1 is not a carpool, including the default 0 of a missing key.
        return mCallable == 1;
    }

    /** Finished, rated, paying or cancelled: every status from {@link OrderConstants#STATUS_FINISHED} on. */
    @Override
    public boolean isFinished() {
        // Any status code added at or above STATUS_FINISHED counts as finished too.
        return mStatus >= OrderConstants.STATUS_FINISHED;
    }

    /** Before the passenger is on board (going to pick up, waiting, arrived). */
    public boolean isCancelable() {
        // This relies on STATUS_PENDING through STATUS_ARRIVED forming one numeric range, so any
        // code placed between them becomes cancelable.
        return mStatus >= OrderConstants.STATUS_PENDING && mStatus <= OrderConstants.STATUS_ARRIVED;
    }

    /** A pick-up intercept applies only before the passenger is on board. */
    public boolean canIntercept() {
        return isCancelable();
    }

    /** The end-charge delay is watched only while the passenger is on board. */
    public boolean shouldMonitorEndCharge() {
        return mStatus == OrderConstants.STATUS_SERVING;
    }

    public boolean isRecordable() {
        // A null record info or flag means not recordable. The flag is checked for null before the
        // comparison because comparing a null Integer with 1 would unbox it and throw.
        return mRecordInfo != null && mRecordInfo.getFlag() != null && mRecordInfo.getFlag() == 1;
    }

    public boolean isSafetyOn() {
        return mSafetyOn == 1;
    }
}
