package com.didi.onehybrid.android.wrapper

import android.webkit.HttpAuthHandler
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler

/**
 * Wrap HttpAuthHandler class
 */
class HttpAuthHandlerImpl(val origin: HttpAuthHandler?) : IHttpAuthHandler {
    override fun useHttpAuthUsernamePassword(): Boolean {
        // False without an origin, so callers prompt for credentials instead of reusing stored
        // ones.
        return origin?.useHttpAuthUsernamePassword() ?: false
    }

    // Cancels the authentication request.
    override fun cancel() {
        origin?.cancel()
    }

    // Proceed with the authentication with the given credentials.
    override fun proceed(username: String?, password: String?) {
        // Null username or password is handed straight to the platform handler.
        origin?.proceed(username, password)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
