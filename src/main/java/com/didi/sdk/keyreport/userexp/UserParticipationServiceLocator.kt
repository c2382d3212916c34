/*
 * Gives shared access to the user-participation locator: instance() creates it on first use, and
 * its subclass builds the UserEXPRepository for a Context.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

/**
 * 用户体验的 service locator
 */
abstract class UserParticipationServiceLocator {

    abstract fun getUserParticipationServiceLocator(
        context: Context
    ): UserEXPRepository

    companion object {

        private var instance: UserParticipationServiceLocator? = null

        fun instance(): UserParticipationServiceLocator {
            if (instance == null) {
                // Falls back to DefaultServiceLocator on first access; since nothing else sets
                // instance, that object is reused from then on.
                instance = DefaultServiceLocator()
            }

            return instance!!
        }
    }
}
