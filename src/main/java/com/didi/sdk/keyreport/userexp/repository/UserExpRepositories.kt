/*
 * Thin repositories for the user-experience feature. Each one takes a single RPC service in its
 * constructor and passes every call, with its arguments unchanged, to the method of the same name
 * on that service. None of them caches, validates or transforms data. Results and failures reach
 * the caller only through the given RpcService.Callback. The service locators build these
 * repositories and supply the RPC service.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService

/**
 * The params map is handed to the service as it is. This interface adds no keys and checks none.
 */
interface IUserEXPRepository {
    fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>)
}

interface IUserExpCommentRepository {
    /**
     * 获取事件自定义配置
     */
    fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)

    fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)
}

/**
 * The injected service is the only state here. It is set once in the constructor and never
 * replaced.
 */
class UserEXPRepository : IUserEXPRepository {
    private val rpcServiceEventVote: RpcServiceEventVote

    constructor(rpcServiceEventVote: RpcServiceEventVote) {
        this.rpcServiceEventVote = rpcServiceEventVote
    }

    override fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>) {
        rpcServiceEventVote.fetchEventVoteDetail(params, callBack)
    }

}

class UserExpCommentRepository : IUserExpCommentRepository {
    private val rpcServiceComment: RpcServiceComment

    constructor(rpcServiceComment: RpcServiceComment) {
        this.rpcServiceComment = rpcServiceComment
    }

    /**
     * Returns nothing. The outcome reaches the caller only through callBack, as rpcServiceComment
     * reports it.
     */
    override fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) {
        rpcServiceComment.fetchCommentList(params, callBack)
    }

    override fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) {
        rpcServiceComment.fetchCommentConfig(params, callBack)
    }
}

/**
 * Handles the write side through the car-circle service: it posts comments and calls addExpGreat
 * and delExpGreat.
 */
class UserExpCarCircleRepository: IUserExpCarCircleRepository {
    private val rpcServiceCarCircle: RpcServiceCarCircle

    constructor(rpcServiceCarCircle: RpcServiceCarCircle) {
        this.rpcServiceCarCircle = rpcServiceCarCircle
    }

    override fun postExpComment(request: ExpPostCommentRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        rpcServiceCarCircle.postExpComment(request, callBack)
    }

    /**
     * Adding and deleting share the ExpGreatRequest and ExpPostCommentEntry types. Only the
     * service method that is called differs.
     */
    override fun addExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        rpcServiceCarCircle.addExpGreat(request, callBack)
    }

    override fun delExpGreat(request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>) {
        rpcServiceCarCircle.delExpGreat(request, callBack)
    }

}
