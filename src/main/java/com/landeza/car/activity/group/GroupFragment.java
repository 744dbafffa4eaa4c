/*
 * Shows the community question feed with All and Essence filter tabs, pull-down refresh, pull-up
 * paging, a floating ask button and a no-network banner. Views are inflated in onCreateView and
 * wired in onActivityCreated. onActivityCreated also issues the first request and registers two
 * receivers: one for the Receiver action, which restarts the feed from page 0, and one for
 * connectivity changes. getQuestionData sends pageNumber, pageSize and the filter flag to
 * QuestionApi, and GroupListCallback receives the results together with the isLoad, flag and
 * isReset arguments. Both receivers are unregistered in onDestroy.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.group.adapter.CommunityQuestionAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment {

	View rootView;
	private RadioGroup filterGroup;
	private RadioButton allRadio;
	private RadioButton essenceRadio;
	private RelativeLayout titleLayout;
	private TextView titleText;
	PullToRefreshView refreshView;
	ListView listView;
	CommunityQuestionAdapter adapter;
	private QuestionRefreshReceiver refreshReceiver;
	private boolean initialRefresh = true;
	private boolean initialLoad = true;
	/**
	 * QuestionRefreshReceiver clears allQuestions and essenceQuestions together; the adapter is
	 * constructed over essenceQuestions.
	 */
	List<Question> allQuestions = new ArrayList<Question>();
	List<Question> essenceQuestions = new ArrayList<Question>();
	List<Question> pendingQuestions = new ArrayList<Question>();
	Button floatButton;
	/**
	 * Zero-based page sent with each request; QuestionRefreshReceiver resets it to 0.
	 */
	int pageNumber = 0;
	private int pageSize = 10;
	/**
	 * ALL and ESSENCE serve both as currentFilter values and as the flag sent as isEssence.
	 */
	public static final int ALL = 0;
	public static final int ESSENCE = 1;
	int currentFilter = ALL;
	Button reloadButton;
	boolean isLoading = false;
	Handler handler = new GroupMessageHandler(this);
	private LinearLayout noNetworkLayout;
	public static final int ALL_REFRSH = 0;
	public static final int ESSENCE_REFRSH = 1;
	/**
	 * Broadcast action that QuestionRefreshReceiver is registered for.
	 */
	public static final String Receiver = "com.landeza.car.activity.group";
	public static boolean isShow = false;
	/**
	 * 网络动态改变的广播
	 */
	private BroadcastReceiver networkReceiver = new CareLoadCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_group, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// findViews must come first because the other steps use its fields. registerReceivers also
		// issues the first request (filter 0, no dialog) before setupListeners binds the adapter.
		findViews();
		setupViews();
		registerReceivers();
		setupListeners();

	}

	private void findViews() {
		filterGroup = (RadioGroup) rootView.findViewById(R.id.tab_filter_layout);
		allRadio = (RadioButton) rootView.findViewById(R.id.tab_filter_all_rb);
		essenceRadio = (RadioButton) rootView
				.findViewById(R.id.tab_filter_essence_rb);

		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.inc_title_layout);
		titleText = (TextView) rootView.findViewById(R.id.inc_title_txt);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.tab_ptrlv);
		listView = (ListView) rootView
				.findViewById(R.id.tab_pulltorefresh_list);
		noNetworkLayout = (LinearLayout) rootView
				.findViewById(R.id.tab_no_network_layout);
		floatButton = (Button) rootView.findViewById(R.id.tab_float_layout);
		reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
	}

	private void setupViews() {
		titleLayout
				.setBackgroundColor(getResources().getColor(R.color.second_theme_color));

		((LinearLayout.LayoutParams) titleLayout.getLayoutParams()).height = DensityUtil
				.dip2px(getActivity(), 42.0F);

		titleText.setText(R.string.title_tab_group);
		// INVISIBLE hides the back icon while keeping its space in the title layout.
		rootView.findViewById(R.id.inc_title_iv).setVisibility(View.INVISIBLE);
		titleLayout.setOnClickListener(new ScrollToTopClickListener(this));

	}

	private void registerReceivers() {
		getQuestionData(0, false, false);

		// 注册动态刷新广播
		refreshReceiver = new QuestionRefreshReceiver(this);
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction(Receiver);
		getActivity().registerReceiver(refreshReceiver, refreshFilter);

		// 注册网络改变广播
		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkReceiver, networkFilter);
	}

	private void setupListeners() {
		filterGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		refreshView.setOnHeaderRefreshListener(new GroupHeaderRefreshListener(
				this));
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener2(this));
		// The adapter is created over essenceQuestions with a null third argument and a fresh
		// empty list.
		adapter = new CommunityQuestionAdapter(getActivity(), essenceQuestions, null, new ArrayList<Question>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionItemClickListener2(this));
		listView.setOnScrollListener(new ScrollAlphaListener(this));
		floatButton.setOnClickListener(new AskClickListener(this));
	}

	public void getQuestionData( final int flag,final boolean isReset,
			boolean isLoad) {
		QuestionApi questions = new QuestionApi(new GroupListCallback(this,isLoad,flag,isReset));
		RequestParams params = new RequestParams();
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		params.put("isEssence", flag);
		if (null != App.currentUser) {
			params.put("memberId", App.currentUser.memberId);
		}
		if(isLoad) {
			showLoadingDialog("请稍候");
		}
		questions.listQuestions(params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in onActivityCreated; Android throws when unregistering a
		// receiver that is not registered, so these calls depend on that order.
		getActivity().unregisterReceiver(refreshReceiver);
		getActivity().unregisterReceiver(networkReceiver);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again, the no-network banner is re-checked.
		if (!hidden) {
			updateEmptyView();
		}
	}

	final void updateEmptyView() {
		if (NetUtils.isNetworkAvailable()) {
			noNetworkLayout.setVisibility(View.GONE);
		} else {
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	// BroadcastReceiver 用于接收发送问题动作，将页码设置为0
	public static class QuestionRefreshReceiver extends BroadcastReceiver {
		   /**
		    * Keeps a strong reference to the fragment; the fragment unregisters this receiver in
		    * onDestroy.
		    */
		   public QuestionRefreshReceiver(final GroupFragment currentFragment) {
		        super();
		        fragment = currentFragment;
		    }

		    @Override
		    public void onReceive(final Context context, final Intent intent) {

		        // Restarts from the first page with both lists emptied. It always requests filter
		        // 0, whatever currentFilter is, shows no loading dialog, and then scrolls the list
		        // to the top.
		        fragment.pageNumber = 0;
		        fragment.allQuestions.clear();
		        fragment.essenceQuestions.clear();
		        fragment.getQuestionData(0, false, false);
		        fragment.listView.setSelection(0);

		    }

		    final GroupFragment fragment;
		}
}
