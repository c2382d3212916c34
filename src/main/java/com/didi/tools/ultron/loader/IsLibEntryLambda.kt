/*
 * Predicate telling whether a zip entry's name starts with a top-level lib folder.
 */
package com.didi.tools.ultron.loader

import java.io.File
import java.util.zip.ZipEntry

internal object IsLibEntryLambda : (ZipEntry) -> Boolean {
    /**
     * The prefix uses the platform separator, so it reads "lib/" only where that separator is '/'.
     */
    override fun invoke(p1: ZipEntry): Boolean = p1.name.startsWith("lib${File.separatorChar}")
}
