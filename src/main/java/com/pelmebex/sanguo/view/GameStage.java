/*
 * Lays the game's views in a frame, with a centred progress bar as the waiting panel that callers
 * show and hide around slow work such as the game login.
 */
package com.pelmebex.sanguo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The game's stage, with a waiting panel that shows while the game waits. */
public class GameStage extends FrameLayout {

	private final View waitingPanel;

	public GameStage(Context context) {
		super(context);
		// The panel is the stage's first child; hiding sets it GONE, so it also takes no room in
		// the layout.
		waitingPanel = new ProgressBar(context);
		addView(waitingPanel, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void showWaitingPanel() {
		waitingPanel.setVisibility(View.VISIBLE);
	}

	public void hideWaitingPanel() {
		waitingPanel.setVisibility(View.GONE);
	}
}
