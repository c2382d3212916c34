/*
 * With supportedAbis arm64-v8a then armeabi-v7a, "lib/armeabi-v7a/libfoo.so" gives armeabi-v7a.
 */
package com.didi.tools.ultron.loader

// Returns the first supported ABI that the given entry name belongs to.
internal class EntryAbiLambda(private val supportedAbis: Array<String>) : (String) -> String? {
    override fun invoke(p1: String): String? {
        // Order of supportedAbis decides the result: the first ABI whose pattern accepts the name
        // wins; null when none does.
        supportedAbis.forEach {
            // Because ".*" also matches slashes, a nested path such as "lib/x86/sub/a.so" still
            // matches x86.
            val regex = "lib/$it/.*\\.so".toRegex()
            if (regex.matches(p1)) {
                return it
            }
        }
        return null
    }
}
