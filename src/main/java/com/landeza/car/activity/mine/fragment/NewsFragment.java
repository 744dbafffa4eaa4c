/*
 * Lists messages with message.type.id "2" page by page and routes a tapped message to a screen
 * chosen by substrings of its url. loadNews sends the current page with a page size of 10 and
 * hands the result to NewsResponseCallback, which is given this fragment. onActivityCreated starts
 * no load itself: loading comes through onClick2 from ClickCallback or through the refresh
 * listeners, each of which is given this fragment.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.ActiveActivity;
import com.landeza.car.activity.mine.MasterEvaluateActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.mine.adapter.NewsAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.NewsData;
import com.landeza.car.entitys.NewsData.NewsInfo;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements ClickCallback {
	
	private View rootView;
	NewsAdapter adapter;
	/**
	 * Backs NewsAdapter and is indexed on click.
	 */
	List<NewsInfo> newsList = new ArrayList<NewsInfo>();
	NewsData newsData = new NewsData();
	private ListView listView;
	PullToRefreshView refreshView;
	
	private int pageSize = 10;
	/**
	 * Sent as currentPage, counting from 1.
	 */
	int page = 1;
	Handler handler = new NewsFragmentHandler(this);
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_news, container, false);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
		// NewsResponseCallback already advanced the page after the last load, so the footer asks
		// for the next page; the header starts over at 1.
		refreshView.setOnFooterRefreshListener(new NewsFooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new NewsHeaderRefreshListener(this));
		listView = (ListView) rootView.findViewById(R.id.newsListView);
		adapter = new NewsAdapter(getActivity(), newsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < newsList.size()) {
					NewsInfo natices = newsList.get(position);
					openNews(natices);
				}
			}
		});
	}
	
	
	/**
	 * Checks run in order and only the first matching substring acts; for example, a url
	 * containing both "myVoucher" and "reservation" opens VoucherActivity. A null or empty url
	 * does nothing.
	 */
	void openNews(NewsInfo newsInfo) {
		if (!TextUtils.isEmpty(newsInfo.url)) {
			if (newsInfo.url.contains("myVoucher")) {
				Intent intent = new Intent(getActivity(), VoucherActivity.class);
				startActivity(intent);
			} else if (newsInfo.url.contains("myArticle")) {
				Intent intent = new Intent(getActivity(), ActiveActivity.class);
				startActivity(intent);
			} else if (newsInfo.url.contains("talkDetails")) {
				if (!TextUtils.isEmpty(newsInfo.paramValue)) {
					// paramValue is inserted without encoding as the id query parameter of the
					// bundled asset page.
					String url = "file:///android_asset/www/circle_details.shtml?id=" + newsInfo.paramValue + "&android=1";
					Intent intent = new Intent(getActivity(), WebViewGroupActivity.class);
					intent.putExtra("url", url);
					
					startActivity(intent);
				}
			} else if (newsInfo.url.contains("reservation")) {
				// paramValue is split on "&". The first piece is taken whole as masterid, the
				// second is skipped, and only the value after "=" is used from the third and
				// fourth pieces. For example, "m1&x=y&type=5&date=d" gives masterid "m1", type "5"
				// and date "d". A null value opens nothing, but an empty one still opens with
				// masterid "".
				String[] request = newsInfo.paramValue == null ? new String[0] : newsInfo.paramValue.split("&");
				if (request.length > 0) {
					Intent intent = new Intent(getActivity(), MasterEvaluateActivity.class);
					intent.putExtra("masterid", request[0]);
					if (request.length > 2) {
						// Only the text between the first and second "=" is kept, so "type=5=6"
						// gives "5", and "type" alone adds no extra.
						String typeid[] = request[2].split("=");
						if (typeid.length > 1) {
							intent.putExtra("type", typeid[1]);
						}
					}
					if (request.length > 3) {
						String date[] = request[3].split("=");
						if (date.length > 1) {
							intent.putExtra("date", date[1]);
						}
					}
					startActivity(intent);
				}
			}
		}
	}
	
	
	/**
	 * message.type.id "2" and the current page and size go to MemberApi; NewsResponseCallback
	 * receives the result.
	 */
	final void loadNews() {
		RequestParams params = new RequestParams();
		params.put("message.type.id", "2");
		params.put("pageSize", "" + pageSize);
		params.put("currentPage", "" + page);
		MemberApi memberApi = new MemberApi(new NewsResponseCallback(this));
		memberApi.getMessageList(params);
	}
	
	
	@Override
	public void onClick2() {
		// Reloads whatever page the page field currently holds.
		loadNews();
	}
}
