/*
 * Shows a pull-to-refresh list of questions for the targetId passed in the launching Intent. The
 * list is filled through QuestionListCallback from QuestionApi.getCategoryList. initView wires the
 * views, reads the extras, sets the listeners and fills the title bar; the first request is fired
 * 500 ms later by AutoRefreshRunnable, not inline. Each request rebuilds requestParams from the
 * shared pageNumber, pageSize and targetId fields and increments loadCount. The overridden
 * showNetErrorToast methods read loadCount to silence the error toast while exactly one request
 * has been issued. The ask button sets global Constant flags and opens AskActivity.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.QuestionAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CategoryActivity extends BaseActivity {

	Handler handler = new CategoryHandler(this);

	private LinearLayout backgroundLayout;

	PullToRefreshView refreshView;
	private ListView listView;
	RelativeLayout emptyLayout;
	TextView emptyText;
	private Button askButton;
	QuestionAdapter adapter;
	List<Question> questions = new ArrayList<Question>();
	List<Question> allQuestions = new ArrayList<Question>();

	/**
	 * Zero-based page index sent with every request; the retry buttons reset it to 0.
	 */
	int pageNumber = 0;
	private int pageSize = 20;

	RequestParams requestParams;
	QuestionApi questionRequest;
	Context context;

	private String title;
	// 类型
	String type;
	String targetId;
	/**
	 * Counts requests issued by refreshData and is read only by the showNetErrorToast overrides.
	 */
	private int loadCount = 0;

	/**
	 * findViews must run first because setupListeners and setupTitleBar dereference the view
	 * fields, and readIntentExtras must precede setupTitleBar, which displays title.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_category);

		findViews();
		readIntentExtras();
		setupListeners();
		setupTitleBar();

		initNetErrorLayout();
	}

	private void readIntentExtras() {
		context = this;
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		targetId = intent.getStringExtra("targetId");

		title = "我的车辆问题";
	}

	/**
	 * A new QuestionApi and new parameters are built on every call, so pageNumber or login changes
	 * made between calls are picked up. loadCount is bumped before sending, so an error from the
	 * first request sees loadCount 1.
	 */
	final void refreshData() {
		buildRequest();
		loadCount++;
		questionRequest.getCategoryList(requestParams);
	}

	/**
	 * memberId is added only when a user is logged in; anonymous requests carry just the paging
	 * values and targetId.
	 */
	private  void buildRequest() {
		questionRequest = new QuestionApi(new QuestionListCallback(this));
		requestParams = new RequestParams();
		requestParams.put("pageNumber", pageNumber);
		requestParams.put("pageSize", pageSize);
		requestParams.put("targetId", targetId);
		if (App.currentUser != null) {
			requestParams.put("memberId", App.currentUser.memberId);
		}

	}

	private void findViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.category_layout_pulltorefresh);
		listView = (ListView) findViewById(R.id.category_listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.category_empty_layout);
		backgroundLayout = (LinearLayout) findViewById(R.id.category_background);
		emptyText = (TextView) findViewById(R.id.category_empty_text);
		askButton = (Button) findViewById(R.id.category_ask_btn);
	}

	private void setupListeners() {
		adapter = new QuestionAdapter(this, questions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		// Converts 4 dp to pixels for the gap between list rows.
		listView.setDividerHeight(DensityUtil.dip2px(4.0F));

		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));

		backgroundLayout.setBackgroundResource(R.color.driving_phone);

		// The first load is delayed 500 ms through the activity's handler rather than requested
		// inline.
		handler.postDelayed(new AutoRefreshRunnable(this), 500);

		// BOTH enables pull-down header refresh and pull-up footer loading, matching the two
		// listeners registered above.
		refreshView.setMode(PtrFrameLayout.Mode.BOTH);
		askButton.setOnClickListener(this);

	}

	private void setupTitleBar() {
		findViewById(R.id.inc_title_iv).setOnClickListener(this);
		findViewById(R.id.inc_title_layout).setBackgroundColor(
				getResources().getColor(R.color.second_theme_color));
		((TextView) findViewById(R.id.inc_title_txt)).setText(title);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.inc_title_iv:
			NetUtils.logPoint("181-1");
			onBackPressed();
			break;
		case R.id.btn_refresh:
		// Both retry targets restart from the first page.
		case R.id.layoutRetry:
			pageNumber = 0;
			refreshData();

			break;
		case R.id.category_ask_btn:
			NetUtils.logPoint("181-5");

			// Global state set before AskActivity starts.
			Constant.locationEnabled = true;
			Constant.pageIndex = 7;

			startActivity(new Intent(CategoryActivity.this, AskActivity.class));
			break;
		}
	}

	/**
	 * Example: after the delayed first load, loadCount is 1 and a failure shows no toast; after a
	 * later pull it is 2 and the toast appears; before any request it is 0 and the toast also
	 * appears.
	 */
	@Override
	public void showNetErrorToast(String string) {
		if (loadCount != 1) {
			super.showNetErrorToast(string);
		}
	}

	@Override
	public void showNetErrorToast() {
		if (loadCount != 1) {
			super.showNetErrorToast();
		}
	}

}
