package com.landeza.car.api;

import com.b.a.a.ag;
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

	// CarActivity's calls

	/**
	 * 用车评测：按会员的爱车计算评分和各项结果（isculate=true 时重新计算）
	 */
	public void evaluate(ag params) {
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
	public void getWithParams(ag params) {
		requester.send("/car/getMpgAvg.action", params, listener);
	}
}
