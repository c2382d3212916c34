/*
 * One-method callback interface that is handed a Result through onResult.
 */
package com.didi.drn.router.adapter

import com.didi.drn.router.adapter.Result

interface DRNRouterCallback {

    fun onResult(result: Result)

}
