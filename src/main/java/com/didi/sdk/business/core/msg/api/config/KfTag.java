package com.didi.sdk.business.core.msg.api.config;

/** The message centre's tag for customer-service messages. */
public interface KfTag {
}
