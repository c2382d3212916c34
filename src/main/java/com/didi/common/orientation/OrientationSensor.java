/*
 * Keeps one process-wide sensor object that passes orientation readings on to registered
 * OrientationListener callbacks. The first addListener turns on both the rotation events and the
 * orientation sensor, and removing the last listener turns them off again. stop does this without
 * checking the list and drops the singleton. Each reading is smoothed, shifted by the last
 * rotation seen in landscape, and delivered to a copy of the listener list.
 */
package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向传感器-老版地图,勿动
 */

public class OrientationSensor extends OrientationEventListener implements SensorEventListener {

    /**
     * Holds no duplicates; the size going from 0 to 1, or back to 0, is what starts and stops the
     * hardware.
     */
    private List<OrientationListener> listeners = new ArrayList<OrientationListener>();
    private Context context = null;
    /**
     * Running average of azimuth that starts at 0, so a first reading of 200 differs by more than
     * 30 and only seeds the value without being delivered.
     */
    private float smoothedAzimuth;

    /**
     * Last valid device rotation in degrees, used to offset azimuth in landscape.
     */
    private int lastOrientation;
    // 重力传感器单例
    private static OrientationSensor instance;

    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensor(context.getApplicationContext());
        }
        return instance;
    }

    private OrientationSensor(Context context) {
        // SENSOR_DELAY_NORMAL sets the rate of the rotation events; the orientation sensor itself
        // is registered later at SENSOR_DELAY_UI.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * 用完手动执行停止重力感应
     */
    public void stop() {
        listeners.clear();
        try {
            disable();
            SensorManager sensorMgr = (SensorManager) SystemServiceUtil.getSystemService(context,
                    Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!sensors.isEmpty()) {
                sensorMgr.unregisterListener(this);
            }
        } catch (Exception e) {
        }
        context = null;
        // The next getInstance call then builds a new object with a fresh context.
        instance = null;
    }

    /**
     * 添加监听器
     *
     * @param listener
     */
    public void addListener(OrientationListener listener) {
        // 如果未添加，则添加
        if (!listeners.contains(listener)) {
            listeners.add(listener);

            // Only the first listener starts the hardware, and any exception while starting is
            // ignored.
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager sensorMgr = (SensorManager) SystemServiceUtil.getSystemService(context,
                            Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        Sensor sensor = sensors.get(0);
                        sensorMgr.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 删除监听器
     *
     * @param listener
     */
    public void removeListener(OrientationListener listener) {
        // 如果存在，则删除
        if (listeners.contains(listener)) {
            listeners.remove(listener);

            // Hardware stops only once the list is empty; removing an unknown listener does
            // nothing.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sensorMgr = (SensorManager) SystemServiceUtil.getSystemService(context,
                            Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        sensorMgr.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0]; //地磁场水平角度 手机平面的角度
            float pitch = event.values[1]; // 手机绕x轴翻滚角度
            float roll = event.values[2]; // 手机绕y轴翻滚角度

            if (azimuth == 0) return;

            // A jump of over 30 degrees resets the average and skips this event. Otherwise the
            // readings are averaged: a smoothed value of 100 and a new 110 deliver 105.
            if (Math.abs(smoothedAzimuth - azimuth) > 30) {
                smoothedAzimuth = azimuth;
                return;
            }
            smoothedAzimuth = (smoothedAzimuth + azimuth) / 2;
            azimuth = smoothedAzimuth;

            int mOrientation;
            boolean isLandscape = false;
            try {
                // After stop has cleared context this throws, and the reading is treated as
                // portrait.
                isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            } catch (Exception e) {
            }
            mOrientation = lastOrientation;
            try {
                if (isLandscape) {
                    // For example, lastOrientation 90 and azimuth 100 give (100 + 270) % 360 = 10;
                    // rotations from 315 around through 45 leave azimuth unchanged.
                    if (mOrientation > 45 && mOrientation <= 135) {
                        azimuth = (azimuth + 270) % 360;
                    } else if (mOrientation > 135 && mOrientation <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (mOrientation > 225 && mOrientation < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }
                // A copy lets a callback add or remove listeners without disturbing this loop.
                List<OrientationListener> listenersTmp = new ArrayList<>();
                listenersTmp.addAll(listeners);

                for (OrientationListener listener : listenersTmp) {
                    if (listener == null)
                        continue;
                    // 传回手机方向
                    listener.onOrientation(azimuth, pitch, roll);
                }
            } catch (OutOfMemoryError e) {
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values, as when the device lies flat, are ignored so the last known rotation is
        // kept.
        if (orientation >= 0) {
            lastOrientation = orientation;
        }
    }

}
