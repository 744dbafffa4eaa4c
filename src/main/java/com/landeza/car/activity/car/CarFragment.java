/*
 * Shows a car dashboard with score, cost, saving, average fuel use and mileage, and decides what
 * the start button does. onCreateView inflates the layout, wires the click listeners, registers
 * two broadcast receivers and fills the score from per-user SharedPreferences. onActivityCreated
 * then sends three network requests. Their callback objects get this fragment, and results come
 * back through methods such as updateStats. handleCarSetup reads App.currentUser, App.userInfo and
 * a stored day stamp, then opens a dialog, a model screen or the test. All dialogs share the
 * dialog and dialogView fields, so each new one replaces the references to the previous one.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.mine.NewsActivity;
import com.landeza.car.app.App;
import com.landeza.car.common.util.StatUtil;
import com.landeza.car.common.util.TextStyleUtil;
import com.landeza.car.entitys.Car;
import com.landeza.car.listener.BadgeCountListener;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.api.CarInfoRequest;
import com.landeza.car.api.CarRequest;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.wheelview.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CarFragment extends BaseFragment implements View.OnClickListener,
		BadgeCountListener {
	private View rootView;
	/**
	 * Holds the most recently built dialog; showPurchaseDialog, showMileageDialog and
	 * showMessageDialog each assign a new one here.
	 */
	Dialog dialog;
	private View dialogView;
	/**
	 * Read by updateStats without a null check, so it must be set before that method runs.
	 */
	Car currentCar;
	private TextView dialogMessage;
	private RelativeLayout dialogButtonLayout;
	/**
	 * Static, so every instance of this fragment shares it; onCreateView sets it to true.
	 */
	public static boolean viewReady = true;
	public boolean enabled = true;
	public int count = 0;

	EditText mileageInput;

	/**
	 * Assigned only in handleCarSetup, to the preferences file named by the current user's id.
	 */
	SharedPreferences prefs;
	private TextView lastScoreDateView;

	private TextView costText;

	private TextView scoreView;
	private TextView savingText;

	private TextView badgeView;

	Handler handler = new Handler();
	TextView mileageView;
	private TextView mpgAvgStatusText;
	private TextView scorePointsView;
	private Button submitButton;

	/**
	 * Set to true only in the default branch of updateStats and never set back to false here; it
	 * picks the screen that the cost tile opens.
	 */
	private boolean hasMpgAvg = false;

	/**
	 * Picks the screen that the model tile opens: account info at item 0 when true, otherwise the
	 * account screen.
	 */
	boolean hasPurchase = false;

	/**
	 * Gates the purchase-date dialog branch in handleCarSetup; when false, a car with no purchase
	 * time goes on to the mileage or test path.
	 */
	public boolean checkPurchase = true;
	private RelativeLayout mileageSaveLayout;
	private RelativeLayout mileageCancelLayout;
	private TextView dialogTitle;
	private Calendar calendar;
	private View wheelContainer;
	WheelPicker wheelPicker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false for attachToRoot because the fragment's container attaches the returned
		// view itself.
		rootView = inflater.inflate(R.layout.activity_car_setup, container, false);

		scoreView = (TextView) rootView.findViewById(R.id.car_score_percent);
		scorePointsView = (TextView) rootView.findViewById(R.id.car_score);
		rootView.findViewById(R.id.car_activity).setOnClickListener(this);
		rootView.findViewById(R.id.cars_yh).setOnClickListener(this);
		rootView.findViewById(R.id.countainerModel).setOnClickListener(this);

		submitButton = (Button) rootView.findViewById(R.id.yearly_report_btn);

		costText = (TextView) rootView.findViewById(R.id.cars_yh_txt);
		savingText = (TextView) rootView.findViewById(R.id.model_saving_text);

		mpgAvgStatusText = (TextView) rootView.findViewById(R.id.mpg_avg_status);

		mileageView = (TextView) rootView.findViewById(R.id.mileage);

		badgeView = (TextView) rootView.findViewById(R.id.badge_view);

		lastScoreDateView = (TextView) rootView.findViewById(R.id.score_date);
		rootView.findViewById(R.id.car_mileage)
				.setOnClickListener(new CarMileageClickListener(this));

		submitButton.setOnClickListener(this);

		// Both receivers are registered on the host activity here and unregistered in onDestroy,
		// so these calls must stay paired.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.landeza.car.cargragment");
		this.getActivity().registerReceiver(refreshReceiver, mFilter);

		IntentFilter mFilter1 = new IntentFilter();
		mFilter1.addAction("com.landeza.car.cargragment1");
		this.getActivity().registerReceiver(carReceiver, mFilter1);

		viewReady = true;
		// Runs after every view lookup above, because it writes into scoreView, scorePointsView
		// and lastScoreDateView.
		restoreScoreFromPrefs();
		return rootView;
	}

	/**
	 * Field initializers run at construction, so both receivers already exist when onCreateView
	 * registers them.
	 */
	BroadcastReceiver refreshReceiver = new CarRefreshReceiver(this);

	BroadcastReceiver carReceiver = new CarListReceiver(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fires three independent requests; each result comes back through its callback class,
		// which is given this fragment.
		loadMpgAvg();
		loadYearlyStats();
		loadCars();
	}

	private void loadCars() {
		new CarRequest(new CarListCallback(this)).get();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
		getActivity().unregisterReceiver(carReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yearly_report_btn:
			handleCarSetup();
			break;
		case R.id.car_activity: {
			Intent ntent = new Intent();
			ntent.setClass(getActivity(), NewsActivity.class);
			startActivity(ntent);
			break;
		}
		case R.id.cars_yh: {
			// Records a stats event before the branch, so the event is logged whichever screen
			// opens.
			StatUtil.onEvent("21-8");
			if (hasMpgAvg) {
				Intent viewintent = new Intent(getActivity(),
						AccountInfoActivity.class);
				viewintent.putExtra("item", 1);
				startActivity(viewintent);
			} else {
				Intent refresh = new Intent(getActivity(), AccountActivity.class);
				refresh.putExtra("tag", "TAG_YOUHAO");
				startActivity(refresh);
			}

			break;
		}
		case R.id.countainerModel:
			StatUtil.onEvent("21-9");
			if (hasPurchase) {
				Intent currentIntent = new Intent(getActivity(),
						AccountInfoActivity.class);
				currentIntent.putExtra("item", 0);
				startActivity(currentIntent);
			} else {
				startActivity(new Intent(getActivity(), AccountActivity.class));
			}

			break;
		}
	}

	/**
	 * The checks run in order and the first match wins. A user whose category name is empty or
	 * contains the owner word gets the message dialog. With car models enabled, the model screen
	 * opens. A first car with no purchase time gets the purchase dialog. Anything else takes the
	 * mileage or test path.
	 */
	final void handleCarSetup() {
		// 去测试
		if (App.currentUser != null && (TextUtils.isEmpty(App.currentUser.category_name)
				|| App.currentUser.category_name.contains("车主"))) {
			showMessageDialog("由于您还未购买爱车,为了方便您体验用车评测,小白为您默认车型：MG6,购车日期为2015-01-01,里程为5000km");
		} else if (Constant.carModelEnabled) {
			if (App.userInfo != null && App.userInfo.cars != null
					&& App.userInfo.cars.size() > 0) {
				StatUtil.onEvent("50-4");
				// A first car with a carID opens the model screen with request 20; otherwise
				// control falls through to the other model screen with request 10.
				if (!TextUtils.isEmpty(App.userInfo.cars.get(0).carID)) {
					startActivityForResult(new Intent(CarFragment.this.getActivity(), CarModleActivity.class),20);
					return;
				}
			}
			Intent mcatintent = new Intent(CarFragment.this
					.getActivity(), CarModleOActivity.class);
			startActivityForResult(mcatintent, 10);
		} else if (checkPurchase && App.userInfo != null
				&& App.userInfo.cars != null && App.userInfo.cars.size() > 0
				&& TextUtils.isEmpty(App.userInfo.cars.get(0).purchase.time)) {
			// 需要绑车了
			showPurchaseDialog();
		} else {
			// 填里程 回答问题
			if (App.currentUser == null) {
				// With no signed-in user, car info is requested and the method returns, because
				// prefs is keyed by the user id.
				CommonUtils.requestCarInfo(getActivity(), new SessionCallback(this));
				return;
			} else {
				prefs = getActivity()
						.getSharedPreferences(App.currentUser.id,
								Context.MODE_PRIVATE);
			}

			// A missing "time" key reads as 0, which means no mileage has ever been asked for on
			// this device for this user.
			Long millis = prefs.getLong("time", 0);
			// 当没有存储数据时，millis=0，进行里程填充
			if (millis == 0) {
				// This branch does not write the stamp, so the next tap compares days again only
				// after the later branch stores one.
				showMileageDialog("当前行驶里程", null, "");
			} else {

				// 判断是不是今天如果不是则填写里程进入

				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd");
				Long now = System.currentTimeMillis();
				// Formatting as year-month-day and removing the dashes gives the eight-digit
				// number yyyyMMdd. A later calendar day always gives a larger number, even across
				// a month or year boundary, so one comparison tells an earlier day from today in
				// the default time zone.
				Long mLong = Long.parseLong(sdf.format(millis)
						.replaceAll("-", ""));
				Long nLong = Long.parseLong(sdf.format(now).replaceAll(
						"-", ""));
				// 如果存储的时间为上一天或更久。则填写里程 否则 进入测试
				if (mLong < nLong) {
					showMileageDialog("当前行驶里程", null, "");
					// The stamp is saved when the dialog opens, not when mileage is confirmed, so
					// a second tap on the same day goes straight to startCarTest.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("time", now);
					editor.commit();
				} else {
					StatUtil.onEvent("21-10");//开始评测
					startCarTest();
				}
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Tests resultCode, not requestCode, so a result code of 10 from either model screen
		// (request 10 or 20) re-runs the setup checks.
		if (resultCode == 10) {
			handleCarSetup();
		}
	}

	private void showPurchaseDialog() {
		dialog = new Dialog(this.getActivity(), R.style.MyDialog);
		// A fresh Calendar is taken each time the dialog opens, so it holds the time the dialog
		// was shown.
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.activity_model_o_car_order);
		dialog.show();
		wheelContainer = dialog.findViewById(R.id.car_train_bar);

		wheelPicker = new WheelPicker(wheelContainer);
		wheelPicker.initPicker(0);

		RelativeLayout yes = (RelativeLayout) dialog
				.findViewById(R.id.icon_popup_yes);
		RelativeLayout no = (RelativeLayout) dialog
				.findViewById(R.id.icon_popup_no);
		yes.setOnClickListener(new PurchaseConfirmListener(this));
		no.setOnClickListener(new PurchaseCancelListener(this));
	}

	/**
	 * Adds only the non-empty arguments, so a caller can update one field alone. The loading
	 * dialog is shown right after the request is sent.
	 */
	final void uploadCarInfo(String str, String purchase, String logo) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(str))
			params.put("member.name", str);
		if (!TextUtils.isEmpty(purchase))
			params.put("car.purchase", purchase);
		if (!TextUtils.isEmpty(logo))
			params.put("member.logo", logo);
		new CarInfoRequest(new CarInfoCallback(this)).submitInfo(params);

		showLoadingDialog("请稍后");
	}

	void showMileageDialog(String title, String content, String itemId) {
		dialogView = View.inflate(this.getActivity(), R.layout.dialog_input,
				null);
		dialog = new Dialog(this.getActivity(), R.style.MyDialog);
		dialog.setContentView(dialogView);
		dialog.show();
		mileageSaveLayout = (RelativeLayout) dialogView
				.findViewById(R.id.input_popup_yes);
		mileageCancelLayout = (RelativeLayout) dialogView
				.findViewById(R.id.input_popup_no);
		mileageInput = (EditText) dialogView.findViewById(R.id.mileage_input);
		dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
		dialogTitle.setText(title);
		// Pre-fills the input with the first car's stored mileage when there is one; otherwise the
		// field starts empty.
		if (App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0
				&& !TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)) {
			mileageInput.setText(App.userInfo.cars.get(0).mileage);
		}
		mileageSaveLayout.setOnClickListener(new MileageConfirmListener(this));
		mileageCancelLayout.setOnClickListener(new MileageCancelListener(this));
	}

	void updateMileage(String mileage) {
		CarInfoRequest request = new CarInfoRequest(
				new MileageUpdateCallback(this));
		RequestParams params = new RequestParams();
		params.put("car.mileage", mileage);
		// App.currentUser must be non-null here, because the car id is read from it without a check.
		params.put("car.id", App.currentUser.car_id);
		request.submitMileage(params);
	}

	final void startCarTest() {
		startActivity(new Intent(getActivity(), CarActivity.class));
	}

	void loadYearlyStats() {
		RequestParams params = new RequestParams();
		CarCostApi requestyr = new CarCostApi(
				new YearlyStatsCallback(this));
		// Asks for the current calendar year and only the first page of totals.
		params.put("dataYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
		params.put("currentPage", "1");

		requestyr.getAllTotal(params);
	}

	public void loadMpgAvg() {
		RequestParams params = new RequestParams();
		params.put("isMpgAvg", "true");
		CarRequest request = new CarRequest(new MpgAvgCallback(this));

		request.getWithParams(params);
	}

	/**
	 * 更新统计信息
	 */
	final void updateStats(String saving, String oil, String notOil) {
		// Negative values and the "∞" value for non-fuel cost are shown as 0.0. Checking the first
		// character is valid because each value is checked for emptiness first.
		String mHead = this.getActivity().getResources()
				.getString(R.string.model_o_month_gas);
		String sHead = this.getActivity().getResources()
				.getString(R.string.model_o_month_save);
		if (!TextUtils.isEmpty(notOil)) {
			if ("-".equals(notOil.substring(0, 1)))
				notOil = "0.0";
			if ("∞".equals(notOil))
				notOil = "0.0";
			costText.setText(TextStyleUtil.buildColoredText(mHead, "#ED6C6C", 60,
					TextStyleUtil.format(notOil)));
		}
		if (!TextUtils.isEmpty(saving)) {
			if ("-".equals(saving.substring(0, 1)))
				saving = "0.0";
			savingText.setText(TextStyleUtil.buildColoredText(sHead, "#65BA94", 60,
					TextStyleUtil.format(saving)));
		}
		if (!TextUtils.isEmpty(currentCar.carMpgAvg)) {
			int mpgAvg;
			try {
				// Truncates toward zero: "-2.0" gives -2, "0.5" gives 0 and shows the case 0 text,
				// and "6.8" gives 6, which takes the default branch. Text that cannot be parsed
				// also counts as 0.
				mpgAvg = (int) Float.parseFloat(currentCar.carMpgAvg);
			} catch (NumberFormatException e) {
				mpgAvg = 0;
			}
			switch (mpgAvg) {
			case -2:
				mpgAvgStatusText.setText("新的一年也要精明用车，快来录入第一笔油耗记录吧");
				break;
			case -1:
				mpgAvgStatusText
						.setText("平均油耗是零?未录入过加油数据,留意录入界面下方油耗计算方法!点击录入");
				break;
			case 0:
				mpgAvgStatusText.setText("还没平均油耗?两次加满油数据才能计算,再录一条吧!点击录入");
				break;
			default:
				hasMpgAvg = true;
				// Shows currentCar.mpgAvg, which is a different field from carMpgAvg, the one the
				// switch tests.
				mpgAvgStatusText.setText("同车型平均耗油" + currentCar.mpgAvg + "升/百公里");
			}
		}

	}

	/**
	 * 从本地读取车况评分信息
	 */
	final void restoreScoreFromPrefs() {// 车况评分
		// Returns with no user, since the preferences file is named by the user id. Only non-empty
		// stored values overwrite the layout's default text.
		if (App.currentUser == null)
			return;
		SharedPreferences sp = getActivity().getSharedPreferences(App.currentUser.id,
				Context.MODE_PRIVATE);
		String score = sp.getString("score", "");
		String scorePoints = sp.getString("scorepoints", "");
		String scoreDate = sp.getString("scoredate", "");
		if (!TextUtils.isEmpty(score))
			scoreView.setText(score);

		if (!TextUtils.isEmpty(scorePoints))
			scorePointsView.setText(scorePoints);

		if (!TextUtils.isEmpty(scoreDate))
			lastScoreDateView.setText("上次评测时间：" + scoreDate);

	}

	/**
	 * 加载车况评分
	 */
	final void loadScoreData() {
		// The query result goes to ScoreCallback, which is given this fragment.
		CarInfoRequest req = new CarInfoRequest(new ScoreCallback(this));
		RequestParams params = new RequestParams();
		req.query();
	}

	@Override
	public void setBadgeCount(int count) {
		// Zero hides the badge; any other value, negative included, shows the number as text.
		if (count == 0)
			badgeView.setVisibility(View.GONE);
		else {
			badgeView.setVisibility(View.VISIBLE);
			badgeView.setText(count + "");
		}
	}

	void showMessageDialog(String message) {
		dialogView = View.inflate(this.getActivity(),
				R.layout.dialog_loading_success, null);
		dialog = new Dialog(this.getActivity(), R.style.MyDialog);
		dialog.setContentView(dialogView);
		dialog.show();
		dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
		dialogButtonLayout = (RelativeLayout) dialogView
				.findViewById(R.id.layout_eliminate_car);
		dialogMessage.setText(message);
		// The dismiss button's listener is given this fragment, so it can reach the shared dialog
		// field.
		dialogButtonLayout.setOnClickListener(new MessageDialogListener(this));
	}
}
