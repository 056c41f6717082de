/*
 * Connects the game's union login and recharge hooks to the Cooguo SDK. openLogin and openRecharge
 * open SDK views and hand them mCallbackHandler with request codes 20 and 30; results come back as
 * messages whose what carries that code and whose obj holds the callback info. A successful login
 * forwards the user id, sign and timestamp to UnionCommon.loginGame, while a failed or closed
 * login goes through UnionCommon.exitApp and then reopens the login view. Many of the remaining
 * interface methods have empty bodies.
 */
package com.pelmebex.sanguo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.cooguo.game.sdk.CooguoSDKManager;
import com.cooguo.game.sdk.LoginCallbackInfo;
import com.cooguo.game.sdk.PaymentCallbackInfo;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.config.ServerInfo;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.union.UnionCommon;
import com.pelmebex.sanguo.view.union.UnionInterface;
import com.pelmebex.sanguo.view.union.UnionListener;

public class DWCGInterface implements UnionInterface {


	private Activity context = null;
	private CooguoSDKManager mCooguoSDKManager = null;
	
	/** 接口回调实例 **/
	private Handler mCallbackHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			
			// what matches the request code given to the SDK: 20 from showLoginView, 30 from
			// showPaymentView.
			switch (msg.what) {
			case 20:
				LoginCallbackInfo login_info = (LoginCallbackInfo) msg.obj;
                Log.i("DOUWAN","login_info.statusCode="+login_info.statusCode+"===1");
				// Status 0 is success; -1 and -2 both lead to exitApp, and any other status is
				// ignored.
				if (login_info.statusCode == 0) {
				    // 登录成功回调
                    final String account = login_info.userId + "";
                    final String signstr = login_info.sign;
                    final String timestamp = login_info.timestamp;
                    // The SDK's user id, turned into text, is passed on together with its sign and
                    // timestamp to the game's own login.
                    UnionCommon.loginGame(account, signstr, timestamp);
				} else if (login_info.statusCode == -2) {
					Log.i("DOUWAN","login_info.statusCode="+login_info.statusCode+"/"+"用户关闭登陆3");
                    UnionCommon.exitApp(new UnionListener(){
						@Override
						public void onBack(int code) {
							// The callback code is ignored; whatever exitApp reports, the SDK
							// login view is shown again.
							openLogin();
						}
                    });
				} else if (login_info.statusCode == -1) {
					// 登录失败回调
					Log.i("DOUWAN","login_info.statusCode="+login_info.statusCode+"/"+"用户登陆失败2");

                    UnionCommon.exitApp(new UnionListener(){
						@Override
						public void onBack(int code) {
							openLogin();
						}
                    });
				}
				break;
			case 30:
				// 支付回调
				PaymentCallbackInfo payment_info = (PaymentCallbackInfo) msg.obj;
				// Payment results are only logged here; this handler changes no game state.
				if(payment_info.statusCode == 0){
					Log.i("DWCGInterface","success!");
				}else if(payment_info.statusCode == -1){
					Log.i("DWCGInterface","failded!");
				}
				break;
			default:
				break;
			}
		}
	};

	public DWCGInterface(Activity aty) {			
		context = aty;		
		mCooguoSDKManager = CooguoSDKManager.getInstance(context);		
	}

	@Override
	public void reqLogin(String account, String password) {
		
	}

	@Override
	public void failLogin(int status, String prompt) {
		
	}

	@Override
	public void updateNickName(String nickName, int type) {
		// Asks the SDK to validate the user; updateLevel makes the same call when the player
		// reaches level 6.
		mCooguoSDKManager.getValidatedUser(1);
	}

	@Override
	public void openWindows(int id) {

	}

	@Override
	public void ServerLogin(int serverId) {
		Log.i("dw","serverId:"+serverId);
	}

	@Override
	public void takeHeartbeat(int state, String Result) {

	}

	@Override
	public String getNickName() {
		return null;
	}

	@Override
	public void GameExit() {
		// Releases the SDK manager; SanGuoActivity also recycles it on destroy.
		mCooguoSDKManager.recycle();
	}

	@Override
	public void openUserCenter(final Button btnAccount) {
		
	}

	@Override
	public void openLogin() {
		// Hides the game's waiting panel before the SDK login view opens.
		GameMain.getInstance().getGameStage().hideWaitingPanel();
		mCooguoSDKManager.showLoginView(true, mCallbackHandler, 20);
	}

	@Override
	public void openRecharge(String extrainfo) {
		// Pays against the connected server and the current player; the fifth argument joins
		// server id and player id, so server 3 and player 5001 give "3_5001".
		mCooguoSDKManager.showPaymentView(ServerInfo.connectedServerInfo.getId(),
				ServerInfo.connectedServerInfo.getName(),
				GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId(),
				GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getNickName(), 
				ServerInfo.connectedServerInfo.getId()+"_"+GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId(), 100, 1, mCallbackHandler, 30);
	}

	@Override
	public void cardRecharge(int id, byte type, int amount, String cardId, String cardPs, String linkId) {

	}

	@Override
	public void cardRecharge(int id, byte type, int amount) {

	}

	@Override
	public String conveyText(String str) {
		return null;
	}

	@Override
	public void rechargeReceive(boolean result, String message) {

	}

	@Override
	public void reqRegist(String account, String password) {

	}

	@Override
	public void receiveMsg(Message msg) {

	}

	@Override
	public void closeLogin() {

	}

	@Override
	public void updateLevel(short level) {
		if(level==6){
			mCooguoSDKManager.getValidatedUser(1);
		}
	}

}
