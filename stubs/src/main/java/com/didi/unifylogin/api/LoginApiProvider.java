/* Stand-in for the sign-in SDK's API provider (com.didi.unifylogin.api): a config API that keeps the law links set. */
package com.didi.unifylogin.api;

import java.util.ArrayList;
import java.util.List;

public final class LoginApiProvider {

    private static final ILoginConfigApi CONFIG = new ILoginConfigApi() {
        private volatile List<Law> laws = new ArrayList<>();

        @Override
        public void setLaws(List<Law> laws) {
            this.laws = laws == null ? new ArrayList<>() : new ArrayList<>(laws);
        }
    };

    private LoginApiProvider() {
    }

    public static ILoginConfigApi getConfigApi() {
        return CONFIG;
    }
}
