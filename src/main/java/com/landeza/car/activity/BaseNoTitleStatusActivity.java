/*
 * Abstract base activity for screens without a title bar. In onCreate it records the application
 * context, fills checkSteps with the step texts of five check modules, starts a location request
 * and then calls the subclass's initView. Clicks arrive in onClick, are filtered by
 * CommonUtils.isFastClick and are passed on by view id to onClickId. It also offers a full-window
 * loading overlay built on first use, short toasts with a server-busy fallback, and location
 * requests whose callback is kept in locationCallback. Location values are held in static fields,
 * so every activity in the process sees the same ones.
 */
package com.landeza.car.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.landeza.car.callback.ConfirmCancelCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.KeyValue;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNoTitleStatusActivity extends FragmentActivity implements View.OnClickListener {

    private View loadingView;
    public Context activityContext;
    public Context appContext;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /** 定位到的市级名称 */
    public static String currentCity;
    public static String gpsCity;
    /** 定位到的省级名称 */
    public static String currentProvince;
    /** 定位到的区县级名称 */
    public static String currentDistrict;
    /** 定位到的市级Id */
    public static String cityCode;
    /** 定位到的纬度 */
    public static double latitude;
    /** 定位到的经度 */
    public static double longitude;

    /**
     * Region key/value lists, one per level, kept per instance; they start empty and nothing in
     * this class adds to them.
     */
    public List<KeyValue> cityKeyValues = new ArrayList<KeyValue>();
    public List<KeyValue> provinceKeyValues = new ArrayList<KeyValue>();
    public List<KeyValue> districtKeyValues = new ArrayList<KeyValue>();

    public List<String> itemNames = new ArrayList<String>();
    public List<String> itemIds = new ArrayList<String>();
    public List<String> itemDescriptions = new ArrayList<String>();

    // 各检测模块的检测步骤文案
    public List<String[]> checkSteps = new ArrayList<String[]>();

    /**
     * Set by startLocation; each call replaces it with the instance returned by getInstance(this).
     */
    com.amap.api.location.LocationManagerProxy locationClient;

    @Override
    public Resources getResources() {// 使用默认配置，忽略系统字体缩放
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Called at the end of onCreate, after appContext, checkSteps and the first location request
     * are set up; subclasses set their content view here.
     */
    protected abstract void initView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();
        // checkSteps is indexed by module in the order added below: 0 maintenance, 1 insurance, 2
        // fuel, 3 violations, 4 accidents. Reordering the adds changes which texts each index
        // returns.
        String[] maintenanceSteps = {"正在检测您的保养记录", "正在检测您的历史保养时间及项目", "正在评估您的保养周期",
                "正在预估您下次保养的时间", "正在预估您下次保养的项目"};
        String[] insuranceSteps = {"正在检测保险模块", "正在检测您的保险记录", "正在预测您的保险到期日", "正在评估您的保险订单"};
        String[] fuelSteps = {"正在检测您的油耗记录", "正在计算您的油耗", "正在评测您的油耗高低", "正在评估您的油耗是否异常"};
        String[] violationSteps = {"正在检测违章模块", "正在检测有无未处理的违章"};
        String[] accidentSteps = {"正在检测出险模块", "正在检测您的出险记录"};
        checkSteps.add(maintenanceSteps);
        checkSteps.add(insuranceSteps);
        checkSteps.add(fuelSteps);
        checkSteps.add(violationSteps);
        checkSteps.add(accidentSteps);

        // Starts location with no callback before initView, so a subclass that calls startLocation
        // again from initView replaces both locationClient and locationCallback.
        startLocation(null);

        initView();

    }

    /**
     * Receives the id of each clicked view that passed the fast-click filter in onClick.
     */
    public abstract void onClickId(int id);
    
    /**
     * Requires preferencesEditor to have been assigned first; commit writes synchronously.
     */
    public void commitPreferences(){
    	preferencesEditor.commit();
    }



    /**
     * 点击事件，防止按钮被连续快速点击
     */
    @Override
    public void onClick(View v) {
        // Clicks judged too fast by CommonUtils.isFastClick are dropped, so a rapid repeat tap
        // does not reach onClickId.
        if (!CommonUtils.isFastClick()) {
            onClickId(v.getId());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
	
	public void showLoading(String loadingStr) {

		// The overlay is inflated and added to the decor view only once, covering the whole
		// window; later calls just make the same view visible again, so repeated calls do not
		// stack overlays.
		if (loadingView == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			loadingView = inflater.inflate(R.layout.layout_loading, null);
			((ViewGroup) getWindow().getDecorView()).addView(loadingView);
			
			ImageView loadingImageView = (ImageView) loadingView.findViewById(R.id.loading_iv);
			Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
			LinearInterpolator linearInteroplator = new LinearInterpolator();
			loadingAnimation.setInterpolator(linearInteroplator);
			loadingImageView.setAnimation(loadingAnimation);

		}
		if(loadingView.getVisibility() != View.VISIBLE)
			loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading(){
        // A null overlay, one that was never shown, is a no-op. Errors while hiding are printed
        // and reported through CommonUtils.uploadException instead of being thrown.
        try {
            if (loadingView != null && View.GONE != loadingView.getVisibility()) {
                loadingView.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
            CommonUtils.uploadException("关闭菊花车轮异常",e);
        }
    }

	/**
	 * Alias of hideLoading, as is dismissLoadingDialog.
	 */
	public void dismissLoading() {
		hideLoading();
	}

	public void dismissLoadingDialog() {
		hideLoading();
	}
	
	public void showDefaultToast() {
	    // Uses appContext, so it needs onCreate to have run.
	    Toast.makeText(appContext, R.string.error_server_busy, Toast.LENGTH_SHORT)
                .show();
	}
	
	public void showToast(String msg) {
		// A null or empty message falls back to the server-busy string, so an empty error text
		// still shows a toast.
		if (TextUtils.isEmpty(msg)) {
			msg = getResources().getString(R.string.error_server_busy);
		}
	    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

	public void showErrorMessage(String msg) {
		showToast(msg);
	}

    /**
     * 定位到当前城市
     */
    protected void startLocation(ConfirmCancelCallback callback) {
        // Each call fetches the proxy and issues a new request with the "lbs" provider and a
        // listener bound to this activity, then disables GPS. The callback argument replaces
        // locationCallback, and null leaves none.
        locationClient = com.amap.api.location.LocationManagerProxy.getInstance(this);
        locationCallback = callback;
        locationClient.requestLocationData("lbs", -1, 2000, new BaseNoTitleStatusActivityLocationListener(this));
        locationClient.setGpsEnable(false);
    }

    /**
     * Same as startLocation under another name.
     */
    protected void requestLocation(ConfirmCancelCallback callback) {
        startLocation(callback);
    }

    ConfirmCancelCallback locationCallback;

}
