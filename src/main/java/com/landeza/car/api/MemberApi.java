/*
 * Wraps the member endpoints: profile and personal center, coupons, reservations, photos, car
 * records and settings, plate numbers, posts, comments and collections, messages, suggestions,
 * wallet data and password status. Each method sends one fixed path, or a path field from
 * Constant, with the caller's params or none, plus the shared listener, through the RequestSender
 * built in the constructor. Calls without params come in two shapes: some pass null to the three-
 * or four-argument send, others call the two-argument send. listReservations is the only method
 * that branches, choosing between those shapes by whether its params are null.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 用户相关的接口
 * 
 */
public class MemberApi {
	/**
	 * Set once in the constructor; every request from this instance carries it.
	 */
	TextSelectCallback listener;

	/**
	 * A per-instance sender created in the constructor.
	 */
	RequestSender requester;

	public MemberApi(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}

	/**
	 * 获得用户基本信息
	 * 
	 */
	public void loadMember() {
		// Passes null params plus 5 rather than using the two-argument send; queryAllCoupons and
		// getMyReservation do the same.
		requester.send("/member/member_loadMember.action", null, listener, 5);
	}

	/**
	 * 获取用户优惠券列表接口
	 * 
	 */
	public void queryAllCoupons() {
		requester.send("/member/coupon_queryMemberAllCoupons.action", null,
				listener, 5);
	}

	/**
	 * 获取用户的预约
	 * 
	 */
	public void getMyReservation() {
		requester
				.send("/car/getMyReservation.action", null, listener, 5);
	}

	/**
	 * 上传照片
	 * 
	 */
	public void uploadPhoto(RequestParams params) {
		requester.send("/photoUpload.action", params, listener, 5);

	}

	/**
	 * 更新车辆
	 * 
	 */
	public void updateCar(RequestParams params) {
		// updateCar, updateCarInfo and updateCarSettings all post to /car/updateCar.action. The
		// first two pass 5 and the last uses the three-argument send, so that fourth argument is
		// their only difference.
		requester.send("/car/updateCar.action", params, listener, 5);
	}

	/**
	 * 更改车辆信息
	 * 
	 */
	public void updateCarInfo(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener, 5);
	}

	/**
	 * 更改车牌
	 * 
	 */
	public void residualUpdatePlateNo(RequestParams params) {
		// residualUpdatePlateNo and updatePlateNo post to different paths, both with 5.
		requester.send("/car/residualUpdatePlatNo.action", params, listener, 5);
	}

	/**
	 * 修改车牌
	 * 
	 */
	public void updatePlateNo(RequestParams params) {
		requester.send("/car/updatePlateNo.action", params, listener, 5);
	}

	/**
	 * 获得用户的帖子
	 * 
	 */
	public void getMemberAllPosts(RequestParams params) {
		requester.send("/circle/post_getMemberAllPost.action", params,
				listener, 5);
	}

	/**
	 * 获得用户的收藏
	 * 
	 */
	public void readCollectionList(RequestParams params) {
		requester.send("/member/readCollectionList.action", params, listener,
				5);
	}

	/**
	 * 获取用户下次升级信息
	 * 
	 */
	public void getNextUpgrade() {
		// From here on, the calls use the three- or two-argument send with no fourth number.
		requester
				.send("/member/member_getNexUpgrade.action", null, listener);
	}

	/**
	 * 更新车型
	 * 
	 */
	public void updateCategory(RequestParams params) {
		requester.send("/car/updateCategory.action", params, listener);
	}

	/**
	 * 获取车保养状态接口
	 * 
	 */
	public void getMainStatus(RequestParams params) {
		requester.send("/car/getMainstatus.action", params, listener);
	}

	/**
	 * 取消用户预约
	 * 
	 */
	public void cancelReservation(RequestParams params) {
		requester.send("/newapi/reservation/cancel", params, listener);

	}

	/**
	 * 获取是否需要抽奖接口
	 * 
	 */
	public void checkDrawCoupon() {
		requester.send("/member/checkDrawCoupon.action", listener);
	}

	/**
	 * 绑定销售接口
	 * 
	 */
	public void bindSalePerson(RequestParams params) {
		requester.send("/member/coupon_bindSalePerson.action", params, listener);
	}

	/**
	 * 获取消息列表
	 * 
	 */
	public void getMessageList(RequestParams params) {
		requester.send("/member/messageList.action", params,
				listener);
	}

	/**
	 * 提交回复
	 * 
	 */
	public void savePostComment(RequestParams params) {
		requester.send("/circle/comment_savePostComment.action", params,
				listener);
	}

	/**
	 * 用户评论工程师
	 * 
	 */
	public void addEngineerComment(RequestParams params) {
		requester.send("/car/managerAddEngineerComment.action", params,
				listener);
	}

	/**
	 * 保存帖子预约
	 * 
	 */
	public void saveReservation(RequestParams params) {
		requester.send("/circle/post_saveReservation.action", params,
				listener);
	}

	/**
	 * 更新消息状态为已读
	 * 
	 */
	public void updateMessageRead(RequestParams params) {
		requester.send("/member/updateMessageIsRead.action", params,
				listener);
	}

	/**
	 * 显示优惠券的各项内容
	 * 
	 */
	public void showCouponDesc(RequestParams params) {
		requester.send("/member/showCouponDesc.action", params, listener);
	}

	/**
	 * 获取车牌
	 * 
	 */
	public void getPlateNo(RequestParams params) {
		requester.send("/getPlateNo.action", params, listener);
	}

	/**
	 * 获得用户预约的列表
	 * 
	 */
	public void listReservations(RequestParams params) {
		// Null params take the two-argument send instead of passing null through. For example,
		// listReservations(null) sends the path with no params object, while listReservations(new
		// RequestParams()) passes an empty one to the three-argument send.
		if (params == null) {
			requester.send("/newapi/reservation/list",
					listener);
		} else {
			requester.send("/newapi/reservation/list",
					params, listener);
		}
	}

	/**
	 * 添加建议
	 * 
	 */
	public void addSuggest(RequestParams params) {
		requester.send("/member/addSuggest.action", params,
				listener);
	}

	/***
	 * 获取个人中心接口
	 * 
	 */
	public void personalCenter() {
		// Passes null explicitly to the three-argument send, unlike the two-argument form used by
		// getAppActivityList.
		requester.send("/member/personalCenter.action",
				null, listener);
	}

	/**
	 * 修改更新个人信息
	 * 
	 */
	public void updateMember(RequestParams params) {
		requester.send("/member/updateMember.action", params,
				listener);
	}

	/**
	 * 删除爱车
	 * 
	 */
	public void removeCar(RequestParams params) {
		// Posts to /car/removeCar.action, while CarServiceApi.removeCar uses
		// /newapi/car/removeCar.
		requester.send("/car/removeCar.action", params, listener);
	}

	/**
	 * 新增4s车
	 * 
	 */
	public void create4SCar(RequestParams params) {
		requester.send("/car/create4SCar.action", params, listener);
	}

	/**
	 * 新增not4s车
	 * 
	 */
	public void createNot4SCar(RequestParams params) {
		requester.send("/car/createNot4SCar.action", params, listener);
	}

	/**
	 * 设置默认车
	 * 
	 */
	public void replaceDefaultCar(RequestParams params) {
		requester.send("/car/replacementDefaultCar.action", params, listener);
	}

	/**
	 * 获取活动列表
	 * 
	 */
	public void getAppActivityList() {
		requester.send("/newapi/appActivity/list",
				listener);
	}

	/**
	 * 保存更新车设置
	 * 
	 */
	public void updateCarSettings(RequestParams params) {
		requester.send("/car/updateCar.action", params, listener);
	}

	/**
	 * 根据id查找用户车信息
	 * 
	 */
	public void findCarById(RequestParams params) {
		requester.send("/car/findCarById.action", params, listener);
	}

	/**
	 * 点击预约消息
	 * 
	 */
	public void clickReservationMessage(RequestParams params) {
		requester.send("/car/clickReservationMessage.action", params,
				listener);
	}

	/**
	 * 获取送修进度接口
	 * 
	 */
	public void readMaintenance(RequestParams params) {
		// The path comes from Constant, as does readReservation's, so editing those fields changes
		// these requests.
		requester
				.send(Constant.maintenanceReadPath, params, listener);
	}

	/**
	 * 获取建议的保养配件
	 * 
	 */
	public void getMaintancePart(RequestParams params) {
		requester.send("/newapi/line/maintancePart", params, listener);
	}

	/**
	 * 获得预约的详情接口
	 * 
	 */
	public void readReservation(RequestParams params) {
		requester
				.send(Constant.reservationReadPath, params, listener);
	}

	/**
	 * 更新用户车辆信息
	 * 
	 */
	public void updateCarByNewApi(RequestParams params) {
		// Same path as CarServiceApi.updateCar, not the /car/updateCar.action path used by
		// updateCar in this class.
		requester.send("/newapi/car/updateCar", params, listener);
	}

	/**
	 * 获取优惠券弹窗
	 * 
	 */
	public void getCouponPopup() {
		requester.send("/newapi/coupon/popup", listener);
	}

	/**
	 * 获取密码框
	 * 
	 */
	public void getPasswordBox() {
		requester.send("/newapi/member/getPasswordBox", listener);
	}
	
	/**
	 * 判断用户是否已设置密码
	 */
	public void isHasPassword() {
		requester.send("/newapi/member/isHasPassword", listener);
	}
	

	/**
	 * 获取钱包记录
	 * 
	 */
	public void getWalletRecord(RequestParams params) {
		requester.send("/newapi/wallet/record", params, listener);
	}

	/**
	 * 获取钱包页面信息
	 * 
	 */
	public void getWalletPageInfo() {
		requester.send("/newapi/wallet/getPageInfo", listener);
	}
	
	/**
	 * 获取钱包数据以及用户中心数据
	 */
	public void getWalletMemberCenterData() {
		requester.send("/newapi/wallet/memberCenterData", listener);
	}
}
