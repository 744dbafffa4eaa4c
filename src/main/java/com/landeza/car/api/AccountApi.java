/*
 * Wraps the account endpoints: login, registration and its verification codes, password changes,
 * phone binding, third-party account binding, and car brand and model lookups. Each method either
 * forwards a caller-built RequestParams or builds one from its arguments. It then hands the path,
 * params and shared listener to the RequestSender made in the constructor. Nothing is returned,
 * and every request issued through one instance carries that same listener. Methods use either the
 * three-argument send or the four-argument one with 8 or 5.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 账号相关的接口
 */
public class AccountApi {
	/**
	 * Set once in the constructor and passed to every request; no method replaces it.
	 */
	TextSelectCallback listener;

	/**
	 * Created per instance in the constructor, so separate AccountApi objects do not share a
	 * sender.
	 */
	RequestSender requester;

	public AccountApi(TextSelectCallback listener) {
		this.listener = listener;
		requester = new RequestSender();
	}


	/**
	 * 通过手机号登录
	 * 
	 */
	public void loginByMobile(RequestParams params) {
		// Passes 8, which only loginByMobile and loginByUid use in this class; the params go out
		// exactly as the caller built them, with no keys added.
		requester.send("/loginApi/login/mobile", params, listener, 8);

	}
	/**
	 * 通过uid登录
	 * 
	 */
	public void loginByUid(RequestParams params) {
		requester.send("/loginApi/login/uid", params, listener, 8);

	}

	/**
	 * 发送注册验证码
	 * 
	 */
	public void sendRegisterCode(String mobile) {
		// Builds a new params object on each call and fixes "type" to "1"; verifyRegisterCode
		// instead takes the type from its caller.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("type", "1");
		requester.send("/loginApi/register/sendCode", params, listener, 5);
	}

	/**
	 * 验证注册验证码
	 */
	public void verifyRegisterPhoneCode(String phone,String code) {
		RequestParams params = new RequestParams();
		// Posts to the same path as verifyRegisterCode but uses the key "phone" and no "type", so
		// the two methods send different bodies to one endpoint.
		params.put("phone", phone);
		params.put("code", code);
		requester.send("/loginApi/register/verifyCode", params, listener, 5);
	}
	
	/**
	 * 验证注册验证码
	 */
	public void verifyRegisterCode(String mobile, String code,
			String type) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("type", type);
		requester.send("/loginApi/register/verifyCode", params, listener, 5);
	}

	/**
	 * 获取车品牌, 默认dictionary.id=94642603-78f0-4b4a-b8fe-b0dd381b94ca
	 * 
	 */
	public void queryCarBrands() {
		RequestParams params = new RequestParams();
		// The dictionary id is fixed here. queryCarBrandsByDictionary posts the same key to the
		// same path with a caller-chosen id, so changing this default affects only this method.
		params.put("dictionary.id", "94642603-78f0-4b4a-b8fe-b0dd381b94ca");
		requester.send("/queryNewCarBrands.action", params, listener, 5);
	}

	/**
	 * 根据字典id获取车品牌
	 * 
	 */
	public void queryCarBrandsByDictionary(String dictionaryId) {
		RequestParams params = new RequestParams();
		params.put("dictionary.id", dictionaryId);
		requester.send("/queryNewCarBrands.action", params, listener, 5);
	}

	/**
	 * 根据类别获取车型
	 * 
	 */
	public void queryCarModelsByCategory(String categoryId) {
		RequestParams params = new RequestParams();
		params.put("categoryId", categoryId);
		requester.send("/getCarModelsByCategory.action", params, listener, 5);
	}

	/**
	 * 通过手机注册
	 * 
	 */
	public void registerByMobile(RequestParams params) {
		// registerByMobile and registerByOther forward the caller's params unchanged, both with 5.
		requester.send("/loginApi/register/mobile", params, listener, 5);
	}

	/**
	 * 其他注册途径
	 * 
	 */
	public void registerByOther(RequestParams params) {
		requester.send("/loginApi/register/other", params, listener, 5);
	}

	/**
	 * 更改密码接口
	 * 
	 */
	public void updatePassword(RequestParams params) {
		requester.send("/newapi/member/updatePassword", params, listener, 5);
	}

	/***
	 * 检验手机是否被注册过
	 * 
	 */
	public void checkMobile(RequestParams params) {
		// From here to the end of the class the methods use the three-argument send with no fourth
		// number.
		requester.send("/member/checkMobile.action", params, listener);
	}

	/**
	 * 
	 * 更改用户绑定的手机号
	 * 
	 */
	public void updateMemberPhone(RequestParams params) {
		requester.send("/member/member_updateMemberPhone.action", params, listener);
	}

	/***
	 * 通过手机号找回密码
	 */
	public void findBackPassword(RequestParams params) {
		requester.send("/loginApi/password/findBack", params, listener);
	}

	/**
	 * 绑定手机接口
	 * 
	 */
	public void bindPhone(RequestParams params) {
		requester.send("/member/bindingPhone.action", params, listener);
	}

	/***
	 * 第三方平台绑定接口
	 * 
	 */
	public void bindAccount(RequestParams params) {
		requester.send("/newapi/account/bind", params, listener);
	}

	/**
	 * 解绑接口
	 * 
	 */
	public void unbindAccount(RequestParams params) {
		requester.send("/newapi/account/unbind", params, listener);
	}

	/***
	 * 第三方账号绑定手机接口
	 * 
	 */
	public void bindAccountMobile(RequestParams params) {
		requester.send("/newapi/account/mobile", params, listener);
	}

	/**
	 * 发送验证码
	 * 
	 */

	public void sendRegisterCodeV2(RequestParams params) {
		// Takes a caller-built RequestParams, unlike sendRegisterCode, which fills in mobile and type itself.
		requester.send("/loginApi/register/v2/sendCode", params, listener);
	}

	/**
	 * 用验证码登录接口
	 * 
	 */
	public void loginByCode(RequestParams params) {
		// loginByCode and registerByCode post to separate paths and, unlike the earlier login
		// calls, pass no fourth argument.
		requester.send("/loginApi/login/loginCode", params, listener);
	}

	/**
	 * 用验证码注册接口
	 * 
	 */
	public void registerByCode(RequestParams params) {
		requester.send("/loginApi/register/registerCode", params, listener);
	}

	/**
	 * 获取登录后的信息状态
	 * 
	 */
	public void getInfoLogin(RequestParams params) {
		requester.send("/newapi/index/infoLogin", params, listener);
	}

	/**
	 * 设置密码
	 * 
	 */
	public void setPassword(RequestParams params) {
		requester.send("/newapi/member/setPassword", params, listener);
	}

	/**
	 * 登录时绑定手机
	 * 
	 */
	public void bindLoginMobile(RequestParams params) {
		requester.send("/loginApi/login/bindMobile", params, listener);
	}
}
