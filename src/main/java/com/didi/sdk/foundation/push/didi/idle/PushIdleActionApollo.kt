/*
 * Holds a remotely configured switch, brand and model whitelists, and a backup delay for the idle
 * push action. The config is loaded when the object is first used and reloaded through the
 * toggle's change callback. Both paths go through refreshConfig(), which rewrites every field that
 * allowIdleAction() and getBackTimeMs() read.
 */
package com.didi.sdk.foundation.push.didi.idle

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.SafeCollector

object PushIdleActionApollo {

    private const val TAG = "PushIdleActionApollo"

    // manager all brand and models
    private const val WHITE_ALL_DEFAULT = "all"

    private const val DEFAULT_BACK_TIME_MS = 5 * 1000

    private var allowIdleAction = false

    private val whiteBrands = HashSet<String>()

    private val whiteModels = HashSet<String>()

    private var backTimeMs = DEFAULT_BACK_TIME_MS

    /**
     * The callback passed to getToggle reruns refreshConfig with each new toggle, so later reads
     * see the updated values.
     */
    init {
        refreshConfig(
            ApolloConfigManager.getInstance().getToggle("kfdriver_push_idle_action") {
                refreshConfig(it)
            }
        )
    }

    private fun refreshConfig(toggle: IToggle) {
        allowIdleAction = toggle.allow()
        // Falls back to 5000 ms when the experiment has no back_time_ms param.
        backTimeMs = toggle.experiment.getParam("back_time_ms", DEFAULT_BACK_TIME_MS)

        // 白名单品牌
        whiteBrands.clear()
        val whiteBrandsStr = toggle.experiment.getParam("white_brands", "")
        // Entries are stored exactly as split, without trimming. For example, "A, B" stores " B",
        // which matches only a value with that leading space.
        whiteBrandsStr.split(",").forEach {
            whiteBrands.add(it)
        }

        // 白名单机型
        whiteModels.clear()
        val whiteModelsStr = toggle.experiment.getParam("white_models", "")
        whiteModelsStr.split(",").forEach {
            whiteModels.add(it)
        }

        ApiLogger.getInstance().info(
            TAG,
            "push idle action: allow=${allowIdleAction}, back_time_ms=${backTimeMs}," +
                    " white_brands=$whiteBrandsStr, " +
                    "white_models=$whiteModelsStr"
        )
    }

    @JvmStatic
    fun allowIdleAction(): Boolean {
        if (!allowIdleAction) {
            ApiLogger.getInstance().info(TAG, "push idle action not allow")
            return false
        }

        // A device passes only if both lists match, each by containing "all" or the exact device
        // value. For example, white_brands="all" and white_models="X,Y" admit any brand whose
        // model is X or Y.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(
            SafeCollector.getBrand()
        )
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(
            SafeCollector.getModel()
        )

        ApiLogger.getInstance().info(
            TAG,
            "isMatchBrand=$isMatchBrand isMatchModel=$isMatchModel, current device " +
                    "brand=${SafeCollector.getBrand()}, " +
                    "current device model=${SafeCollector.getModel()}"
        )
        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs(): Int {
        return backTimeMs
    }
}
