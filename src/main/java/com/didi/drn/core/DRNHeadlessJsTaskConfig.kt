/*
 * Holds the settings for one headless JS task. A Builder collects values through chained setters,
 * and build() passes the Builder to the constructor, which reads each property from it once. After
 * construction only loadMode and initialProperties can be reassigned.
 */
package com.didi.drn.core

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import org.json.JSONObject

/**
 * @Description: ReactNative 后台加载配置
 */
class DRNHeadlessJsTaskConfig(builder: Builder) : Serializable {

    companion object {
        /**
         * Built once from an untouched Builder, so it carries every Builder default.
         */
        @JvmField
        val DEFAULT = Builder().build()

        /**
         * Applies the block to a fresh Builder and then builds, so settings can be written as a
         * block instead of a chain.
         */
        inline fun build(block: Builder.() -> Unit): DRNHeadlessJsTaskConfig {
            return Builder().apply(block).build()
        }
    }

    val url = builder.mUrl

    var loadMode = builder.mLoadMode
        set(value) {
            field = value
        }
    val isOffLineUsed = builder.mIsOffLineUsed
    val mTaskName = builder.mTaskName
    val mTimeout = builder.mTimeout
    val mBundle = builder.mBundle

    /**
     * The config holds the same map object the Builder held. Marked transient, so it is left out
     * when the config is serialized and comes back null after deserialization.
     */
    @Transient
    var initialProperties = builder.mInitialProperties

    class Builder() {
        var mUrl = "empty"
        internal var mBaseVersion = "0.74.3"
        var mBundle = ""
        var mLoadMode = DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE
        var mIsOffLineUsed = false
        var mInitialProperties: WritableNativeMap? = null

        var mTaskName: String = ""
        //默认关闭
        var mTimeout: Long = -1L
        var mIsTimeoutUsed = true

        fun setUrl(url: String): Builder {
            this.mUrl = url
            return this
        }

        fun setOffLineUsed(isUse: Boolean): Builder {
            this.mIsOffLineUsed = isUse
            return this
        }

        fun setTaskName(taskName: String): Builder {
            this.mTaskName = taskName
            return this
        }

        fun setTaskTimeOut(timeOut: Long): Builder {
            this.mTimeout = timeOut
            return this
        }

        fun setInitialProperties(initialProperties: Bundle): Builder {
            // If the converted map is not a WritableNativeMap, the safe cast yields null and
            // replaces any properties set before.
            this.mInitialProperties =
                Arguments.fromBundle(initialProperties) as? WritableNativeMap
            return this
        }

        fun setInitialProperties(initialProperties: JSONObject): Builder {
            this.mInitialProperties =
                JSONArguments.fromJSONObject(initialProperties) as? WritableNativeMap
            return this
        }

        fun setInitialProperties(initialProperties: WritableNativeMap): Builder {
            this.mInitialProperties = initialProperties
            return this
        }

        fun setBundle(bundle: String): Builder {
            this.mBundle = bundle
            return this
        }

        fun build() = DRNHeadlessJsTaskConfig(this)
    }

    /**
     * Leaves out url, bundle and initial properties.
     */
    override fun toString(): String {
        return "DRNHeadlessJsTaskConfig(loadMode=$loadMode, " +
                "isOffLineUsed=$isOffLineUsed, " +
                "mTaskName='$mTaskName', " +
                "renderTimeout=$mTimeout" +
                ",)"
    }
}
