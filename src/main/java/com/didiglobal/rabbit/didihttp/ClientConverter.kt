/*
 * An object wrapper, so callers without the extension import can convert a DidiHttpClient.
 */
package com.didiglobal.rabbit.didihttp

import com.didiglobal.rabbit.didihttp.GetOkHttpClient.toOKClient
import didihttp.DidiHttpClient
import okhttp3.OkHttpClient

object ClientConverter {
    fun toOKClient(client: DidiHttpClient): OkHttpClient = client.toOKClient()
}
