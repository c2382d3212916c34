/*
 * Extracts the bundle zips shipped in the app's DRNBundles assets folder into internal storage.
 * handle runs on the IO dispatcher, lists the asset zip names and parses each into a name and
 * version model. It keeps those BundleCleaner does not report as present, starts all extractions
 * concurrently through BundleDownloadManager, and calls BundleCleaner.cleanUp after they finish.
 */
package com.draberio.bundle.manager.core

import android.content.Context
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.bootstrap.Logger2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.regex.Pattern

/**
 * @program: AssetBundle离线包处理类
 **/
class AssetBundleProcessor {

    suspend fun handle() {
        withContext(Dispatchers.IO + exceptionHandler) {
            val zipFileNames = getAssetFileNames(DRNBundleManager.context)
            val assetModels = getAssetBundleModels(zipFileNames)
            val localList = BundleCleaner.getUnloadZips()

            val unloadZips = arrayListOf<AssetBundleModel>()
            // When getUnloadZips returns an empty list, no per-bundle existence check is made and
            // every parsed asset is queued.
            if (localList.isNotEmpty()) {
                //计算出需要解压的assetBundle
                assetModels.forEach { assetBundleModel ->
                    if (!BundleCleaner.isBundleExists(assetBundleModel.name, assetBundleModel.version)) {
                        unloadZips.add(assetBundleModel)
                    }
                }
            } else {
                unloadZips.addAll(assetModels)
            }
            if (unloadZips.isEmpty()) {
                Logger2.log("预置包已经全部解压过了")
                // Returning here also skips BundleCleaner.cleanUp.
                return@withContext
            }
            //将assetBundle解压到filesDir下
            val unzipSuccess = unzipAssetToFilesDir(DRNBundleManager.context, unloadZips)
            Logger2.log("AssetBundle包， unzipSuccess = $unzipSuccess")
            // Runs whatever the extraction outcome was.
            BundleCleaner.cleanUp()
        }
    }

    /**
     * 获取 assets 内所有拍平的 zip 文件名
     */
    private fun getAssetFileNames(context: Context): List<String> {
        val assetManager = context.assets
        val resultList = mutableListOf<String>()
        try {
            // Only the folder's direct entries are listed. On IOException the list stays empty, so
            // handle extracts nothing.
            val array = assetManager.list("DRNBundles/")
            array?.let {
                resultList.addAll(it.toList())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return resultList
    }

    /**
     * 获取 assets 内所有拍平的 zip 文件对应的 AssetBundleModel
     */
    private fun getAssetBundleModels(names: List<String>): List<AssetBundleModel> {
        val resultList = mutableListOf<AssetBundleModel>()
        names.forEach {
            val p = Pattern.compile("(.*)@(.*).zip")
            val m = p.matcher(it)
            if (m.find()) {
                val name = m.group(1)
                val version = m.group(2)
                // Files without '@' or with an empty name or version are silently dropped.
                if (!name.isNullOrEmpty() && !version.isNullOrEmpty()) {
                    val assetBundle = AssetBundleModel()
                    assetBundle.name = name
                    assetBundle.version = version
                    assetBundle.fileName = it
                    resultList.add(assetBundle)
                }
            }
        }
        return resultList
    }


    /**
     * 将 assets 内所有拍平的 zip 文件拷贝到内部存储
     */
    private suspend fun unzipAssetToFilesDir(context: Context, unloadZips: List<AssetBundleModel>): Boolean {
        val taskList = arrayListOf<Deferred<BundleDownloadResult>>()
        unloadZips.forEach {
            // Each task receives its own new model carrying only the name, version and file name.
            val assetBundleModel = AssetBundleModel()
            assetBundleModel.name = it.name
            assetBundleModel.version = it.version
            assetBundleModel.fileName = it.fileName
            // The call returns a Deferred, so every extraction is started before any of them is
            // awaited.
            val deferred = BundleDownloadManager.handleAssetBundle(context, assetBundleModel)
            taskList.add(deferred)
        }
        val downloadResults = taskList.awaitAll()
        // True only if each result's state equals the Success value. It is only logged here.
        val isAllDownloadSuccess = downloadResults.all { it.state == BundleDownloadState.Success.value }
        Logger2.log("asset bundle unzip, isAllDownloadSuccess = $isAllDownloadSuccess")
        return true
    }

}
