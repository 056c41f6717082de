/*
 * Declares what the game calls on the channel's login handler held by UnionLoginViewCreator: login
 * and registration, server entry, nickname and level updates, recharge, messages and exit.
 */
package com.pelmebex.sanguo.view.union;

import android.os.Message;
import android.widget.Button;

/** What the game asks of a union (channel) login; each channel implements it. */
public interface UnionInterface {

	void reqLogin(String account, String password);

	void failLogin(int status, String prompt);

	void updateNickName(String nickName, int type);

	void openWindows(int id);

	/**
	 * Called by UnionCommon after a game login succeeds, once server and player are stored.
	 */
	void ServerLogin(int serverId);

	void takeHeartbeat(int state, String Result);

	String getNickName();

	void GameExit();

	void openUserCenter(Button btnAccount);

	/**
	 * Called at start and again after each failed game login.
	 */
	void openLogin();

	void openRecharge(String extrainfo);

	void cardRecharge(int id, byte type, int amount, String cardId, String cardPs, String linkId);

	void cardRecharge(int id, byte type, int amount);

	String conveyText(String str);

	void rechargeReceive(boolean result, String message);

	void reqRegist(String account, String password);

	void receiveMsg(Message msg);

	void closeLogin();

	void updateLevel(short level);
}
