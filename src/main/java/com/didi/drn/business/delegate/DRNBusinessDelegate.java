/*
 * Lets a business hook its own handling into a DRN container: activity lifecycle and result
 * callbacks, the load outcome, container parameters and free-form messages. Every method has a
 * default body that either does nothing or returns null, so an implementer overrides only the
 * hooks it needs. Because the interface extends Serializable, an implementation can be written
 * into an Intent or Bundle only if all of its own fields serialize.
 */
package com.didi.drn.business.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drn.container.ContainerParams;
import com.facebook.drn.api.ErrorViewDelegate;
import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 业务代理人
 *
 * <p>
 * 接管业务的自定义降级策略以及其他定制化处理
 * </p>
 *
 */
public interface DRNBusinessDelegate extends Serializable {
    default ErrorViewDelegate getErrorViewDelegate() {
        return null;
    }

    /**
     * 处理业务逻辑并动态确定 load 的容错处理
     *
     * @param result load 结果的封装
     */
    default BizProcessResponse processBiz(LoadResult result) {
        // The default returns null rather than a BizProcessResponse, so callers must handle null
        // and cannot rely on that class's default flags.
        return null;
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    /**
     * Unlike the other lifecycle hooks, this one gets no Activity, only the request code, result
     * code and result Intent.
     */
    default void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    default void onDestroy(Activity activity) {
    }

    /**
     * 业务如果有自定义的入参要通过此方法进行获取
     *
     * @return WritableMap 返回业务层定制的入参
     */
    default WritableMap getLaunchParams() {
        // Returns null unless overridden, so a caller must null-check before merging these
        // parameters into the launch data.
        return null;
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 当 load 完成后调用
     *
     * @param result load 结果信息
     */
    default void onLoadResult(LoadResult result) {
    }

    /**
     * 获取到容器参数时被调用
     *
     * @param params 容器参数
     */
    default void onContainerParams(ContainerParams params) {
    }

    /**
     * 用于业务传递消息
     *
     * @param message 消息内容
     */
    default void onMessage(JSONObject message) {}
}
