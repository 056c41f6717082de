/*
 * Game activity that installs a DWCGInterface as the union login handler when created, shows the
 * SDK's floating view at 150,150 on resume, removes it on pause and on stop, and recycles the SDK
 * manager on destroy.
 */
package com.pelmebex.sanguo;

import android.os.Bundle;

import com.cooguo.game.sdk.CooguoSDKManager;
import com.pelmebex.sanguo.view.union.UnionLoginViewCreator;

public class SanGuoActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UnionLoginViewCreator.setInstance(new DWCGInterface(this));
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CooguoSDKManager.getInstance(this).recycle();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		CooguoSDKManager.getInstance(this).showFloatView(this,150,150);
	}

	@Override
	public void onPause() {
		super.onPause();
		CooguoSDKManager.getInstance(this).removeFloatView();
	}

	@Override
	public void onStop() {
		super.onStop();
		CooguoSDKManager.getInstance(this).removeFloatView();
	}	

}
