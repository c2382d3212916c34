/*
 * Turns a driver's evaluation option state into a binary value and reports it through the serving
 * tracking helper.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaHelper

class EvaluateUtil {
    companion object {

        // Any state other than 1 is reported as 0.
        @JvmStatic
        fun handleDriverOmega(optionState: Int) {
            val option = if (optionState == 1) 1 else 0
            ServingOmegaHelper.trackEvaluateOption(option)
        }
    }
}
