/*
 * Answers native lookups by name: it decodes the byte name, fetches the toggle from ApolloSdk and
 * wraps it in a ProviderToggle.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloCallBack;
import com.didi.hawiinav.swig.ApolloToggle;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

public class ToggleCallback extends ApolloCallBack {
    public ToggleCallback() { }

    @Override
    public ApolloToggle getToggle(byte[] toggleName) {
        ApolloToggle retToggle = null;
        // A null name returns null instead of a wrapper.
        if(toggleName == null)
            return retToggle;
        String toggle = new String(toggleName);
        Toggle provider = ApolloSdk.getToggle(toggle);
        // A wrapper is returned even when ApolloSdk yields null; it then reports disallowed and
        // offers no experiment.
        retToggle = new ProviderToggle(provider);
        return retToggle;
    }

    public long getNativePointer(){
        // SWIG pointer for this object, which ApolloInstaller hands to the native side.
        return ApolloCallBack.getCPtr(this);
    }
}
