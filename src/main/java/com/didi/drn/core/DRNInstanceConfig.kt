/*
 * Holds the settings for one DRN (React Native) instance: bundle URLs, versions, module and bundle
 * names, the render timeout and the initial props. Values are collected in the nested Builder,
 * whose setters return the builder so calls can be chained. build() passes the builder to the
 * internal constructor, which copies each value once into the config's properties. baseUrl,
 * loadMode, mUseNewBundleManager and initialProperties stay writable after construction. The class
 * is Serializable, but initialProperties is transient, so it is not carried through Java
 * serialization.
 */
package com.didi.drn.core

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * DRN 实例相关配置类
 */
class DRNInstanceConfig internal constructor(builder: Builder) : Serializable {

    /**DRN 实例加载模式*/
    enum class DRNInstanceLoadMode {
        SINGLE_MODULE,
        MULTI_MODULE
    }

    /**
     * RN 线上资源包地址
     */
    @get:JvmName("url")
    val url: List<String> = builder.mUrl.ifEmpty {
        //当没有配置远端资源时，默认使用一个假的资源
        listOf("fake://empty")
    }

    /**
     * 框架内部使用
     */
    var baseUrl: String = ""

    /**
     * RN 业务产物对应的版本号
     */
    val businessVersion: String = builder.mBusinessVersion

    /**
     * RN 框架相关产物的版本号
     */
    @Deprecated("外部废弃，禁止使用")
    val baseVersion: String = builder.mBaseVersion

    /**
     * 框架内部使用，加载模式决定加载的模块，
     * @see DRNInstanceLoadMode
     */
    @Deprecated("已废弃，业务方无需调用")
    var loadMode: DRNInstanceLoadMode = DRNInstanceLoadMode.MULTI_MODULE

    /**
     * 是否使用离线模式
     */
    val isOffLineUsed: Boolean = builder.mIsOffLineUsed

    /**
     * DRN 模块名，用于启动
     */
    val moduleName = builder.mModuleName

    /**
     * DRN 容器渲染超时回调时间，默认 5000ms
     */
    val renderTimeout = builder.mRenderTimeout

    /**
     * DRN 容器渲染超时回调是否打开，默认打开
     */
    val isRenderTimeoutUsed = builder.mIsRenderTimeoutUsed

    /**
     * 初始化 props
     */
    @Transient
    var initialProperties: WritableNativeMap? = builder.mInitialProperties

    /**
     * 主 bundle 名
     */
    val mBundleName = builder.mBundleName

    /**
     * This is not taken from the builder. It starts false, can be changed after construction, and
     * is shown by toString.
     */
    var mUseNewBundleManager = false

    /**
     * DEFAULT is one shared instance. Writing its mutable fields, such as baseUrl or loadMode,
     * changes them for every holder.
     */
    companion object {
        /** DRN 通用默认实例*/
        @JvmField
        val DEFAULT = Builder().build()

        /**
         * This is the DSL entry point, for example DRNInstanceConfig.build { setModuleName("home")
         * }. The block runs on a fresh Builder, and build() is then called on it.
         */
        inline fun build(block: Builder.() -> Unit): DRNInstanceConfig = Builder().apply(block).build()
    }

    class Builder {

        var mInitialProperties: WritableNativeMap? = null

        var mIsOffLineUsed: Boolean = false

        var mUrl: List<String> = emptyList()

        var mBusinessVersion: String = ""

        @Deprecated("已废弃，业务方无需调用")
        var mBaseVersion: String = "0.74.3"

        var mLoadMode = DRNInstanceLoadMode.MULTI_MODULE

        var mModuleName: String = ""

        var mBundleName: String = ""

        var mRenderTimeout: Long = 5000

        var mIsRenderTimeoutUsed: Boolean = true

        /**
         * Empty strings are dropped rather than rejected. For example, setUrl("", "a") stores
         * ["a"]. With no arguments it throws the first exception, and with setUrl("") it throws
         * the second one because nothing is left after filtering.
         */
        fun setUrl(vararg url: String): Builder = apply {
            if (url.isEmpty()) {
                throw RuntimeException("DRN bundle url is empty!!!")
            }
            mUrl = url.filter { it.isNotEmpty() }
            if (mUrl.isEmpty()) {
                throw RuntimeException("DRN bundle url content is empty!!!")
            }
        }

        /**
         * This is the list form of setUrl and uses the same two checks. An empty list throws, and
         * a list of only empty strings throws after filtering.
         */
        fun setUrls(urlList: List<String>): Builder = apply {
            if (urlList.isEmpty()) {
                throw RuntimeException("DRN bundle url is empty!!!")
            }
            mUrl = urlList.filter { it.isNotEmpty() }
            if (mUrl.isEmpty()) {
                throw RuntimeException("DRN bundle url content is empty!!!")
            }
        }

        @Deprecated("已废弃，业务方无需调用")
        fun setBusinessVersion(businessVersion: String): Builder = apply {
            mBusinessVersion = businessVersion
        }

        @Deprecated("已废弃，业务方无需调用")
        fun setBaseVersion(baseVersion: String): Builder = apply {
            mBaseVersion = baseVersion
        }

        fun setRenderTimeOut(timeOut: Long): Builder = apply {
            this.mRenderTimeout = timeOut
        }

        fun setRenderTimeOutUsed(isUse: Boolean): Builder = apply {
            this.mIsRenderTimeoutUsed = isUse
        }

        fun setOffLineUsed(isUse: Boolean): Builder = apply {
            this.mIsOffLineUsed = isUse
        }

        fun setModuleName(moduleName: String): Builder = apply {
            this.mModuleName = moduleName
        }

        /**
         * Arguments.fromBundle converts the Bundle. If the result is not a WritableNativeMap, the
         * safe cast stores null and replaces any props set earlier.
         */
        fun setInitialProperties(initialProperties: Bundle): Builder = apply {
            this.mInitialProperties = Arguments.fromBundle(initialProperties) as? WritableNativeMap
        }

        /**
         * The conversion can throw JSONException. As with the Bundle overload, a result that is
         * not a WritableNativeMap is stored as null.
         */
        @Throws(JSONException::class)
        fun setInitialProperties(initialProperties: JSONObject): Builder = apply {
            this.mInitialProperties = JSONArguments.fromJSONObject(initialProperties) as? WritableNativeMap
        }

        /**
         * The map is stored as given. Later changes to it by the caller still show through the
         * built config.
         */
        fun setInitialProperties(initialProperties: WritableNativeMap): Builder = apply {
            this.mInitialProperties = initialProperties
        }

        fun setBundleName(bundle: String): Builder = apply {
            mBundleName = bundle
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        fun build(): DRNInstanceConfig = DRNInstanceConfig(this)
    }

    /**
     * initialProperties is left out of this text.
     */
    override fun toString(): String {
        return "DRNInstanceConfig(baseUrl='$baseUrl', businessVersion='$businessVersion', baseVersion='$baseVersion', loadMode=$loadMode, isOffLineUsed=$isOffLineUsed, moduleName='$moduleName', renderTimeout=$renderTimeout, isRenderTimeoutUsed=$isRenderTimeoutUsed, mBundleName='$mBundleName', mUseNewBundleManager=$mUseNewBundleManager, url=$url)"
    }
}
