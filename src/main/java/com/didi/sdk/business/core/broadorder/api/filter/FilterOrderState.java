/*
 * Read status and business ID, test fixed status values, and change either field through
 * with-methods.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public interface FilterOrderState {

    int getStatus();

    int getBusinessId();

    boolean isStatus2011();

    boolean isStatusOne();

    boolean isStatusTwo();

    boolean isStatusFour();

    FilterOrderState withStatus(int status);

    FilterOrderState withBusinessId(int businessId);
}
