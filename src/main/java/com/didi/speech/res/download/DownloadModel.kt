package com.didi.speech.res.download

/** One speech resource the remote list offers: its type, version, zip url and MD5. */
class DownloadModel {
    var resType: String = ""
    var version: Int = 0
    var url: String = ""
    var md5: String = ""

    /**
     * The MD5 is left out of the text form.
     */
    override fun toString() = "DownloadModel(resType=$resType, version=$version, url=$url)"
}
