/*
 * Shows a sectioned, letter-indexed list of car brands fetched from the server. initView builds
 * the toolbar and registers the activity in App.activityStack and the static currentActivity. It
 * then wires the list and side bar in initBrandList and starts the brand query through AccountApi
 * with a DictionaryCallback wrapping this activity. showBrands reads the brands field, so that
 * field must be filled before it runs. It drops one brand whose name contains "准车主", gives every
 * brand a sort letter, sorts the list and attaches a CarBrandSectionAdapter.
 */
package com.landeza.car.activity.car;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBrandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 汽车型号
 */
public class CarModleActivity extends BaseActivity {
	ListView brandListView;
	CarBrandSectionAdapter brandAdapter;
	List<CarBrand> brands;
	private BrandManager pinyinManager;
	private SideBar sideBar;
	private TextView sideBarTextView;
	private CarBrandComparator pinyinComparator;
	public static Activity currentActivity = null;
	private TextView hintView;

	/**
	 * The handler keeps a reference to this activity so it can act on its fields.
	 */
	Handler handler = new CarModleHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_carmodle);
		findViewById(R.id.toolbar_common_back).setOnClickListener(this);
		findViewById(R.id.toolbar_common_action).setBackgroundColor(
				getResources().getColor(R.color.e));
		((TextView) findViewById(R.id.toolbar_common_title)).setText("评测详情");
		App.activityStack.add(this);
		currentActivity = this;
		mContext = this;
		// initBrandList must run first, because it is what assigns hintView; calling setVisibility
		// before it would dereference null.
		initBrandList();
		hintView.setVisibility(View.INVISIBLE);
		// The loading dialog appears after the request is sent; nothing in this class dismisses
		// it.
		loadBrands();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.toolbar_common_back:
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
		sideBar.setOnTouchingLetterChangedListener(new SectionIndexListener(
				this));

		brandListView = (ListView) this.findViewById(R.id.negative_car_manager);
		brandListView
				.setOnItemClickListener(new NoopItemClickListener(this));
	}

	private void loadBrands() {
		AccountApi accountApi = new AccountApi(new DictionaryCallback(this));
		accountApi.queryCarBrands();
		showLoadingDialog("请稍后");
	}

	final void showBrands() {
		Iterator<CarBrand> ite = brands.iterator();

		while (ite.hasNext()) {
			CarBrand brand = ite.next();

			// The break means only the first brand whose name contains this text is removed; later
			// matches stay in the list.
			if (brand.name.contains("准车主")) {
				ite.remove();
				break;
			}
		}

		// Letters are filled before sorting, so every brand carries a sortLetters value when the
		// comparator and the adapter receive the list.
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
				// The list is non-empty at this point, so substring(0, 1) is in range. For
				// example, "baoma" gives "B", and "1abc" gives "1", which fails the [A-Z] test and
				// becomes "#".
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

}
