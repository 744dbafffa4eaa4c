/*
 * Lists the car series of the brand passed in the "CarBrand" intent extra and lets the user pick
 * one for their profile. initView shows the brand name, binds the brands list to a
 * CarBrandSimpleAdapter and starts the dictionary query keyed by the brand id.
 * CarSeriesDictionaryCallback, CarSeriesItemClickListener, CarSeriesCheckCallback and
 * CarSeriesHandler each receive this activity, so they reach the shared list, adapter and handler
 * through it. A picked series is sent to the member API by loadCarModels, and the two finish
 * methods close the flow.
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
import com.landeza.car.activity.login.car_adapter.CarBrandSimpleAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车系页面
 */
public class CarSeriesPActivity extends BaseActivity {

	private CarBrand carBrand;

	private TextView brandNameView;

	private ListView brandListView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_car_series_p);
		// Added to App.activityStack here and removed in onDestroy, so the stack holds this screen
		// only while it is alive.
		App.activityStack.add(this);
		mContext = this;
		// The extra must be present, because its name and id are read below with no null check.
		carBrand = (CarBrand) this.getIntent().getSerializableExtra(
				"CarBrand");

		brandNameView = (TextView) findViewById(R.id.tv_car_brand_name);
		if (!TextUtils.isEmpty(carBrand.name)) {
			brandNameView.setText(carBrand.name);
		}
		brandListView = (ListView) findViewById(R.id.lv_car_brands);
		// brands is already a non-null list, since field initializers run at construction before
		// initView. The adapter wraps that same list object, so rows change when the list is
		// filled and the adapter is notified.
		brandAdapter = new CarBrandSimpleAdapter(this, brands);
		brandListView.setAdapter(brandAdapter);
		brandListView.setOnItemClickListener(new CarSeriesItemClickListener(this));
		initTitleBar();
		// The query starts only after the adapter is bound, so the rows have a view when results
		// arrive.
		requestCarSeries(carBrand.id);
	}

	TextView titleView;
	ImageView backButton;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title_bar_text);
		backButton = (ImageView) findViewById(R.id.iv_title_bar_left);
		backButton.setOnClickListener(this);
		titleView.setText("选择车系");
	}

	@Override
	protected void onDestroy() {
		App.activityStack.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
			case R.id.iv_title_bar_left:
				onBackPressed();
				break;

			default:
				break;
		}
	}

	List<CarBrand> brands = new ArrayList<CarBrand>();

	CarBrandSimpleAdapter brandAdapter;

	// 查询所属车系品牌
	private void requestCarSeries(String id) {
		AccountApi accountApi = new AccountApi(
				new CarSeriesDictionaryCallback(this));
		accountApi.queryCarBrandsByDictionary(id);
	}

	/**
	 * Closes the brand screen through its static instance, which must be set at this point, then
	 * broadcasts "com.landeza.car.Personal" with no extras and finishes itself.
	 */
	final void finishSelection() {
		CarBandPActivity.instance.finish();
		Intent receiver = new Intent();
		receiver.setAction("com.landeza.car.Personal");
		sendBroadcast(receiver);
		finish();
	}

	/**
	 * Same steps as finishSelection, except that the broadcast carries "success" = "failure", the
	 * only thing receivers can use to tell the two outcomes apart.
	 */
	final void finishWithFailure(){
		CarBandPActivity.instance.finish();
		Intent receiver = new Intent();
		receiver.setAction("com.landeza.car.Personal");
		receiver.putExtra("success","failure");
		sendBroadcast(receiver);
		finish();
	}

	// 提交选中的车系
	void loadCarModels(CarBrand carBrand) {
		RequestParams params = new RequestParams();
		// Only the picked series id is sent, under "car.category.id"; the reply goes to
		// CarSeriesCheckCallback.
		params.put("car.category.id", carBrand.id);
		MemberApi api = new MemberApi(new CarSeriesCheckCallback(this));
		api.updateCategory(params);
	}

	Handler handler = new CarSeriesHandler(this);

}
