/*
 * A DRN page container for the driver app. It reads its module name from the launch intent and
 * logs each load success or failure with it. start builds that intent from a caller's bundle.
 */
package com.didi.sdk.foundation.drn.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.container.DRNActivity
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.router.adapter.Const
import com.didi.sdk.business.api.ApiLogger

/**
 * 司机端的 DRN 页面
 */
class DriverRNActivity : DRNActivity(), IRNContainer {

    /**
     * Empty when the config extra is missing or of another type.
     */
    override fun getModuleName(): String =
        (intent.getSerializableExtra(Const.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig)?.moduleName ?: ""

    override fun onLoadSuccess(result: LoadResult?) {
        ApiLogger.getInstance().info(TAG, "${getModuleName()} 加载成功 ${result?.url}")
    }

    override fun onLoadError(result: LoadResult?) {
        ApiLogger.getInstance().info(TAG, "${getModuleName()} 加载失败 ${result?.errorCode} ${result?.errorMsg}")
    }

    companion object {
        private const val TAG = "DriverRNActivity"

        @JvmStatic
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, DriverRNActivity::class.java).putExtras(bundle)
            // Android needs a new task to start an activity from a non-Activity context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
