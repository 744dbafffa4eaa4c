/*
 * Reuses the parts layout to show the upcoming maintenance parts from the IndexInfo passed as
 * "indexInfo", through NextPartsAdapter, with the title for updating mileage. The adapter gets a
 * mileage callback built with this activity. requestIndexInfo fetches the detection index for the
 * default car at a given mileage, and IndexInfoCallback receives the result along with that
 * mileage. The bottom button forwards indexInfo as "mInfo" to store selection.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.subscribe.adapter.NextPartsAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.callback.IntValueCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.BottomButton;

public class SelelctSubscribePartsFromMainActivity extends BaseActivity {
	private ListView partsList;
	NextPartsAdapter nextPartsAdapter;
	IndexInfo indexInfo;
	private BottomButton bottomButton;
	MemberCar memberCar;
	/**
	 * Handler and mileage listener are built with this activity, so they can reach its
	 * package-private state.
	 */
	Handler handler = new FromMainPartsHandler(this);
	IntValueCallback mileageCallback = new FromMainMileageListener(this);

	@Override
	protected void initView() {
		NetUtils.logPoint("184-99");
		setContentView(R.layout.activity_select_subscribe_part);

		// Required: nextParts and maintTime are read from it right away with no null check.
		indexInfo = (IndexInfo) getIntent().getSerializableExtra("indexInfo");
		bottomButton = (BottomButton) findViewById(R.id.bottomButton);
		nextPartsAdapter = new NextPartsAdapter(this, indexInfo.nextParts, indexInfo.maintTime, mileageCallback);

		partsList = (ListView) findViewById(R.id.partListView);
		partsList.setAdapter(nextPartsAdapter);

		initTitleBar();
		bottomButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		View backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(R.string.update_mile);
	}

	/**
	 * Looks up the default car again on each call and keeps it in memberCar. Region, weather and
	 * temperature come from Constant, and the mileage is sent as text, so 12000 becomes "12000". A
	 * loading dialog is shown once the request has been issued.
	 */
	void requestIndexInfo(int mile) {
		memberCar = MemberCarHelper.getDefaultMemberCar();

		CarServiceApi api = new CarServiceApi(new IndexInfoCallback(this, mile));
		RequestParams params = new RequestParams();
		params.put("carId", memberCar.getCarId());
		params.put("regionId", Constant.cityShortName);
		params.put("weather", Constant.weather);
		params.put("temp", Constant.temperature);
		params.put("mileage", mile + "");
		api.getDetectionIndex(params);
		showLoadingDialog("");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backBtn:
			onBackPressed();
			break;
		case R.id.bottomButton:
			Intent intent = new Intent(this, SubscribeSelectStoreActivity.class);
			// Sends whatever indexInfo holds at the moment of the tap.
			intent.putExtra("mInfo", indexInfo);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("222-1");
	}
}
