package com.pelmebex.sanguo;

import android.app.Application;
import android.content.Context;

/**
 * The game's application. Keeps the application context for code that has none at hand, such as
 * Config.instance().
 */
public class GameApplication extends Application {

	private static Context context = null;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
