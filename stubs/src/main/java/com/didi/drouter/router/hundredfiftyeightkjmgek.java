// Stand-in for the in-house page router (drouter), its obfuscated request type: a routed uri.
package com.didi.drouter.router;

import android.net.Uri;

public class hundredfiftyeightkjmgek {
    private final Uri uri;

    public hundredfiftyeightkjmgek(Uri uri) {
        this.uri = uri;
    }

    /** Obfuscated getString: the uri's query parameter of that name. */
    public String hundredfiftyeightihtnypq(String key) {
        return uri.getQueryParameter(key);
    }
}
