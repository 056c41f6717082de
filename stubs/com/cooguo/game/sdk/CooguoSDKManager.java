/*
 * Stand-in for the Cooguo SDK's manager (sign-in, payment, floating toolbar), which cannot be had
 * here. It shows nothing: it keeps what it is asked, so that a test can see it, and answers only
 * through the handler it was given.
 */
package com.cooguo.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Arrays;
import java.util.List;

public class CooguoSDKManager {

	private static CooguoSDKManager instance = null;

	public Handler loginHandler;
	public int loginRequestCode;
	public int loginViews;
	/** serverId, serverName, playerId, nickName, orderId, amount, count of the last payment. */
	public List<Object> payment;
	public int validations;
	public boolean floatShown;
	public int floatX, floatY;
	public boolean recycled;

	public static synchronized CooguoSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new CooguoSDKManager();
		}
		return instance;
	}

	public void showLoginView(boolean landscape, Handler handler, int requestCode) {
		loginHandler = handler;
		loginRequestCode = requestCode;
		loginViews++;
	}

	/** A test's own call: the login view answers with this. */
	public void answerLogin(LoginCallbackInfo info) {
		Message.obtain(loginHandler, loginRequestCode, info).sendToTarget();
	}

	/** Answers unpaid at once. */
	public void showPaymentView(int serverId, String serverName, int playerId, String nickName,
			String orderId, int amount, int count, Handler handler, int requestCode) {
		payment = Arrays.<Object>asList(serverId, serverName, playerId, nickName, orderId, amount,
				count);
		PaymentCallbackInfo info = new PaymentCallbackInfo();
		info.statusCode = -1;
		Message.obtain(handler, requestCode, info).sendToTarget();
	}

	public void getValidatedUser(int type) {
		validations++;
	}

	public void showFloatView(Activity activity, int x, int y) {
		floatShown = true;
		floatX = x;
		floatY = y;
	}

	public void removeFloatView() {
		floatShown = false;
	}

	/** Released: getInstance makes a new one. */
	public void recycle() {
		recycled = true;
		instance = null;
	}
}
