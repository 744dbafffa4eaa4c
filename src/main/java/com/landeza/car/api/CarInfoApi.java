/*
 * Wraps endpoints for car details and related data. These cover adding an AID, traffic violations,
 * province, city and district lists, members, evaluations, maintenance parts, reservations, repair
 * types, replacing the car, and saving posts. Each method forwards a fixed path, the caller's
 * params if any, and the shared listener to the RequestSender made in the constructor.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 获得或更改车信息接口
 * 
 */
public class CarInfoApi {
	/**
	 * The callback passed with every request from this instance; set once in the constructor.
	 */
	TextSelectCallback listener;

	RequestSender requester;

	public CarInfoApi(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}

	/**
	 * 
	 * 添加AID
	 * 
	 */
	public void addAID(RequestParams params) {
		// The only call in this class with the fourth argument 5.
		requester.send("/car/addAID.action", params, listener, 5);

	}

	/**
	 * 获取交通违规信息
	 * 
	 */
	public void getTrafficViolation(RequestParams params) {
		requester.send("/car/getTrafficViolation.action", params, listener);
	}

	/**
	 * 获取省份
	 * 
	 */
	public void getProvince() {
		// No-argument lookups such as this, managerGetMembers and getRepairType use the
		// two-argument send with no params.
		requester.send("/car/getProvince.action", listener);
	}

	/**
	 * 获取城市列表
	 * 
	 */
	public void getCity(RequestParams params) {
		// City and district lookups take only the caller's params; nothing in this class carries a
		// chosen province or city from one call to the next.
		requester.send("/car/getCity.action", params, listener);
	}

	/**
	 * 获取区县列表
	 * 
	 */
	public void getDistrict(RequestParams params) {
		requester.send("/car/getDistrict.action", params, listener);
	}

	/**
	 * 获取成员
	 * 
	 */
	public void managerGetMembers() {
		requester.send("/car/managergetMembers.action", listener);
	}

	/**
	 * 获得评估详情
	 * 
	 */
	public void getEvaluationDetail(RequestParams params) {
		// Same path as CarServiceApi.getEvaluatingDetail, so both produce the same request for the
		// same params.
		requester.send("/newapi/evaluating/detail", params, listener);
	}

	/**
	 * 查询保养配件
	 * 
	 */
	public void queryMaintenanceParts(RequestParams params) {
		requester.send("/car/queryMaintenaceParts.action", params, listener);
	}

	/**
	 * 获取可预约的师傅列表
	 * 
	 */
	public void getReservationMasterList(RequestParams params) {
		requester.send("/newapi/master/reservationMasterList", params, listener);
	}

	/**
	 * 获取评价
	 * 
	 */
	public void managerGetEvaluation(RequestParams params) {
		requester
				.send("/car/managergetEvaluation.action", params, listener);
	}

	/**
	 * 
	 * 获取上次保养信息
	 * 
	 */
	public void managerGetLastMaintenance(RequestParams params) {
		requester.send("/car/managergetLastMaintenance.action", params,
				listener);
	}

	/**
	 * 获取用户在店铺的优惠券列表
	 * 
	 */
	public void queryMemberShopCoupons(RequestParams params) {
		requester.send("/member/coupon_queryMemberShopCoupons.action", params,
				listener);
	}

	/**
	 * 添加预约接口
	 * 
	 */
	public void addReservation(RequestParams params) {
		requester.send("/newapi/reservation/add", params, listener);
	}

	/**
	 * 获得维修类型
	 * 
	 */
	public void getRepairType() {
		requester.send("/car/getRepairType.action", listener);
	}

	/**
	 * 更换车辆
	 * 
	 */
	public void replacementCar(RequestParams params) {
		requester.send("/car/replacementCar.action", params, listener);
	}

	/***
	 * 
	 * 发帖接口
	 * 
	 */
	public void savePost(RequestParams params) {
		requester.send("/circle/post_savePost.action", params, listener);
	}

	/**
	 * 添加维修预约
	 * 
	 */
	public void addRepairReservation(RequestParams params) {
		requester.send("/newapi/reservation/addRepair", params, listener);
	}
}
