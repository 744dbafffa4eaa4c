/*
 * Lists the service staff of one shop in a pull-to-refresh list. initView sets the layout, binds a
 * StoreMainPageAdapter over the stores list, builds the title bar, sends the first page request,
 * installs the refresh and item-click listeners and registers a broadcast receiver. onDestroy
 * unregisters that receiver. loadStores builds the request from the launching intent and the
 * logged-in user, and the reply goes to MainSaLoadCallback. The pageNumber, stores and handler
 * fields are package-visible, so the helper classes built with this activity can reach them.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.subscribe.adapter.StoreMainPageAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MainSaListActivity extends BaseActivity{

	TextView titleView;
	ImageView backButton;
	private ListView listView;
	LinearLayout headerLayout;
	
	StoreMainPageAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * Page index sent as pageNumber. It starts at 0, and the page size is fixed at 20.
	 */
	int pageNumber =0;
	private int pageSize = 20;
	
	private int mode = 1;
	@Override
	protected void initView() {
		NetUtils.logPoint("184-33");
		// setContentView must run before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(R.layout.activity_store_main_sa_list);
		
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view); 
		headerLayout = (LinearLayout)findViewById(R.id.store_main_page_header_layout);
		this.mContext = this;
		listView = (ListView)findViewById(R.id.sa_list_content_list);
		// stores is created by a field initializer when the activity is constructed, so it already
		// exists here even though it is declared further down.
		adapter = new StoreMainPageAdapter(MainSaListActivity.this, stores,1);
		listView.setAdapter(adapter);
		
		initTitleBar();
		
		loadStores();
		
		refreshView.setOnFooterRefreshListener(new MainSaFooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new MainSaHeaderRefreshListener(this));
		
		listView.setOnItemClickListener(new MainSaItemClickListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.activity.store");
		// From Android 13 on, a receiver registered at run time must state its export flag.
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * 注册广播
	 */
	private BroadcastReceiver receiver = new MainSaListReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration done in initView.
		unregisterReceiver(receiver);
	}
	List<StoreMainPage> stores = new ArrayList<StoreMainPage>();
	Handler handler = new MainSaListHandler(this);
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.back: 
			NetUtils.logPoint("168-1");
			this.onBackPressed();
			break; 
		default:
			break;
		}	
	}
	private void initTitleBar(){
		titleView = (TextView)findViewById(R.id.title_text);
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
	    titleView.setText("服务人员");
	    findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.main_title_bg_color));
	}
	
	
	//加载门店列表
	final void loadStores(){
		RequestParams params = new RequestParams();
		Intent inValue = getIntent();
		String shopId = inValue.getStringExtra("shopId");
		// mode defaults to 1 when the intent has no such extra, and it is read again on every
		// load.
		mode = inValue.getIntExtra("mode", 1);
		params.put("shopId", shopId); 
		// memberId comes from App.userInfo when that is present, otherwise from App.currentUser.
		// With neither, memberId is left out of the request.
		if(App.userInfo != null){
			params.put("memberId", App.userInfo.id);
		}else if(App.currentUser != null){
			params.put("memberId", App.currentUser.memberId);
		}
		params.put("enable", "1");
		params.put("pageNumber", "" + pageNumber);
		params.put("pageSize", "" + pageSize);
		ShopApi api = new ShopApi(new MainSaLoadCallback(this));
		api.getShopMasterList(params); 
		showLoadingDialog("请稍后...");
 	}
	
 }
