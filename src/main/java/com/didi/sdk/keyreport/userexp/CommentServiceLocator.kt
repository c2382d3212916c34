/*
 * Supplies the comment repository: each call gets an RpcServiceComment from NetworkParameter for a
 * fixed base address and hands it to a new UserExpCommentRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.NetworkParameter
import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

class CommentServiceLocator : UserExpCommentServiceLocator() {

    override fun getCommentServiceLocator(context: Context): UserExpCommentRepository {
        // Nothing is kept between calls, so callers get a fresh repository and service every time.
        return UserExpCommentRepository(NetworkParameter.getCommentRpcService(
                context,
                RpcServiceComment::class.java,
                "https://eco-map.example/"
        ))
    }
}
