package com.pelmebex.lib.utils;

/** The game's log, handed on to android.util.Log. */
public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
