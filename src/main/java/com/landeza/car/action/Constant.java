/*
 * Holds process-wide state as public static fields that any class reads and writes directly. This
 * includes server hosts and request paths, the logged-in user and session cookies, location and
 * city, UI selections, and flags the update flow depends on. Fields keep null, zero or their
 * initializer until other code assigns them. Some request paths are non-final, so callers such as
 * QuestionApi2 pick up whatever value is current when they send.
 */
package com.landeza.car.action;

import com.amap.api.location.AMapLocation;
import com.loopj.android.http.PersistentCookieStore;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.User;

import java.util.List;

public class Constant {

	public static boolean isDebug = false;

	public static String apiHost = "http://api.vehicleservice.example";
	public static String imageHost = "http://image.vehicleservice.example";
	/** 帖子类型：频道消息（我的页面的消息列表只留这一类） */
	public static final String MSG_POSTS_TYPE = "Msg";
	public static String currentCity;
	public static String cityCode;
	public static String cityShortName;
	public static String questionsUrl = "http://www.vehicleservice.example/static/questions.html";

	public static String recruitUrl = "http://www.vehicleservice.example/static/recruit.html";
	public static String joinUrl = "http://www.vehicleservice.example/static/join.html";

	public static KeyValue selectedKeyValue = null;
	public static String selectedProvince = null;
	public static String selectedCityName = null;
	/**
	 * Cookie store from the loopj HTTP library, which keeps cookies across launches; it stays null
	 * until assigned.
	 */
	public static PersistentCookieStore sessionData;

	public static User currentUser;

	public static String userToken;
	public static String userPhone;

	// 实时天气、温度（SplashActivity 查询天气后写入）
	public static String weather;
	public static String temperature;

	public static boolean locationEnabled = true;

	public static AMapLocation lastLocation;
	public static int loginState = 0;
	public static int pageIndex = 0;

	public static boolean hasLoggedIn = false;
	public static List<KeyValue> keyValueList;
	public static List<KeyValue> keyValueListCache;

	/**
	 * Set to true by the version check when the server's f field is "1"; the update code here
	 * never sets it back to false.
	 */
	public static boolean forceUpdate = false;
	// 车型选择开关：开着时用车评测先选车型（CarModleActivity / CarModleOActivity）
	public static boolean carModelEnabled = false;

	public static double latitude;
	public static double longitude;

	// 外部链接/推送带来的 key、phone、objId（MainActivity 据此打开页面）
	public static String addressText = "";
	public static String nickname = "";
	public static String avatarUrl = "";

	/**
	 * Province abbreviations offered as the first character of a licence plate.
	 */
	public static final String[] provinceNames = { "京", "津", "沪", "渝", "川",
			"鄂", "赣", "甘", "桂", "贵", "黑", "冀", "吉", "晋", "辽", "鲁", "蒙",
			"闽", "宁", "青", "陕", "苏", "皖", "新", "湘", "豫", "粤", "云", "藏",
			"浙", "琼", "使" };
	// 车牌号数字和字母
	public static final String[] plateChars = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "J",
			"K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z", "澳", "港", "警", "领", "学", "" };

	public static String plateLetterCode;
	public static String plateNumberCode;

	/**
	 * Cleared by UpdateManager and VersionCheckCallback the first time they act on a version
	 * result, so the update dialog or result notice appears at most once until something sets this
	 * back to true.
	 */
	public static boolean updateDialogPending = true;

	public static String deviceId = "";
	public static String channelId = "";

	/**
	 * Request paths are left non-final so they can be reassigned at runtime; questionDetailPath
	 * below is read by QuestionApi2.getQuestionDetail on each call.
	 */
	public static String maintenanceReadPath = "/car/updateMaintenanceIsRead.action";
	public static String questionDetailPath = "/newapi/question/detail";

	public static String reservationShopListPath = "/newapi/shop/reservationShopList";
	public static String reservationReadPath = "/newapi/reservation/readByStatus";

	public static String placeholderText = "";

	public static boolean hasPendingOrder = false;
	/**
	 * -1 is the initial value and lies outside any list index.
	 */
	public static int selectedCarIndex = -1;

	public static boolean isFirstLaunch = false;

	// 预约入口类型
	public static String entranceType;
	// 修改手机号时的验证码
	public static String verifyCode;
	// 邀请大师回答
	public static boolean isInviteAnswer = false;

}
