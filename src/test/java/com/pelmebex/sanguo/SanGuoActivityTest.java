/*
 * Runs SanGuoActivity under Robolectric against a local login server and an SDK manager that
 * records its calls. Before each test the server is started once, the entered server is cleared,
 * and the SDK manager is recycled so that the activity's setup uses a fresh one. The answer helper
 * feeds a login result through the handler the manager was given. The game login runs on a real
 * background thread, so waitFor polls and idles the main looper until its UI-thread result lands.
 */
package com.pelmebex.sanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cooguo.game.sdk.CooguoSDKManager;
import com.cooguo.game.sdk.LoginCallbackInfo;
import com.pelmebex.sanguo.config.ServerInfo;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.PlayerInfoData;
import com.pelmebex.sanguo.server.LoginServer;
import com.pelmebex.sanguo.view.GameStage;
import com.pelmebex.sanguo.view.union.UnionLoginViewCreator;
import com.pelmebex.sanguo.view.union.UnionSet;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SanGuoActivityTest {

	private ActivityController<SanGuoActivity> app;
	private CooguoSDKManager sdk;

	@Before
	public void launch() throws Exception {
		LoginServer.start(Config.instance().Login_Setting_Url);
		ServerInfo.connectedServerInfo = null;
		// Recycling drops the shared manager, so the activity's setup makes a new one whose
		// counters start at zero.
		CooguoSDKManager.getInstance(null).recycle();
		app = Robolectric.buildActivity(SanGuoActivity.class).setup();
		// getInstance returns the manager the activity already got.
		sdk = CooguoSDKManager.getInstance(app.get());
	}

	@Test
	public void start() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertTrue(UnionLoginViewCreator.getInstance() instanceof DWCGInterface);
		GameStage stage = GameMain.getInstance().getGameStage();
		assertSame(stage, ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0));
		// The waiting panel, the stage's child 0, is expected to be hidden after setup.
		assertEquals(View.GONE, stage.getChildAt(0).getVisibility());
		// One login view is expected, opened through the posted openLogin with request code 20.
		assertEquals(1, sdk.loginViews);
		assertEquals(20, sdk.loginRequestCode);
		assertTrue(sdk.floatShown);
		assertEquals(150, sdk.floatX);
		assertEquals(150, sdk.floatY);
		// Pausing is expected to remove the floating view, and destroying to recycle the manager.
		app.pause();
		assertFalse(sdk.floatShown);
		app.stop().destroy();
		assertTrue(sdk.recycled);
	}

	@Test
	public void config() {
		Config config = Config.instance();
		assertEquals("0000120003", config.QD_Code);
		assertEquals("http://127.0.0.1:18080/notice/push/login", config.Notice_Push_Url);
		assertEquals("http://127.0.0.1:18080/client/open/", config.Log_Start_Url);
		assertEquals("9:30-18:30（周一到周六）", config.WorkingHours);
		assertTrue(config.IS_LOG);
		assertFalse(config.ShareQuest);
		assertEquals(1, config.VersionCode);
		assertEquals("1.0", config.VersionName);
		// The exit dialog takes its title from UnionSet.GameName, which is expected to match
		// Config's.
		assertEquals(config.GameName, UnionSet.GameName);
	}

	@Test
	public void login() {
		// Account is the user id as text and sign is 'sign' plus it, e.g. 77 and sign77.
		logIn(77);
		assertEquals("77", LoginServer.lastRequest.get("account"));
		assertEquals("sign77", LoginServer.lastRequest.get("sign"));
		assertEquals("1700000000", LoginServer.lastRequest.get("timestamp"));
		assertEquals("0000120003", LoginServer.lastRequest.get("qd"));
		assertEquals("一区", ServerInfo.connectedServerInfo.getName());
		PlayerInfoData player = GameModel.getInstance().getModelDataRoot().getPlayerInfoData();
		// The nickname is '玩家' plus the id the server gave this account; ids persist across tests,
		// so the number depends on test order.
		assertEquals("玩家" + player.getPlayerId(), player.getNickName());
		// ServerLogin is expected to log server 1 under the tag dw.
		assertEquals("serverId:1", ShadowLog.getLogsForTag("dw").get(0).msg);
		assertEquals(View.GONE, GameMain.getInstance().getGameStage().getChildAt(0).getVisibility());

		// failed (-1) and closed (-2): the exit dialog, whose cancel opens the login view again
		for (int status : new int[] { -1, -2 }) {
			// Each non-zero status is expected to raise the exit dialog, and its cancel to open
			// one more login view.
			int views = sdk.loginViews;
			answer(status, 77, "sign77");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertEquals(views + 1, sdk.loginViews);
		}

		// refused by the login server (400): the login view opens again
		int views = sdk.loginViews;
		// The server drops the empty sign while parsing, so it answers 400; loginGame then reopens
		// the login on its worker's failure path, hence waitFor.
		answer(0, 78, "");
		waitFor(() -> sdk.loginViews == views + 1);
	}

	@Test
	public void exit() {
		// Status -1 raises the exit dialog; its positive button calls GameExit, expected to
		// recycle the manager, and then finishes the activity.
		answer(-1, 77, "sign77");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		idle();
		assertTrue(sdk.recycled);
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void recharge() {
		// Account 80 differs from login's 77, so it gets its own player id.
		logIn(80);
		int playerId = GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId();
		UnionLoginViewCreator.getInstance().openRecharge("");
		// Expected payment: server 1, its name, the player, nickname, order id '1_' plus player
		// id, amount 100 and count 1.
		assertEquals(Arrays.<Object>asList(1, "一区", playerId, "玩家" + playerId, "1_" + playerId,
				100, 1), sdk.payment);
		// The manager answers unpaid at once; idling delivers it, and the handler is expected to
		// log this message.
		idle();
		assertEquals("failded!", ShadowLog.getLogsForTag("DWCGInterface").get(0).msg);
	}

	@Test
	public void validation() {
		// One validation is expected per nickname update; level 5 adds none and level 6 adds one.
		UnionLoginViewCreator.getInstance().updateNickName("玩家", 0);
		assertEquals(1, sdk.validations);
		UnionLoginViewCreator.getInstance().updateLevel((short) 5);
		assertEquals(1, sdk.validations);
		UnionLoginViewCreator.getInstance().updateLevel((short) 6);
		assertEquals(2, sdk.validations);
	}

	private void logIn(long userId) {
		answer(0, userId, "sign" + userId);
		// ServerInfo is set on the UI thread only after the background request returns.
		waitFor(() -> ServerInfo.connectedServerInfo != null);
	}

	private void answer(int status, long userId, String sign) {
		LoginCallbackInfo info = new LoginCallbackInfo();
		info.statusCode = status;
		info.userId = userId;
		info.sign = sign;
		// The same timestamp is used for every answer; login checks that it reaches the server
		// unchanged.
		info.timestamp = "1700000000";
		// Sent to the handler the activity passed to showLoginView, so idling delivers it.
		sdk.answerLogin(info);
		idle();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper that are due now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) {
		// Gives up after 10 seconds, checking every 20 ms and idling each time so that posts from
		// the background thread run.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
}
