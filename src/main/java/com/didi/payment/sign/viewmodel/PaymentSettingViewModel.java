/*
 * Holds a session token and the bank card info for a payment settings screen. queryBankCard reads
 * the current token value and makes no request when it is null or empty. Otherwise it sends the
 * token and an app id through an RPC service, posts the returned card info to bankCardInfo on
 * success, and only logs failures, leaving bankCardInfo unchanged.
 */
package com.didi.payment.sign.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.SignPaymentService;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;

public class PaymentSettingViewModel extends AndroidViewModel {

    private String tag = "PaymentSettingViewModel";
    public MutableLiveData<BankCardInfo> bankCardInfo = new MutableLiveData<>();
    public MutableLiveData<String> token = new MutableLiveData<>();
    /**
     * Field initializers run after super(application) in the constructor, so getApplication()
     * already returns the application when the RPC service is built here.
     */
    private SignPaymentService service = new RpcServiceFactory(getApplication()).newRpcService(SignPaymentService.class, "https://pay.example");

    public PaymentSettingViewModel(Application application) {
        super(application);
    }

    /**
     * 查询银行卡的列表
     */
    public void queryBankCard() {
        // The local token shadows the LiveData field, so the field must be reached through
        // this.token.
        String token = this.token.getValue();
        if (token == null || token.length() == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("appid", "YOUR_APP_ID");
        service.queryCardList(params, new RpcService.Callback<BankCardInfo>() {
            @Override
            public void onSuccess(BankCardInfo result) {
                Log.d(tag, "onSuccess result:" + result.toString());
                // postValue can be called from any thread, unlike setValue, so the thread the RPC
                // callback runs on does not matter; observers get the value on the main thread.
                bankCardInfo.postValue(result);
            }

            @Override
            public void onFailure(IOException e) {
                Log.e(tag, "onFailure result:" + e.getMessage());
            }
        });
    }
}
