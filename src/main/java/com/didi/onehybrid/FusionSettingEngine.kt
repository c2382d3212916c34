package com.didi.onehybrid

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate
import com.didi.onehybrid.business.hundredfiftyeightagbrxjr.DefaultAppRuntimeInfoDelegate

/**
 * 容器的核心配置
 */
class FusionSettingEngine(val appRuntimeInfoDelegate: AppRuntimeInfoDelegate = DefaultAppRuntimeInfoDelegate.INSTANCE)
