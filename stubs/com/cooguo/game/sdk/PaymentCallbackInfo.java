/* Stand-in for the Cooguo SDK's answer to its payment view. */
package com.cooguo.game.sdk;

public class PaymentCallbackInfo {

	/** 0 paid, -1 not paid. */
	public int statusCode;
}
