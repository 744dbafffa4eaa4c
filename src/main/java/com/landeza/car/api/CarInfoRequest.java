package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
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

	/** 更新车辆（car.id，car.mileage 或 car.plateNo） */
	public void updateCar(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener);
	}

	/** 更新会员及车辆信息（member.name，member.logo，car.purchase） */
	public void updateMember(RequestParams params) {
		requester.send("/member/updateMember.action", params, listener);
	}

	// CarActivity's calls

	/**
	 * 查询会员剩余的车牌修改次数（member.id），与 MemberApi.residualUpdatePlateNo 同一接口
	 */
	public void queryByMember(RequestParams params) {
		requester.send("/car/residualUpdatePlatNo.action", params, listener, 5);
	}

	/**
	 * 重新读取会员资料和车辆，与 MemberApi.loadMember 同一接口
	 */
	public void loadCars() {
		requester.send("/member/member_loadMember.action", null, listener, 5);
	}

	// CarFragment's calls

	/**
	 * 更新会员昵称、购车日期、头像（同 MemberApi.updateCar）
	 */
	public void submitInfo(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener, 5);
	}

	/**
	 * 更新车辆里程（car.id、car.mileage，同 MemberApi.updateCar）
	 */
	public void submitMileage(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener, 5);
	}

	/**
	 * 当前车辆的车况评分（与 CarRequest.evaluate 同一接口）
	 */
	public void query() {
		requester.send("/car/getCarTest.action", listener);
	}
}
