/*
 * Reads a bundle's meta.json from the download directory, laid out as bundlePath/name/version, and
 * turns its relative paths into absolute ones. Each sub-module takes its path from the matching
 * file entry in that sub-module's own meta.json. The main meta's files and assets are prefixed in
 * place. convertMetaJsonToBean reads and parses each file with Gson, returning null for a missing
 * file or a parse failure.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.google.gson.Gson
import java.io.File

object MetaParser {

    /**
     * 读取meta.json，需要补全path字段
     */
    fun getBundleListResult(
        bundleName: String,
        bundleVersion: String
    ): DrnBundleMeta? {
        val bundlePath: String =
            BundleDownloadManager.getDRNBundlesPath(DRNBundleManager.context)
        val metaFilePath = "$bundlePath/$bundleName/$bundleVersion/meta.json"
        val mainMeta = convertMetaJsonToBean(metaFilePath)
        if (mainMeta == null) {
            Logger2.e("mainMeta == null, metaFilePath = $metaFilePath")
            return null
        }
        mainMeta.subModules.forEach { subModule ->
            val subMetaFilePath = "$bundlePath/${subModule.name}/${subModule.version}/meta.json"
            val subMeta = convertMetaJsonToBean(subMetaFilePath)
            if (subMeta != null) {
                // The file is matched by name against the sub-module's moduleName; with no match
                // or an empty path, subModule.path is left as parsed.
                subMeta.files.find { it.name == subModule.moduleName }.let { file->
                    if (!file?.path.isNullOrEmpty()) subModule.path = "$bundlePath/${subMeta.name}/${subMeta.version}/${file?.path}"
                    else Logger2.e("${subMeta.name}, subModule?.path.isNullOrEmpty()")
                }
            }
            else Logger2.e("subMeta == null, subMetaFilePath = $subMetaFilePath")
        }
        // This runs on the freshly parsed object, so each path is prefixed once; for example, name
        // app, version 1.0 and main.js give bundlePath/app/1.0/main.js.
        mainMeta.files.forEach { file ->
            file.path = "$bundlePath/${mainMeta.name}/${mainMeta.version}/${file.path}"
        }
        mainMeta.assets.forEach { asset ->
            asset.path = "$bundlePath/${mainMeta.name}/${mainMeta.version}/${asset.path}"
        }
        return mainMeta
    }

    fun convertMetaJsonToBean(filePath: String): DrnBundleMeta? {
        val file = File(filePath)
        return if (file.exists() && file.isFile) {
            // 读取json配置
            val jsonString = file.readText()
            try {
                val gson = Gson()
                gson.fromJson(jsonString, DrnBundleMeta::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.e("convertMetaJsonToBean, filePath, e = ${e.message}")
                null
            }
        } else {
            null
        }
    }

}
