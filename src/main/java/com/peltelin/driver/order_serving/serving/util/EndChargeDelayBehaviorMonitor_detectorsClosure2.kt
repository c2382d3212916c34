/*
 * Supplies a new, empty mutable list of detectors each time this no-argument function object is
 * invoked.
 */
package com.peltelin.driver.order_serving.serving.util

internal object EndChargeDelayBehaviorMonitor_detectorsClosure2 : () -> List<EndChargeDelayBehaviorMonitor.Detector> {
    override fun invoke(): List<EndChargeDelayBehaviorMonitor.Detector> {
        return ArrayList<EndChargeDelayBehaviorMonitor.Detector>()
    }
}
