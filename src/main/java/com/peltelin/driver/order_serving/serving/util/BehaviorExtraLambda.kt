/*
 * Function object that writes a fixed behaviour value, captured at construction, onto any Intent
 * it is given.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.Intent

internal class BehaviorExtraLambda(private val behaviorEnum: Int) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        // Writes the value under the "behavior" extra and returns the same Intent, so calls can
        // chain.
        intent.putExtra("behavior", behaviorEnum)
        return intent
    }
}
