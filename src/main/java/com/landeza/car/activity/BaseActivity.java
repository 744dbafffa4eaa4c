/*
 * Base for the app's activities. On creation it makes the status bar translucent on KitKat and
 * later, fills mList with five groups of progress messages, starts a location request and then
 * calls the subclass's initView. It also debounces every click before passing it to onClickId. It
 * manages one reusable loading overlay on the window's decor view and offers toast and
 * network-error layout helpers.
 */
package com.landeza.car.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.ConfirmCancelCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.widget.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：Activity 的基类
 * 
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {
	public Context mContext;// 上下文
	public List<KeyValue> mListProvince = new ArrayList<KeyValue>();
	public List<KeyValue> mListCities = new ArrayList<KeyValue>();
	public List<KeyValue> mListDistrict = new ArrayList<KeyValue>();
	public List<String> mProvinceList = new ArrayList<String>();
	public List<String> mCityList = new ArrayList<String>();
	public List<String> mDistrictList = new ArrayList<String>();
	/**
	 * Five message groups in the order maintenance, insurance, fuel use, violations and accidents,
	 * filled in onCreate.
	 */
	public List<String[]> mList = new ArrayList<String[]>();
	public SharedPreferences mSp; // 文件存储类实例
	public SharedPreferences.Editor mEditor;// 文件存储编辑类实例
	public Context mAppContext; // app运行时的上下文
	protected FrameLayout netErrorLayout; // 错误界面
	protected FrameLayout netErrorRetryLayout; // 再试一次
	public LinearLayout ll_loading;
	/**
	 * Static, so every activity shares one set of location values.
	 */
	public static double mLatitude; // 纬度
	public static double mLongitude; // 经度
	public static String mCity = null; // 城市
	public static String mProvince = null; // 省
	public static String mDistrict = null; // 区
	public static String mCity_Code = null; // 城市代码
	public static String mStreet = null; // 街道

	com.amap.api.location.LocationManagerProxy locationClient;
	ConfirmCancelCallback locationCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上版本开启
			setStatusBarTranslucent(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(false);// 设置状态栏透明
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme_base);
		}
		mAppContext = getApplicationContext();
		String str_intern_back[] = { "正在检测您的保养记录", "正在检测您的历史保养时间及项目",
				"正在评估您的保养周期", "正在预估您下次保养的时间", "正在预估您下次保养的项目" };
		String str_insur_back[] = { "正在检测保险模块", "正在检测您的保险记录",
				"正在预测您的保险到期日", "正在评估您的保险订单" };
		String str_fulog_back[] = { "正在检测您的油耗记录", "正在计算您的油耗", "正在评测您的油耗高低",
				"正在评估您的油耗是否异常" };
		String str_violat_back[] = { "正在检测违章模块", "正在检测有无未处理的违章" };
		String str_accident_back[] = { "正在检测出险模块", "正在检测您的出险记录" };
		mList.add(str_intern_back);
		mList.add(str_insur_back);
		mList.add(str_fulog_back);
		mList.add(str_violat_back);
		mList.add(str_accident_back);

		// Location is requested on every activity creation, with no callback, before the subclass
		// builds its view.
		startLocation(null);

		// Subclasses set their layout and views here, after the base setup above.
		initView();
	}

	@Override
	public Resources getResources() {
		// Resetting to a default Configuration on every call keeps the font scale at 1, so the
		// system font-size setting does not resize the app's text.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean translucent) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (translucent) {
			// Adds or clears only the translucent-status bit and leaves the other window flags as
			// they are.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Clears FLAG_FULLSCREEN so the status bar stays visible.
		win.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		win.setAttributes(winParams);
	}

	/**
	 * Requires mEditor to be assigned first. BaseFragmentActivity overrides this to commit its
	 * fragment transaction instead.
	 */
	public void commitEditor() {
		mEditor.commit();
	}

	/**
	 * Because super is not called, no view or fragment state is written to the bundle, so nothing
	 * is restored from it later.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	protected abstract void initView();

	@Override
	public void onClick(View v) {
		// Clicks that CommonUtils.isFastClick flags are dropped; the others reach onClickId with
		// the view id.
		if (CommonUtils.isFastClick()) {
			return;
		}
		onClickId(v.getId());
	}

	public abstract void onClickId(int id);

	private View loadingView;

	/**
	 * Depth-first search that returns the first TextView found, or null if the tree has none; used
	 * to find the tip label in the loading overlay.
	 */
	private TextView findTipView(View v) {
		if (v instanceof TextView) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView tv = findTipView(group.getChildAt(i));
				if (tv != null) {
					return tv;
				}
			}
		}
		return null;
	}

	public void showLoadingDialog(String tip) {
		// The overlay is inflated and added to the decor view once, then reused by both
		// showLoadingDialog versions.
		if (loadingView == null) {
			loadingView = LayoutInflater.from(this).inflate(
					R.layout.fragment_loading_text, null);
			((ViewGroup) getWindow().getDecorView()).addView(loadingView);
			ImageView iv = (ImageView) loadingView
					.findViewById(R.id.img_loading);
			Animation operatingAnim = AnimationUtils.loadAnimation(this,
					R.anim.loading_cicle);
			operatingAnim.setInterpolator(new LinearInterpolator());
			iv.setAnimation(operatingAnim);
		}
		TextView tipView = findTipView(loadingView);
		// A null or empty tip keeps the text shown last time.
		if (tipView != null && !TextUtils.isEmpty(tip)) {
			tipView.setText(tip);
		}
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void showLoadingDialog() {
		if (loadingView == null) {
			loadingView = LayoutInflater.from(this).inflate(
					R.layout.fragment_loading_text, null);
			((ViewGroup) getWindow().getDecorView()).addView(loadingView);
			ImageView iv = (ImageView) loadingView
					.findViewById(R.id.img_loading);
			Animation operatingAnim = AnimationUtils.loadAnimation(this,
					R.anim.loading_cicle);
			operatingAnim.setInterpolator(new LinearInterpolator());
			iv.setAnimation(operatingAnim);
		}
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void closeLoadingDialog() {
		try {
			// Only hides the overlay, which stays in the decor view for reuse. Failures are logged
			// and uploaded, not thrown.
			if (null != loadingView && View.GONE != loadingView.getVisibility())
				loadingView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.uploadException("关闭菊花车轮异常", e);
		}
	}

	protected void startLocation(ConfirmCancelCallback callback) {
		// Each call fetches the location manager again and replaces the stored callback with the
		// new one, null included.
		locationClient = com.amap.api.location.LocationManagerProxy.getInstance(this);
		this.locationCallback = callback;
		locationClient.requestLocationData("lbs", -1L, 2000.0F,
				new BaseActivityLocationListener(this));
		// GPS is switched off after the request is made.
		locationClient.setGpsEnable(false);
	}

	protected void requestLocation(ConfirmCancelCallback callback) {
		// Same as startLocation, for subclasses that pass a callback.
		startLocation(callback);
	}

	protected void showToast(CharSequence msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		// Toasts from showToast appear centred on the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showNetErrorToast() {
		Toast.makeText(mAppContext, R.string.net_error, Toast.LENGTH_SHORT)
				.show();
	}

	public void showNetErrorToast(String msg) {
		Toast.makeText(
				mAppContext,
				TextUtils.isEmpty(msg) ? getResources().getString(
						R.string.net_error) : msg, Toast.LENGTH_SHORT).show();
	}

	public void initNetErrorLayout() {
		// Needs a layout containing layoutLoading and layoutRetry. Retry clicks go through onClick
		// to onClickId with R.id.layoutRetry, and the error layout starts hidden.
		netErrorLayout = (FrameLayout) findViewById(R.id.layoutLoading);
		netErrorRetryLayout = (FrameLayout) findViewById(R.id.layoutRetry);
		netErrorRetryLayout.setOnClickListener(this);
		netErrorLayout.setVisibility(View.GONE);
	}

	public void showNetErrorLayout() {
		// Does nothing until initNetErrorLayout has run.
		if (netErrorLayout != null) {
			netErrorLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hideNetErrorLayout() {
		if (netErrorLayout != null) {
			netErrorLayout.setVisibility(View.GONE);
		}
	}
}
