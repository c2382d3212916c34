/* Stand-in for the ID-reader SDK's init listener. */
package com.veltefen.idocr.sdk.listener;

public interface OnEidInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
