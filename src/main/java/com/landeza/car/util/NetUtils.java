/*
 * Gathers static helpers that send requests through the app's API classes and SimpleRequestSender,
 * read connectivity from ConnectivityManager, and look up cached address data. Request helpers
 * build RequestParams, often adding the member id from App.currentUser, and hand the reply to one
 * of the package's small callbacks, which toast, cache or discard it. loadCachedAddresses reads
 * the "address" prefs entry that AddressCallback writes, and findCity searches such a list.
 */
package com.landeza.car.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.callback.StringListCallback;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Question;
import com.landeza.car.network.SimpleRequestSender;

import java.util.ArrayList;
import java.util.List;

public class NetUtils {

    public static void logPoint(String pointKey){
        RequestParams	rp = new RequestParams();
        rp.put("pointKey",pointKey);
        rp.put("netType",Constant.selectedCarIndex+"");
        NetUtils.postLog(rp);
    }

    /**
     * Every point-log helper here ends in this call; the reply goes to EmptyCallback and is
     * dropped.
     */
    public static void postLog(RequestParams rp){
        new SimpleRequestSender().send("/logAct.action",rp,new EmptyCallback());
    }

    public static void logPointPair(int pointKeyFirst,int pointKeySecond){
        RequestParams rp = new RequestParams();
        // Example: keys 3 and 12 give pointKey "3-12".
        rp.put("pointKey",pointKeyFirst+"-"+pointKeySecond);
        rp.put("netType",Constant.selectedCarIndex+"");
        new CarServiceApi(new NoOpHttpCallback2());
        NetUtils.postLog(rp);
    }

    public static void logPointValue(double pointValue){
        RequestParams rp = new RequestParams();
        // The decimal point becomes a dash, so 12.5 is sent as "12-5" and 3.0 as "3-0".
        rp.put("pointKey",(pointValue+"").replace(".","-"));
        rp.put("netType",Constant.selectedCarIndex+"");
        new CarServiceApi(new NoOpHttpCallback3());
        NetUtils.postLog(rp);
    }

	/**
	 * Returns false when there is no app context or no active network.
	 */
	public static boolean isNetworkAvailable() {
		if (App.appContext != null) {
			ConnectivityManager connectivity = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 返回网络类型：2G为2，3G为3，4G为4，WIFI为1，无网络为0，其他为-1
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Stays "-1" for a connected network that is neither Wi-Fi nor mobile.
		String strNetworkType = "-1";
		if (networkInfo != null) {
			int networkType = networkInfo.getType();
			if (networkType == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "1";
			}
			else if (networkType == ConnectivityManager.TYPE_MOBILE) {
				int networkTypeSubType = networkInfo.getSubtype();
				switch (networkTypeSubType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
					// 2G网络
					strNetworkType = "2";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					// 3G网络
					strNetworkType = "3";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					strNetworkType = "4";
					break;
				// Mobile subtypes not listed above, such as HSPA or HSUPA, keep "-1".
				default:
					break;
				}
			}
		}
		else {
			// Only a missing active network yields "0".
			strNetworkType = "0";
		}
		return strNetworkType;
	}

	/**
	 * 判断网络是否可用且不是2G网络
	 */
	public static boolean isNetworkUsable(Context context) {
		// Usable means available and reported as neither 2G ("2") nor offline ("0"), so Wi-Fi and
		// unknown types ("-1") both pass.
		return isNetworkAvailable() && !"2".equals(getNetworkType(context)) && !"0".equals(getNetworkType(context));
	}

	/**
	 * 在新线程中执行列表任务
	 */
	public static void runInBackground(List<String> cityList, StringListCallback callBack) {
		// The list work runs on a new thread, so this returns before the task finishes.
		Runnable saveForShowTask = new ListSaveTask(cityList, callBack);
		new Thread(saveForShowTask).start();
	}

	public static void fetchCarInfo() {
		new MemberApi(new UserInfoCallback()).loadMember();
	}

	/**
	 * 获取地址列表
	 * 
	 * @param callback 回调方法
	 */
	public static void fetchAddresses(TextSelectCallback callback) {
		CarServiceApi api = new CarServiceApi(new AddressListCallback(callback));
		RequestParams params = new RequestParams();
		params.put("type", "2");
		api.getAddress(params);
	}

	/**
	 * 从本地缓存获取地址及城市列表
	 */
	public static List<Address> loadCachedAddresses() {
		// Never returns null: a missing or empty cache yields a new empty list.
		List<Address> addressList = (List<Address>) CommonUtils.getFromCarPrefs("address", new AddressListType().getType());
		if (addressList == null || addressList.size() <= 0) {
			addressList = new ArrayList<Address>();
		}
		return addressList;
	}

	/**
	 * 获取省份中对应名称的城市，找不到时返回默认城市
	 */
	public static KeyValue findCity(String provinceValue, String cityValue, List<Address> addresses) {
		// Fallback returned when the province is empty, the list is empty, no province matches, or
		// the matched province has no city of that name.
		KeyValue city = new KeyValue("23b5c0a6-61b6-4c15-885f-19cc5cdc81c0", "深圳");
		// addresses must be non-null; only provinceValue is checked for emptiness.
		if (TextUtils.isEmpty(provinceValue) || addresses.size() <= 0) {
			return city;
		}
		for (Address province : addresses) {
			if (provinceValue.equals(province.name)) {
				for (KeyValue cityItem : province.city) {
					// Once a province matches, cityValue must be non-null; names are compared
					// exactly.
					if (cityValue.equals(cityItem.name)) {
						city = cityItem;
						break;
					}
				}
				// The search stops at the first province with that name even if none of its cities
				// matched, so a later entry with the same province name is never consulted.
				break;
			}
		}
		return city;
	}

	public static void updateRecord(String id, String record) {
		// Nothing is sent without a signed-in user that has a non-empty member id.
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
			RequestParams rp = new RequestParams();
			rp.put("id", id);
			rp.put("operationMember", App.currentUser.memberId);
			rp.put("expand1", record);
			new CarServiceApi(new NoOpHttpCallback4()).logAd(rp);
		}
	}

	public static void deleteQuestion(Question question,TextSelectCallback callback) {
		final RequestParams params = new RequestParams();
		params.put("questionId",question.getId());
		// App.currentUser must be non-null here and in both cancel methods below, since its
		// memberId is read directly.
		params.put("memberId", App.currentUser.memberId);
		// On success the caller's callback receives an empty string, not the response body.
		new QuestionApi(new QuestionCallback(callback)).summonQuestion(params);

	}

	/* 取消一个问题 */
	public static void cancelQuestion(Question question) {
		final RequestParams params = new RequestParams();
		params.put("questionId",question.getId());
		params.put("memberId", App.currentUser.memberId);
		// The outcome appears only as a toast from CancelQuestionCallback; the caller is not
		// notified.
		new QuestionApi2(new CancelQuestionCallback()).closeQuestion(params);

	}
	/* 取消问题 */
	public static void cancelQuestionWithCallback(Question question,TextSelectCallback callback) {
		final RequestParams params = new RequestParams();
		params.put("questionId",question.getId());
		params.put("memberId", App.currentUser.memberId);
		new QuestionApi2(new CancelQuestionCallback2(callback)).closeQuestion(params);
	}

	public static void loadAddressList(Context context) {
		// Sends QuestionApi's red-point question check, not an address request; the context goes
		// to QuestionRedPointCallback for the reply.
		new QuestionApi(new QuestionRedPointCallback(context)).checkRedQuestion();
	}

	/**
	 * 更新会员位置
	 */
	public static void updateMemberLocation(double lat, double lng) {
		RequestParams params = new RequestParams();
		params.put("member.lng", String.valueOf(lng));
		params.put("member.lat", String.valueOf(lat));
		new QuestionApi2(new NoOpHttpCallback1()).updateMemberLocation(params);

	}

	public static void syncPreferences(MainActivity mainActivity) {
		// Hands the activity's private "CAR" preferences to VoilateCitiesCallback, which receives
		// the city query reply.
		SharedPreferences prefs = mainActivity.getSharedPreferences("CAR", Context.MODE_PRIVATE);
		new CarServiceApi(new VoilateCitiesCallback(prefs)).queryCitys();
	}
}
