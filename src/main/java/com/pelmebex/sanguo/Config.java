/*
 * Builds one process-wide settings object from the app's raw "config" XML resource and the
 * package's version info. instance() creates it lazily through load(), which runs the private
 * constructor; load() can also be called directly to replace the shared instance with one read
 * from another resource id. The constructor parses the XML once, then fills each field through
 * getXmlNodeValue, which looks up meta-data elements by their name attribute. Some fields are
 * derived from others or fall back to fixed defaults when their entry is missing or empty.
 */
package com.pelmebex.sanguo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fields marked final are fixed once the constructor runs; the rest stay public and assignable
 * after loading. QD_Code joins QD_Code1 padded to six digits and QD_Code2 padded to four, so 12
 * and 3 give "0000120003".
 */
public class Config {

	// 是否显示LOG
	final public boolean IS_LOG;
	// 是否为内网
	final public boolean IS_DEBUG;

	// 版本号
	final public int VersionCode;
	// 版本名字
	final public String VersionName;
	// is this update test?
	final public boolean UPDATE_TEST = false;

	// 渠道监测数据Key
	final public String QD_Key;
	// 渠道监测编号
	final public String QD_Name;
	// 等级礼包的领取页面
	final public String QD_Gift_Html;
	// 等级礼包的提示
	final public String QD_Gift_Prompt;
	// 联运用户编号前段
	final public int QD_Code1;
	// 联运用户区号
	final public int QD_Code2;
	// 联运用户编号
	final public String QD_Code;
	// 联运用户属性1
	final public String QD_Property1;
	// 联运用户属性2
	final public String QD_Property2;

	// 游戏名字
	public String GameName;
	// 领取活跃度礼包
	public boolean ReceiveGold = false;
	// 是否打开分享
	public boolean ShareQuest = false;
	/**
	 * Each platform share switch, like ShareQuest, stays false unless its XML value lowercases to
	 * "true".
	 */
	public boolean ShareQuest_Facebook = false;
	public boolean ShareQuest_QQ = false;
	public boolean ShareQuest_Sina = false;
	public boolean ShareQuest_Renren = false;
	// 分享展示的内容
	public String ShareContent;

	// login domain
	public String Login_Domain;
	// 登录类型
	public int Login_Type;
	// 屏幕(分辨率)类型
	public int Screen_Type;
	// 日志用的key
	public String Partition_Key;
	// 请求登陆的URL
	public String Login_Setting_Url;
	public String Backup_Login_Setting_Url;
	// 推送
	public String Notice_Push_Url;
	// LOG start
	public String Log_Start_Url;
	// 帮助HTML的位置
	public String Help_File_Url;

	// 客服工作时间
	public String WorkingHours;
	// 官方网站
	public String GFSite;
	// 官方论坛
	public String GFBbs;
	/**
	 * The Gift_Activity entries are copied as read, with "" when absent.
	 */
	public String Gift_Activity_Name;
	public String Gift_Activity_Url;
	public String Gift_Activity_Get_Url;

	// Customer_Service_Info
	public String Customer_Service_Info;
	// 官方网站名字
	public String GFSiteName;
	// 官方论坛名字
	public String GFBbsName;

	// config instance
	private static Config _config = null;
	
	// get config instance
	public static Config instance() {

		// The first call reads the resource named "config" of type raw; later calls return the
		// same object until load() replaces it.
		if (_config == null) {

			Context context = GameApplication.getContext();
			int config_xml_id = context.getResources().getIdentifier("config",
					"raw", context.getPackageName());
			load(context, config_xml_id);
		}
		return _config;
	}

	public static void load(Context context, int config_xml_id) {

		// Overwrites the shared instance, so later instance() calls see the newly loaded values.
		_config = new Config(context, config_xml_id);
	}

	// constructor
	private Config(Context context, int config_xml_id) {

		// read version info from manifest
		PackageInfo packageInfo = null;
		try {
			PackageManager manager = context.getPackageManager();
			// Only versionCode and versionName are taken from this PackageInfo further down.
			packageInfo = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Config", e.toString());
			e.printStackTrace();
		}

		// xml doc
		Document doc = null;

		// read from config.xml
		try (InputStream in = context.getResources().openRawResource(
				config_xml_id)) {

			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			// The parsed document is kept so every later lookup walks the same DOM tree.
			doc = docBuilder.parse(in);
		} catch (Exception e) {
			Log.e("Config", e.toString());
			e.printStackTrace();
		}

		// 是否显示LOG
		IS_LOG = "true".equals(getXmlNodeValue(doc, "IS_LOG"));
		// 是否为内网
		IS_DEBUG = "true".equals(getXmlNodeValue(doc, "IS_DEBUG"));

		// 版本号
		VersionCode = packageInfo.versionCode;
		// 版本名字
		VersionName = packageInfo.versionName;

		// 渠道监测数据Key
		QD_Key = getXmlNodeValue(doc, "QD_Key");
		// 渠道监测编号
		QD_Name = getXmlNodeValue(doc, "QD_Name");
		// 等级礼包的领取页面
		QD_Gift_Html = getXmlNodeValue(doc, "QD_Gift_Html");
		// 等级礼包的提示
		QD_Gift_Prompt = getXmlNodeValue(doc, "QD_Gift_Prompt");
		// 联运用户编号前段
		QD_Code1 = Integer.parseInt(getXmlNodeValue(doc, "QD_Code1"));
		// 联运用户分区
		QD_Code2 = Integer.parseInt(getXmlNodeValue(doc, "QD_Code2"));
		// 联运用户编号
		QD_Code = String.format("%06d", QD_Code1)
				+ String.format("%04d", QD_Code2);
		// 联运用户属性1
		QD_Property1 = getXmlNodeValue(doc, "QD_Property1");
		// 联运用户属性2
		QD_Property2 = getXmlNodeValue(doc, "QD_Property2");

		// login domain
		Login_Domain = getXmlNodeValue(doc, "Login_Domain");
		// 登录类型
		Login_Type = Integer.parseInt(getXmlNodeValue(doc, "Login_Type"));
		// 屏幕(分辨率)类型
		String strScreenType = getXmlNodeValue(doc, "Screen_Type", "0");
		// The "0" default lets an absent Screen_Type parse cleanly, whereas Login_Type, QD_Code1
		// and QD_Code2 fall back to "" and so need a numeric XML entry for parseInt to succeed.
		Screen_Type = Integer.parseInt(strScreenType);

		// log
		Partition_Key = getXmlNodeValue(doc, "Partition_Key");
		// 请求登陆的URL
		Login_Setting_Url = getXmlNodeValue(doc, "Login_Setting_Url");
		// Backup Login Setting Url
		Backup_Login_Setting_Url = getXmlNodeValue(doc,
				"Backup_Login_Setting_Url");
		// 推送的地址
		if (Login_Setting_Url.contains("/server/")) {
			// Derives the push endpoint by replacing every "/server/" segment, so "a/server/b"
			// becomes "a/notice/push/b".
			Notice_Push_Url = Login_Setting_Url.replaceAll("/server/",
					"/notice/push/");
		} else {
			// Without that segment Notice_Push_Url keeps its default null and only this error is
			// logged.
			Log.e("Config", "无法解析推送Push的地址!!Config.Notice_Push_Url");
		}
		// log
		Log_Start_Url = getXmlNodeValue(doc, "Log_Start_Url");
		if (Log_Start_Url == null || "".equals(Log_Start_Url)) {
			Log_Start_Url = "http://" + Login_Domain + "/client/open/";
		}
		// 帮助网页
		Help_File_Url = getXmlNodeValue(doc, "Help_File_Url");
		if (Help_File_Url == null || "".equals(Help_File_Url)) {
			// Fixed fallback used when the config leaves the help location empty.
			Help_File_Url = "http://203.0.113.140/static/help/";
		}

		// 活跃度按钮
		String strReceiveGold = getXmlNodeValue(doc, "ReceiveGold");
		// An empty or missing entry leaves the field at its declared false; any other value counts
		// only if it lowercases to "true", unlike IS_LOG, which needs exactly "true".
		if (strReceiveGold != null && !strReceiveGold.equals(""))
			ReceiveGold = strReceiveGold.toLowerCase().equals("true");
		// 分享任务开关
		String strShareQuest = getXmlNodeValue(doc, "ShareQuest");
		if (strShareQuest != null && !strShareQuest.equals(""))
			ShareQuest = strShareQuest.toLowerCase().equals("true");
		// facebook任务开关
		String strShareQuest_Facebook = getXmlNodeValue(doc,
				"ShareQuest_Facebook");
		if (null != strShareQuest_Facebook && !strShareQuest_Facebook.equals(""))
			ShareQuest_Facebook = strShareQuest_Facebook.toLowerCase().equals(
					"true");
		// sina
		String strShareQuest_Sina = getXmlNodeValue(doc, "ShareQuest_Sina");
		if (null != strShareQuest_Sina && !strShareQuest_Sina.equals(""))
			ShareQuest_Sina = strShareQuest_Sina.toLowerCase().equals("true");
		// QQ
		String strShareQuest_QQ = getXmlNodeValue(doc, "ShareQuest_QQ");
		if (null != strShareQuest_QQ && !strShareQuest_QQ.equals(""))
			ShareQuest_QQ = strShareQuest_QQ.toLowerCase().equals("true");
		// Renren
		String strShareQuest_Renren = getXmlNodeValue(doc, "ShareQuest_Renren");
		if (null != strShareQuest_Renren && !strShareQuest_Renren.equals(""))
			ShareQuest_Renren = strShareQuest_Renren.toLowerCase()
					.equals("true");

		// 客服工作时间
		WorkingHours = getXmlNodeValue(doc, "WorkingHours");
		if (null == WorkingHours || "".equals(WorkingHours)) {
			// Fixed fallback text used when no working hours are configured.
			WorkingHours = "9:30-18:30（周一到周六）";
		}
		// 分享内容
		ShareContent = getXmlNodeValue(doc, "ShareContent");
		// 官方网站
		GFSite = getXmlNodeValue(doc, "GFSite");
		// 官方论坛
		GFBbs = getXmlNodeValue(doc, "GFBbs");
		// 活动列表
		Gift_Activity_Name = getXmlNodeValue(doc, "Gift_Activity_Name");
		Gift_Activity_Url = getXmlNodeValue(doc, "Gift_Activity_Url");
		// 活动领取
		Gift_Activity_Get_Url = getXmlNodeValue(doc, "Gift_Activity_Get_Url");
		// Customer_Service_Info
		Customer_Service_Info = getXmlNodeValue(doc, "Customer_Service_Info");
		// 官方网站名字
		GFSiteName = getXmlNodeValue(doc, "GFSiteName");
		// 官方论坛名字
		GFBbsName = getXmlNodeValue(doc, "GFBbsName");

		// 游戏名字
		GameName = getXmlNodeValue(doc, "GameName", "风云天下OL");
	}

	/**
	 * 获取xml节点值
	 * 
	 */
	private String getXmlNodeValue(Document doc, String name) {
		// Absent entries read as the empty string, which is why callers test for "" as well as
		// null.
		return getXmlNodeValue(doc, name, "");
	}

	/**
	 * 获取xml节点值
	 * 
	 */
	private String getXmlNodeValue(Document doc, String name, String defaultVal) {

		// The default is returned only when no meta-data element carries the name; a matching
		// element without a value attribute yields "", as DOM getAttribute does for missing
		// attributes.
		String retVal = defaultVal;

		Element rootNode = doc.getDocumentElement();
		// getElementsByTagName searches all descendants in document order, so meta-data elements
		// may sit at any depth under the root.
		NodeList nodeList = rootNode.getElementsByTagName("meta-data");
		for (int i = 0; i < nodeList.getLength(); ++i) {
			Element node = (Element) nodeList.item(i);
			if (name.equals(node.getAttribute("name"))) {
				retVal = node.getAttribute("value");
				// The first match wins; later elements with the same name are ignored.
				break;
			}
		}

		return retVal;
	}
}
