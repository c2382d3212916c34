package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DrnBundleMeta
import java.io.File

/**
 * The local bundles: DRNBundles/<name>/<version>/meta.json. A version folder without meta.json
 * is an unfinished unzip.
 */
object BundleCleaner {

    private fun root() = File(BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context))

    /**
     * Only folders holding meta.json count, sorted oldest first; a missing bundle folder gives an
     * empty list.
     */
    private fun versions(name: String): List<String> =
        File(root(), name).listFiles { f -> File(f, "meta.json").isFile }
            ?.map { it.name }?.sortedWith(::compareVersion) ?: emptyList()

    fun isBundleExists(name: String, version: String) = File(root(), "$name/$version/meta.json").isFile

    fun isBundleLocal(name: String) = versions(name).isNotEmpty()

    /** The newest local version, "" when there is none. */
    fun getLocalVersion(name: String) = versions(name).lastOrNull() ?: ""

    /** The meta of the newest version of every local bundle. */
    fun getAllBundles(): List<DrnBundleMeta> =
        (root().listFiles { f -> f.isDirectory && f.name != "temp" } ?: emptyArray()).mapNotNull {
            // Skips bundle folders with no finished version; temp, the download folder, was
            // already left out above.
            val version = getLocalVersion(it.name)
            if (version.isEmpty()) null
            else MetaParser.convertMetaJsonToBean("${it.absolutePath}/$version/meta.json")
        }

    /**
     * The same list as getAllBundles.
     */
    fun getUnloadZips(): List<DrnBundleMeta> = getAllBundles()

    /** The local name and version of each bundle, as the batch query sends them. */
    fun prepareBundles(data: List<DrnBundleMeta>): List<BundleInfo> = data.map { meta ->
        BundleInfo().apply {
            name = meta.name
            version = meta.version
        }
    }

    /** Drops the download folder and unfinished unzips. */
    fun clean() {
        // temp, the download folder, goes as a whole.
        File(root(), "temp").deleteRecursively()
        root().listFiles()?.forEach { bundle ->
            bundle.listFiles { f -> f.isDirectory && !File(f, "meta.json").isFile }
                ?.forEach { it.deleteRecursively() }
        }
    }

    /** Keeps only the newest version of each bundle. */
    fun cleanUp() {
        clean()
        // Runs after clean, so only finished versions are ranked; dropLast(1) spares the newest.
        root().listFiles()?.forEach { bundle ->
            versions(bundle.name).dropLast(1).forEach { File(bundle, it).deleteRecursively() }
        }
    }

    /** Compares dotted versions part by part as numbers, e.g. 1.10.0 after 1.9.2. */
    fun compareVersion(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            // A missing or non-numeric part counts as 0, so 1.2 equals 1.2.0 and 1.x equals 1.0.
            val p = x.getOrNull(i)?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }
}
