// Stand-in for the wallet sign SDK's open API: signing is a payment service, so nothing here
// signs; its callers only ask the factory for it.
package com.didi.payment.sign.sdk.open;

public interface ISignApi {
}
