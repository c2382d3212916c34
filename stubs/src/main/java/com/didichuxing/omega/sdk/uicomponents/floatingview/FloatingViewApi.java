// Stand-in for the Omega analytics SDK's debug floating view; nothing is shown, so there is
// nothing to take down.
package com.didichuxing.omega.sdk.uicomponents.floatingview;

public class FloatingViewApi {
    public static void uninit() {
    }
}
