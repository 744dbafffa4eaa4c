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
}
