package com.didi.sdk.business.core.msg.api.config;

/** The message centre's tag for messages sent to every driver. */
public interface ArmAllTag {
}
