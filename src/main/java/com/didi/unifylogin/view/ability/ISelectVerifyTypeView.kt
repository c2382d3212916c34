/*
 * View contract for the verify-type screen, which is handed a fetched GetVerifyTypesResponse
 * through refreshResponse to show.
 */
package com.didi.unifylogin.view.ability

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

interface ISelectVerifyTypeView : ILoginBaseFragment {
    fun refreshResponse(verifyTypesResponse: GetVerifyTypesResponse)
}
