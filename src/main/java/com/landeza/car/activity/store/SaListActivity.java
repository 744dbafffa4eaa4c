/*
 * Lists the service staff of one shop in a pull-to-refresh list, in the same way as
 * MainSaListActivity but with Sa-prefixed helper classes. initView sets the layout, binds the
 * adapter over stores, sets up the title bar, sends the first request, wires the refresh and click
 * listeners and registers a broadcast receiver. onDestroy unregisters that receiver. Unlike
 * MainSaListActivity, mode is package-visible here, like pageNumber, stores and handler, so the
 * helpers built with this activity can read it.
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

public class SaListActivity extends BaseActivity{

	TextView titleView;
	ImageView backButton;
	private ListView listView;
	LinearLayout headerLayout;
	
	StoreMainPageAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * Page index sent with every request. It starts at 0, and pageSize stays at 20.
	 */
	int pageNumber =0;
	private int pageSize = 20;
	
	int mode = 1;
	@Override
	protected void initView() {
		NetUtils.logPoint("184-33");
		// The layout must be set before any of the findViewById lookups that follow.
		setContentView(R.layout.activity_store_main_sa_list);
		
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view); 
		headerLayout = (LinearLayout)findViewById(R.id.store_main_page_header_layout);
		this.mContext = this;
		listView = (ListView)findViewById(R.id.sa_list_content_list);
		// stores is a field initializer, so the list exists at construction, before this adapter
		// is built.
		adapter = new StoreMainPageAdapter(SaListActivity.this, stores,1);
		listView.setAdapter(adapter);
		
		initTitleBar();
		
		loadStores();
		
		refreshView.setOnFooterRefreshListener(new SaFooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new SaHeaderRefreshListener(this));
		
		listView.setOnItemClickListener(new SaItemClickListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.activity.store");
		// Android 13 and later require an explicit export flag. RECEIVER_NOT_EXPORTED accepts only
		// this app's broadcasts for the store action.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * 注册广播
	 */
	private BroadcastReceiver receiver = new SaListReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in initView.
		unregisterReceiver(receiver);
	}
	List<StoreMainPage> stores = new ArrayList<StoreMainPage>();
	Handler handler = new SaListHandler(this);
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
		// mode falls back to 1 when the launching intent has no mode extra, and each load
		// overwrites it.
		mode = inValue.getIntExtra("mode", 1);
		params.put("shopId", shopId); 
		// App.userInfo takes priority over App.currentUser for memberId. When both are null, no
		// memberId is sent.
		if(App.userInfo != null){
			params.put("memberId", App.userInfo.id);
		}else if(App.currentUser != null){
			params.put("memberId", App.currentUser.memberId);
		}
		params.put("enable", "1");
		params.put("pageNumber", "" + pageNumber);
		params.put("pageSize", "" + pageSize);
		ShopApi api = new ShopApi(new SaLoadCallback(this));
		api.getShopMasterList(params); 
		showLoadingDialog("请稍后...");
 	}
	
 }
