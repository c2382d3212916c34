package com.didi.payment.sign.server;

/**
 * Holds base urls. SignService uses payBaseUrl when no server url is configured.
 */
public class SignUrls {

	public static final String payBaseUrl = "https://pay.wallet.example";

	public static final String commonBaseUrl = "https://common.wallet.example";
}
