package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * The older car tabs' and the car evaluation screen's request class (another version of the
 * app's API classes): each call goes through RequestSender to one callback.
 */
public class CarRequest {
	TextSelectCallback listener;

	RequestSender requester;

	public CarRequest(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}

	// NewCarFragment's calls

	public <T> CarRequest(net.tsz.afinal.http.AjaxCallBack<T> callBack) {
		this(new AjaxCallBackAdapter<T>(callBack));
	}

	/** 会员的车辆列表和一辆车（carId，不传为默认车辆）的首页资料，一次返回 */
	public void loadCarData(RequestParams params) {
		requester.send("/car/loadCarData.action", params, listener);
	}

	// NewCarTestFragment's calls

	/**
	 * 车辆首页: carId (absent: the default car); the car, its missing details and the member's
	 * car ids (MainPageData under result).
	 */
	public void getCarPage(RequestParams params) {
		requester.send("/car/getCarPage.action", params, listener);
	}

	// CarActivity's calls

	/**
	 * 用车评测：按会员的爱车计算评分和各项结果（isculate=true 时重新计算）
	 */
	public void evaluate(RequestParams params) {
		requester.send("/car/getCarTest.action", params, listener);
	}

	// CarFragment's calls

	/**
	 * 会员资料及其车辆（同 MemberApi.loadMember）
	 */
	public void get() {
		requester.send("/member/member_loadMember.action", listener);
	}

	/**
	 * 当前车辆与同车型的平均油耗、平均油费（isMpgAvg）
	 */
	public void getWithParams(RequestParams params) {
		requester.send("/car/getMpgAvg.action", params, listener);
	}
}
