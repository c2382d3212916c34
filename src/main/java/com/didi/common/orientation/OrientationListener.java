package com.didi.common.orientation;

/**
 * 监听接口-老版地图,勿动
 */
public interface OrientationListener {

    /**
     * 传回手机方向
     *
     * @param azimuth 手机平面角度 地磁场方向
     * @param pitch   手机绕x轴翻滚角度
     * @param roll    手机绕y轴翻滚角度
     */
    void onOrientation(float azimuth, float pitch, float roll);
}
