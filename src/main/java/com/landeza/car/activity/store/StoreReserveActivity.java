/*
 * Collects and submits a service reservation: the shop, master or SA, time slot, plate, mileage,
 * mobile, remark and an optional coupon are gathered and sent through CarInfoApi.addReservation.
 * The intent extra "mode" (default 3) picks the layout, the preset fields and the picker screen
 * each row opens. Picker screens report back through onActivityResult, which branches on
 * resultCode (2 master, 1 time, 10 shop). Network replies and delayed clicks go to separate
 * callback and runnable classes that receive this activity. A broadcast receiver is registered in
 * initData and unregistered in onDestroy.
 */
package com.landeza.car.activity.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.model.MaintenanceAddActivity;
import com.landeza.car.activity.model.MasterActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.KeyWordPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StoreReserveActivity extends BaseNoTitleStatusActivity {
	TextView shopText;
	IndexInfo indexInfo;
	TextView maintTimeText;
	TextView masterText;
	TextView timeText;
	TextView plateText;
	TextView plateValueText;
	EditText remarkInput;
	LinearLayout couponLayout;
	TextView couponText;
	BottomButton submitButton;
	private String masterName;
	private String shopName;
	private String shopId;
	Vouchers vouchers;
	Vouchers.CouponDraw couponDraw;
	private int reserveMode;
	String masterId;
	EditText mobileInput;
	VoucherPopupWindow couponPopup;
	EditText mileageInput;
	KeyWordPopup keywordPopup;

	Dialog inputDialog;
	private View view;
	private LinearLayout plateLayout;
	private TextView dialogTitle;
	EditText dialogInput;
	private RelativeLayout cancleLayout;
	private RelativeLayout confirmLayout;
	private boolean hasSelectedMaster = false;
	private Master sa;
	List<MasterWorkTime> masterWorkTimes = new ArrayList<>();
	MemberCar memberCar;
 	/**
 	 * Mileage passed by the caller; -1 when the "mileage" extra is absent, and only values above 0
 	 * are shown.
 	 */
 	private int intentMileage;
	LinearLayout rootLayout;
	@Override
	protected void initView() {
		Intent intentMode = getIntent();
		reserveMode = intentMode.getIntExtra("mode", 3);
		fromSource = intentMode.getIntExtra("from", 0);
		selectedCarId = intentMode.getStringExtra("carId");
		plate = intentMode.getStringExtra("plate");
		intentMileage = intentMode.getIntExtra("mileage", -1);
		// In mode 3 the parts quote is requested before findViews runs; it only needs indexInfo
		// and Constant values, not the form views.
		if (reserveMode==3) {
			setContentView(R.layout.activity_reserve_from_parts);
			maintTimeText = ((TextView) findViewById(R.id.maint_time));
			indexInfo = (IndexInfo) getIntent().getSerializableExtra("indexInfo");
			if (indexInfo!=null) {
				maintTimeText.setText(indexInfo.maintTimeContent);	
				maintTimeText.setOnClickListener(new OpenPartsClickListener(this));
				requestPartsQuote();
			}
		}else {
			setContentView(R.layout.activity_reserve);	
		}
	
		// findViews must run before initData and applyModeState, which read and fill these views.
		// initData must also run before applyModeState, because it sets memberCar, shop and master
		// fields.
		findViews();
		rootLayout = ((LinearLayout) findViewById(R.id.root_view));
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
		initData();
		initTitleBar();
		applyModeState();
		NetUtils.logPoint("184-31");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.logo_layout:
			NetUtils.logPoint("166-1");
			onBackPressed();
			break;
		case R.id.store_reserve_plate_layout:
			// Row clicks are delayed by 500 ms through a runnable posted on the row's text view,
			// rather than being handled at once.
			plateText.postDelayed(new SecondClickRunnable(this), 500);

			break;
		case R.id.plate_layout:
			// onLoadingChanged is empty in this class: it receives 0 when no plate is shown and 1
			// otherwise, after any open keyword popup is dismissed.
			if (TextUtils.isEmpty(plateValueText.getText().toString().trim())) {
				if (keywordPopup!=null) {
					keywordPopup.dismiss();
				}
				onLoadingChanged(0);
			}else {
				if (keywordPopup!=null) {
					keywordPopup.dismiss();
				}
				onLoadingChanged(1);
			}
			break;
		case R.id.store_reserve_mobile_layout:
			mobileInput.postDelayed(new HotelDetailClickRunnable(this), 500);
			break;
		case R.id.store_reserve_shop_layout:
			shopText.postDelayed(new CallOnClickRunnable(this), 500);

			break;
		case R.id.store_reserve_shop: {
			Intent intent = new Intent(StoreReserveActivity.this, MaintenanceAddActivity.class);
			// The time text is stored as "date HH:mm"; adding ":00" gives the seconds field the
			// next screen receives.
			intent.putExtra("maintananceTime", timeText.getText().toString()+":00");
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.store_reserve_master_layout:
			masterText.postDelayed(new ThirdClickRunnable(this), 500);

			break;
		case R.id.store_reserve_master: {
			NetUtils.logPoint("166-2");
			if (TextUtils.isEmpty(shopText.getText().toString())) {
				Toast.makeText(activityContext, "请选择预约店铺", Toast.LENGTH_SHORT).show();
				return;
			}
			// Mode 3 opens the master list without waiting for a result. The other modes open the
			// SA list with request code 0, and the choice comes back through onActivityResult.
			if (reserveMode == 3) {
				Intent intent = new Intent(activityContext, MasterActivity.class);
				intent.putExtra("time", timeText.getText().toString() + ":00");
				intent.putExtra("mode", reserveMode);
				intent.putExtra("shopId", shopId);
				startActivity(intent);
				return;
			}
			Intent intent = new Intent(activityContext, SaListActivity.class);
			intent.putExtra("time", timeText.getText().toString() + ":00");
			intent.putExtra("mode", reserveMode);
			intent.putExtra("shopId", shopId);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.store_reserve_time_layout:
			timeText.postDelayed(new ReserveClickRunnableOne(this), 500);

			break;
		case R.id.store_reserve_time: {
			NetUtils.logPoint("166-3");
			if (TextUtils.isEmpty(shopText.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "请选择预约店铺", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(activityContext, SelectDateActivity.class);
			String reserveTime = timeText.getText().toString().trim();
			// The current time is passed only when one is already set, so the date screen can
			// preselect it.
			if (!TextUtils.isEmpty(reserveTime)) {
				intent.putExtra("reserveTime", reserveTime);
			}
			// Mode 1 needs both shop and master before a time can be picked (request 1). Mode 3
			// opens the picker with no shop or master (request 5). Mode 2 passes the fixed shop
			// and master (request 5). Any other mode opens nothing.
			if (reserveMode == 1) {
				if (!TextUtils.isEmpty(shopText.getText().toString()) && !TextUtils.isEmpty(masterText.getText().toString())) {
					intent.putExtra("shopId", shopId);
					intent.putExtra("masterId", masterId);
					startActivityForResult(intent, 1);
					return;
				}
				Toast.makeText(activityContext, "请选择服务人员！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (reserveMode == 3) {
				startActivityForResult(intent, 5);
				return;
			}
			if (reserveMode == 2) {
				intent.putExtra("shopId", shopId);
				intent.putExtra("masterId", masterId);
				startActivityForResult(intent, 5);
			}
			break;
		}
		case R.id.store_reserve_remark_layout:
			remarkInput.postDelayed(new ReserveClickRunnableThree(this), 500);

			break;
		case R.id.store_reserve_coupon_layout:
			couponText.postDelayed(new ReserveClickRunnableTwo(this), 500);

			break;
		case R.id.store_reserve_coupon:
			NetUtils.logPoint("166-4");

			if (TextUtils.isEmpty(shopText.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "请选择预约店铺", Toast.LENGTH_SHORT).show();
				
				return;
			}
			// The coupon popup appears only when the shop has at least one drawn coupon, and it
			// opens on the current 1-based selection.
			if (vouchers!=null) {
				if (vouchers.couponDraw!=null&&vouchers.couponDraw.size()>0) {
					couponPopup = new VoucherPopupWindow((Activity) activityContext, new CouponSelectCallback(this), vouchers, selectedCouponIndex);
					couponPopup.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			
			

			break;
		case R.id.submit_button:
			// canSubmit blocks a second tap while a submit is running; every validation failure
			// below sets it back to true so the user can try again.
			if (canSubmit) {
				canSubmit = false;
				NetUtils.logPoint("166-5");

				// A trailing unit is stripped before parsing, e.g. "12000km" becomes "12000" and
				// parses to 12000; text such as "12k" hits the NumberFormatException branch.
				String mileageString = mileageInput.getText().toString().trim().replace("km", "");
				if (TextUtils.isEmpty(mileageString)) {
					Toast.makeText(getApplicationContext(), "里程不能为空", Toast.LENGTH_SHORT).show();
					canSubmit=true;
					return;
				}
				int mileageValue;
				try {
					mileageValue = Integer.parseInt(mileageString);
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
					canSubmit=true;
					return;
				}
				// A mileage of 0 is rejected. Checks run in this order: mileage, remark, master,
				// time, then mobile.
				if (mileageValue==0) {
					Toast.makeText(getApplicationContext(), "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
					canSubmit=true;
					return;
				}
				// A remark is optional, but a non-empty one that SpanUtils.isBlankIgnoringSymbols
				// flags is refused.
				if (!TextUtils.isEmpty(remarkInput.getText().toString())) {
					if (SpanUtils.isBlankIgnoringSymbols(remarkInput.getText().toString())) {
						Toast.makeText(getApplicationContext(), "备注请填写正确内容", Toast.LENGTH_SHORT).show();
						canSubmit=true;
						return;
					}
				}
				if (TextUtils.isEmpty(masterText.getText().toString())) {
					{	Toast.makeText(this, "请选择师傅或者SA", Toast.LENGTH_SHORT).show();
						canSubmit=true;
						return;
					}
				}
				if (TextUtils.isEmpty(timeText.getText().toString())) {
					{	Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
						canSubmit=true;
						return;
					}
				}
				if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
					{	Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
						canSubmit=true;
						return;
					}
				}
				submitReserve();	
			}
			
			break;

		}

	}

	/**
	 * Asks ShopApi for reservation data of the given shop; MasterInfoCallback handles the reply.
	 */
	private void loadMastersByShop(String shopId) {
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		new ShopApi(new MasterInfoCallback(this)).getRandomReservationDate(params);
	}

	/**
	 * Expects timeText as "<date> <start>-<end>". For example "D 09:00-10:00" sends planDate "D
	 * 09:00:00" and planEndDate "D 10:00:00". The text needs one space; without a dash,
	 * planEndDate repeats the start time.
	 */
	private void submitReserve() {
		RequestParams params = new RequestParams();
		String[] date = timeText.getText().toString().split(" ");
		String[] time = date[1].split("-");
		params.put("planDate", date[0] + " " + time[0] + ":00");
		params.put("entranceType", Constant.entranceType);
		params.put("planEndDate", date[0] + " " + (time.length > 1 ? time[1] : time[0]) + ":00");
		params.put("mobile", mobileInput.getText().toString().trim());
		params.put("shopId", shopId);
		NetUtils.logPoint("19-3");
		params.put("masterId", masterId);
		// selectedCouponIndex is 1-based with 0 meaning no coupon, e.g. index 2 sends
		// couponDraw.get(1).id; index 0 adds no couponDrawId.
		if (vouchers != null&&vouchers.couponDraw!=null&&vouchers.couponDraw.size()>=selectedCouponIndex) {
			if (selectedCouponIndex>=1) {
				params.put("couponDrawId", vouchers.couponDraw.get(selectedCouponIndex-1).id);
			}
		}

		params.put("remark", remarkInput.getText().toString());
		params.put("mileage", mileageInput.getText().toString());
		params.put("carId", selectedCarId);
		// The loading indicator shows while ReserveSubmitCallback2 waits for the reply.
		CarInfoApi carInfoApi = new CarInfoApi(new ReserveSubmitCallback2(this));
		showLoading("请稍候");
		carInfoApi.addReservation(params);
	}

	/**
	 * 显示输入窗口
	 */
	void showInputDialog(String title, String text, String valueString) {

		// A fresh view and dialog are built on each call, and the fields keep only the latest
		// ones.
		view = View.inflate(StoreReserveActivity.this, R.layout.dialog_input, null);

		inputDialog = new Dialog(StoreReserveActivity.this, R.style.dialog);
		inputDialog.setContentView(view);
		inputDialog.show();
		cancleLayout = (RelativeLayout) view.findViewById(R.id.dialog_cancel);
		confirmLayout = (RelativeLayout) view.findViewById(R.id.dialog_confirm);
		dialogInput = (EditText) view.findViewById(R.id.dialog_input);
		dialogTitle = ((TextView) view.findViewById(R.id.dialog_title));
		dialogTitle.setText(title);
		
		if (!TextUtils.isEmpty(text)) {
			dialogInput.setText(text);
		}
		cancleLayout.setOnClickListener(new DialogCloseClickListener(this));
		// The confirm listener gets valueString along with this activity.
		confirmLayout.setOnClickListener(new MileageConfirmListener(this, valueString));

	}

	/**
	 * Integer.parseInt throws NumberFormatException for non-numeric text, and memberCar must be
	 * non-null here.
	 */
	final void updateMileage(String mileage) {
		mileageInput.setText(""+mileage);
		memberCar.setMileage(Integer.parseInt(mileage));
	}
	private void initTitleBar() {
		findViewById(R.id.logo_layout).setOnClickListener(this);
		findViewById(R.id.title_rl).setBackgroundColor(getResources().getColor(R.color.white));
		((TextView) findViewById(R.id.title_tv)).setText("预约订单");
	}

	/**
	 * 切换预约状态
	 */
	final void applyModeState() {
		// Mode 2 arrives with a fixed shop and master, so both rows are disabled and their arrows
		// hidden.
		if (reserveMode == 2) {
			shopText.setEnabled(false);
			masterText.setEnabled(false);
			masterText.setTextColor(getResources().getColor(R.color.dialog_black));
			shopText.setTextColor(getResources().getColor(R.color.dialog_black));
			findViewById(R.id.right_arrow2).setVisibility(View.INVISIBLE);
			findViewById(R.id.master_arrow).setVisibility(View.INVISIBLE);
		} else if (reserveMode == 3) {
			shopText.setOnClickListener(this);
			// buildDefaultTime returns "yyyy-MM-dd HH:mm:00"; cutting the last three characters
			// leaves "yyyy-MM-dd HH:mm". That text has one space and no dash, so submitReserve
			// sends the same value as planDate and planEndDate.
			String defaultTime = buildDefaultTime();
			timeText.setText(defaultTime.substring(0, defaultTime.length() - 3));
			shopText.setEnabled(true);
			masterText.setEnabled(true);
		} else if (reserveMode == 1) {
			shopText.setEnabled(true);
			masterText.setEnabled(true);
		} else {
			shopText.setEnabled(true);
			masterText.setEnabled(true);
		}

		// The mobile field is prefilled from the signed-in user when one is present.
		if (App.currentUser != null&&!TextUtils.isEmpty(App.currentUser.mobile)) {
			mobileInput.setText(""+App.currentUser.mobile.trim());
		}
		mileageInput.setOnClickListener(this);
		if (memberCar!=null) {
			plateText.setText(memberCar.getPlate());
			mileageInput.setText(""+memberCar.getMileage());
			mileageInput.setTextColor(getResources().getColor(R.color.item_6));
			plateLayout.setVisibility(View.VISIBLE);
			plateText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(memberCar.getPlate())) {
				plateValueText.setText(memberCar.getPlate());
			}
		}
		// A carId passed in the intent takes priority: its mileage (only if above 0) and plate
		// replace the memberCar values shown above. Without one, the reservation uses memberCar's
		// car id.
		if (!TextUtils.isEmpty(selectedCarId)) {
			if (intentMileage > 0) {
				mileageInput.setText(""+intentMileage);
				mileageInput.setTextColor(getResources().getColor(R.color.item_6));
			}
			if (!TextUtils.isEmpty(plate)) {
				plateValueText.setText(plate);
			}
		}else {
			if (memberCar!=null) {
				selectedCarId = memberCar.getCarId();
			}
		}
		// The plate row is disabled but still gets the click listener set on the next lines.
		plateLayout.setEnabled(false);
		plateValueText.setTextColor(getResources().getColor(R.color.dialog_black));
		plateLayout.setOnClickListener(this);
		timeText.setOnClickListener(this);
		couponText.setOnClickListener(this);
		findViewById(R.id.store_reserve_mobile_layout).setOnClickListener(this);
		findViewById(R.id.store_reserve_plate_layout).setOnClickListener(this);
		findViewById(R.id.store_reserve_mileage_layout).setOnClickListener(this);
		findViewById(R.id.store_reserve_shop_layout).setOnClickListener(this);
		findViewById(R.id.store_reserve_master_layout).setOnClickListener(this);
		findViewById(R.id.store_reserve_time_layout).setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		findViewById(R.id.store_reserve_remark_layout).setOnClickListener(this);
		// In mode 2 the master text gets no listener, so the master cannot be changed.
		if (reserveMode!=2) {
			masterText.setOnClickListener(this);	
		}
		submitButton.setOnClickListener(this);
		if (!TextUtils.isEmpty(shopName)) {
			shopText.setText(shopName);
		}
		// A passed SA overrides any masterName and masterId read from the extras.
		if (sa!=null&&!TextUtils.isEmpty(sa.name)) {
			masterName = sa.name;
			masterId = sa.id;
		}
		masterText.setText(masterName);
		plateValueText.addTextChangedListener(new DiscountItemClickListener(this));

	}

	private String buildDefaultTime() {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateUtils.timePlus60Min());
		// 当前时间值是否大于16点 如果是 取当期时间的下一天
		if (calendar.get(Calendar.HOUR_OF_DAY) >= 16) {
			calendar.set(Calendar.HOUR_OF_DAY, 10);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

		} else if (calendar.get(Calendar.HOUR_OF_DAY) <= 8) {
			calendar.set(Calendar.HOUR_OF_DAY, 10);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		}
		return simpleDateFormat.format(calendar.getTime());
	}

	private void findViews() {
		mobileInput = ((EditText) findViewById(R.id.store_reserve_mobile));
		plateText = ((TextView) findViewById(R.id.store_reserve_plate));

		shopText = ((TextView) findViewById(R.id.store_reserve_shop));

		masterText = ((TextView) findViewById(R.id.store_reserve_master));
		timeText = ((TextView) findViewById(R.id.store_reserve_time));
		remarkInput = (EditText) findViewById(R.id.store_reserve_remark);
		couponText = ((TextView) findViewById(R.id.store_reserve_coupon));
		submitButton = (BottomButton) findViewById(R.id.submit_button);
		plateValueText = ((TextView) findViewById(R.id.plate_tv));
		plateLayout = ((LinearLayout) findViewById(R.id.plate_layout));
		couponLayout = ((LinearLayout) findViewById(R.id.store_reserve_coupon_layout));
		mileageInput = (EditText) findViewById(R.id.store_reserve_mileage);

	}

	/**
	 * Defaults here apply before initView runs: coupon index 0 means none, and canSubmit starts
	 * true.
	 */
	private View.OnClickListener clickListener = new ReserveDialogDismissListener(this);
	Handler uiHandler = new ReserveResultHandler(this);
	int selectedCouponIndex = 0;
	boolean canSubmit = true;
	private String plate = "";
	String selectedCarId = "";
	/**
	 * Registered for this activity's own action string in initData and removed in onDestroy; the
	 * two must stay paired.
	 */
	private BroadcastReceiver refreshReceiver = new MasterInfoReceiver2(this);
	private View.OnFocusChangeListener mileageFocusChangeListener = new MileageFocusListener(this);
	private int fromSource = 0;

	public void onLoadingChanged(int loadingFlag) {
	}

	private void initData() {
		// activityContext is set here, and loadShopDetail casts it, so that method must not run
		// earlier.
		activityContext = this;
		Intent reserveIntent = getIntent();
		if (null != reserveIntent) {
			// The mode is read again with the same extra and default as in initView.
			reserveMode = reserveIntent.getIntExtra("mode", 3);
			Bundle bundle = reserveIntent.getExtras();
			if (null != bundle) {
				switch (reserveMode) {
				case 1://通过师傅、sa进入
					masterId = bundle.getString("masterId");
					masterName = bundle.getString("masterName");
					shopName = bundle.getString("shopName");
					shopId = bundle.getString("shopId");
					sa = (Master) bundle.getSerializable("sa");
					// When an SA object is passed, its id overrides the masterId extra.
					if (sa!=null) {
						masterId = sa.id;
					}
					memberCar = (MemberCar) bundle.getSerializable("memberCar");
					break;
				case 2://通过店铺进入
					masterId = bundle.getString("masterId");
					masterName = bundle.getString("masterName");
					shopName = bundle.getString("shopName");
					shopId = bundle.getString("shopId");
					break;
				case 3:
					// Mode 3 reads memberCar directly from the intent, not from the bundle.
					memberCar = (MemberCar) reserveIntent.getSerializableExtra("memberCar");

					break;	
				}

			}
		}
		// Without a passed car, the cached car list is used. If that list is null or empty, it is
		// fetched from the network instead, and memberCar stays null until the callback sets it.
		if (memberCar==null) {
			List<MemberCar> memberCarList = MemberCarHelper.getMemberCarList();
			if (memberCarList==null||memberCarList.size()==0) {
				loadCarList();
			}else {
				pickDefaultCar(MemberCarHelper.getMemberCarList());
			}
		}

		// Modes 1 and 2 already know the shop, so shop coupons and appointment data load at once;
		// mode 1 also loads shop reservation data.
		if (reserveMode == 1 || reserveMode == 2) {
			loadShopDetail();
			loadMemberCarDetail();
			if (reserveMode == 1) {
				loadMastersByShop(shopId);

			}
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landeza.car.activity.store.StoreReserveActivity");
		registerReceiver(refreshReceiver, intentFilter);
	}

	private void loadShopDetail() {
		CarInfoApi carInfoApi = new CarInfoApi(new VoucherListCallback(this));
		((BaseNoTitleStatusActivity) activityContext).showLoading("请稍后");
		RequestParams params = new RequestParams();
		params.put("shopId", shopId);
		carInfoApi.queryMemberShopCoupons(params);
	}

	private void loadMemberCarDetail() {
		ShopApi shopApi = new ShopApi(new ReserveWorkTimeCallback(this));
		RequestParams params = new RequestParams();
		// Without a signed-in member no request is sent and no error is shown.
		if (App.currentUser == null || App.currentUser.memberId == null) {
			return;
		}

		params.put("shopId", shopId);
		params.put("masterId", masterId);
		params.put("memberId", App.currentUser.memberId);
		shopApi.getAppointment(params);
	}

	final void loadCarList() {
		QuestionApi questionApi = new QuestionApi(new MemberCarCallback(this));
		// Returns before the request and before showLoading when there is no member, so no loading
		// indicator is left showing.
		if (App.currentUser == null || App.currentUser.memberId == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("memberId", App.currentUser.memberId);
		questionApi.listCars(params);

		showLoading("请稍候");
	}

	void pickDefaultCar(List<MemberCar> memberCarList) {
		// Every car is checked, so if several have isDefault equal to 1 the last one wins. If none
		// does, memberCar keeps its previous value.
		for (MemberCar car : memberCarList) {
			if (car.getIsDefault() == 1) {
				memberCar = car;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logHttp("1");
		// Branches on resultCode, not requestCode, so each picker screen's result code decides how
		// its data is read.
		switch (resultCode) {

		case 2:
			Logger.logHttp("2");
			if (data != null) {
				Logger.logHttp("3");
				hasSelectedMaster = true;

				if (!TextUtils.isEmpty(data.getStringExtra("masterName"))) {
					Logger.logHttp("4");
					masterText.setText(data.getStringExtra("masterName"));
				}
				if (!TextUtils.isEmpty(data.getStringExtra("masterId"))) {
					Logger.logHttp("5");
					masterId = data.getStringExtra("masterId");
				}

			}

			break;
			//选择时间之后
		case 1:
			String time = data.getStringExtra("time");
			if (data != null && !TextUtils.isEmpty(time)) {

				timeText.setText(time);
				// In mode 3 a new time makes the earlier shop, master and coupon choices invalid,
				// so all are cleared.
				if (reserveMode == 3) {
					masterText.setText("");
					shopName = "";
					shopId = "";
					vouchers = null;
					couponText.setText("无可用代金券");
					masterText.setText("");
					sa = null;
					masterId = "";
					masterName = "";
				}
				if (!TextUtils.equals("4", Constant.entranceType)) {
					String masteId = data.getStringExtra("masterId");
					String masteName = data.getStringExtra("masterName");
					// A master returned with the time is used only outside mode 2 and only if none
					// is set; in mode 3 masterId was just cleared, so it is always taken there.
					if (!TextUtils.isEmpty(masteId) && reserveMode != 2) {

						if (TextUtils.isEmpty(masterId)) {
							masterId = masteId;
							this.masterName =masterName;
							masterText.setText(masteName);

						}
					}
				}
			}
			break;
		case 10:
			if (data != null) {
				// Picking a shop reloads appointment data, coupons and shop reservation data for
				// the new shopId.
				StoreList store = (StoreList) data.getExtras().getSerializable("data");

				shopName = store.name;
				shopId = store.id;
				loadMemberCarDetail();
				loadShopDetail();
				shopText.setText(shopName);
				loadMastersByShop(shopId);
			}
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData.
		unregisterReceiver(refreshReceiver);
	}

	final void searchByKey(String key) {

		ShopApi shopApi = new ShopApi(new LogCallback2(this));
		RequestParams params = new RequestParams();
		if (App.currentUser == null) {
			return;
		}
		params.put("operationMember", App.currentUser.memberId);
		params.put("key", key);
		params.put("expand1", Constant.loginState+"");
		// expand2 is "1" once a master came back from the SA list (result code 2), otherwise "0".
		if (hasSelectedMaster) {
			params.put("expand2", "1");
		}else {
			params.put("expand2", "0");
		}
		// expand3 is sent only for login states 1, 2, 4, 6 and 8, and only when App.defaultText is
		// non-empty.
		if (Constant.loginState == 1 || Constant.loginState == 2 || Constant.loginState == 4 || Constant.loginState == 6
				|| Constant.loginState == 8) {
			if (!TextUtils.isEmpty(App.defaultText)) {
				params.put("expand3", App.defaultText);
			}
		} 
		shopApi.uploadBizLog(params);
	}
	private void requestPartsQuote() { 
		RequestParams paramsFive = new RequestParams();
		paramsFive.put("lng", String.valueOf(Constant.longitude));
		paramsFive.put("lat", String.valueOf(Constant.latitude));
		StringBuilder sb = new StringBuilder();
		// Part ids are joined with commas and the trailing comma is trimmed, e.g. ids 3 and 7 give
		// "3,7"; an empty list gives "". indexInfo.nextParts must be non-null.
		for (MainNextParts parts:indexInfo.nextParts) {
			sb.append(parts.id);
			sb.append(",");
		}
		if (sb.toString().length()>0) {
			sb.setLength(sb.length()-1);
		}
		paramsFive.put("partIds", sb.toString());

		// The city comes from the selected key value if set, then Constant.cityCode, then a fixed
		// default city name.
		if (Constant.selectedKeyValue != null) {
			paramsFive.put("city", Constant.selectedKeyValue.name);
		} else {
			if (TextUtils.isEmpty(Constant.cityCode)) {
				paramsFive.put("city", "深圳市");
			} else {
				paramsFive.put("city", Constant.cityCode);
			}
		}
		if (App.currentUser != null) {
			paramsFive.put("memberId", App.currentUser.memberId);
		}
		new PayApi(new ExistCheckCallback2(this)).getPayTitle(paramsFive);
	}

}
