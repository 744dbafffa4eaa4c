/*
 * Sends member-page requests through one RequestSender and routes every reply to the same
 * RequestObserver. Each call wraps that observer in a new ResultCallback. The callback parses the
 * reply as JSON and checks code. On s_ok it converts result with Gson to the observer's declared
 * type and calls onRequestSucc; a non-s_ok code or any parse error goes to onRequestFail instead.
 */
package com.landeza.car.http;

import com.loopj.android.http.RequestParams;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 我的页面的请求：会员状态、会员资料、会员的帖子、帖子列表。返回 {"code":"s_ok","result":...}，
 * result 按观察者的类型解析后交给 onRequestSucc，其余情况交给 onRequestFail。
 */
public class CarInfoRequest {

	final RequestObserver<?> observer;

	RequestSender requester = new RequestSender();

	public CarInfoRequest(RequestObserver<?> observer) {
		this.observer = observer;
	}

	/** 会员状态：余额、代金券、积分、保单数、等级、未读消息数 */
	public void getMemberStatus() {
		requester.send("/member/member_getMemberStatus.action", null, new ResultCallback(observer));
	}

	/** 会员资料 */
	public void getMemberInfo() {
		requester.send("/member/member_getMemberInfo.action", null, new ResultCallback(observer));
	}

	/** 会员发的帖子 */
	public void getMemberPosts(RequestParams params) {
		requester.send("/member/member_getMemberPosts.action", params, new ResultCallback(observer));
	}

	/** 帖子列表 */
	public void getPosts(RequestParams params) {
		requester.send("/member/member_getPosts.action", params, new ResultCallback(observer));
	}

	static class ResultCallback implements TextSelectCallback {

		final RequestObserver observer;

		ResultCallback(RequestObserver<?> observer) {
			this.observer = observer;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onTextSelected(String text) {
			Object result;
			try {
				org.json.JSONObject json = new org.json.JSONObject(text);
				if (!"s_ok".equals(json.optString("code"))) {
					observer.onRequestFail(new Error(json.optString("msg")));
					return;
				}
				// If result is absent, opt returns null and toString throws; the catch below turns
				// that into onRequestFail.
				result = App.getGson().fromJson(json.opt("result").toString(), observer.resultType());
			} catch (Exception e) {
				observer.onRequestFail(new Error(e.getMessage()));
				return;
			}
			// Called outside the try, so an exception thrown by the observer itself is not
			// reported back as a request failure.
			observer.onRequestSucc(result);
		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
			// An indexed reply is treated as a failure, with its text as the error message.
			observer.onRequestFail(new Error(text));
		}
	}
}
