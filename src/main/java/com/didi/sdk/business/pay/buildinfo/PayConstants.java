package com.didi.sdk.business.pay.buildinfo;

public final class PayConstants {
    
    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private PayConstants() {
        // constants class, can not instantiation.
    }
    
}
