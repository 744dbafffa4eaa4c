/*
 * Shows a full-screen popup that loads car brands for a category and lets the user pick one. Each
 * show method records the anchor view, shows the window, then sends a request whose
 * BrandListRequestCallback stores the parsed list in brands and posts message 0 to a
 * CarBrandHandler. That handler toggles the empty view and hands the list to the adapter. Row taps
 * go to selectListener; the cancel, close and back views dismiss the popup, while the left title
 * view finishes the activity. Package-private fields are shared with these helper classes.
 */
package com.landeza.car.activity.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.login.car_adapter.CarBrandSimpleAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.callback.StartStopCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.widget.LoadingPopWin;

import java.util.ArrayList;
import java.util.List;

public class CarBrandPopupWindow extends PopupWindow {
	TextView emptyView;
	private View contentView;
	private TextView titleView;
	private ListView listView;

	Activity activity;
	private View anchorView;
	private LoadingPopWin loadingPopup;

	private String queryKey;
	SeriesBrandCallback selectListener;
	IndexCallback errorListener;
	StartStopCallback dismissListener;
	/**
	 * Starts as an empty list so the adapter has data before any response.
	 * BrandListRequestCallback replaces the reference rather than filling this list, so the
	 * adapter only sees new data through setBrands.
	 */
	List<CarBrand> brands = new ArrayList<CarBrand>();
	CarBrandSimpleAdapter adapter;

	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread that
	 * constructs the popup; callbacks post here instead of touching views directly.
	 */
	Handler handler = new CarBrandHandler(this);

	public CarBrandPopupWindow(Activity act, String category,
			SeriesBrandCallback callback, String title, IndexCallback listener) {
		super(act);

		activity = act;
		selectListener = callback;
		errorListener = listener;
		initView(category, callback, title, null);
	}

	void initView(String category, SeriesBrandCallback callback, String title,
			String brand) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_car_brand, null);
		setContentView(contentView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.ActbBottomAnimationTheme);
		setBackgroundDrawable(activity.getResources().getDrawable(
				android.R.color.transparent));
		setFocusable(true);
		// Only stored here: no request is sent until one of the show methods runs.
		queryKey = category;

		contentView.findViewById(R.id.linear_brand_view).setVisibility(
				View.VISIBLE);
		emptyView = (TextView) contentView.findViewById(R.id.text_empty_view);
		titleView = (TextView) contentView.findViewById(R.id.brand_title_view);
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);

		listView = (ListView) contentView.findViewById(R.id.car_brand_view);
		adapter = new CarBrandSimpleAdapter(activity, brands);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BrandItemClickListener(this));
		contentView.findViewById(R.id.brand_cancel_view).setOnClickListener(
				new BrandPopupCancelListener(this));
		contentView.findViewById(R.id.brand_popup_close_btn).setOnClickListener(
				new BrandPopupCloseListener(this));
		contentView.findViewById(R.id.title_left_view).setOnClickListener(
				new BrandPopupConfirmListener(this));
		contentView.findViewById(R.id.brand_title_back_view).setOnClickListener(
				new BrandPopupDismissListener(this));
	}

	private void loadBrands(String category) {
		// A new AccountApi and callback are created on each call, so every show of the popup
		// issues a separate request.
		AccountApi api = new AccountApi(new BrandListRequestCallback(this));
		api.queryCarModelsByCategory(category);
		showLoading("");
	}

	public void showLoading(final String message) {
		if (loadingPopup == null) {
			loadingPopup = new LoadingPopWin(activity);
		}
		// anchorView must already be set, which is why each show method assigns it before calling
		// loadBrands.
		loadingPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}

	public void hideLoading() {
		if (loadingPopup != null) {
			loadingPopup.dismiss();
		}
	}

	protected void showToast(final String text) {
		// A null or empty text falls back to the alert_info string resource, so showToast("")
		// shows the default alert text.
		String promptText = text;
		if (TextUtils.isEmpty(text)) {
			promptText = activity.getResources().getString(R.string.alert_info);
		}
		Toast.makeText(activity, promptText, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Assigned before super and loadBrands so showLoading can anchor to the same view the
		// popup is shown on.
		anchorView = parent;
		super.showAtLocation(parent, gravity, x, y);
		loadBrands(queryKey);
	}

	@Override
	public void showAsDropDown(View anchor) {
		anchorView = anchor;
		super.showAsDropDown(anchor);
		// Every show path reloads, so reopening the popup fetches the list again.
		loadBrands(queryKey);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		anchorView = anchor;
		super.showAsDropDown(anchor, xoff, yoff);
		loadBrands(queryKey);
	}
}
