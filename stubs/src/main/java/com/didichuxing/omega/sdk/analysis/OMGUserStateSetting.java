// Stand-in for the Omega analytics SDK: the user's consent state.
package com.didichuxing.omega.sdk.analysis;

public class OMGUserStateSetting {
    public enum OMGUserState {
        OMGUserStateAuthorized,
        OMGUserStateNotAuthorized
    }
}
