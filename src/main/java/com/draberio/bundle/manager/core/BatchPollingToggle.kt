/*
 * Acts as a no-argument function that starts BatchProcessor polling when bundle manager init is
 * allowed, otherwise only logging that polling is off.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.bootstrap.isAllowBundleManagerInit

object BatchPollingToggle : () -> Unit  {

    override fun invoke() {
        requestBatchBundles()
    }

    fun requestBatchBundles(){
        if(isAllowBundleManagerInit()){
            Logger2.log("BundleManager的批量接口开始请求。。")
            BatchProcessor.polling()
        }else{
            Logger2.log("BundleManager的批量轮询关闭。。")
        }

    }

}
