/*
 * Lets the user pick maintenance items from a list backed by MaintenanceAdapter2, fetching the
 * items from the server only when the shared MaintenanceActivity.projectItems list is still empty.
 * The fetch goes through CarCostApi.findMaintenanceItem with a ProjectListCallback bound to this
 * activity, and a loading dialog covers the wait. The left title button goes back and the right
 * one closes the screen.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.menu.adapter.MaintenanceAdapter2;
import com.landeza.car.api.CarCostApi;

/**
 * 选择保养项目
 */
public class ProjectMaintenanceActivity extends BaseActivity
{
	
	private TextView titleText;
	private TextView confirmButton;
	private ListView projectList;
	MaintenanceAdapter2 projectAdapter;
	Handler handler = new ProjectMaintenanceHandler(this);
	FrameLayout contentLayout;
	private FrameLayout loadingLayout;
	
	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_project_maintenance);
		contentLayout = (FrameLayout) findViewById(R.id.content_fl);
		loadingLayout = (FrameLayout) findViewById(R.id.request_loading_fl);
		// The content frame starts hidden while the loading frame stays on screen; taps on the
		// loading frame go to ProjectMaintenanceRefreshClickListener.
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setOnClickListener(new ProjectMaintenanceRefreshClickListener(this));
		projectList = (ListView)findViewById(R.id.content_lv);
		findViewById(R.id.btnLeft).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("保养项目");
		confirmButton = (TextView)findViewById(R.id.btnRight);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		// 尚无保养项目时从服务器加载
		if(MaintenanceActivity.projectItems.size()<=0){
			loadData();
		}
		projectAdapter = new MaintenanceAdapter2(this);
		projectList.setAdapter(projectAdapter);
		
	}
	
	final void loadData(){
		new CarCostApi(new ProjectListCallback(this)).findMaintenanceItem();
		showLoadingDialog("请稍后");
	}
	
	@Override
	public void onClickId(int id)
	{
		switch (id)
		{
			case R.id.btnLeft:
				onBackPressed();
				break;
			case R.id.btnRight:
				finish();
			default:
				break;
				
		}
	}
}
