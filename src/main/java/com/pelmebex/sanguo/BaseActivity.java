package com.pelmebex.sanguo;

import android.app.Activity;
import android.os.Bundle;

import com.pelmebex.sanguo.view.union.UnionLoginViewCreator;

/** Starts the game on this activity and opens the union login. */
public class BaseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameMain.getInstance().start(this);
		// Posted, because the subclass registers its union interface only after this returns.
		GameMain.getInstance().getGameStage().post(new Runnable() {
			@Override
			public void run() {
				UnionLoginViewCreator.getInstance().openLogin();
			}
		});
	}
}
