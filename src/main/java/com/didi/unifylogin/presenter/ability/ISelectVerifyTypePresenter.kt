/*
 * Presenter contract for choosing a verification method: fetch the common verify types, then
 * verify with a chosen type's data or the common flow.
 */
package com.didi.unifylogin.presenter.ability

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.presenter.ILoginBasePresenter

interface ISelectVerifyTypePresenter : ILoginBasePresenter {
    fun getCommonVerifyTypes()
    fun toVerify(data: GetVerifyTypesResponse.Data)
    fun toCommonVerify()
}
