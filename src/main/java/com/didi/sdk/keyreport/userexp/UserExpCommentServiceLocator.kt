/*
 * Keeps one lazily created comment locator; callers go through instance() and then request a
 * UserExpCommentRepository for a given Context.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

abstract class UserExpCommentServiceLocator {

    abstract fun getCommentServiceLocator(
        context: Context
    ): UserExpCommentRepository

    companion object {

        private var instance: UserExpCommentServiceLocator? = null

        fun instance(): UserExpCommentServiceLocator {
            // Only assigned here, so after the first call the same CommentServiceLocator comes
            // back each time.
            if (instance == null) {
                instance = CommentServiceLocator()
            }

            return instance!!
        }
    }
}
