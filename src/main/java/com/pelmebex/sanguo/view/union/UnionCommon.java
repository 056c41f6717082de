/*
 * Links the union login to the game. loginGame shows the waiting panel and sends the union's
 * account, sign and timestamp with Config's QD_Code to the login server on a background thread. It
 * reads the answer as UTF-8 key=value properties and applies it back on the UI thread, filling
 * ServerInfo and the player before telling the union interface which server was entered. A failed
 * request or parse reopens the union login instead. exitApp shows a quit dialog that cannot be
 * cancelled.
 */
package com.pelmebex.sanguo.view.union;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.Config;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.config.ServerInfo;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.PlayerInfoData;

/** The game's side of a union login: entering the game with the union's account, and quitting. */
public class UnionCommon {

	/**
	 * Logs into the game's login server with the union's account, sign and timestamp, then enters
	 * the server and player it answers. When the login fails the union login opens again.
	 */
	public static void loginGame(final String account, final String sign, final String timestamp) {
		// Config and the activity are read on the calling thread and captured as finals for the
		// worker.
		final Config config = Config.instance();
		final Activity activity = GameMain.getInstance().getActivity();
		GameMain.getInstance().getGameStage().showWaitingPanel();
		new Thread() {
			@Override
			public void run() {
				try {
					// Each value is URL-encoded as UTF-8, so a sign holding '&' or '=' stays one
					// parameter; a null argument makes URLEncoder throw NullPointerException.
					String query = "?account=" + URLEncoder.encode(account, "UTF-8")
							+ "&sign=" + URLEncoder.encode(sign, "UTF-8")
							+ "&timestamp=" + URLEncoder.encode(timestamp, "UTF-8")
							+ "&qd=" + URLEncoder.encode(config.QD_Code, "UTF-8");
					HttpURLConnection conn = (HttpURLConnection) new URL(
							config.Login_Setting_Url + query).openConnection();
					Properties answer = new Properties();
					try {
						// Any status but 200, such as the server's 400 for a missing sign, becomes
						// an IOException and so takes the failure path.
						if (conn.getResponseCode() != 200) {
							throw new IOException("status " + conn.getResponseCode());
						}
						answer.load(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					} finally {
						// In finally, so the connection is released whether or not the body was
						// read.
						conn.disconnect();
					}
					// A missing serverId or playerId gives parseInt(null), which throws
					// NumberFormatException and so also reaches the failure path.
					final int serverId = Integer.parseInt(answer.getProperty("serverId"));
					final int playerId = Integer.parseInt(answer.getProperty("playerId"));
					final String serverName = answer.getProperty("serverName");
					final String nickName = answer.getProperty("nickName");
					// The two names are not parsed, so a missing one has to be checked here.
					if (serverName == null || nickName == null) {
						throw new IOException("incomplete answer " + answer);
					}
					// Model and view changes go back to the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Server and player are stored before ServerLogin is called, so they
							// are in place once the union interface learns the server id.
							ServerInfo.connectedServerInfo = new ServerInfo(serverId, serverName);
							PlayerInfoData player = GameModel.getInstance().getModelDataRoot()
									.getPlayerInfoData();
							player.setPlayerId(playerId);
							player.setNickName(nickName);
							UnionSet.EnterGameSuccess = true;
							GameMain.getInstance().getGameStage().hideWaitingPanel();
							UnionLoginViewCreator.getInstance().ServerLogin(serverId);
						}
					});
				} catch (IOException | NumberFormatException e) {
					// The waiting panel stays shown on this path while the login reopens.
					Log.i("UnionCommon", "登录失败: " + e);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							UnionLoginViewCreator.getInstance().openLogin();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Asks whether to quit the game. Exit tells the union interface and finishes the activity;
	 * cancel calls the listener back.
	 */
	public static void exitApp(final UnionListener listener) {
		final Activity activity = GameMain.getInstance().getActivity();
		// The dialog cannot be cancelled, so back or an outside touch does not close it, and one
		// of the two buttons must be chosen.
		new AlertDialog.Builder(activity).setTitle(UnionSet.GameName)
				.setMessage("确定要退出游戏吗？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The union interface is told before finish, while the activity is still
						// running.
						UnionLoginViewCreator.getInstance().GameExit();
						activity.finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel reports code 0; the builder's button closes the dialog by itself.
						listener.onBack(0);
					}
				}).show();
	}
}
