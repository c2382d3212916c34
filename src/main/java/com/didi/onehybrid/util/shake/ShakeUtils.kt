/*
 * Turns accelerometer readings into shake callbacks: onStart registers this object with the
 * SensorManager, onSensorChanged counts strong readings, and onStop unregisters it. With a null
 * context no manager is obtained, so onStart and onStop do nothing.
 */
package com.didi.onehybrid.util.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.peltelin.driver.util.ServiceUtils

class ShakeUtils(context: Context?) : SensorEventListener {

    private var sensorManager: SensorManager? = null

    private var onShakeListener: OnShakeListener? = null

    /**
     * Counts readings over the threshold. Only a delivered shake clears it, so the four readings
     * need not be consecutive.
     */
    private var times = 0
    private val threshold = 20

    interface OnShakeListener {
        fun onShake()
    }

    init {
        sensorManager = context?.let {
            (ServiceUtils.getSystemService(context.applicationContext, Context.SENSOR_SERVICE)
                    ?: throw TypeCastException("null cannot be cast to non-null type android.hardware.SensorManager")) as SensorManager
        }
    }

    fun setOnShakeListener(onShakeListener: OnShakeListener?) {
        this.onShakeListener = onShakeListener
    }

    /** 注册传感器  */
    fun onStart() {
        //注册传感器
        sensorManager?.run {
            registerListener(this@ShakeUtils, getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /** 注销传感器  */
    fun onStop() {
        //注销传感器
        sensorManager?.run {
            unregisterListener(this@ShakeUtils)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensorType = event.sensor.type

        val values = event.values
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if (Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold || Math.abs(values[2]) > threshold) {
                times++
                println("sensor value  ==  " + values[0] + " " + values[1] + " " + values[2])
                // For example, four readings with x at 25 m/s² bring times to 4, which fires
                // onShake and resets it to 0. With no listener, times keeps rising, so the next
                // strong reading after a listener is set fires at once.
                if (onShakeListener != null && times >= 4) {
                    times = 0
                    onShakeListener?.onShake()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
