/*
 * Gson fills the private fields from their JSON keys; the class has getters only, so its values
 * come from deserialization, and being Serializable it can be carried in an Intent or Bundle.
 */
package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A reassurance call the server sends (DMC 990005): what the calling view plays and shows. */
public class SecurityCallEntity implements Serializable {
    @SerializedName("phone_id")
    private String phoneId;
    /**
     * Boxed, so a missing phone_type stays null instead of 0; unboxing a null Integer in Java
     * throws.
     */
    @SerializedName("phone_type")
    private Integer phoneType;
    /**
     * oid and order_id are read from two separate JSON keys and are kept apart.
     */
    @SerializedName("oid")
    private String oid;
    @SerializedName("call_id")
    private String callId;
    @SerializedName("call_role")
    private Integer callRole;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("biz_type")
    private Integer bizType;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("audio_path")
    private String audioPath;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("middle_audio_url")
    private String middleAudioUrl;
    @SerializedName("reject_audio_url")
    private String rejectAudioUrl;

    public String getPhoneId() {
        return phoneId;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getOid() {
        return oid;
    }

    public String getCallId() {
        return callId;
    }

    public Integer getCallRole() {
        return callRole;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Null when biz_type is absent; SmartCallConfig.priorityOf returns null for a null type, so
     * callers fall back to their default.
     */
    public Integer getBizType() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMiddleAudioUrl() {
        return middleAudioUrl;
    }

    public String getRejectAudioUrl() {
        return rejectAudioUrl;
    }
}
