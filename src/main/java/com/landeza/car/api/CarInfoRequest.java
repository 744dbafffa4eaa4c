package com.landeza.car.api;

import com.b.a.a.ag;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * The older car tabs' and the car evaluation screen's request class (another version of the
 * app's API classes): each call goes through RequestSender to one callback.
 */
public class CarInfoRequest {
	TextSelectCallback listener;

	RequestSender requester;

	public CarInfoRequest(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}

	// NewCarFragment's calls

	public <T> CarInfoRequest(net.tsz.afinal.http.AjaxCallBack<T> callBack) {
		this(new AjaxCallBackAdapter<T>(callBack));
	}

	/** 更新车辆（car.id，car.mileage） */
	public void updateCar(ag params) {
		requester.send("/car/updateCar.action", params, listener);
	}

	/** 更新会员及车辆信息（member.name，member.logo，car.purchase） */
	public void updateMember(ag params) {
		requester.send("/member/updateMember.action", params, listener);
	}
}
