/*
 * Keeps one lazily created car-circle locator; callers get it through instance() and then ask it
 * for a UserExpCarCircleRepository tied to a Context.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

abstract class UserExpCarCircleServiceLocator {

    abstract fun getCarCircleServiceLocator(
        context: Context
    ): UserExpCarCircleRepository

    companion object {

        private var instance: UserExpCarCircleServiceLocator? = null

        fun instance(): UserExpCarCircleServiceLocator {
            // The first call installs CarCircleServiceLocator; later calls reuse it, since
            // instance is assigned nowhere else.
            if (instance == null) {
                instance = CarCircleServiceLocator()
            }

            return instance!!
        }
    }
}
