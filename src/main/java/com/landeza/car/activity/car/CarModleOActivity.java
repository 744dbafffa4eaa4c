/*
 * Lets the user complete the model of a car. It shows the same pinyin-sorted brand list as the
 * plain brand screen, with series and model popups that listeners built around this activity can
 * open. The car comes from the "data" intent extra. updateCarModel sends the chosen category and
 * model for that car's id through MemberApi. onModelUpdated or onModelUpdateFailed then broadcast
 * "com.landeza.car.Personal" and set result code 10, and only success closes the screen. Lifecycle
 * callbacks keep isVisible current so the model popup is shown only while the activity is in the
 * foreground.
 */
package com.landeza.car.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBrandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.activity.mine.CarSeriesPopupWindow;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.MainPageData;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 汽车型号
 */
public class CarModleOActivity extends BaseActivity {
	ListView brandListView;
	CarBrandSectionAdapter brandAdapter;
	List<CarBrand> brands;
	private BrandManager pinyinManager;
	private SideBar sideBar;
	private TextView sideBarTextView;
	private CarBrandComparator pinyinComparator;
	public static Activity currentActivity = null;
	private TextView hintView;
	private TextView titleView;
	Handler handler = new CarModleOHandler(this);
	/**
	 * Read from the "data" extra in initView; updateCarModel dereferences pageData.car.id, so the
	 * extra must hold a car.
	 */
	MainPageData pageData;
	/**
	 * Set to false in onPause and back to true in onResume or onRestart; it is read only by
	 * showModelPopup.
	 */
	private boolean isVisible = true;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_carmodle);
		findViewById(R.id.toolbar_common_back01).setOnClickListener(this);
		App.activityStack.add(this);
		currentActivity = this;
		mContext = this;

		initBrandList();
		hintView.setVisibility(View.INVISIBLE);

		titleView = (TextView) this.findViewById(R.id.toolbar_common_title);
		findViewById(R.id.toolbar_common_action).setBackgroundColor(
				getResources().getColor(R.color.e));

		titleView.setText("补全车款");
		pageData = (MainPageData) getIntent().getSerializableExtra("data");
		loadBrands();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.toolbar_common_back01:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	private void initBrandList() {
		pinyinManager = BrandManager.getInstance();
		pinyinComparator = new CarBrandComparator();
		hintView = (TextView) this.findViewById(R.id.pinyin_hint);
		sideBar = (SideBar) this.findViewById(R.id.negative_sidebar);
		sideBarTextView = (TextView) this.findViewById(R.id.common_pinyin_text);
		sideBar.setTextView(sideBarTextView);
		hintView.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new CarModleOSectionListener(
				this));

		brandListView = (ListView) this.findViewById(R.id.negative_car_manager);
		brandListView.setOnItemClickListener(new CarBrandItemClickListener(
				this));
	}

	/**
	 * The series popup is anchored on the common_car_name view at Gravity.RIGHT with zero offsets.
	 * It gets a CarSeriesSelectListener that holds this activity.
	 */
	final void showSeriesPopup(String brandId) {
		View anchor = findViewById(R.id.common_car_name);
		CarSeriesPopupWindow menu = new CarSeriesPopupWindow(this, brandId,
				new CarSeriesSelectListener(this));
		menu.showAtLocation(anchor, Gravity.RIGHT, 0, 0);

	}

	/**
	 * The popup is built even when the activity is not visible, but then it is not shown and gets
	 * no dismiss listener. The empty argument is passed unchanged to BrandPopWin.
	 */
	void showModelPopup(String seriesId, String empty) {
		View anchor = findViewById(R.id.toolbar_common_action);
		BrandPopWin menu = new BrandPopWin(this, seriesId,new CarSeriesBrandSelectListener(
				this, seriesId), empty);
		// only show the popup while the activity is in the foreground
		if (isVisible) {
			menu.showAsDropDown(anchor);
			menu.setOnDismissListener(new DismissBackListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

	private void loadBrands() {
		AccountApi accountApi = new AccountApi(new CarModleOBrandCallback(this));
		accountApi.queryCarBrands();
		showLoadingDialog("请稍后");
	}

	/**
	 * Same flow as the plain brand screen: remove the first "准车主" brand, fill the sort letters,
	 * sort, then set a new adapter. The brands field must already be filled.
	 */
	final void showBrands() {
		Iterator<CarBrand> ite = brands.iterator();

		while (ite.hasNext()) {
			CarBrand brand = ite.next();

			if (brand.name.contains("准车主")) {
				ite.remove();
				break;
			}
		}

		fillSortLetters(brands);

		Collections.sort(brands, pinyinComparator);
		brandAdapter = new CarBrandSectionAdapter(
				this, brands);
		brandListView.setAdapter(brandAdapter);

	}

	// Sort letter is the upper-cased first pinyin letter, or "#" when there is none
	private void fillSortLetters(List<CarBrand> brands) {
		for (CarBrand brand : brands) {
			if (!TextUtils.isEmpty(brand.pinyin)) {
				String pinyin = brand.pinyin;
				// For example, "aodi" yields "A", while a pinyin starting with a digit or symbol
				// fails [A-Z] and becomes "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]")) {
					brand.sortLetters = sortString.toUpperCase();
				} else {
					brand.sortLetters = "#";
				}
			} else {
				brand.sortLetters = "#";
			}

		}
	}

	/**
	 * carId is sent as car.category.id, carModelId as car.model.id, and the car being edited as
	 * car.id from pageData. ModelExistCallback receives the server's answer.
	 */
	final void updateCarModel(String carId, String carModelId) {
		RequestParams params = new RequestParams();
		params.put("car.category.id", carId);
		params.put("car.id", this.pageData.car.id);
		params.put("car.model.id", carModelId);
		MemberApi api = new MemberApi(new ModelExistCallback(this));
		api.updateCategory(params);
		showLoadingDialog("");
	}

	/**
	 * Fires an isHaveModel query with HaveModelCallback; onModelUpdated does not wait for its
	 * answer before finishing.
	 */
	private void refreshCars() {
		CarServiceApi api = new CarServiceApi(
				new HaveModelCallback(this));
		api.isHaveModel();
	}

	/**
	 * On success the car list is reloaded, listeners of "com.landeza.car.Personal" are notified,
	 * and the needCompleteModel flag is cleared. The activity then closes with result code 10.
	 */
	final void onModelUpdated() {
		refreshCars();

		Intent intent = new Intent();

		intent.setAction("com.landeza.car.Personal");
		// The success broadcast has no extras; the failure broadcast adds "success" = "failure" so
		// receivers can tell the two apart.
		sendBroadcast(intent);
		Constant.isFirstLaunch = false;
		setResult(10);
		finish();
	}

	/**
	 * Unlike success, this sets the result but does not call finish or refreshCars, so the user
	 * stays on the screen.
	 */
	final void onModelUpdateFailed() {
		Intent intent = new Intent();

		intent.setAction("com.landeza.car.Personal");
		intent.putExtra("success", "failure");
		sendBroadcast(intent);
		Constant.isFirstLaunch = false;
		setResult(10);
	}
}
