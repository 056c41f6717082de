package com.pelmebex.sanguo.view.union;

import com.pelmebex.sanguo.Config;

/**
 * Mutable static switches shared by the whole app; the values below are only defaults that other
 * code may overwrite at runtime.
 */
public class UnionSet {
	public static boolean isMangoRecharge = false; // 自定义充值界面
	public static boolean isEnterAmount = false; // 自定义充值界面时是否输入充值金额
	public static boolean isGetOrderId = false; // 获取兑换的元宝ID
	public static boolean isMangoCardPay = true; // 卡充值
	public static boolean isMangoAliPay = true; // 支付宝充值
	public static boolean isMangoUnionPay = true; // 银联支付
	public static boolean isUserOldLogin = false; // 账号系统 true=老账号系统 false=新账号系统
	public static String UserCenterName = null; // 游戏里会员中心的名字
	public static boolean isLoginReturnNickName = false;// 登录接口返回是否带角色名
	public static boolean isDesktopIcon = false;// 是否创建桌面图标
	public static boolean isMMBChannel = false;// 是否使用MMB渠道
	/**
	 * Copied once when UnionSet is first loaded, so reading any field here calls
	 * Config.instance(); later changes to Config's GameName are not seen.
	 */
	public static String GameName = Config.instance().GameName;// 游戏名称
	public static boolean doSomethingbeforeExit = false;// 在退出游戏前是否做点事情
	public static String[] RecommendShareArray = null;// 分享功能
	public static boolean isKoreaVersion = false; // 是否独立韩国版
	public static boolean isChineseTraditionalVersion = false; // 是否独立简繁版
	public static boolean UserCenterInGameSetting = false; // USER_CENTER 用户中心及用户支付是主界面进入还是主菜单进入
														   // true: 在游戏设置界面显示
														   // false：在游戏界面直接显示
	public static boolean isEfun = false; // 是否是efun 平台
	public static boolean isYouaiAgreeInfo = false; // 优爱多多客户端游戏登录时显示服务条款 true：显示 false：不显示
	public static boolean EnterGameSuccess = false;
}
