package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * The older car tabs' and the car evaluation screen's request class (another version of the
 * app's API classes): each call goes through RequestSender to one callback.
 */
public class MemberRequest {
	TextSelectCallback listener;

	RequestSender requester;

	public MemberRequest(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}

	// NewCarFragment's calls

	public <T> MemberRequest(net.tsz.afinal.http.AjaxCallBack<T> callBack) {
		this(new AjaxCallBackAdapter<T>(callBack));
	}

	/** 会员信息（memberId） */
	public void getMemberInfo(RequestParams params) {
		requester.send("/member/member_getMemberInfo.action", params, listener);
	}

	// NewCarTestFragment's calls

	/**
	 * 修改个人信息 (member.name, member.logo, car.purchase), as MemberApi.updateMember.
	 */
	public void updateInfo(RequestParams params) {
		requester.send("/member/updateMember.action", params, listener);
	}

	/**
	 * 更新里程 (car.mileage, car.id), as MemberApi.updateCar.
	 */
	public void updateMileage(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener, 5);
	}
}
