/*
 * Shows a brand list sorted by pinyin letter so the user can pick a car series and model, using a
 * side letter bar and two popups. loadBrands reads the "carBand" JSON from the "car"
 * SharedPreferences and posts handler message 0, or calls AccountApi.queryCarBrands when the cache
 * is empty. showBrandList then drops one marker entry, assigns sort letters, sorts and binds the
 * adapter. While alive, the activity is held in App.activityStack and the static instance, and
 * onDestroy removes it from both.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBrandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.activity.model.CarBrandPopupWindow;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCarSeriesActivity extends BaseActivity {
	
	/**
	 * Cleared in onDestroy only when it still points at this activity, so destroying an older copy
	 * does not clear a newer one.
	 */
	public static Activity instance;
	
    CarBrandPopupWindow seriesPopup;
	private CarSeriesPopupWindow brandPopup;
	private BrandManager brandRepository;
    List<CarBrand> brandList;
    FrameLayout contentLayout;
	FrameLayout emptyLayout;
	private CarBrandComparator pinyinComparator;
	View anchorView;

	ListView listView;
	private SideBar sideBar;
	private TextView letterOverlay;
	private TextView noResultView;
	CarBrandSectionAdapter brandAdapter;
	/**
	 * Replaced by the intent extras in initView, and null when the matching extra is absent.
	 */
	String categoryId = "";
	String seriesCode = "";
	String categoryName = "";
	String modelCode = "";
	boolean loading = false;
	Handler handler = new CarSeriesHandler3(this);

	String selectedBrandId = "";
	private String selectedSeriesId = "";
	private String selectedSeriesName = "";
	
	IndexCallback brandSelectListener=new ItemChangedListener(this);
	IndexCallback seriesSelectListener=new ItemSelectedListener(this);
	
	@Override
	protected void initView() {
		// initBrandList must run before noResultView is used, because it looks that view up.
		// loadBrands runs before contentLayout is found, and its cached path only queues handler
		// message 0, so the message is handled after initView returns.
		setContentView(R.layout.activity_update_car_series);

		anchorView = findViewById(R.id.titlebar);
		
		findViewById(R.id.update_car_series_cancel_search).setOnClickListener(this);
		
		App.activityStack.add(this);
		instance = this;
		
		mContext = this;
		
		initBrandList();
		 
		noResultView.setVisibility(View.INVISIBLE);

		loadBrands();
		
		initTitleBar();
		
		categoryId = getIntent().getStringExtra("categoryId");
		categoryName = getIntent().getStringExtra("categoryName");

		contentLayout = (FrameLayout) findViewById(R.id.car_content_layout);
		emptyLayout = (FrameLayout) findViewById(R.id.car_empty_layout);

		contentLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		App.activityStack.remove(this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initTitleBar() {
		View leftButton = findViewById(R.id.titlebar_imagebutton_leftbutton);

		leftButton.setOnClickListener(this);

		View titleBar = findViewById(R.id.titlebar);
		titleBar.setBackgroundColor(getResources().getColor(
				R.color.general_header_bg));

		TextView title = (TextView) findViewById(R.id.titlebar_textview_name);

		title.setText("选择车型");
	}
	
	@Override
	public void onClickId(int viewId) {
		switch (viewId) {
		case R.id.titlebar_imagebutton_leftbutton:
			NetUtils.logPoint("158-1");
			onBackPressed();
			break;
		case R.id.update_car_series_cancel_search:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	private void initBrandList() {
        
        brandRepository = BrandManager.getInstance();
        pinyinComparator = new CarBrandComparator();
        
        noResultView = (TextView) findViewById(R.id.car_no_result_view);

        sideBar = (SideBar) findViewById(R.id.car_sidrbar);
        letterOverlay = (TextView) findViewById(R.id.car_select_letter);
        sideBar.setTextView(letterOverlay);

        noResultView.setOnClickListener(this);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new CarSectionCallback(this));

        listView = (ListView) findViewById(R.id.car_list_view);

        listView.setOnItemClickListener(new CarBrandItemClickListener(this));
	}
	
	final void showBrandPopup(String tips) {
		// A new popup is built on each call and shown at the bottom of the window, anchored to the
		// title bar.
		brandPopup = new CarSeriesPopupWindow(this, tips, new SeriesSelectCallback(this), brandSelectListener);

		brandPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}
	
	void showSeriesPopup(String seriesId, String seriesName) {
		// The series id and name go both to the popup and to its result callback, and the popup
		// drops down under the title bar.
		seriesPopup = new CarBrandPopupWindow(this, seriesId, new BrandSelectResultCallback(this, seriesName, seriesId), seriesName, seriesSelectListener);
		seriesPopup.showAsDropDown(anchorView, 0, 0);
	}
	
	final void loadBrands() {
		// A JSONException is only logged. Nothing is shown in that case and the API is not tried
		// instead.
		SharedPreferences cache = App.appContext.getSharedPreferences("car", Context.MODE_PRIVATE);
		String carDictionaries = cache.getString("carBand", "");
		if(!TextUtils.isEmpty(carDictionaries)) {
			try {
				JSONObject jsonObject = new JSONObject(carDictionaries);
				JSONArray jsonArray = jsonObject.getJSONArray("dictionaries");
				
				brandList = new Gson().fromJson(jsonArray.toString(), new SeriesBrandTypeToken(this).getType());
				
				handler.sendEmptyMessage(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			new AccountApi(new BrandListCallback(this)).queryCarBrands();
		}
	}
	
	final void showBrandList() {
		// Only the first brand whose name contains the marker text is removed. brandList must
		// already be set.
		Iterator<CarBrand> it = brandList.iterator();
		while(it.hasNext()) {
			CarBrand carBrand = it.next();
			if(carBrand.name.contains("准车主")) {
				it.remove();
				break;
			}
		}
		
		// 根据a-z进行排序源数据
		assignSortLetters(brandList);
		Collections.sort(brandList, pinyinComparator);
		brandAdapter = new CarBrandSectionAdapter(this, brandList);
		listView.setAdapter(brandAdapter);
	}
	
	private void assignSortLetters(List<CarBrand> brandList) {
		// The first pinyin letter is uppercased, so "aodi" gets "A". A non-letter first character
		// or an empty pinyin gets "#".
		for (CarBrand cityInfo : brandList) {
			if (!TextUtils.isEmpty(cityInfo.pinyin)) {
				String pinyin = cityInfo.pinyin;
				String sortLetters =pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortLetters.matches("[A-Z]")) {
					cityInfo.sortLetters = sortLetters.toUpperCase();
				} else {
					cityInfo.sortLetters = "#";
				}
			} else {
				cityInfo.sortLetters = "#";
			}
		}
	}
}
