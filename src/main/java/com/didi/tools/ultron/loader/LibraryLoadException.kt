package com.didi.tools.ultron.loader

/**
 * Thrown when a library could not be loaded.
 */
class LibraryLoadException (library: String, message: String): RuntimeException("Could not load '$library', $message")
