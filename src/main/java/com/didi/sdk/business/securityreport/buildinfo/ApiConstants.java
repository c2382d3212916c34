package com.didi.sdk.business.securityreport.buildinfo;

public final class ApiConstants {
    
    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private ApiConstants() {
        // constants class, can not instantiation.
    }
    
}
