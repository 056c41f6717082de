/* Stand-in for the Cooguo SDK's answer to its login view. */
package com.cooguo.game.sdk;

public class LoginCallbackInfo {

	/** 0 logged in, -1 failed, -2 closed by the user. */
	public int statusCode;
	public long userId;
	public String timestamp;
	public String sign;
}
