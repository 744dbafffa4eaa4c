/*
 * Shows the traffic-violation summary and paged violation list for one member car, taken from the
 * "memberCar" intent extra or else the member's default car. loadCar clears the raw summary and
 * list JSON, asks CarServiceApi for the summary and starts the pull-to-refresh header. parseCache
 * reads those two strings into summary, violateItems and pageNum, and posts numbered messages to
 * the handler. Each car's summary JSON is stored in per-member SharedPreferences under carId +
 * "ViolateSummary", and its cities feed the city label. The refresh broadcast receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.ViolateListAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.ViolateList;
import com.landeza.car.entitys.ViolateListItemDetail;
import com.landeza.car.entitys.ViolateSummary;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolateRegulationActivity extends BaseActivity {
	
	/**
	 * Car whose violations are shown; stays null when there is no intent extra and no default car,
	 * and then nothing is loaded.
	 */
	MemberCar currentCar;
	MemberCar defaultCar;
	/**
	 * Writes into mSp, the member's own preferences file, where parseCache stores each car's
	 * summary.
	 */
	SharedPreferences.Editor editor;
	//车辆
	ImageView brandLogo;

	private TextView fineText;//罚单信息
	private TextView scoreText;//积分信息
	private TextView moneyText;//需要缴纳的罚款

	private LinearLayout cityLayout;
	private TextView cityText;//查询的城市
	PullToRefreshView refreshView;
	RelativeLayout headerLayout;
	TextView leftLabel;
	TextView rightLabel;
	RelativeLayout noDataLayout;
	TextView firstTipText;
	TextView secondTipText;
	ImageView emptyIcon;
	private ListView violateListView;
	TextView plateText;
	private PlatePopup carPopup;
	ViolateListAdapter adapter;
	private com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * The adapter is built on this same list instance, so changes here show in the ListView; it is
	 * cleared only when page 0 is parsed.
	 */
	List<ViolateListItemDetail> violateItems = new ArrayList<ViolateListItemDetail>();//违章列表
	List<MemberCar> memberCars = new ArrayList<MemberCar>();

	ViolateSummary summary;//违章汇总信息
	Handler handler = new ViolationStateHandler(this);
	FrameLayout tipFrame;
	FrameLayout adFrame;
	/**
	 * Cities from the stored summary, kept as a fallback label when a fresh summary has none;
	 * cities are joined by "_", so "A_B" is shown as "A  B".
	 */
	private String savedCity = "";

	@Override
	protected void initView() {
		setContentView(R.layout.activity_violate_regulation);
		NetUtils.logPoint("184-89");
		if (App.currentUser != null) {
			// The preferences file is named after the member id, which keeps cached summaries
			// apart per account; a fixed name is used when no one is logged in.
			mSp = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
		} else {
			mSp = getSharedPreferences("ACCOUNT_MEMBERID_NULL", Context.MODE_PRIVATE);
		}
		editor = mSp.edit();
		brandLogo = (ImageView) findViewById(R.id.logoIv);//车辆
		fineText = (TextView) findViewById(R.id.fineText);//罚单信息
		scoreText = (TextView) findViewById(R.id.scoreText);//积分信息
		moneyText = (TextView) findViewById(R.id.moneyText);//需要缴纳的罚款
		cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
		cityText = (TextView) findViewById(R.id.cityText);//查询的城市
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		leftLabel = (TextView) findViewById(R.id.leftLabel);
		rightLabel = (TextView) findViewById(R.id.rightLabel);
		noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
		firstTipText = (TextView) findViewById(R.id.firstTipText);
		secondTipText = (TextView) findViewById(R.id.secondTipText);
		emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
		plateText = (TextView) findViewById(R.id.titleText);
		tipFrame = (FrameLayout) findViewById(R.id.tipFrame);
		adFrame = (FrameLayout) findViewById(R.id.adFrame);
		violateListView = (ListView) findViewById(R.id.violateListView);
		
		cityLayout.setOnClickListener(this);
		adapter = new ViolateListAdapter(this, violateItems);
		violateListView.setAdapter(adapter);
		fineText.setText("违章：0");
		scoreText.setText("扣分：0");
		moneyText.setText("罚款：0");
		
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		refreshView.setOnHeaderRefreshListener(new ViolateHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new ViolateFooterRefreshListener(this));

		// The intent extra wins over the default car; the loop takes the first car with isDefault
		// 1.
		memberCars = MemberCarHelper.getMemberCarList();
		currentCar = (MemberCar)getIntent().getSerializableExtra("memberCar");
		if (currentCar == null) {
			for (MemberCar car : memberCars) {
				if (car.getIsDefault() == 1) {
					currentCar = car;
					break;
				}
			}
		}
		if (currentCar != null) {
			showPlateArrow();
			// Switching cars is offered only when there is more than one car to switch between.
			if (memberCars.size() > 1) {
				plateText.setOnClickListener(new RetryLoadClickListener(this));
			}
			loadCar();
			ViolateSummary tempSummary = null;
			String tempSummaryJson = mSp.getString(currentCar.getCarId() + "ViolateSummary", "");
			// Gson returns null for an empty string, so a car with nothing stored falls through to
			// the default city.
			tempSummary = gson.fromJson(tempSummaryJson, ViolateSummary.class);
			if (tempSummary != null) {
				if (!TextUtils.isEmpty(tempSummary.citys)) {
					savedCity = tempSummary.citys;
					cityText.setText(savedCity.replaceAll("_", "  "));
				} else {
					cityText.setText("深圳");
				}
			} else {
				cityText.setText("深圳");
			}
		}
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("com.landeza.car.activity.car.violateregulationactivity.refresh_memeber_car_violate_regulation");
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(refreshReceiver, refreshFilter);
		
		ImageView faqIcon = (ImageView)findViewById(R.id.faqIcon);
		faqIcon.setImageResource(R.drawable.app_faq_bg);
		faqIcon.setOnClickListener(new FaqClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
	/**
	 * Needs currentCar to be non-null. Clearing both strings stops parseCache from working on one
	 * stale half until both fresh responses are set.
	 */
	final void loadCar() {
		summaryJson = "";
		listJson = "";
		requestSummary();
		refreshView.headerRefreshing();
		ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(currentCar.getBrandLogo()), brandLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.app_default_auto_brand_min));
		plateText.setText(currentCar.getPlate());		
	}
	/**
	 * Opens the car picker under the plate title and swaps the down arrow for an up arrow.
	 */
	final void showCarPopup() {
		carPopup = new PlatePopup(this, memberCars, currentCar, new ViolateMemberCarCallback(this));
		carPopup.showAsDropDown(plateText, 0, 0);
		NetUtils.logPoint("205-1");
		Drawable drawable;
		// Context.getDrawable(int) exists only from API 21; older devices go through Resources.
		// Both branches set a 10x7 dp bound before the drawable is attached below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			drawable= getDrawable(R.drawable.app_top_up_arrow);
			drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
			plateText.setCompoundDrawables(null, null, drawable, null);
		} else {
			drawable= getResources().getDrawable(R.drawable.app_top_up_arrow);
			drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
		}
		plateText.setCompoundDrawables(null, null, drawable, null);
		plateText.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5.0F));
		carPopup.setOnDismissListener(new PopupDismissListener3(this));
	}
	/**
	 * The down arrow appears only when there are several cars, which matches the click listener
	 * set in initView.
	 */
	void showPlateArrow() {
		if (memberCars.size() > 1) {
			Drawable drawable;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				drawable= getDrawable(R.drawable.app_down_arrow);
				drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
				plateText.setCompoundDrawables(null, null, drawable, null);
			} else {
				drawable= getResources().getDrawable(R.drawable.app_down_arrow);
				drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
			}
			plateText.setCompoundDrawables(null, null, drawable, null);
			plateText.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5.0F));
		}
	}

	/**
	 * Requires summary to be non-null. The city label uses the summary's cities first, then
	 * savedCity, then 深圳.
	 */
	final void updateSummary() {
		fineText.setText("违章：" + summary.fineCount);
		scoreText.setText("扣分：" + summary.scoreSum);
		moneyText.setText("罚款：" + summary.moneySum);
		if (!TextUtils.isEmpty(summary.citys)) {
			cityText.setText(summary.citys.replaceAll("_", "  "));
		} else if (!TextUtils.isEmpty(savedCity)) {
			cityText.setText(savedCity.replaceAll("_", "  "));
		} else {
			cityText.setText("深圳");
		}
	}

	@Override
	public void onClickId(int viewId) {
		Intent intent = new Intent();
		switch (viewId) {
		//切换城市
		case R.id.cityLayout:
			NetUtils.logPoint("205-3");
			intent.setClass(this, ViolationAddCityActivity.class);
			// The city editor opens only when the summary already lists cities; with none, the tap
			// does nothing.
			if (summary != null && !TextUtils.isEmpty(summary.citys)) {
				intent.putExtra("ViolationCity", summary.citys);
				intent.putExtra("carId", currentCar.getCarId());
				startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Raw server responses for summary and list; parseCache runs only when both are non-empty.
	 */
	String summaryJson = "";
	String listJson = "";

	public void requestSummary() {
		RequestParams params = new RequestParams();
		params.put("carId", currentCar.getCarId());
		new CarServiceApi(new ViolateListSelectCallback(this)).getFineSummary(params);
	}
	/**
	 * Pages hold 20 items; pageNum is the next page to fetch, starting at 0.
	 */
	public void requestViolateList() {
		RequestParams params = new RequestParams();
		params.put("carId", currentCar.getCarId());
		params.put("pageSize", "20");
		params.put("pageNum", "" + pageNum);
		new CarServiceApi(new ViolateCacheSelectCallback(this)).getFineList(params);
	}
	/**
	 * Reloads both stored responses for the current car and feeds them through the same parser as
	 * live data.
	 */
	final void loadCache() {
		summaryJson = mSp.getString(currentCar.getCarId() + "ViolateSummary", "");
		listJson = mSp.getString(currentCar.getCarId() + "ViolateList", "");
		parseCache();
	}
	/**
	 * Index of the next page; it goes up by one for each non-empty page that is parsed.
	 */
	int pageNum = 0;
	final void parseCache() {
		if (TextUtils.isEmpty(summaryJson) || TextUtils.isEmpty(listJson)) {
			return;
		}
		// Sent before any parsing, so it goes out even if the JSON later turns out to be
		// malformed.
		handler.sendEmptyMessage(6);
		try {
			JSONObject summaryJsonObject = new JSONObject(summaryJson);
			// On a non-"s_ok" summary the server message is toasted, summary keeps its previous
			// value, and parsing goes on to the list.
			if (!"s_ok".equals(summaryJsonObject.getString("code"))) {
				if (summaryJsonObject.has("msg")) {
					Toast.makeText(this, summaryJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} else {
				summary = gson.fromJson(summaryJsonObject.getString("result"), ViolateSummary.class);
				if (TextUtils.isEmpty(summary.citys)) {
					String tempSummaryJson = mSp.getString(currentCar.getCarId() + "ViolateSummary", "");
					ViolateSummary tempSummary = gson.fromJson(tempSummaryJson, ViolateSummary.class);
					if (tempSummary != null && !TextUtils.isEmpty(tempSummary.citys)) {
						savedCity = tempSummary.citys;
					}
				}
				editor.putString(currentCar.getCarId() + "ViolateSummary", summaryJson);
				editor.commit();
				// fineErrType 1 ends parsing before the list is touched.
				if (summary.fineErrType == 1) {
					handler.sendEmptyMessage(2);
					return;
				}
			}

			JSONObject listJsonObject = new JSONObject(listJson);
			if (!"s_ok".equals(listJsonObject.getString("code"))) {
				if (listJsonObject.has("msg")) {
					Toast.makeText(this, listJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} else {
				ViolateList list = gson.fromJson(listJsonObject.getString("result"), ViolateList.class);
				if (list != null) {
					// Page 0 replaces the list; later pages are appended.
					if (list.pageNum == 0) {
						violateItems.clear();
					}
					// Example: a summary with fineCount 0 and a page of 3 items gives 4 entries
					// (marker plus 3), and pageNum goes from 0 to 1.
					if (list.pageResult.size() > 0) {
						//汇总无违章时在列表前插入标记项
						if (summary != null && summary.fineCount == 0) {
							ViolateListItemDetail item = new ViolateListItemDetail();
							item.code = "-0913";
							violateItems.add(item);
						}
						violateItems.addAll(list.pageResult);
						pageNum++;
						handler.sendEmptyMessage(1);
					} else {
						// An empty page sends message 7 only when nothing is already shown, so
						// earlier pages stay visible.
						if (violateItems.size() <= 0) {
							handler.sendEmptyMessage(7);
						}
					}
				}
			}
			// Final state: fineErrType 2 or 3 sends 2 if items exist and 4 otherwise; any other
			// type sends 0, plus 7 when the list is empty.
			if (summary != null) {
				if (summary.fineErrType == 2 || summary.fineErrType == 3) {
					if (violateItems.size() > 0) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(4);
					}							
				} else {
					handler.sendEmptyMessage(0);
					if (violateItems.size() <= 0) {
						handler.sendEmptyMessage(7);
					}
				}
			}				
		} catch (JSONException e) {
			// Malformed JSON drops the rest of the parse; any state already updated stays as it
			// is.
			e.printStackTrace();
		}
	}

	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);  
		// The request code is not checked, so any result that carries data clears both responses
		// and reloads the current car.
		if (data != null) {
			data.getStringExtra("citys");
			summaryJson = "";
			listJson = "";
			loadCar();
		}
	}  

	/**
	 * Built when the activity is constructed so that initView and onDestroy register and
	 * unregister the same instance.
	 */
	BroadcastReceiver refreshReceiver = new CarChangeReceiver2(this);

}
