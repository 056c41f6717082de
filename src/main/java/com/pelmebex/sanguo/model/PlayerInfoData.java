package com.pelmebex.sanguo.model;

/** The player, filled when the game is entered. */
public class PlayerInfoData {

	private int playerId;
	private String nickName;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
