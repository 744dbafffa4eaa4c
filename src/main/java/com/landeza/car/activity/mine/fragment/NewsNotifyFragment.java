/*
 * Lists notification messages (message.type.id "1") and dispatches a tapped one by substrings of
 * its url, either to a screen or to a MemberApi request. onResume resets newsData and page and
 * reloads every time the fragment returns. The refresh listeners, item click listener and response
 * callbacks are separate classes constructed with this fragment; they share its page, refreshing
 * flag, notifications list, newsData and id fields. onClick2 starts no load here.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.ActiveActivity;
import com.landeza.car.activity.mine.CouponExchangePopup;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.mine.adapter.NewsAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.NewsData;
import com.landeza.car.entitys.NewsData.NewsInfo;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsNotifyFragment extends BaseFragment implements ClickCallback {
	
	View rootView;
	NewsAdapter adapter;
	/**
	 * Backs NewsAdapter; the click listener is given this fragment rather than the list.
	 */
	List<NewsInfo> notifications = new ArrayList<NewsInfo>();
	NewsData newsData = new NewsData();
	ListView listView;
	PullToRefreshView refreshView;
	/**
	 * maintenanceId is filled from a reservation url in openNotify before the request to
	 * clickReservationMessage.
	 */
	String questionId, answerId, maintenanceId;
	CouponExchangePopup couponPopup;
	
	private int pageSize = 10;
	int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_news, container, false);
		
		return rootView;
	}
	
	/**
	 * Starts true and is set true again by each loadNotifications call.
	 */
	boolean refreshing = true;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
		refreshView.setOnFooterRefreshListener(new NewsNotifyFooterListener(this));
		refreshView.setOnHeaderRefreshListener(new NewsNotifyHeaderListener(this));
		listView = (ListView) rootView.findViewById(R.id.newsListView);
		adapter = new NewsAdapter(getActivity(), notifications);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsNotifyItemClickListener(this));
	}
	
	/**
	 * "myVoucher" excludes every other check. A "myArticle" url with paramValue other than "0"
	 * opens MaintenanActivity and returns, while "0" opens ActiveActivity and carries on checking.
	 * The remaining checks are independent ifs, so one url can do several things; for example, a
	 * url containing both "question" and "coupon" opens TroubleInfoActivity and also calls
	 * loadCount.
	 */
	void openNotify(NewsInfo newsInfo) {
		if (!TextUtils.isEmpty(newsInfo.url)) {
			if (newsInfo.url.contains("myVoucher")) {
				Intent intent = new Intent(getActivity(), VoucherActivity.class);
				startActivity(intent);
			} else {
				if (newsInfo.url.contains("myArticle")) {
					if ("0".equals(newsInfo.paramValue)) {
						Intent intent = new Intent(getActivity(), ActiveActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), MaintenanActivity.class);
						intent.putExtra("type", "1");
						startActivity(intent);
						return;
					}
					
				}
				// Urls containing "answerAsk" are excluded here and handled further down with both
				// ids.
				if (newsInfo.url.contains("question") && !newsInfo.url.contains("answerAsk")) {
					// Takes the text after the first "=" in the first query parameter:
					// "q?qid=12&t=3" and "q?qid=12" both give "12".
					String[] values = newsInfo.url.split("\\?");
					if (values.length > 1) {
						String params[] = values[1].split("&");
						if (params.length > 0) {
							String quesId = params[0].substring(params[0].indexOf("=") + 1);
							Intent intent = new Intent(getActivity(), TroubleInfoActivity.class);
							intent.putExtra("questionId", quesId);
							startActivity(intent);
						}
					}
				}
				// The else branch below, which covers answerAsk, coupon and reservation, runs only
				// when the url lacks "talkDetails".
				if (newsInfo.url.contains("talkDetails")) {
					if (!TextUtils.isEmpty(newsInfo.paramValue)) {
						String url = "file:///android_asset/www/circle_details.shtml?id=" + newsInfo.paramValue + "&android=1";
						Intent intent = new Intent(getActivity(), WebViewGroupActivity.class);
						intent.putExtra("url", url);
						
						startActivity(intent);
					}
				} else {
					// Needs at least two query parameters: "x/answerAsk?q=7&a=9" gives questionId
					// "7" and answerId "9". A parameter without "=" is taken whole, because
					// indexOf returns -1 and the substring then starts at 0.
					if (newsInfo.url.contains("answerAsk")) {
						String[] values = newsInfo.url.split("\\?");
						if (values.length > 1) {
							String params[] = values[1].split("&");
							if (params.length > 1) {
								String quesId = params[0].substring(params[0].indexOf("=") + 1);
								String answerid = params[1].substring(params[1].indexOf("=") + 1);
								Intent intent = new Intent(getActivity(), ChartActivity.class);
								intent.putExtra("questionId", quesId);
								intent.putExtra("answerId", answerid);
								startActivity(intent);
							}
						}
					}
					if (newsInfo.url.contains("coupon")) {
						loadCount();
					}
					if (newsInfo.url.contains("reservation")) {
						// Cleared first so an id from an earlier tap is never reused. Every
						// parameter containing "mguid" is checked and the last one wins, keeping
						// the text after its first "=": "r?mguid=ab&t=1" gives "ab". The request
						// is sent only when an id was found.
						maintenanceId = null;
						RequestParams couponParams = new RequestParams();
						String[] param = newsInfo.url.split("\\?");
						if (param.length > 1) {
							param = param[1].split("&");
							for (String item : param) {
								if (item.contains("mguid")) {
									maintenanceId = item.substring(item.indexOf("=") + 1, item.length());
								}
							}
							if (!TextUtils.isEmpty(maintenanceId)) {
								couponParams.put("maintenanceId", maintenanceId);
								MemberApi memberApi = new MemberApi(new EvaluateInfoCallback(this));
								memberApi.clickReservationMessage(couponParams);
							}
						}
						
					}
				}
			}
		}
	}
	
	/**
	 * 标记通知为阅读
	 */
	final void markRead(String id) {
		// The result goes to RemoveResultCallback, which is given this fragment.
		RequestParams params = new RequestParams();
		params.put("message.id", id);
		MemberApi memberApi = new MemberApi(new RemoveResultCallback(this));
		memberApi.updateMessageRead(params);
	}
	
	private void loadCount() {
		// The outcome of checkDrawCoupon goes to CouponClaimCallback, which is given this
		// fragment.
		MemberApi memberApi = new MemberApi(new CouponClaimCallback(this));
		memberApi.checkDrawCoupon();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume and also gives the first load. It reloads from the first page.
		newsData = null;
		page = 1;
		loadNotifications();
		
	}
	
	final void loadNotifications() {
		// Raised before the request goes out; the callback receives this fragment.
		refreshing = true;
		RequestParams params = new RequestParams();
		params.put("message.type.id", "1");
		params.put("pageSize", "" + pageSize);
		params.put("currentPage", "" + page);
		MemberApi memberApi = new MemberApi(new NewsNotifyResponseCallback(this));
		memberApi.getMessageList(params);
	}
	
	/**
	 * Constructed with this fragment, like the other helpers.
	 */
	Handler handler = new NewsNotifyHandler(this);
	
	@Override
	public void onClick2() {
	}
	
}
