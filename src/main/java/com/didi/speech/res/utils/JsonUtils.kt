package com.didi.speech.res.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/** Gson over the speech config's JSON. */
object JsonUtils {
    private val gson = Gson()

    /**
     * The type decides what is built. Malformed JSON throws JsonSyntaxException.
     */
    fun <T> fromJson(json: String, type: Type): T? = gson.fromJson(json, type)
}
