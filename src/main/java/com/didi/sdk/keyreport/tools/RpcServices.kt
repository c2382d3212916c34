/*
 * Declares RPC interfaces that RpcServiceFactory turns into callable services, for example through
 * NetworkParameter. Every call is a POST serialized with Gson, and its callback runs on the main
 * thread. The event vote and comment calls send a HashMap as their parameters, while the car
 * circle calls send their request object as the body. MapPoiRpcService adds no call of its own and
 * inherits fetchEventVoteDetail.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.net.rpc.http.annotation.Post
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Body
import com.didichuxing.foundation.rpc.annotation.Parameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** Event vote details of a reported road event; answers on the main thread. */
interface RpcServiceEventVote : RpcService {
    /**
     * The server's answer arrives as an EventVoteDetail carrying errno and errmsg.
     */
    @Post
    @Serialization(GsonSerializer::class)
    fun fetchEventVoteDetail(@Parameter("") params: HashMap<String, Any>,
                             @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<EventVoteDetail>)
}

/** The map POI service; its event vote endpoints are the ones the report SDK uses. */
interface MapPoiRpcService : RpcServiceEventVote

/** Comments on user-experience reports. */
interface RpcServiceComment : RpcService {
    /**
     * Both comment calls take the same kind of parameter map and differ only in their answer type.
     */
    @Post
    @Serialization(GsonSerializer::class)
    fun fetchCommentConfig(@Parameter("") params: HashMap<String, Any>,
                           @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentConfig>)

    @Post
    @Serialization(GsonSerializer::class)
    fun fetchCommentList(@Parameter("") params: HashMap<String, Any>,
                         @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentResult>)
}

/** Posts and likes in the drivers' circle. */
interface RpcServiceCarCircle : RpcService {
    @Post
    @Serialization(GsonSerializer::class)
    fun postExpComment(@Body request: ExpPostCommentRequest,
                       @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)

    /**
     * Adding and removing a like send the same ExpGreatRequest and get the same
     * ExpPostCommentEntry answer as posting a comment.
     */
    @Post
    @Serialization(GsonSerializer::class)
    fun addExpGreat(@Body request: ExpGreatRequest,
                    @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)

    @Post
    @Serialization(GsonSerializer::class)
    fun delExpGreat(@Body request: ExpGreatRequest,
                    @TargetThread(ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)
}
