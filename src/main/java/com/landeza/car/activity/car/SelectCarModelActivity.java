/*
 * Lists the car models of one category, passed in the Intent together with a car id, and lets the
 * user assign one to that car. readIntent starts the model query through AccountApi straight away,
 * and the retry layout repeats it. The callback classes such as ModelListCallback receive the
 * responses. submitCarModel posts the category, car and model ids through MemberApi. Both finish
 * methods broadcast "com.landeza.car.Personal", clear Constant.isFirstLaunch and set result code
 * 1; only the success path also queries CarServiceApi and closes the screen.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.CarBrandAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

import java.util.ArrayList;
import java.util.List;

public class SelectCarModelActivity extends BaseActivity {

	ListView modelList;
	CarBrandAdapter adapter;
	private FrameLayout retryLayout;
	/**
	 * The same list object is handed to the adapter, so filling it and notifying the adapter
	 * updates the screen.
	 */
	List<CarBrand> brands = new ArrayList<>();
	private String categoryName;
	String categoryId;
	private String carId;
	private TextView categoryTitle;
	FrameLayout loadingView3; // 请稍后
	Handler uiHandler = new ModelHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_select_car_model);
		NetUtils.logPoint("184-76");
		initTitleBar();
		initViews();
		// setupAdapter comes after readIntent because it shows the categoryName read there.
		readIntent();
		setupAdapter();
	}

	private void readIntent() {
		mContext = this;
		Intent intent = getIntent();
		categoryName = intent.getStringExtra("car.category.name");
		categoryId = intent.getStringExtra("car.category.id");
		carId = intent.getStringExtra("car.id");
		// The model list is requested as soon as the Intent is read.
		loadModels(categoryId);
	}

	private void initViews() {
		modelList = (ListView) findViewById(R.id.lv_select_car_model);
		categoryTitle = (TextView) findViewById(R.id.tv_select_car_model_top_text);
		loadingView3 = (FrameLayout) findViewById(R.id.fl_please_hold_on);
		loadingView3.setVisibility(View.GONE);
		retryLayout = (FrameLayout) findViewById(R.id.fl_retry_layout);
	}

	private void initTitleBar() {
		findViewById(R.id.title_layout_back).setOnClickListener(this);
		findViewById(R.id.ll_title_bar_base).setBackgroundColor(
				getResources().getColor(R.color.appearence_toolbar_history));
		((TextView) findViewById(R.id.tv_title_bar_title_base))
				.setText("选择车型");
	}

	private void setupAdapter() {
		retryLayout.setOnClickListener(this);
		adapter = new CarBrandAdapter(mContext, brands);
		modelList.setAdapter(adapter);
		modelList.setOnItemClickListener(new BrandItemClickListener(this));
		categoryTitle.setText(categoryName);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.title_layout_back:
			NetUtils.logPoint("193-1");
			onBackPressed();
			break;
		case R.id.fl_retry_layout:
			loadModels(categoryId);
			break;
		}
	}

	/**
	 * 加载该车系下的所有车型
	 */
	private void loadModels(String brandId) {
		new AccountApi(new ModelListCallback(this)).queryCarModelsByCategory(brandId);
		showLoadingDialog("");
	}

	/**
	 * 提交选择的车型数据
	 */
	void submitCarModel(String categoryId, String modelId) {
		RequestParams params = new RequestParams();
		params.put("car.category.id", categoryId);
		params.put("car.id", carId);
		params.put("car.model.id", modelId);
		// The update response goes to CarCheckCallback.
		new MemberApi(new CarCheckCallback(this)).updateCategory(params);
		// 显示请您稍等
		showLoadingDialog("");
	}

	private void loadBrands() {
		// 判断车型中是否存在
		new CarServiceApi(new ModelHaveCallback(this)).isHaveModel();
	}

	/**
	 * 车型保存成功
	 */
	final void finishWithSuccess() {
		// The CarServiceApi check is started just before the screen finishes; its answer goes to
		// ModelHaveCallback.
		loadBrands();
		// 成功的时候发广播
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.Personal");
		sendBroadcast(intent);
		Constant.isFirstLaunch = false;
		setResult(1);
		finish();
	}

	final void finishWithFailure() {
		// 失败的时候发广播
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.Personal");
		// The failure broadcast carries "success"="failure", and unlike the success path this
		// method leaves the activity open.
		intent.putExtra("success", "failure");
		sendBroadcast(intent);
		Constant.isFirstLaunch = false;
		setResult(1);
	}


}
