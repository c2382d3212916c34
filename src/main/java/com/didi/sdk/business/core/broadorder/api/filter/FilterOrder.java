/*
 * Holds an order's status and business ID as mutable public ints. The only public factory copies
 * both fields from a ServingOrder. The status checks compare against fixed numbers. The
 * with-methods change this same object and return it.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public class FilterOrder implements FilterOrderState {
    public int mStatus;
    public int mBusinessId;

    /**
     * The status field is left at Java's default of 0.
     */
    private FilterOrder() {
        mBusinessId = 0;
    }

    private FilterOrder(int status, int businessId) {
        mStatus = status;
        mBusinessId = businessId;
    }

    /**
     * Reads both values once, so later changes to the ServingOrder are not reflected. A null order
     * throws a NullPointerException.
     */
    public static FilterOrderState fromServingOrder(com.didi.sdk.business.api.serving.order.ServingOrder order) {
        return new FilterOrder(order.getStatus(), order.getBusinessId());
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    public FilterOrder setStatus(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    public FilterOrder setBusinessId(int businessId) {
        mBusinessId = businessId;
        return this;
    }

    @Override
    public boolean isStatus2011() {
        return mStatus == 2011;
    }

    @Override
    public boolean isStatusOne() {
        return mStatus == 1;
    }

    @Override
    public boolean isStatusTwo() {
        return mStatus == 2;
    }

    @Override
    public boolean isStatusFour() {
        return mStatus == 4;
    }

    @Override
    public FilterOrderState withStatus(int status) {
        // Mutates and returns this instance rather than a new one, so callers holding the old
        // reference see the change.
        return setStatus(status);
    }

    @Override
    public FilterOrderState withBusinessId(int businessId) {
        return setBusinessId(businessId);
    }

    /**
     * For example, status 2 and business 7 prints FilterOrder{mStatus=2, mBusinessId=7}.
     */
    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + mStatus +
                ", mBusinessId=" + mBusinessId +
                '}';
    }
}
