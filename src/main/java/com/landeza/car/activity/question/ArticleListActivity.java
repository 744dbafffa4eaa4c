/*
 * Shows a pageable article list with pull-down and pull-up refresh. initView binds the views, sets
 * up the title bar and net error layout, wires the adapter, item click and both refresh listeners,
 * then posts an automatic refresh task 500 ms later through the handler. Each load sends carId
 * when a default member car exists, plus cityId, pageNumber and pageSize, through QuestionApi to a
 * new ArticleListResponseCallback. Network error toasts are suppressed while only one request has
 * been made.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.question.adapter.ArticleListAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Article;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ArticleListActivity extends BaseActivity
{

	private ListView						listView;
	ArticleListAdapter						adapter;
	PullToRefreshView						refreshView;
	FrameLayout								contentLayout;

	List<Article>							articles			= new ArrayList<Article>();
	List<Article>							extraArticles		= new ArrayList<Article>();

	/**
	 * Zero-based page index sent as pageNumber; the refresh and retry buttons reset it to 0 before
	 * loading.
	 */
	int										pageNumber			= 0;
	private int								pageSize			= 20;

	Handler									handler				= new ArticleListHandler(
																	this);

	/**
	 * Counts loadArticles calls for this activity and only grows; the value 1 marks the first
	 * request, whose network errors are not toasted.
	 */
	private int								requestCount		= 0;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_article_list);
		NetUtils.logPoint("184-93");

		// bindViews must run before setupList, which uses listView and refreshView and would
		// otherwise find them null.
		bindViews();
		setupTitleBar();
		initNetErrorLayout();
		setupContext();
		setupList();
	}

	private void bindViews()
	{
		listView = (ListView) findViewById(R.id.lv_article);
		refreshView = (PullToRefreshView) findViewById(R.id.pv_article);
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);
	}

	private void setupTitleBar()
	{
		findViewById(R.id.btn_title_back).setOnClickListener(this);
		findViewById(R.id.ll_title_bar).setBackgroundColor(
				getResources().getColor(R.color.white_color));
		((TextView) findViewById(R.id.tv_title))
				.setText("发现更多");
	}

	private void setupContext()
	{
		mContext = this;
	}

	private void setupList()
	{
		// The adapter is built on this articles list instance.
		adapter = new ArticleListAdapter(this, articles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));

		refreshView
				.setOnHeaderRefreshListener(new ArticleListHeaderRefreshListener(
						this));
		refreshView
				.setOnFooterRefreshListener(new ArticleListFooterRefreshListener(
						this));

		// Mode BOTH allows pulling from the top and the bottom, so both the header and footer
		// listeners can fire.
		refreshView.setMode(PtrFrameLayout.Mode.BOTH);
		handler.postDelayed(new ArticleListAutoRefreshTask(this), 500);
	}

	@Override
	public void onClickId(int id)
	{
		switch (id)
		{
			case R.id.btn_title_back :
				onBackPressed();
				break;
			case R.id.btn_refresh :
			case R.id.layoutRetry :
				// Refresh and retry share one case, both restarting from the first page.
				pageNumber = 0;
				loadArticles();
				break;
		}
	}

	public void loadArticles()
	{
		// A new QuestionApi and callback are made per request, so overlapping loads each report to
		// their own callback.
		QuestionApi api = new QuestionApi(new ArticleListResponseCallback(this));
		RequestParams params = new RequestParams();
		// getDefaultMemberCar is read twice here, so it must return the same car both times for
		// the null check to cover the second call.
		if (MemberCarHelper.getDefaultMemberCar() != null)
		{
			params.put("carId",
					MemberCarHelper.getDefaultMemberCar().getCarId());
		}
		params.put("cityId", Constant.cityShortName);
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		// The count is raised before the request goes out, so an error for the first request finds
		// it at 1 unless a second load has already started.
		requestCount++;
		api.getArticleList(params);
	}

	// the first request's network error is not shown as a toast
	@Override
	public void showNetErrorToast(String responseInfo)
	{
		// Example: after the automatic first load requestCount is 1 and its error stays silent; a
		// later pull makes it 2 and errors are toasted again.
		if (requestCount != 1)
			super.showNetErrorToast(responseInfo);
	}

	@Override
	public void showNetErrorToast()
	{
		// Same rule as the overload taking a response string.
		if (requestCount != 1)
			super.showNetErrorToast();
	}
}
