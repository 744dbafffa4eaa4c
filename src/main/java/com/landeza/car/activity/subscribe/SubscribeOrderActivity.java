/*
 * Builds the booking confirmation screen for a repair order and sends the booking to the server.
 * initView reads the store, master, repair project and part-price map from the launching intent,
 * fills the views, then starts two requests: shop coupons (loadShopInfo) and wallet data
 * (loadStoreInfo). The user picks a time on SelectDateActivity, which is then checked by
 * checkTimeSlot, and can pick a coupon from a popup. When the store has on-site payment (isDms ==
 * 1), the bottom button runs submitReservation to create a paid order; otherwise it gets an
 * OrderClickListener. The helper listener and callback classes are all built with this activity
 * and share its package-private fields.
 */
package com.landeza.car.activity.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.a.a_2;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.activity.store.SelectDateActivity;
import com.landeza.car.activity.store.VoucherPopupWindow;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.entitys.MaintenancePayOnline;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.RepairProject;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.entitys.SerializableMap;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.widget.BottomButton;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 预约下单页
 */
public class SubscribeOrderActivity extends BaseNoTitleStatusActivity {
	private StoreList store;
	private IndexInfo indexInfo;
	StoreMainPage master;
	RepairProject repairProject;
	Vouchers vouchers;
	Vouchers.CouponDraw selectedCoupon;
	MaintenancePayOnline reservation;
	VoucherPopupWindow couponPopup;
	/**
	 * Keyed by repair project id, plus an optional "all" key that means every project was
	 * selected; every key except "all" goes into projectIds.
	 */
	private SerializableMap<RepairProjectListBean> partPriceMap;
	/**
	 * Comma-joined project ids built once in initView and sent as repairProjectIds by both submit
	 * methods.
	 */
	private String projectIds;
	private MemberCar car;
	RelativeLayout rootLayout;
	MaintenaceWalletData wallet;
	a_2 payCallback = new OnlinePayResultCallback(this);
	a_2 balanceCallback = new OnlinePayResultCallback(this);
	private TextView tvStoreName;
	private TextView tvMasterName;
	private TextView tvCarInfo;
	private TextView tvTimeLabel;
	TextView tvReserveTime;
	private EditText etPhone;
	TextView tvCoupon;
	TextView tvExpense;
	private EditText etRemark;
	private CheckBox cbDms;
	private TextView tvDesc;
	ImageView ivIcon;
	/** 到店支付 */
	LinearLayout layoutDms;
	private LinearLayout layoutTip;
	TextView tvPayTip;
	TextView tvDmsNote;
	TextView tvPayNotice;
	TextView tvFirstLine;
	TextView tvSecondLine;
	/** 进入钱包的按钮，控制其是否显示 */
	LinearLayout layoutWalletEntry;
	Handler handler = new SubscribeMessageHandler(this);
	Map<String, String> params = new HashMap<String, String>();
	BottomButton btnBottom;
	/**
	 * Set to true just before the paid order request, so further taps on the pay button return
	 * early instead of sending a second order.
	 */
	boolean submitting = false;
	/** 注意默认是支付方式是在线支付 */
	int payMode;
	/** 选中的代金券位置，从1开始 */
	int couponIndex;

	String remarkCache = "";

	/**
	 * A new dialog and view tree are built on every showPayDialog call, so the dialog widget
	 * fields below always point at the latest dialog.
	 */
	Dialog payDialog;
	private View dialogView;
	private RelativeLayout layoutPayOption;
	RadioButton rbOnline;
	RadioButton rbWallet;
	private RelativeLayout layoutWalletRow;
	private RelativeLayout layoutOnlineRow;
	private RadioGroup rgPayType;
	private Button btnConfirmPay;
	TextView tvPayAmount;
	RadioButton rbCoupon;
	private RelativeLayout layoutWalletPay;
	CheckBox cbWallet;
	TextView tvWalletBalance;
	TextView tvRecharge;
	TextView tvActivityHint;
	TextView tvWalletLabel;
	ImageView ivWalletIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cn.beecloud.q.a("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
		cn.beecloud.i.a(SubscribeOrderActivity.this, "YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initView() {
		NetUtils.logPoint("184-98");
		setContentView(R.layout.activity_subscribe_cost_more);
		// Preferences are stored per member, named by memberId; the "isShowDesc" key stored here
		// keeps the booking tip hidden once the user has dismissed it.
		preferences = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
		tvFirstLine = (TextView) findViewById(R.id.mbp_mileage_txt);
		tvSecondLine = (TextView) findViewById(R.id.mbp_gas_left_txt);
		layoutWalletEntry = (LinearLayout) findViewById(R.id.mbp_center_lay);
		layoutWalletEntry.setOnClickListener(this);
		ivIcon = (ImageView) findViewById(R.id.ic_subscribe_img);
		tvStoreName = (TextView) findViewById(R.id.ic_storeName_txt);
		tvDesc = (TextView) findViewById(R.id.ic_store_desc);
		tvMasterName = (TextView) findViewById(R.id.ic_master_name_txt);
		tvCarInfo = (TextView) findViewById(R.id.ic_car_info_txt);
		tvTimeLabel = (TextView) findViewById(R.id.ic_time_txt);
		tvReserveTime = (TextView) findViewById(R.id.ic_time_picker_txt);
		etPhone = (EditText) findViewById(R.id.ic_phone_edt);
		tvCoupon = (TextView) findViewById(R.id.ic_coupon_txt);
		etRemark = (EditText) findViewById(R.id.note_edt);
		cbDms = (CheckBox) findViewById(R.id.dms_checkbox);
		tvExpense = (TextView) findViewById(R.id.ic_total_expense_txt);
		// 现场支付提示
		tvPayTip = (TextView) findViewById(R.id.ic_dms_txt);
		tvDmsNote = (TextView) findViewById(R.id.ic_dms_note_txt);
		tvPayNotice = (TextView) findViewById(R.id.ic_pay_notice_txt);
		layoutDms = (LinearLayout) findViewById(R.id.ic_dms_lay);
		layoutTip = (LinearLayout) findViewById(R.id.ic_alert_lay);
		// An empty value means the tip was never tapped; tapping ic_alert_lay writes "show", so
		// from then on the tip stays at its hidden default.
		if (TextUtils.isEmpty(preferences.getString("isShowDesc", ""))) {
			layoutTip.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.ic_dms_note_lay).setOnClickListener(this);
		layoutTip.setOnClickListener(this);
		tvCoupon.setOnClickListener(this);
		tvReserveTime.setOnClickListener(this);
		// store, master, repair and partPriceMapCache are used below without null checks, so the
		// caller must supply all four extras.
		store = (StoreList) getIntent().getSerializableExtra("store");
		indexInfo = (IndexInfo) getIntent().getSerializableExtra("mInfo");
		master = (StoreMainPage) getIntent().getSerializableExtra("master");
		repairProject = (RepairProject) getIntent().getSerializableExtra("repair");
		partPriceMap = (SerializableMap<RepairProjectListBean>) getIntent().getSerializableExtra("partPriceMapCache");
		btnBottom = (BottomButton) findViewById(R.id.home_bottom_btn);
		tvStoreName.setText(store.name);
		tvMasterName.setText("服务人员:" + master.name);
		// Example: keys {"12", "all", "15"} build "12,15," and the last character is then cut to
		// give "12,15"; the order follows the HashMap key set.
		Set<String> set = partPriceMap.serializableMap.keySet();
		StringBuilder builder = new StringBuilder();
		for (String key : set) {
			if (!TextUtils.equals("all", key)) {
				builder.append(key);
				builder.append(",");
			}
		}
		// Cutting the trailing comma with substring(0, length - 1) needs at least one key other
		// than "all"; with an empty builder the end index would be -1.
		projectIds = builder.toString().substring(0, (builder.toString().length() - 1));
		tvExpense.setText("￥" + repairProject.expense);
		// On-site payment routes the bottom button through onClickId (home_bottom_btn →
		// submitReservation) and shows the pay-at-store checkbox; the other branch hides that row
		// and uses OrderClickListener.
		if (store != null && store.isDms == 1) {
			/* 如果开启了现场支付功能 */
			btnBottom.setText("支付");
			btnBottom.setOnClickListener(this);
			layoutDms.setVisibility(View.VISIBLE);
			tvDmsNote.setVisibility(View.VISIBLE);
			tvPayNotice.setText(getResources().getString(R.string.dms_pay_tip));
			cbDms.setOnCheckedChangeListener(new StorePayToggleListener(this));
		} else {
			btnBottom.setText("到店支付");
			btnBottom.setOnClickListener(new OrderClickListener(this));
			layoutDms.setVisibility(View.GONE);
			tvPayNotice.setText("到店后产生的维修费用，需要您向店铺额外支付。");
			findViewById(R.id.ic_dms_note_lay).setVisibility(View.GONE);
		}
		initTitleBar();
		tvTimeLabel.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.ic_root_lay);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

		// Loads the shop's coupons and shows a loading indicator; the VouchersCallback built with
		// this activity receives the result.
		loadShopInfo();
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.mobile)) {
			etPhone.setText(App.currentUser.mobile);
		}
		// The default member car is used right away and again in checkTimeSlot and both submit
		// methods, so one must exist.
		car = MemberCarHelper.getDefaultMemberCar();
		tvCarInfo.setText("预约车辆:" + car.getPlate() + "　当前里程:" + car.getMileage() + "km");
		// Requests wallet data for this shop; showPayDialog reads the wallet field to decide which
		// payment options to offer.
		loadStoreInfo();
	}

	/**
	 * Init title bar
	 */
	private void initTitleBar() {
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_tv)).setText(R.string.reservation_ensure);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.title_bar_back:
			onBackPressed();
			break;
		case R.id.mbp_center_lay:
			/*
			 * 进入钱包的动作 到账户
			 */
			NetUtils.logPoint("251-1");
			Intent walletIntent = new Intent(SubscribeOrderActivity.this, WalletActivity.class);
			walletIntent.putExtra("text", "text");
			// Uses request code 50; onActivityResult switches on the result code, so wallet data
			// reloads and this entry hides when WalletActivity returns result code 50.
			startActivityForResult(walletIntent, 50);
			break;
		case R.id.ic_alert_lay:
			/** 预约门店小提示 */
			preferences.edit().putString("isShowDesc", "show").commit();
			layoutTip.setVisibility(View.GONE);
			break;
		case R.id.ic_coupon_txt:
			/** 会员的优惠券选择 */
			if (vouchers == null || vouchers.couponDraw.size() <= 0) {
				break;
			}
			// The current 1-based couponIndex is passed in so the popup opens on the existing
			// choice.
			couponPopup = new VoucherPopupWindow(SubscribeOrderActivity.this, new CouponPickerListener(this), vouchers,
					couponIndex);
			couponPopup.showAtLocation(btnBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ic_time_picker_txt:
			/** 进入日历选择页面 */
			Intent intent = new Intent(SubscribeOrderActivity.this, SelectDateActivity.class);
			// The current time text is passed so the date page can start from it; the chosen time
			// comes back with result code 1 and the "time" extra.
			intent.putExtra("reserveTime", tvReserveTime.getText().toString().trim());
			intent.putExtra("shopId", store.id);
			intent.putExtra("masterId", master.id);
			startActivityForResult(intent, 5);
			break;
		case R.id.home_bottom_btn:
			NetUtils.logPoint("219-3");
			submitReservation();
			break;
		case R.id.ic_dms_note_lay:
			/* 到店支付的点击 */
			cbDms.performClick();
			break;
		default:
			break;
		}
	}

	final void showTip(String msg) {

	}

	void loadStoreInfo() {
		RequestParams params = new RequestParams();
		params.put("shopId", store.id);
		new PayApi(new StoreLoadCallback(this)).getReservationWalletData(params);
	}

	/**
	 * 保养产生的订单在线支付或者余额的支付
	 */
	final void showPayDialog() {
		// Builds a bottom-anchored payment sheet whose amount is the text of tvExpense, including
		// its "￥" sign.
		payDialog = new Dialog(SubscribeOrderActivity.this, R.style.Theme_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater.inflate(R.layout.activity_order_pay, null);
		payDialog.setContentView(dialogView);

		layoutPayOption = (RelativeLayout) dialogView.findViewById(R.id.op_rechargerecord_lay);
		rbOnline = (RadioButton) dialogView.findViewById(R.id.op_wechatpay_rb);
		rbWallet = (RadioButton) dialogView.findViewById(R.id.op_alipay_rb);
		layoutWalletRow = (RelativeLayout) dialogView.findViewById(R.id.op_wechatpay_lay);
		layoutOnlineRow = (RelativeLayout) dialogView.findViewById(R.id.op_alipay_lay);
		rgPayType = (RadioGroup) dialogView.findViewById(R.id.op_method_gp);
		btnConfirmPay = (Button) dialogView.findViewById(R.id.op_pay_btn);
		tvPayAmount = (TextView) dialogView.findViewById(R.id.my_order_pop);
		rbCoupon = (RadioButton) dialogView.findViewById(R.id.op_coupon_rb);

		layoutWalletPay = (RelativeLayout) dialogView.findViewById(R.id.op_wallet_lay);
		cbWallet = (CheckBox) dialogView.findViewById(R.id.wb_coupon_rb);
		tvWalletBalance = (TextView) dialogView.findViewById(R.id.op_walllet_balance_txt);
		tvRecharge = (TextView) dialogView.findViewById(R.id.op_recharge_txt);
		tvActivityHint = (TextView) dialogView.findViewById(R.id.op_promotion_activity_txt);
		tvWalletLabel = (TextView) dialogView.findViewById(R.id.op_wallet_btn);
		ivWalletIcon = (ImageView) dialogView.findViewById(R.id.op_wallet_img);

		// A missing wallet or a zero or negative balance both show "￥0".
		if (wallet != null && wallet.money > 0) {
			tvWalletBalance.setText("￥" + wallet.money);
		} else {
			tvWalletBalance.setText("￥0");
		}
		String pays = tvExpense.getText().toString().trim();
		tvPayAmount.setText(pays);

		// 1.如果用户没有开通钱包权限，钱包条目隐藏，
		// 直接使用在线支付
		// 2.如果用户开通了钱包权限，
		// 钱包禁用时不需要选择钱包支付，直接选择在线支付
		// 3.如果钱包启用了，显示钱包条目，
		// 如果余额满足支付要求勾选钱包支付并取消在线支付的选择
		// 否则就直接在线支付
		if (wallet == null) {
			// 钱包不存在时肯定不会满足钱包支付也需要屏蔽一切钱包支付的选项
			cbWallet.setClickable(false);
			cbWallet.setChecked(false);
			layoutWalletPay.setVisibility(View.GONE);
			cbWallet.setVisibility(View.GONE);
		} else {
			// Example: with money 80 and expense 100 the underlined "点我充值" link appears, and the
			// promotion hint also appears when isHasActivity is 1.
			if (wallet.money < repairProject.expense) {
				// 钱包金额小于订单金额
				// 显示充值条目
				tvRecharge.setText("点我充值");
				tvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				tvRecharge.setVisibility(View.VISIBLE);
				tvRecharge.setOnClickListener(new WalletOpenClickListener(this));
				if (wallet.isHasActivity == 1) {
					// 存在活动
					tvActivityHint.setText("享巨额优惠");
					tvActivityHint.setVisibility(View.VISIBLE);
				}
			}
			// A disabled wallet hides the wallet row whatever the balance is; later branches run
			// only when the wallet is usable.
			if (wallet.isCanUse == 0) {
				layoutWalletPay.setVisibility(View.GONE);
				cbWallet.setVisibility(View.GONE);
				cbWallet.setChecked(false);
				// 肯定是在线支付无需判断
				payMode = 1;
			} else if (wallet.money >= repairProject.expense) {
				// 钱包金额大于订单金额，满足条件才可以选择
				cbWallet.setClickable(true);
				cbWallet.setChecked(true);
				payMode = 2;
				rgPayType.clearCheck();
				// 类同于单按钮
				cbWallet.setOnClickListener(new CheckBothRadiosListener(this));
			} else if (wallet.money <= 0) {
				// 钱包的金额为0的情况不允许用户使用钱包支付的条目
				cbWallet.setClickable(false);
				cbWallet.setChecked(false);
			} else {
				// 剩下就是大于0且小于订单金额
				cbWallet.setClickable(true);
			}
		}

		layoutWalletPay.setOnClickListener(new ClickRadioButtonListener(this));
		// payMode 0 checks rbOnline and 1 checks rbWallet; payMode 2 leaves the group as cleared
		// above.
		switch (payMode) {
		case 0:
			rbOnline.setChecked(true);
			break;
		case 1:
			rbWallet.setChecked(true);
			break;
		default:
			break;
		}
		layoutPayOption.setOnClickListener(new DismissDialogClickListener(this));
		layoutWalletRow.setOnClickListener(new CheckPrimaryPayListener(this));
		layoutOnlineRow.setOnClickListener(new CheckSecondaryPayListener(this));
		rgPayType.setOnCheckedChangeListener(new PayMethodChangeListener(this));
		btnConfirmPay.setOnClickListener(new PayButtonClickListener(this));
		// Gravity is set before show, while width and height are set on the window after show;
		// together with the zeroed decor padding, the sheet spans the full screen width.
		payDialog.getWindow().setGravity(Gravity.BOTTOM);
		payDialog.show();
		Window dialogWindow = payDialog.getWindow();
		// 宽度扩展
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);
		payDialog.setOnDismissListener(new OrderDismissListener(this));
	}

	/**
	 * 提交支付
	 */
	public void submitPayment(float price) {
		// Sends the order payment for reservation, which must already be set; price is sent as
		// float text, for example 120f becomes "120.0", and type and category are always "1".
		RequestParams params = new RequestParams();
		params.put("memberId", App.currentUser.memberId);
		params.put("reservationId", reservation.id);
		params.put("price", price + "");
		params.put("type", "1");
		params.put("category", "1");
		PayApi api = new PayApi(new PayCallbackListener(this));
		api.pay(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code sent back, not on the request code: 50 reloads wallet data
		// and hides the wallet entry, and 1 carries the chosen time.
		switch (resultCode) {
		case 50:
			loadStoreInfo();
			layoutWalletEntry.setVisibility(View.GONE);
			break;
		case 1:
			if (data != null) {
				String time = data.getStringExtra("time");
				// An empty or missing time leaves the previous text in place and skips the slot
				// check.
				if (TextUtils.isEmpty(time)) {
					return;
				}
				tvReserveTime.setText(time);
				checkTimeSlot();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检验选中的时间在后台是否还有位置
	 */
	private void checkTimeSlot() {
		// Expects text such as "day 09:00-10:00": the space split gives the day and the range, and
		// the dash split gives "09:00" and "10:00".
		String[] time = tvReserveTime.getText().toString().split(" ");
		String[] times = time[1].split("-");
		RequestParams params = new RequestParams();
		// With that example, planDate becomes "day 09:00:00" and planEndDate becomes "day
		// 10:00:00", since seconds are appended.
		params.put("planEndDate", time[0] + " " + times[1] + ":00");
		params.put("planDate", time[0] + " " + times[0] + ":00");
		params.put("type", "2");
		params.put("carId", car.getCarId());
		/** 检查预约的时间是否合法 */
		new PayApi(new CharacterColorCallback(this)).getTimeContent(params);
	}

	/*
	 * 加载优惠券
	 */
	private void loadShopInfo() {
		// The loading indicator shown here stays up until VouchersCallback handles the response.
		CarInfoApi api = new CarInfoApi(new VouchersCallback(this));
		showLoading("请稍后");
		RequestParams params = new RequestParams();
		params.put("shopId", store.id);
		api.queryMemberShopCoupons(params);
	}

	/**
	 * 提交预约信息
	 */
	private void submitReservation() {
		RequestParams params = new RequestParams();
		// Time is checked before phone, so only the first missing field gets a toast and nothing
		// is sent.
		if (TextUtils.isEmpty(tvReserveTime.getText().toString())) {
			Toast.makeText(SubscribeOrderActivity.this, "请选择预约时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			Toast.makeText(SubscribeOrderActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			if (submitting) {
				return;
			}
			submitting = true;
			/** 创建保养的订单 */
			String[] time = tvReserveTime.getText().toString().split(" ");
			String[] times = time[1].split("-");
			params.put("planDate", time[0] + " " + times[0] + ":00");
			params.put("entranceType", "1");
			params.put("planEndDate", time[0] + " " + times[1] + ":00");
			params.put("mobile", etPhone.getText().toString().trim());
			params.put("shopId", store.id);
			params.put("masterId", master.id);
			if (vouchers == null) {
				// 暂无代金券
			} else {
				// couponIndex is 1-based and 0 means no coupon; for example, couponIndex 2 with
				// three coupons sends the id of couponDraw.get(1).
				if (vouchers.couponDraw != null && vouchers.couponDraw.size() >= couponIndex && couponIndex >= 1) {
					/* 不为空，并且用户选择了代金券 */
					params.put("couponDrawId", vouchers.couponDraw.get(couponIndex - 1).id);
				}
			}
			params.put("remark", etRemark.getText().toString());
			params.put("mileage", car.getMileage() + "");
			params.put("carId", car.getCarId());
			String expenseString = tvExpense.getText().toString().trim();
			// "￥120" becomes "120"; empty text is sent as "0".
			String truePrice = TextUtils.isEmpty(expenseString) ? "0" : expenseString.replace("￥", "");
			params.put("expense", truePrice);

			// 将选中的实体转化为id的字符串
			params.put("repairProjectIds", projectIds);
			// "1" tells the server that every project was selected, and this is decided only by
			// the presence of the "all" key.
			if (partPriceMap.serializableMap.containsKey("all")) {
				params.put("selectAll", "1");
			} else {
				params.put("selectAll", "0");
			}
			// The paid order goes to PayApi.addPayRepair, and MaintenancePayCallback (built with
			// this activity) handles the reply.
			PayApi carInfoApi = new PayApi(new MaintenancePayCallback(this));
			showLoading("请稍候");
			carInfoApi.addPayRepair(params);
		}
	}

	/**
	 * Sends the same booking fields as submitReservation except expense, through
	 * CarInfoApi.addRepairReservation, without touching the submitting flag.
	 */
	final void submitDirectReservation() {
		RequestParams params = new RequestParams();
		if (TextUtils.isEmpty(tvReserveTime.getText().toString())) {
			Toast.makeText(SubscribeOrderActivity.this, "请选择预约时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			Toast.makeText(SubscribeOrderActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			params.put("mobile", etPhone.getText().toString().trim());
			/** 创建保养的订单 */
			String[] time = tvReserveTime.getText().toString().split(" ");
			String[] times = time[1].split("-");
			params.put("planDate", time[0] + " " + times[0] + ":00");
			params.put("entranceType", "1");
			params.put("planEndDate", time[0] + " " + times[1] + ":00");
			params.put("mobile", etPhone.getText().toString().trim());
			params.put("shopId", store.id);
			NetUtils.logPoint("19-3");
			params.put("masterId", master.id);
			if (vouchers == null) {
				// 暂无代金券

			} else {
				if (vouchers.couponDraw != null && vouchers.couponDraw.size() >= couponIndex && couponIndex >= 1) {
					/* 不为空，并且用户选择了代金券 */
					params.put("couponDrawId", vouchers.couponDraw.get(couponIndex - 1).id);
				}
			}
			params.put("remark", etRemark.getText().toString());
			params.put("mileage", car.getMileage() + "");
			params.put("carId", car.getCarId());
			params.put("repairProjectIds", projectIds);
			if (partPriceMap.serializableMap.containsKey("all")) {
				params.put("selectAll", "1");
			} else {
				params.put("selectAll", "0");
			}
			// ReservationCallback, built with this activity, receives the reply; the loading
			// indicator is shown just before the request.
			CarInfoApi carInfoApi = new CarInfoApi(new ReservationCallback(this));
			showLoading("请稍候");
			carInfoApi.addRepairReservation(params);

		}
	}

	@Override
	public void onBackPressed() {
		// The log point is recorded after super.onBackPressed() has started closing the activity.
		super.onBackPressed();
		NetUtils.logPoint("219-1");
	}
}
