/*
 * Pairs an InterceptModel with the callback that should hear the result of that intercept's face
 * check. Both fields are final and set only through the Builder. Call setFaceVerifyCallback first
 * and build last. If the callback is never set, it stays null.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

/** An intercept handed to CarStatusApi, with who hears the result of its face check. */
public final class InterceptRequest {
    private final InterceptModel model;
    private final IDiFaceVerifyResultCallback faceVerifyCallback;

    private InterceptRequest(InterceptModel model, IDiFaceVerifyResultCallback faceVerifyCallback) {
        this.model = model;
        this.faceVerifyCallback = faceVerifyCallback;
    }

    public InterceptModel getModel() {
        return model;
    }

    public IDiFaceVerifyResultCallback getFaceVerifyCallback() {
        return faceVerifyCallback;
    }

    public static final class Builder {
        private IDiFaceVerifyResultCallback faceVerifyCallback;

        public Builder setFaceVerifyCallback(IDiFaceVerifyResultCallback callback) {
            this.faceVerifyCallback = callback;
            return this;
        }

        /**
         * Each call makes a new request that shares the Builder's current callback, so one Builder
         * can produce several requests. The model is passed through unchecked.
         */
        public InterceptRequest build(InterceptModel model) {
            return new InterceptRequest(model, faceVerifyCallback);
        }
    }
}
