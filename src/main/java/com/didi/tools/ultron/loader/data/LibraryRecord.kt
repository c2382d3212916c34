package com.didi.tools.ultron.loader.data

/**
 * One library of the config: [name] is its path in the APK ("lib/<abi>/libfoo.so"), [loadType] 0
 * installs it at boot, 1 lazily; [xxHash] checks the downloaded file.
 */
data class LibraryRecord(
    val name: String,
    val url: String,
    val md5: String,
    val loadType: Int,
    val xxHash: String
) {
    /**
     * The part after the last slash, e.g. "lib/arm64-v8a/libfoo.so" gives "libfoo.so".
     */
    val fileName: String get() = name.substringAfterLast('/')
}
