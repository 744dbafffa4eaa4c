/*
 * Base fragment that shows a loading overlay on the host activity's window and resolves location.
 * It prefers the cached Constant.lastLocation over a new AMap request.
 */
package com.landeza.car.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.ConfirmCancelCallback;
import com.landeza.car.util.Logger;

public class BaseFragment extends Fragment {
	private View loadingView;
	/**
	 * Static, so every fragment shares these values; startLocation fills them from the cached
	 * location.
	 */
	public static double mLatitude; // 纬度
	public static double mLongitude; // 经度
	public static String mCity = null; // 城市
	public static String mProvince = null; // 省
	public static String mDistranct = null; // 区
	public static String mStreet = null; // 街道

	com.amap.api.location.LocationManagerProxy locationClient;
	ConfirmCancelCallback locationCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so the fragment and its fields survive while the
		// host activity is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The old overlay belongs to the detached activity's window, so clearing it makes the next
		// show inflate a new one into the new window.
		loadingView = null;
	}

	public void showLoadingDialog(String tip) {
		// Does nothing while the fragment is not attached.
		if (getActivity() == null)
			return;
		if (loadingView == null) {
			loadingView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_loading, null);
			((ViewGroup) getActivity().getWindow().getDecorView())
					.addView(loadingView);
			ImageView iv = (ImageView) loadingView
					.findViewById(R.id.img_loading);
			Animation operatingAnim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.loading_cicle);
			operatingAnim.setInterpolator(new LinearInterpolator());
			iv.setAnimation(operatingAnim);
		}
		loadingView.setVisibility(View.VISIBLE);
	}

	public void closeLoadingDialog() {
		// Only hides the overlay, which stays attached for reuse until detach.
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
	}

	protected void startLocation(ConfirmCancelCallback callback) {
		// With a cached location, this copies it into these statics and into Constant, logs it and
		// calls the callback at once on the caller's thread. Otherwise it starts an AMap request
		// and stores the callback for the listener object.
		if (Constant.lastLocation != null) {
			mLatitude = Constant.lastLocation.getLatitude();
			mLongitude = Constant.lastLocation.getLongitude();
			mProvince = Constant.lastLocation.getProvince();
			mCity = Constant.lastLocation.getCity();
			mDistranct = Constant.lastLocation.getDistrict();
			mStreet = Constant.lastLocation.getStreet();
			// plateLetterCode gets the province and cityCode gets the city from the cached
			// location.
			Constant.plateLetterCode = mProvince;
			Constant.cityCode = mCity;
			Constant.longitude = mLongitude;
			Constant.latitude = mLatitude;
			Logger.logHttp("*****************************" + mLatitude + ":"
					+ mLongitude + ":" + mProvince + ":" + mCity + ":"
					+ mDistranct);
			if (callback != null)
				callback.onConfirm();
		} else {
			locationClient = com.amap.api.location.LocationManagerProxy.getInstance(getActivity());
			this.locationCallback = callback;
			locationClient.requestLocationData("lbs", -1L, 2000.0F,
					new BaseFragmentLocationListener(this));
			locationClient.setGpsEnable(false);
		}
	}

	protected void requestLocation(ConfirmCancelCallback callback) {
		startLocation(callback);
	}

	public void showNetErrorToast() {
		// Needs an attached activity, since getActivity supplies the toast's context.
		Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT)
				.show();
	}

	public void showNetErrorToast(String msg) {
		Toast.makeText(
				getActivity(),
				TextUtils.isEmpty(msg) ? getResources().getString(
						R.string.net_error) : msg, Toast.LENGTH_SHORT).show();
	}
}
