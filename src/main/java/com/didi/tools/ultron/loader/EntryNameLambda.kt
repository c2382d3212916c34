/*
 * Function object returning a ZipEntry's name, for code that maps archive entries to names.
 */
package com.didi.tools.ultron.loader

import java.util.zip.ZipEntry

internal object EntryNameLambda : (ZipEntry) -> String {
    /**
     * Maps an entry to its full name inside the archive, directory part included.
     */
    override fun invoke(p1: ZipEntry): String = p1.name
}
