/*
 * Exposes a nullable platform FileChooserParams through IFileChooserParams; each getter reads from
 * it and falls back to null, -1 or false when it is absent.
 */
package com.didi.onehybrid.android.wrapper

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.IFileChooserParams

/**
 * Wrap FileChooserParams
 */
class FileChooserParamsImpl(val origin: WebChromeClient.FileChooserParams?) : IFileChooserParams {

    /**
     * Calls the static platform parser, so it works even when origin is null.
     */
    override fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>? {
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data)
    }

    override fun getMode(): Int {
        // Returns -1 when origin is null, so callers cannot read it as a real mode.
        return origin?.mode ?: -1
    }

    override fun getAcceptTypes(): Array<String?>? {
        return origin?.acceptTypes
    }

    override fun isCaptureEnabled(): Boolean {
        return origin?.isCaptureEnabled ?: false
    }

    override fun getTitle(): CharSequence? {
        return origin?.title
    }

    override fun getFilenameHint(): String? {
        return origin?.filenameHint
    }

    override fun createIntent(): Intent? {
        return origin?.createIntent()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
