/*
 * Lists a member's posts on the topics screen. initView hands the talks list to a TalkAdapter on
 * the ListView. It then requests page 1, 20 posts per page, through MemberApi with a
 * TalkLoadCallback, for the member named by the "id" extra or else the current user. Item taps go
 * to a TalkItemClickListener, and openTalkDetail opens a post's detail page from bundled assets in
 * WebViewGroupActivity.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.adapter.TalkAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MyTalk;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 话题界面
 * 
 */
public class TalkActivity extends BaseActivity {

	private ListView listView;

	/**
	 * Passed to the adapter when it is built in initView, which needs this list to exist first.
	 */
	List<MyTalk> talks = new ArrayList<MyTalk>();
	TalkAdapter adapter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_talk);

		initTitleBar();

		adapter = new TalkAdapter(this, talks);

		listView = (ListView) findViewById(R.id.lv_talk);
		listView.setAdapter(adapter);

		// With no "id" extra the current member's posts are loaded, which needs App.currentUser to be
		// set.
		String id = getIntent().getStringExtra("id");

		loadTalks(id);

		listView.setOnItemClickListener(new TalkItemClickListener(this));
	}

	// 打开话题的详情
	final void openTalkDetail(String talkId) {

		// An empty or null id opens nothing.
		if (!TextUtils.isEmpty(talkId)) {

			String url = "file:///android_asset/www/circle_details.shtml?id="
					+ talkId + "&android=1";

			Intent intent = new Intent(this, WebViewGroupActivity.class);

			intent.putExtra("url", url);
			startActivity(intent);
		}

	}

	/**
	 * Sent as the "currentPage" string; it starts at 1 and only loadTalks reads it here.
	 */
	int currentPage = 1;
	private int pageSize = 20;

	TextView titleView;
	ImageView backButton;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_back__tv_title);
		backButton = (ImageView) findViewById(R.id.titlebar_back__img_back);
		backButton.setOnClickListener(this);
		titleView.setText("话题");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.titlebar_back__img_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * 请求我的帖子的数据
	 */
	private void loadTalks(String id) {
		RequestParams params = new RequestParams();

		// Whichever id is chosen is sent as "mId", so the same request serves both another member
		// and the current user.
		if (!TextUtils.isEmpty(id)) {
			params.put("mId", id);
		} else {
			params.put("mId", App.currentUser.memberId);
		}

		// Both paging values go as strings, e.g. "20" and "1".
		params.put("pageSize", pageSize + "");
		params.put("currentPage", currentPage + "");
		MemberApi memberApi = new MemberApi(new TalkLoadCallback(this));
		memberApi.getMemberAllPosts(params);
		showLoadingDialog("请稍后");

	}

	/**
	 * Built when the field initializes, holding this activity.
	 */
	Handler handler = new TalkHandler(this);
}
