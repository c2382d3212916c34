package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

/**
 * The pay server's answer: errno 0 for success, with its data.
 */
public class BaseResponse {
    public int errno;
    public String errmsg;
    /**
     * Kept as raw JSON so each answer type can parse data into its own shape.
     */
    public JsonElement data;
}
