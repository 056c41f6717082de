/*
 * Holds one GameModel, made when the class loads, whose ModelDataRoot reaches the game's data such
 * as the player.
 */
package com.pelmebex.sanguo.model;

/** The game's data. */
public class GameModel {

	private static final GameModel instance = new GameModel();

	private final ModelDataRoot modelDataRoot = new ModelDataRoot();

	public static GameModel getInstance() {
		return instance;
	}

	public ModelDataRoot getModelDataRoot() {
		return modelDataRoot;
	}
}
