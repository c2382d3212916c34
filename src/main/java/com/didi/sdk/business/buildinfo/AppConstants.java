package com.didi.sdk.business.buildinfo;

public final class AppConstants {
    
    /**
     * The private constructor and final class keep this holder from being instantiated or
     * subclassed.
     */
    private AppConstants() {
        // constants class, can not instantiation.
    }
    
}
