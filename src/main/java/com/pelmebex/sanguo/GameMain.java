package com.pelmebex.sanguo;

import android.app.Activity;

import com.pelmebex.sanguo.view.GameStage;

/** The running game: the activity it runs on and its stage. */
public class GameMain {

	private static GameMain instance = null;

	private Activity activity = null;
	private GameStage gameStage = null;

	public static GameMain getInstance() {
		if (instance == null) {
			instance = new GameMain();
		}
		return instance;
	}

	/** Shows the game's stage on the activity, waiting until the player has logged in. */
	public void start(Activity activity) {
		this.activity = activity;
		gameStage = new GameStage(activity);
		activity.setContentView(gameStage);
		gameStage.showWaitingPanel();
	}

	public Activity getActivity() {
		return activity;
	}

	public GameStage getGameStage() {
		return gameStage;
	}
}
