// Stand-in for the payment SDK's dialog: only its OK listener contract.
package com.didi.payment.base.view;

public class PayDialog {
    public interface OnOkListener {
        void onOk();
    }
}
