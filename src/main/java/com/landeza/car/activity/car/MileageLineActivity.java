/*
 * Shows a car's report entries in a ListView, grouped in reportGroups, for the MemberCar passed in
 * the intent. initView wires up the list and title bar, then sends two CarServiceApi requests. One
 * is queryMileageReport, which also shows a loading dialog; the other is getDetectionParts for the
 * car and region. Each reply goes to a callback object that holds this activity. onResume repeats
 * both requests when needRefresh is set.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.MileageReportAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.DetectInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.entitys.MileageReprotData;

import java.util.ArrayList;
import java.util.List;

public class MileageLineActivity extends BaseActivity{
	TextView titleView;
	ImageView backButton;
    MileageReportAdapter adapter;
	FrameLayout emptyView;
	FrameLayout contentView;
	ListView listView;
	MemberCar memberCar;
	DetectInfo detectInfo;
	/**
	 * Created empty and handed to the adapter in initView, which displays these groups.
	 */
	List<List<MileageReportInfoData>> reportGroups = new ArrayList<List<MileageReportInfoData>>();
	MileageReprotData reportData;
	Handler handler = new MileageHandler(this);
	Dialog loadingDialog;
	/**
	 * onResume clears it before reloading, so one request for a refresh causes exactly one reload.
	 */
	boolean needRefresh = false;
	
	/**
	 * Given to the adapter in initView, so the adapter can call back into this activity.
	 */
	com.landeza.car.callback.MileageReportCallback adapterListener = new MileageReportCallback(this);


	@Override
    protected void initView() {
        NetUtils.logPoint("184-71");
		setContentView(R.layout.activity_mileage_line);
		contentView = (FrameLayout)findViewById(R.id.layoutContent);
		emptyView = (FrameLayout)findViewById(R.id.layoutEmpty);
		// Read before the adapter is built and before loadReportData runs, because both use the
		// car.
		memberCar = (MemberCar)getIntent().getSerializableExtra("memberCar");
		listView = (ListView) findViewById(R.id.lvExpand);
        adapter = new MileageReportAdapter(this, reportGroups, adapterListener, memberCar);
		listView.setAdapter(adapter);

		initTitleBar();
		loadDetectInfo();
		// Both requests are sent together; neither waits for the other's reply.
		loadReportData();
	}

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            needRefresh = false;
            loadDetectInfo();
            loadReportData();
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id){
            case R.id.img_backTitle:
                NetUtils.logPoint("177-1");
                MileageLineActivity.this.onBackPressed();
                break;
        }
    }

    private void initTitleBar(){
		titleView = (TextView) findViewById(R.id.tv_nameTitle);
		backButton = (ImageView) findViewById(R.id.img_backTitle);
		backButton.setOnClickListener(this);
		findViewById(R.id.layoutTitle).setBackgroundColor(getResources().getColor(R.color.cat_red));
		titleView.setText("里程报告");
	}

	/**
	 * Sends the car's carId, with Constant.cityShortName as regionId, to getDetectionParts;
	 * DetectInfoCallback2 handles the reply.
	 */
	final void loadReportData(){
		CarServiceApi api = new CarServiceApi(new DetectInfoCallback2(this));
        RequestParams param = new RequestParams();
        param.put("carId", memberCar.getCarId());
        param.put("regionId", Constant.cityShortName);
        api.getDetectionParts(param);
	}

	/**
	 * Starts queryMileageReport without parameters and routes the reply to
	 * MileageReportLoadCallback, then shows the loading dialog.
	 */
	final void loadDetectInfo(){
		new CarServiceApi(new MileageReportLoadCallback(this)).queryMileageReport();
		showLoadingDialog("请稍后");

	}
}
