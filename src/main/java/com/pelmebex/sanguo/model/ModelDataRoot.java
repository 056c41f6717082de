package com.pelmebex.sanguo.model;

/** The root of the game's data. */
public class ModelDataRoot {

	private final PlayerInfoData playerInfoData = new PlayerInfoData();

	public PlayerInfoData getPlayerInfoData() {
		return playerInfoData;
	}
}
