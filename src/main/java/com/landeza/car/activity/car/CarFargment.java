/*
 * Drives the car tab: it shows the default car's condition, city, plate switcher, six configurable
 * business shortcuts and a detection progress ring, and routes taps to the add, complete, check,
 * subscribe, violation, rescue, mileage, oil and maintenance screens. onCreateView binds the
 * views, loads the saved car list and the cached IndexInfo, sends a detection-index request,
 * renders the state chosen by checkStatus and starts the description animation. onActivityCreated
 * then fills the business slots and registers three receivers, which onDestroyView unregisters
 * together with the network receiver registered in initCarData. memberCars, memberCar, checkStatus
 * and evaluatingMsg are the shared state that every render and click path reads, and a null
 * memberCar or one flagged isZhunCheZhu or isLack diverts actions to the add or update pages.
 * Switching cars, index changes, the car-info broadcast and tick 700 of the progress ring reach
 * the UI through uiHandler messages with what 0, 1, 2 and 4.
 */
package com.landeza.car.activity.car;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.ChooseCityActivity;
import com.landeza.car.activity.mine.NewsActivity;
import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.subscribe.SubscribeRepairOrMaintenanceActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.DismissCallback;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.BusinessList;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MainProgressRoate;
import com.landeza.car.entitys.MainProgressRoate.AddPriceContentList;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.CircleProgressView;
import com.landeza.car.widget.DrawBitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 车辆页面
 */
public class CarFargment extends BaseFragment implements
		View.OnClickListener, DismissCallback,ClickCallback,IndexCallback {

	private View statusBar;
	TextView newsText;
	private FrameLayout subscribeLayout;
	private FrameLayout violateLayout;
	private FrameLayout sosLayout;
	private FrameLayout mileageLineLayout;
	private RelativeLayout newsLayout;
	private ImageView newsIcon;
	ImageView carImage;
	private FrameLayout oilLayout;
	private Button actionButton;
	private FrameLayout maintenanceLayout;
	private ImageView leftIcon;
	TextView cityText;
	TextView statusBadge;
	TextView descriptionText;
	TextView plateText;
	ImageView statusImage;
	private ImageView noCarIcon;
	private TextView noCarText;
	private ImageView statusIcon;
	private LinearLayout cityLayout;
	private CircleProgressView progressView;
	TextView stateText;

	private View overlayView;
	TextView remainingLabel;
	TextView infoLabel;
	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	private ImageView stepIcon5;

	TextView levelText1;
	TextView levelText2;
	TextView levelText3;
	TextView levelText4;
	TextView levelText5;
	DrawBitmap drawBitmapView;
	TextView bottomLabel;
	/**
	 * Hex colour strings without the leading '#', which callers prepend; indices 0 to 4 colour the
	 * five level texts.
	 */
	public String[] spareColors;
	/**
	 * Read by tickProgress and applyLevelColors at indices 0 to 4, one per level step, so it must
	 * hold at least five entries before the ring starts ticking.
	 */
	public String[] levelColors;
	// 业务
	private TextView businessName1;
	private TextView businessName2;
	private TextView businessName3;
	private TextView businessName4;
	private TextView businessName5;
	private TextView businessName6;

	// 业务ICON
	private ImageView businessIcon1;
	private ImageView businessIcon2;
	private ImageView businessIcon3;
	private ImageView businessIcon4;
	private ImageView businessIcon5;
	private ImageView businessIcon6;
	/**
	 * Preferences file named after the member id, holding a per-carId timestamp in milliseconds of
	 * the last mileage entry; stays null when no member is logged in, and the click paths then
	 * treat the time as 0.
	 */
	SharedPreferences carPrefs;
	/**
	 * Rebuilt on every showMileageDialog call, so it only refers to the most recent dialog.
	 */
	Dialog mileageDialog;
	private View dialogView;
	private Button mileageConfirmButton;
	private Button mileageCancelButton;

	/**
	 * Decoded in initCarData from the bottom mask drawable.
	 */
	private Bitmap backgroundBitmap;
	/**
	 * Built in initAnimators; startFlipAnimation chains this one, then fadeOutAnimator, then
	 * fadeInAnimator.
	 */
	private ValueAnimator shimmerAnimator;
	private ValueAnimator fadeOutAnimator;
	private ValueAnimator fadeInAnimator;
	// 剩余时间
	private ObjectAnimator remainingAnimator;
	// 翻转
	RelativeLayout backLayout;
	LinearLayout frontLayout;
	Bitmap firstBitmap;// 第一个遮罩的Bitmap
	Bitmap secondBitmap;// 第二个遮罩的Bitmap
	EditText mileageEdit;

	/**
	 * Starts empty and is replaced by MemberCarHelper's saved list in initCarData and refresh.
	 */
	List<MemberCar> memberCars = new ArrayList<MemberCar>();
	MemberCar pendingCar;
	/**
	 * Cached detection result for the current car, read from prefs in loadIndexInfo and passed on
	 * to the subscribe page; it may be null when nothing is cached.
	 */
	IndexInfo indexInfo;
	private PlatePopup platePopup;
	Context context;
	/**
	 * The car the tab shows and acts on. Null means the member has no car, which the render
	 * methods and redirectIfNoCar check first.
	 */
	MemberCar memberCar;
	int counter = 0;
	public boolean panelEnabled = true;
	/**
	 * Chooses the view in updateStatusView: 1 good, 2 awaiting detection, 3 detecting, 4 bad; any
	 * other value leaves the view as it is.
	 */
	int checkStatus = 1;
	/**
	 * Cancelled by tickProgress when the ring reaches tick 800, just before the final state text
	 * is written.
	 */
	Timer messageTimer = new Timer();
	boolean loadEnabled = true;
	CarAddedReceiver carAddedReceiver;
	/**
	 * CarHandler holding this fragment; here it is sent what 0 after a car switch, 1 with an
	 * Integer in obj, 2 from carInfoReceiver and 4 at tick 700.
	 */
	Handler uiHandler = new CarHandler(this);

	ValueAnimator.AnimatorUpdateListener flipFirstListener = new ShowFirstViewOnFlipListener(this);

	ValueAnimator.AnimatorUpdateListener flipSecondListener = new ShowSecondViewOnFlipListener(this);

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The order below matters: views must be bound before initCarData writes to them, and
		// initAnimators must create the animators before startFlipAnimation reads them.
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated with no parent, so the layout root's own layout params are not applied here.
		rootView = View.inflate(getActivity(), R.layout.fragment_car, null);

		// cityText is looked up here rather than in bindViews, but still before initCarData, which
		// writes the city label.
		cityText = (TextView) rootView.findViewById(R.id.text_city);
		// context must be set before bindClickListeners, since showPlateArrow builds its drawable
		// from it.
		context = getActivity();

		// 数据初始化
		bindViews();
		initCarData();

		// 监听初始化
		bindClickListeners();

		// 动画初始化
		initAnimators();
		startFlipAnimation();

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a logged-in member id carPrefs stays null, and the detection and subscribe
		// clicks then always show the mileage dialog.
		if (App.currentUser != null && App.currentUser.memberId != null) {
			carPrefs = getActivity().getSharedPreferences(
					App.currentUser.memberId, 0);
		}
		// The three receivers registered here and networkReceiver from initCarData are all
		// unregistered in onDestroyView.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.addcar.CarFargment");
		getActivity().registerReceiver(carInfoReceiver, filter);

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.landeza.car.changeCity");
		getActivity().registerReceiver(cityChangeReceiver, filter1);

		carAddedReceiver = new CarAddedReceiver(this);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.landeza.car.activity.car.Covert2ViolateRegulationActivity");
		getActivity().registerReceiver(carAddedReceiver, filter2);

		// Fills the first six business entries into slots 1 to 6 by list position; entries past
		// index 5 are ignored, and a null or nameless entry leaves that slot's layout defaults.
		// Each slot has its own placeholder drawable for while the image loads or if it fails.
		if (App.currentUser != null && App.currentUser.businessList != null
				&& App.currentUser.businessList.size() > 0) {
			for (int i = 0; i < App.currentUser.businessList.size(); i++) {
				BusinessList bl = App.currentUser.businessList.get(i);
				if (bl != null && !TextUtils.isEmpty(bl.name)) {
					switch (i) {
					case 0:
						businessName1.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon1, bl.image,
									R.drawable.icon_business_3_1);
						break;
					case 1:
						businessName2.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon2, bl.image,
									R.drawable.icon_business_4);
						break;
					case 2:
						businessName3.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon3, bl.image,
									R.drawable.icon_business_5);
						// Only slot 3 carries a second image, which goes to icon_business_7 with
						// display options built from 0.
						if (!TextUtils.isEmpty(bl.extraImage)) {
							ImageView businessIcon7 = (ImageView) rootView
									.findViewById(R.id.icon_business_7);
							ImageLoader.getInstance().displayImage(
									bl.extraImage,
									businessIcon7,
									ImageLoaderHelper.getDisplayOptions(0));
						}
						break;
					case 3:
						businessName4.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon4, bl.image,
									R.drawable.icon_business_1);
						break;
					case 4:
						businessName5.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon5, bl.image,
									R.drawable.icon_business_2);
						break;
					case 5:
						businessName6.setText(bl.name);
						if (!TextUtils.isEmpty(bl.image))
							loadImage(businessIcon6, bl.image,
									R.drawable.icon_business_unused);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Caches every view the fragment touches. newsText is looked up twice, and the field ends up
	 * holding text_news_num.
	 */
	private void bindViews() {
		newsText = (TextView) rootView.findViewById(R.id.text_news);
		noCarIcon = (ImageView) rootView.findViewById(R.id.car_icon);
		noCarText = (TextView) rootView.findViewById(R.id.noCarText);
		statusIcon = (ImageView) rootView.findViewById(R.id.car_status);
		leftIcon = (ImageView) rootView.findViewById(R.id.icon_left);
		statusBadge = (TextView) rootView.findViewById(R.id.text_status_badge);
		statusImage = (ImageView) rootView.findViewById(R.id.icon_status);
		descriptionText = (TextView) rootView.findViewById(R.id.text_description);
		actionButton = (Button) rootView.findViewById(R.id.car_item_detection_button);
		subscribeLayout = (FrameLayout) rootView.findViewById(R.id.icon_subscribe);
		violateLayout = (FrameLayout) rootView.findViewById(R.id.icon_violate);
		sosLayout = (FrameLayout) rootView.findViewById(R.id.icon_sos);
		mileageLineLayout = (FrameLayout) rootView
				.findViewById(R.id.icon_mileage_line);
		oilLayout = (FrameLayout) rootView.findViewById(R.id.icon_oil);
		maintenanceLayout = (FrameLayout) rootView.findViewById(R.id.icon_maintenance);
		plateText = (TextView) rootView.findViewById(R.id.area_plate);
		statusBar = rootView.findViewById(R.id.status_bar);
		newsLayout = (RelativeLayout) rootView.findViewById(R.id.layout_news);
		newsIcon = (ImageView) rootView.findViewById(R.id.icon_news);
		newsText = (TextView) rootView.findViewById(R.id.text_news_num);
		carImage = (ImageView) rootView.findViewById(R.id.car_image);
		cityLayout = (LinearLayout) rootView.findViewById(R.id.area_city);
		progressView = (CircleProgressView) rootView
				.findViewById(R.id.circleProgressView1);
		stepIcon1 = (ImageView) rootView.findViewById(R.id.car_step_icon1);
		stepIcon2 = (ImageView) rootView.findViewById(R.id.car_step_icon2);
		stepIcon3 = (ImageView) rootView.findViewById(R.id.car_step_icon3);
		stepIcon4 = (ImageView) rootView.findViewById(R.id.car_step_icon4);
		stepIcon5 = (ImageView) rootView.findViewById(R.id.car_step_icon5);
		drawBitmapView = (DrawBitmap) rootView.findViewById(R.id.car_text_state);
		overlayView = rootView.findViewById(R.id.car_state_view);
		remainingLabel = (TextView) rootView.findViewById(R.id.car_remaining_label);
		infoLabel = (TextView) rootView.findViewById(R.id.car_info_label);
		stateText = (TextView) rootView.findViewById(R.id.car_state_text);
		levelText1 = (TextView) rootView.findViewById(R.id.car_level_text1);
		levelText2 = (TextView) rootView.findViewById(R.id.car_level_text2);
		levelText3 = (TextView) rootView.findViewById(R.id.car_level_text3);
		levelText4 = (TextView) rootView.findViewById(R.id.car_level_text4);
		levelText5 = (TextView) rootView.findViewById(R.id.car_level_text5);
		bottomLabel = (TextView) rootView
				.findViewById(R.id.car_remaining_recommendation_label);
		businessName1 = (TextView) rootView.findViewById(R.id.icon_name_business_1);
		businessName2 = (TextView) rootView.findViewById(R.id.icon_name_business_2);
		businessName3 = (TextView) rootView.findViewById(R.id.icon_name_business_3);
		businessName4 = (TextView) rootView.findViewById(R.id.icon_name_business_4);
		businessName5 = (TextView) rootView.findViewById(R.id.icon_name_business_5);
		businessName6 = (TextView) rootView.findViewById(R.id.icon_name_business_6);
		businessIcon1 = (ImageView) rootView.findViewById(R.id.icon_business_1);
		businessIcon2 = (ImageView) rootView.findViewById(R.id.icon_business_2);
		businessIcon3 = (ImageView) rootView.findViewById(R.id.icon_business_3);
		businessIcon4 = (ImageView) rootView.findViewById(R.id.icon_business_4);
		businessIcon5 = (ImageView) rootView.findViewById(R.id.icon_business_5);
		businessIcon6 = (ImageView) rootView.findViewById(R.id.icon_business_6);
		backLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_back);
		frontLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_front);
		// progressTicks is still 0 here, so the ring is drawn empty until tickProgress advances
		// it.
		progressView.setProgressValue(progressTicks);
		progressView.postInvalidate();
	}

	/**
	 * The drawable id becomes the placeholder in the display options used while the URL loads.
	 */
	void loadImage(ImageView imageView, String url, int drawableId) {
		ImageLoader.getInstance().displayImage(url, imageView,
				ImageLoaderHelper.getDisplayOptions(drawableId));
	}

	/**
	 * 初始数据
	 */
	private void initCarData() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkReceiver, filter);

		memberCars = MemberCarHelper.getMemberCarList();
		memberCar = MemberCarHelper.pickDefaultMemberCar(memberCars);
		// Constant.cityShortName is filled from the "cityId" pref and Constant.cityCode from
		// "cityName", and the label shows cityCode.
		if (TextUtils.isEmpty(Constant.cityShortName))
			Constant.cityShortName = (String) CommonUtils.getFromCarPrefs(
					"cityId", String.class);
		if (TextUtils.isEmpty(Constant.cityCode))
			Constant.cityCode = (String) CommonUtils.getFromCarPrefs(
					"cityName", String.class);
		if (TextUtils.isEmpty(Constant.cityCode)) {
			cityText.setText("深圳市");
		} else {
			cityText.setText(Constant.cityCode);
		}
		loadIndexInfo();

		backgroundBitmap = BitmapFactory.decodeResource(App.getAppContext()
				.getResources(), R.drawable.car_text_state_mask_bottom);
		firstBitmap = BitmapFactory.decodeResource(App.getAppContext()
				.getResources(), R.drawable.car_step_mask);
		secondBitmap = BitmapFactory.decodeResource(App.getAppContext()
				.getResources(), R.drawable.car_step_mask_gradient);
		drawBitmapView
				.drawBitmap(secondBitmap, firstBitmap, 0);
		drawBitmapView.setVisibility(View.GONE);
	}

	/**
	 * Only sends the request when a car is selected. It reads App.currentUser.memberId, so a
	 * logged-in user is expected here. The result goes to ProgressRoateCallback with this
	 * fragment.
	 */
	void loadReservationStatus() {
		RequestParams params = new RequestParams();
		if (memberCar != null) {
			params.put("carId", memberCar.getCarId());
			params.put("memberId", App.currentUser.memberId);
			CarServiceApi carServiceApi = new CarServiceApi(new ProgressRoateCallback(this));
			carServiceApi.getReservationHomeStatus(params);
		}
	}

	/**
	 * 获取车辆检测指数
	 */
	final void loadIndexInfo() {

		if (memberCar == null
				|| memberCar.isZhunCheZhu() || memberCar.isLack()) {
			// Nothing in this class sets carIncomplete back to false, so after one incomplete or
			// empty state the what 2 reloads stay allowed.
			carIncomplete = true;
			return;
		}
		indexInfo = (IndexInfo) CommonUtils.getFromPrefs(memberCar.getCarId(),
				"IndexInfo", IndexInfo.class);
		if (indexInfo != null) {
			checkStatus = indexInfo.getStatus();
			evaluatingMsg = indexInfo.getEvaluatingMsg();
		} else {
			checkStatus = 1;
			evaluatingMsg = "爱车车况良好，棒棒哒";
		}
		loadDetectionIndex(5);

	}

	/**
	 * Gate for loadDetectionIndex(2): those reloads only go out after loadIndexInfo has seen a
	 * missing or incomplete car.
	 */
	boolean carIncomplete = false;

	/**
	 * what travels to DetectionIndexCallback so it can tell callers apart; 5 comes from
	 * loadIndexInfo and 2 from reloadCarStatus. With no car or an incomplete car it renders that
	 * state instead of sending a request.
	 */
	private void loadDetectionIndex(int what) {

		// For example, a member whose car was complete from the start has carIncomplete false, so
		// reloadCarStatus returns here and sends nothing.
		if (!carIncomplete && what == 2) {
			return;
		}

		if (memberCar == null) {
			showNoCarState();
		} else if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
			showIncompleteState();
		} else {
			CarServiceApi carServiceApi = new CarServiceApi(new DetectionIndexCallback(this, what));
			RequestParams params = new RequestParams();
			params.put("carId", memberCar.getCarId());
			// A chosen region takes precedence: its id is sent together with selectedProvince as
			// "weather" and selectedCityName as "temp". Otherwise the city short name and the
			// current weather and temperature are sent.
			if (Constant.selectedKeyValue != null) {
				params.put("regionId", Constant.selectedKeyValue.id);
				params.put("weather", Constant.selectedProvince);
				params.put("temp", Constant.selectedCityName);
			} else {
				params.put("regionId", Constant.cityShortName);
				params.put("weather", Constant.weather);
				params.put("temp", Constant.temperature);
			}
			carServiceApi.getDetectionIndex(params);
		}
	}

	/**
	 * 绑定监听
	 */
	final void bindClickListeners() {
		// The status bar spacer is hidden below API 19, where a translucent status bar is not
		// available to draw under.
		if (Build.VERSION.SDK_INT < 19) {
			statusBar.setVisibility(View.GONE);
		}
		actionButton.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		violateLayout.setOnClickListener(this);
		sosLayout.setOnClickListener(this);
		mileageLineLayout.setOnClickListener(this);
		oilLayout.setOnClickListener(this);
		maintenanceLayout.setOnClickListener(this);
		plateText.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		rootView.findViewById(R.id.car_remaining_recommendation_button)
				.setOnClickListener(this);
		if (memberCar == null) {
			showNoCarState();
		} else if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
			showIncompleteState();
		} else {
			// A complete car shows its status view, its mileage badge and its plate with the
			// dropdown arrow, and the plate is enabled so tapping it opens the car menu.
			updateStatusView();
			statusBadge.setText(memberCar.getMileage() + "公里");
			plateText.setText(memberCar.getPlateOrSery());
			showPlateArrow();
			plateText.setEnabled(true);
		}
	}

	/**
	 * 监听触发方法
	 */
	@Override
	public void onClick(View v) {
		// Stays 0 when carPrefs is null or holds no entry for the car, which forces the mileage
		// dialog.
		long lastRequestTime = 0L;
		switch (v.getId()) {
		case R.id.area_plate:
			NetUtils.logPoint("108-14");
			showPlateMenu();
			break;
		case R.id.area_city:
			Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
			startActivity(intent);
			NetUtils.logPoint("108-26");
			break;
		case R.id.layout_news:
			NetUtils.logPointValue(108.1D);
			Intent intentNews = new Intent(getActivity(), NewsActivity.class);
			startActivity(intentNews);
			break;
		case R.id.car_item_detection_button:

			// Only the logged point differs between no car, an incomplete car and a complete car;
			// the navigation follows below.
			if (memberCars == null || memberCars.size() == 0
					|| memberCar == null) {

				NetUtils.logPoint("108-17");

			} else if (memberCar.isZhunCheZhu() || memberCar.isLack()) {

				NetUtils.logPoint("108-18");

			} else {

				NetUtils.logPoint("108-19");

			}

			// Request code 11 is carried to the add or update page so it can continue with
			// detection afterwards.
			if (!redirectIfNoCar(11)) {

				if (carPrefs != null)
					lastRequestTime = carPrefs.getLong(memberCar.getCarId(), 0);

				if (lastRequestTime == 0) {

					showMileageDialog("当前行驶里程", null, "convert");
				} else {

					// Both times are formatted as yyyy-MM-dd in the default time zone, the dashes
					// are stripped and the result is parsed as an eight-digit number, so numeric
					// order matches calendar order. A stored time from an earlier day gives t1 <
					// t2 and asks for the mileage again, while the same day goes straight to the
					// check page.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

					Long lastTime = lastRequestTime;

					Long currentTime = System.currentTimeMillis();

					Long t1 = Long.parseLong(format.format(lastTime).replaceAll("-", ""));
					Long t2 = Long.parseLong(format.format(currentTime).replaceAll("-", ""));

					if (t1 < t2) {
						showMileageDialog("当前行驶里程", null, "convert");
					} else {
						// The check page gets the car, the detail link and the current evaluation
						// message.
						Intent intentConvert = new Intent(context,
								CheckCarActivity.class);
						intentConvert.putExtra("memberCar", memberCar);
						intentConvert.putExtra("url", this.linkUrl);
						intentConvert.putExtra("description", evaluatingMsg);
						startActivity(intentConvert);
					}
				}

			}

			break;
		case R.id.icon_subscribe:
			NetUtils.logPoint("108-20");

			// Same once-per-day mileage gate as the detection button, but with code 6 and the
			// subscribe action.
			if (!redirectIfNoCar(6)) {
				if (carPrefs != null)
					lastRequestTime = carPrefs.getLong(memberCar.getCarId(), 0);

				if (lastRequestTime == 0) {

					showMileageDialog("当前行驶里程", null, "subscribe");
				} else {

					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

					Long lastTime = lastRequestTime;

					Long currentTime = System.currentTimeMillis();

					Long t1 = Long.parseLong(format.format(lastTime).replaceAll("-", ""));
					Long t2 = Long.parseLong(format.format(currentTime).replaceAll("-", ""));

					if (t1 < t2) {

						showMileageDialog("当前行驶里程", null, "subscribe");
					} else {
						startSubscribe();
					}
				}
			}

			break;
		case R.id.icon_violate:
			NetUtils.logPoint("108-21");

			showViolateQuery();
			break;
		case R.id.icon_sos:
			NetUtils.logPoint("108-22");
			// The third business slot's label is read here; when configured text for it contains
			// "充值", the SOS tile opens the wallet instead of the rescue page.
			String name = businessName3.getText().toString().trim();
			if (!redirectIfNoCar(10)) {
				if (!TextUtils.isEmpty(name) && name.contains("充值")) {
					NetUtils.logPoint("108-27");
					startActivity(new Intent(context, WalletActivity.class));
				} else {
					startActivity(new Intent(context, SosActivity.class));
				}
			}
			break;
		case R.id.icon_mileage_line:
			NetUtils.logPoint("108-23");

			if (!redirectIfNoCar(8)) {
				Intent intentMileage = new Intent(context,
						MileageLineActivity.class);
				intentMileage.putExtra("memberCar", memberCar);
				startActivity(intentMileage);
			}
			break;
		case R.id.icon_oil:
			NetUtils.logPoint("108-24");

			if (!redirectIfNoCar(5)) {
				Intent intentOil = new Intent(getActivity(),
						MianOilActivity.class);
				intentOil.putExtra("memberCar", memberCar);
				startActivity(intentOil);
			}
			break;
		case R.id.icon_maintenance:
			NetUtils.logPoint("108-25");

			if (!redirectIfNoCar(9)) {
				startActivity(new Intent(getActivity(),
						MiantenanceRecordActivity.class));
			}
			break;
		// tickProgress may replace this button's listener with OpenSubscribePayClickListener once
		// the ring passes 800 with price content.
		case R.id.car_remaining_recommendation_button:
			Intent intentCheck = new Intent(this.context, CheckCarActivity.class);
			intentCheck.putExtra("memberCar", memberCar);
			intentCheck.putExtra("url", this.linkUrl);
			intentCheck.putExtra("description", evaluatingMsg);
			startActivity(intentCheck);
			break;
		default:
			break;
		}
	}

	/**
	 * 没有车辆或车辆信息不全时跳转到添加或补全页面
	 * 
	 * @param requestCode 跳转后的后续操作
	 * @return 是否已跳转
	 */
	final boolean redirectIfNoCar(int requestCode) {
		if (memberCars == null || memberCars.size() == 0 || memberCar == null) {
			goAddCar(requestCode);
			return true;
		}
		if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
			goUpdateCar(requestCode);
			return true;
		}

		return false;
	}

	/**
	 * 启动描述文字动画
	 */
	final void startFlipAnimation() {

		if (memberCar != null && !memberCar.isZhunCheZhu()
				&& !memberCar.isLack()) {
			if (shimmerAnimator.isRunning() || fadeOutAnimator.isRunning()
					|| fadeInAnimator.isRunning()) {
				shimmerAnimator.cancel();

				fadeOutAnimator.cancel();

				fadeInAnimator.cancel();
			}

			descriptionText.setAlpha(1.0f);

			AnimatorSet shimmerSet = new AnimatorSet();

			shimmerSet.play(shimmerAnimator);

			shimmerSet.play(fadeOutAnimator).after(shimmerAnimator);

			shimmerSet.play(fadeInAnimator).after(fadeOutAnimator);

			shimmerSet.start();

		}
	}

	/**
	 * 创建动画
	 */
	private void initAnimators() {
		// Nine values give eight linear legs over 8000 ms, so each 1 to 0 or 0 to 1 leg lasts 1000
		// ms and the value dips to 0 four times.
		shimmerAnimator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f, 0.0f, 1.0f,
				0.0f, 1.0f, 0.0f, 1.0f);

		shimmerAnimator.setInterpolator(new LinearInterpolator());

		shimmerAnimator.setDuration(8000L);

		shimmerAnimator.addUpdateListener(new ShimmerUpdateListener(this));

		fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);

		fadeOutAnimator.setInterpolator(new LinearInterpolator());

		fadeOutAnimator.setDuration(300L);

		fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(this));

		// The end listener runs after the fade-out completes, before the fade-in that the
		// AnimatorSet starts next.
		fadeOutAnimator.addListener(new FragmentAnimationEndListener(this));

		fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

		fadeInAnimator.setInterpolator(new LinearInterpolator());

		fadeInAnimator.setDuration(300L);

		fadeInAnimator.addUpdateListener(new FadeInUpdateListener(this));
	}

	/**
	 * 查询违章
	 * 
	 */
	final void showViolateQuery() {
		// memberCar is read in the next branch, so a missing default car is handled like an empty
		// list.
		if (memberCars.size() == 0 || memberCar == null) {

			// Both dialog choices report to CarFragmentAddCarCallback.
			DialogFactory.createStyle1Dialog(context,
					"无法查询违章", "需要添加车辆才可查询违章", "取消", "立即添加",
					new CarFragmentAddCarCallback(this)).show();

		} else if (TextUtils.isEmpty(memberCar.getUserChassisno())
				|| TextUtils.isEmpty(memberCar.getUserEngineno())
				|| memberCar.isLack()) {

			DialogFactory.createStyle1Dialog(context,
					"无法查询违章", "车辆信息缺失，车牌号、发动机号、车架号不能为空", "取消",
					"立即补全", new UpdateCarInfoCallback(this)).show();

		} else {

			Intent intent = new Intent(getActivity(),
					ViolateRegulationActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
		}
	}

	/**
	 * 开始预约
	 */
	final void startSubscribe() {

		if (memberCars == null || memberCars.size() == 0) {
			showAddCarDialog();
		} else if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
			showCompleteInfoDialog();
		} else {
			openSubscribePage();
		}
	}

	/**
	 * 添加车辆提示
	 */
	private void showAddCarDialog() {
		DialogFactory.createStyle2Dialog(context,
				"需添加车辆才可预约服务", "取消", "添加", new AddFirstCarCallback(this)).show();
	}

	/**
	 * 完善资料提示
	 */
	private void showCompleteInfoDialog() {
		DialogFactory.createStyle2Dialog(context,
				"需补全资料才可预约", "取消", "去补全", new BindCarCallback(this)).show();
	}

	private void openSubscribePage() {
		Intent intent = new Intent(context,
				SubscribeRepairOrMaintenanceActivity.class);
		intent.putExtra("indexInfo", indexInfo);
		// Constant.loginState is set to 3 before the booking page starts.
		Constant.loginState = 3;
		getActivity().startActivity(intent);
	}

	/**
	 * 更新车辆信息显示
	 */
	final void updateStatusView() {
		switch (checkStatus) {
		case 1:
			showStateOne();
			break;
		case 2:
			showStateTwo();
			break;
		case 3:
			showStateThree();
			break;
		case 4:
			showStateFour();
			break;
		default:
			break;
		}
	}

	/**
	 * 没有车辆
	 */
	private void showNoCarState() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_noneA);
			statusIcon.setVisibility(View.GONE);
			noCarIcon.setVisibility(View.VISIBLE);
			noCarText.setText("");
			noCarText.setVisibility(View.VISIBLE);
			statusImage.setVisibility(View.GONE);
			statusBadge.setVisibility(View.GONE);
			actionButton.setText("新增车辆");

			plateText.setText("小白用车");
			descriptionText.setText("避免安全隐患，提升车况价值");
			plateText.setCompoundDrawables(null, null, null, null);
			plateText.setEnabled(false);
		}
	}

	/**
	 * 待检测
	 */
	private void showStateTwo() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_evaluatingA);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.bg_time_detected);
			noCarIcon.setVisibility(View.GONE);
			noCarText.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			descriptionText.setText(evaluatingMsg);
			statusImage.setImageResource(R.drawable.icon_status_time_detected);
			statusBadge.setVisibility(View.VISIBLE);
			statusBadge.setTextColor(Color.parseColor("#FBC42A"));
			statusBadge.setBackgroundResource((R.drawable.bg_status_badge_four));
			actionButton.setText("开始检测");
		}
	}

	/**
	 * 车辆信息待补全
	 */
	private void showIncompleteState() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_noneA);
			statusIcon.setVisibility(View.GONE);
			noCarIcon.setVisibility(View.VISIBLE);
			noCarText.setText("");
			noCarText.setVisibility(View.VISIBLE);
			descriptionText.setText("订制专属养车方案，提升车况价值");
			statusImage.setVisibility(View.GONE);
			statusBadge.setVisibility(View.GONE);
			actionButton.setText("完善车辆信息");
			plateText.setText(memberCar.getPlateOrSery());
			showPlateArrow();
			plateText.setEnabled(true);
		}
	}

	/**
	 * 车况检测中
	 */
	private void showStateThree() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_evaluatingA);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.bg_time_detected);
			noCarIcon.setVisibility(View.GONE);
			noCarText.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.icon_status_time_detecting);
			statusBadge.setVisibility(View.VISIBLE);
			descriptionText.setText(evaluatingMsg);
			statusBadge.setTextColor(Color.parseColor("#FBC42A"));
			statusBadge.setBackgroundResource(R.drawable.bg_status_badge_four);
			actionButton.setText("开始检测");
		}
	}

	/**
	 * 状态好
	 */
	private void showStateOne() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_healthyA);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.bg_time_healthy);
			noCarIcon.setVisibility(View.GONE);
			noCarText.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.icon_status_time_healthy);
			statusBadge.setVisibility(View.VISIBLE);
			descriptionText.setText(evaluatingMsg);
			statusBadge.setTextColor(App.getAppContext().getResources()
					.getColor(R.color.scan_laser));
			statusBadge.setBackgroundResource((R.drawable.bg_status_badge_two));
			actionButton.setText("开始检测");
		}
	}

	/**
	 * 状态差
	 */
	private void showStateFour() {
		if (carImage != null) {
			carImage.setImageResource(R.drawable.car_image_badA);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageResource(R.drawable.bg_time_bad);
			noCarIcon.setVisibility(View.GONE);
			noCarText.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.icon_status_time_bad);
			statusBadge.setVisibility(View.VISIBLE);
			descriptionText.setText(evaluatingMsg);
			statusBadge.setTextColor(App.getAppContext().getResources()
					.getColor(R.color.accent_red));
			statusBadge
					.setBackgroundResource((R.drawable.bg_status_badge_three));
			actionButton.setText("开始检测");
		}
	}

	/**
	 * 车牌号切换
	 */
	private void showPlateMenu() {
		platePopup = new PlatePopup(context, memberCars, memberCar,
				new CarSelectedListener(this), this);
		platePopup.showAsDropDown(plateText, 0, 0);

		Drawable downDrawable;
		if (Build.VERSION.SDK_INT >= 21) {
			downDrawable = context.getDrawable(R.drawable.moveup);
			downDrawable.setBounds(0, 0,
					DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 7));
			plateText.setCompoundDrawables(null, null, downDrawable, null);
		} else {
			downDrawable = App.getAppContext().getResources()
					.getDrawable(R.drawable.moveup);
			downDrawable.setBounds(0, 0,
					DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 7));
		}
		plateText.setCompoundDrawables(null, null, downDrawable, null);
		plateText.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
		platePopup.setOnDismissListener(new PlatePopupDismissListener(this));
	}

	/**
	 * Shows the closed-menu "movedown" arrow with the same 10 by 7 dp bounds and 5 dp padding as
	 * showPlateMenu.
	 */
	void showPlateArrow() {
		Drawable downDrawable;
		if (Build.VERSION.SDK_INT >= 21) {
			downDrawable = context.getDrawable(R.drawable.movedown);
			downDrawable.setBounds(0, 0,
					DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 7));
			plateText.setCompoundDrawables(null, null, downDrawable, null);
		} else {
			downDrawable = App.getAppContext().getResources()
					.getDrawable(R.drawable.movedown);
			downDrawable.setBounds(0, 0,
					DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 7));
		}
		plateText.setCompoundDrawables(null, null, downDrawable, null);
		plateText.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
	}

	/**
	 * Asks the server to make car the default; DefaultCarCallback receives the chosen car to act
	 * on the reply.
	 */
	void replaceDefaultCar(MemberCar car) {
		MemberApi askApi = new MemberApi(new DefaultCarCallback(this, car));
		RequestParams params = new RequestParams();
		params.put("car.id", car.getCarId());
		askApi.replaceDefaultCar(params);
	}

	/**
	 * Updates the selection locally and in MemberCarHelper, then sends what 0 so uiHandler redraws
	 * on the main thread.
	 */
	void switchCar(MemberCar car) {
		memberCar = car;
		MemberCarHelper.setDefaultMemberCar(memberCar);
		uiHandler.sendEmptyMessage(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Unregisters the four receivers registered in onActivityCreated and initCarData.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		getActivity().unregisterReceiver(carInfoReceiver);
		getActivity().unregisterReceiver(networkReceiver);
		getActivity().unregisterReceiver(cityChangeReceiver);
		getActivity().unregisterReceiver(carAddedReceiver);
	}

	/**
	 * The index is boxed into obj with what 1 for uiHandler to read back.
	 */
	@Override
	public void onIndexSelected(int index) {
		Message message = Message.obtain();
		message.obj = index;
		message.what = 1;
		uiHandler.sendMessage(message);
	}

	/**
	 * 未读消息数, shown on the news badge.
	 */
	public void setUnreadCount(int count) {
		onIndexSelected(count);
	}

	/**
	 * 刷新车辆信息: the default car is picked again from the saved list and its data reloaded. Before
	 * the tab's view exists there is nothing to refresh: onCreateView loads it.
	 */
	public void refresh() {
		if (getView() == null) {
			return;
		}
		memberCars = MemberCarHelper.getMemberCarList();
		memberCar = MemberCarHelper.pickDefaultMemberCar(memberCars);
		bindClickListeners();
		loadIndexInfo();
		loadReservationStatus();
	}

	/**
	 * A non-empty city name updates the label, with two trailing spaces, and reloads the
	 * reservation status; the detection index is reloaded in both cases.
	 */
	BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			String msg = intent.getStringExtra("cityName");
			if (!TextUtils.isEmpty(msg)) {
				cityText.setText(msg + "  ");
				loadReservationStatus();
			}
			loadIndexInfo();
		}
	};

	/**
	 * A cancelled Timer cannot be scheduled again, so onStart creates a new one each time and
	 * onStop cancels it.
	 */
	Timer sessionTimer;

	@Override
	public void onStart() {
		super.onStart();

		Logger.logHttp("CarFragment onStart");

		sessionTimer = new Timer();

		// The first run comes 5 s after start and then every 60 s, on the timer's background
		// thread.
		sessionTimer.schedule(new Message7TimerTask(this), 5000, 60000);

	}

	@Override
	public void onStop() {
		super.onStop();

		Logger.logHttp("CarFragment onStop");

		sessionTimer.cancel();

	}

	/**
	 * Only forwards what 2 to uiHandler, which does the refresh work.
	 */
	BroadcastReceiver carInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context receiverContext, Intent intent) {

			uiHandler.sendEmptyMessage(2);
		}
	};

	/**
	 * 添加车辆
	 */
	@Override
	public void dismiss() {

		NetUtils.logPoint("108-16");

		goAddCar(0);
	}

	/**
	 * Builds a new dialog on each call that cannot be closed by touching outside it. When a car is
	 * selected it prefills the car's mileage and opens the keyboard 100 ms later, once the
	 * dialog's window is showing. The action string goes with the car_item_insurance_button
	 * listener so the follow-up knows whether to check or book.
	 */
	void showMileageDialog(final String title, final String emptyMessage,
			final String action) {
		dialogView = View.inflate(getActivity(), R.layout.alert_dialog, null);

		mileageDialog = new Dialog(getActivity(), R.style.BaseDialogTheme);
		mileageDialog.setContentView(dialogView);
		mileageDialog.show();
		mileageDialog.setCanceledOnTouchOutside(false);
		mileageConfirmButton = (Button) dialogView
				.findViewById(R.id.dialog_confirm_button);
		mileageCancelButton = (Button) dialogView
				.findViewById(R.id.car_item_insurance_button);
		mileageEdit = (EditText) dialogView
				.findViewById(R.id.car_item_mileage_edit);

		if (memberCar != null) {
			mileageEdit.setText(memberCar.getMileage() + "");
			mileageEdit.requestFocus();
			mileageEdit.postDelayed(new ShowKeyboardRunnable(this), 100);

		}

		mileageConfirmButton.setOnClickListener(new ConfirmDialogClickListener(this));

		mileageCancelButton.setOnClickListener(new MileageSubmitClickListener(this, action));

	}

	/**
	 * memberCar must be non-null here. The action ("convert" or "subscribe") travels with
	 * MileageCheckCallback, which decides what to open after the update.
	 */
	final void updateMileage(String mileage, final String action) {
		MemberApi askApi = new MemberApi(new MileageCheckCallback(this, action));
		RequestParams params = new RequestParams();
		params.put("car.mileage", mileage);
		params.put("car.id", memberCar.getCarId());
		askApi.updateCar(params);
		// The loading dialog opens right after the request is issued; action is handed to
		// MileageCheckCallback.
		showLoadingDialog("请稍后");
	}

	/**
	 * The request code rides along as the "afterCreate" extra; no result comes back to this
	 * fragment.
	 */
	private void goAddCar(int requestCode) {
		Intent intent = new Intent(getActivity(), AddCarActivity.class);
		intent.putExtra("afterCreate", requestCode);
		startActivity(intent);
	}

	/**
	 * Sends the current car with the "afterUpdate" code so the form opens filled in.
	 */
	private void goUpdateCar(int requestCode) {
		Intent intent = new Intent(getActivity(), UpdateCarInfoActivity.class);
		intent.putExtra("afterUpdate", requestCode);
		intent.putExtra("memberCar", memberCar);
		startActivity(intent);
	}

	/************** 计算剩余时间 begin **************/
	float sliderOffset = 0;
	float sliderRange = 0;

	/**
	 * 更新进度条剩余时间
	 */
	public void updateRemainingTime() {
		int remainingMinutes = Integer.parseInt(progressData.remainingTime
				.substring(progressData.remainingTime.length() - 2,
						progressData.remainingTime.length()));
		if (remainingMinutes >= 0) {
			// 剩余时间按15分钟折算为遮罩的起始位置
			sliderOffset = (900 - remainingMinutes * 60)
					* DensityUtil.dip2px(152.0F) / 900;
			int min = 60;
			// A running slide is cancelled first, so repeated calls restart from the new offset
			// instead of stacking animators.
			if (remainingAnimator != null && remainingAnimator.isRunning()) {
				remainingAnimator.cancel();
			}
			remainingAnimator = ObjectAnimator.ofFloat(overlayView,
					View.TRANSLATION_Y, new float[] {
							sliderOffset,
							DensityUtil.dip2px(152.0F) });
			remainingAnimator.addUpdateListener(new RemainingTimeUpdateListener(this));
			if (remainingMinutes > 0) {
				remainingAnimator.setDuration(min * remainingMinutes * 1000);
			} else {
				remainingAnimator.setDuration(1);
			}
			remainingAnimator.setInterpolator(new LinearInterpolator());
			remainingAnimator.start();
		}
	}

	/************** 计算剩余时间 end **********************************/

	MainProgressRoate progressData;
	View rootView;

	/******************************* 进度时间 begin ******************************/
	int progressTicks = 0;
	int progressLimit = 0;
	Timer progressTimer = new Timer();

	/**
	 * 进度条跳动时间
	 */
	final void tickProgress() {
		rootView.findViewById(R.id.car_step_loading_image).setVisibility(View.GONE);
		if (progressTicks <= 1000 && progressTicks <= progressLimit) {
			progressView.setProgressValue(progressTicks);
			progressView.postInvalidate();
			applyLevelColors();
			// Tested before the increment, so the first step lights on the very first call.
			if (progressTicks == 0) {
				stepIcon1.setImageResource(R.drawable.bg_level_step_first);
				levelText1
						.setTextColor(Color.parseColor("#" + levelColors[0]));
				playScaleBounce(this.stepIcon1);
			}
			progressTicks += 1;
			if (progressTicks == 200) {
				levelText2.setTextColor(Color.parseColor("#"
						+ this.levelColors[1]));
				stepIcon2.setImageResource(R.drawable.bg_level_step_highlight);
				playScaleBounce(this.stepIcon2);
			}
			if (progressTicks == 400) {
				levelText3.setTextColor(Color.parseColor("#"
						+ this.levelColors[2]));
				stepIcon3.setImageResource(R.drawable.bg_level_step);
				playScaleBounce(this.stepIcon3);
			}
			if (progressTicks == 600) {
				levelText4.setTextColor(Color.parseColor("#"
						+ this.levelColors[3]));
				stepIcon4.setImageResource(R.drawable.bg_level_step);
				playScaleBounce(this.stepIcon4);
			}
			if (progressTicks == 700) {
				uiHandler.sendEmptyMessage(4);
			}
			if (progressTicks == 800) {
				levelText5.setTextColor(Color.parseColor("#"
						+ this.levelColors[4]));
				stepIcon5.setImageResource(R.drawable.bg_level_step_highlight);
				playScaleBounce(this.stepIcon5);
				if (messageTimer != null) {
					messageTimer.cancel();
					// stateText is expected as "RRGGBB,text": index 0 gives the colour and index 1
					// the label, so a value without a comma throws ArrayIndexOutOfBoundsException.
					String text = progressData.stateText.split(",")[1];
					stateText.setTextColor(Color.parseColor("#"
							+ progressData.stateText.split(",")[0]));
					stateText.setText(text + "   ");
				}
			}
			// Re-evaluated on every tick: from 800 on, pending price content turns the button into
			// a pay link, and otherwise it keeps the recommendation label and the fragment's own
			// click handling.
			if ((progressData.addPriceContentList != null)
					&& (progressData.addPriceContentList.size() > 0)
					&& (progressTicks >= 800)) {
				((Button) rootView
						.findViewById(R.id.car_remaining_recommendation_button))
						.setText("去支付");
				rootView.findViewById(R.id.car_remaining_recommendation_button)
						.setOnClickListener(new OpenSubscribePayClickListener(this));
			} else {
				((Button) rootView
						.findViewById(R.id.car_remaining_recommendation_button))
						.setText("配件更换建议");
				rootView.findViewById(R.id.car_remaining_recommendation_button)
						.setOnClickListener(this);
			}
			// From tick 800 on, every call runs updateRemainingTime, which restarts the overlay
			// slide.
			if (progressTicks >= 800) {
				updateRemainingTime();
				if ((progressData.addPriceContentList != null)
						&& (progressData.addPriceContentList.size() > 0)) {
					StringBuilder buf = new StringBuilder();
					for (AddPriceContentList model : progressData.addPriceContentList) {
						buf.append(model.content);
					}
					SpannableStringBuilder spannable = new SpannableStringBuilder(
							buf.toString());
					// Offsets follow the joined text, so for contents "A", "" and "BC" the spans
					// cover [0,1) and [1,3). A null content appends as "null" and counts 4
					// characters through String.valueOf, so later offsets stay aligned, but
					// TextUtils.isEmpty treats it as empty and gives it no span.
					int end = 0;
					for (AddPriceContentList model : progressData.addPriceContentList) {
						int start = end;
						end += String.valueOf(model.content).length();
						// Empty content is skipped, since it would yield an empty span.
						if (TextUtils.isEmpty(model.content)) {
							continue;
						}
						// Each entry styles its own place in the joined text.
						spannable
								.setSpan(
										new ForegroundColorSpan(Color
												.parseColor("#" + model.color)),
										start, end,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// The true flag makes fontSize a dp value rather than pixels.
						spannable.setSpan(
								new AbsoluteSizeSpan((int) model.fontSize, true),
								start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (model.isBold == 1) {
							StyleSpan bss = new StyleSpan(
									android.graphics.Typeface.BOLD);
							spannable.setSpan(bss, start, end,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					stateText.setText(spannable);
					// The first animator only pins the translation at 0; the second moves the text
					// 88 dp up in 1 ms, making room for the price content.
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator translationAlpha = ObjectAnimator.ofFloat(
							stateText, View.TRANSLATION_Y, 0, 0);
					ObjectAnimator translationY = ObjectAnimator.ofFloat(
							stateText, View.TRANSLATION_Y, 0, -DensityUtil.dip2px(88.0F));
					translationAlpha.setDuration(1);
					translationY.setDuration(1);// 上移
					set.setInterpolator(new LinearInterpolator());
					set.playTogether(translationAlpha, translationY);
					set.start();
				}
			}
		} else {
			progressTimer.cancel();
		}
	}

	/**
	 * Both faces turn 0 to 90 to 0 degrees over 500 ms. At 230 ms, just before they stand edge-on
	 * at 250 ms, FlipFirstRunnable swaps the visible face so the swap is hidden. A camera distance
	 * of density times 10000 keeps the perspective from distorting the rotation.
	 */
	public void reverseFlipFirst() {

		Logger.logHttp("setReversalAnimationShowView1");

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(frontLayout,
				"rotationY", new float[] { 0, 90, 0 });// 刚开始旋转0度，最大旋转90度，最后旋转0度
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(backLayout,
				"rotationY", new float[] { 0, 90, 0 });// 刚开始旋转0度，最大旋转90度，最后旋转0度
		set.setDuration(500);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(animator1, animator2);
		set.start();

		uiHandler.postDelayed(new FlipFirstRunnable(this), 230);
		float scale =
		App.getAppContext().getResources().getDisplayMetrics().density
				* 10000;
		frontLayout.setCameraDistance(scale);
		backLayout.setCameraDistance(scale);
	}

	/**
	 * Same flip as reverseFlipFirst, except that FlipSecondRunnable makes the swap at 230 ms.
	 */
	public void reverseFlipSecond() {

		Logger.logHttp("setReversalAnimationShowView2");

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(frontLayout,
				"rotationY", new float[] { 0, 90, 0 });// 刚开始旋转0度，最大旋转90度，最后旋转0度
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(backLayout,
				"rotationY", new float[] { 0, 90, 0 });// 刚开始旋转0度，最大旋转90度，最后旋转0度
		set.setDuration(500);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(animator1, animator2);
		set.start();

		uiHandler.postDelayed(new FlipSecondRunnable(this), 230);

		float scale =
		App.getAppContext().getResources().getDisplayMetrics().density
				* 10000;
		frontLayout.setCameraDistance(scale);
		backLayout.setCameraDistance(scale);
	}

	/**
	 * Grows the view to 1.2 times its size and back over 250 ms, with the X and Y axes kept in
	 * step.
	 */
	public void playScaleBounce(View view) {
		ObjectAnimator scaleAnimatorX = ObjectAnimator
				.ofFloat(view, View.SCALE_X, new float[] { 1.0f, 1.1f, 1.2f, 1.1f,
						1.0f });
		ObjectAnimator scaleAnimatorY = ObjectAnimator
				.ofFloat(view, View.SCALE_Y, new float[] { 1.0f, 1.1f, 1.2f, 1.1f,
						1.0f });
		AnimatorSet set = new AnimatorSet();
		set.setDuration(250);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(scaleAnimatorX, scaleAnimatorY);
		set.start();
	}

	/**
	 * Only has an effect once carIncomplete is true; see loadDetectionIndex.
	 */
	public void reloadCarStatus() {
		loadDetectionIndex(2);
	}

	/**
	 * Repaints every step the ring has already passed, so a redraw keeps the earlier levels lit;
	 * at tick 450, for example, steps 1 to 3 are coloured. The strict > means tick 0 paints
	 * nothing here, which tickProgress covers itself.
	 */
	void applyLevelColors() {
		if (progressTicks > 0) {
			stepIcon1.setImageResource(R.drawable.bg_level_step_first);
			levelText1.setTextColor(Color.parseColor("#" + levelColors[0]));
			infoLabel.setTextColor(Color.parseColor("#FFFFFF"));
			remainingLabel.setText("剩余维保时间");
			remainingLabel.setTextColor(Color.parseColor("#FFFFFF"));
		}
		if (progressTicks > 200) {
			stepIcon2.setImageResource(R.drawable.bg_level_step_highlight);
			levelText2.setTextColor(Color.parseColor("#" + levelColors[1]));
		}
		if (progressTicks > 400) {
			stepIcon3.setImageResource(R.drawable.bg_level_step);
			levelText3.setTextColor(Color.parseColor("#" + levelColors[2]));
		}
		if (progressTicks > 600) {
			stepIcon4.setImageResource(R.drawable.bg_level_step);
			levelText4.setTextColor(Color.parseColor("#" + levelColors[3]));
		}
		if (progressTicks > 800) {
			stepIcon5.setImageResource(R.drawable.bg_level_step_highlight);
			levelText5.setTextColor(Color.parseColor("#" + levelColors[4]));
		}
	}

	/**
	 * Resets steps 2 to 5 to the small icon and all level texts to grey, then shows both labels at
	 * full alpha almost at once (1 ms) and hides the mask view.
	 */
	void showIntroState() {
		stepIcon2.setImageResource(R.drawable.bg_level_step_small);
		stepIcon3.setImageResource(R.drawable.bg_level_step_small);
		stepIcon4.setImageResource(R.drawable.bg_level_step_small);
		stepIcon5.setImageResource(R.drawable.bg_level_step_small);
		levelText1.setTextColor(Color.parseColor("#4C596F"));
		levelText2.setTextColor(Color.parseColor("#4C596F"));
		levelText3.setTextColor(Color.parseColor("#4C596F"));
		levelText4.setTextColor(Color.parseColor("#4C596F"));
		levelText5.setTextColor(Color.parseColor("#4C596F"));
		rootView.findViewById(R.id.car_step_loading_image).setVisibility(View.GONE);
		infoLabel.setVisibility(View.VISIBLE);
		remainingLabel.setVisibility(View.VISIBLE);
		ObjectAnimator introStateAlphaAnimator = ObjectAnimator.ofFloat(
				stateText, View.TRANSLATION_Y, 0, 0);
		ObjectAnimator introLabelAlphaAnimator = ObjectAnimator.ofFloat(
				infoLabel, View.ALPHA, 0, 1);
		ObjectAnimator introLabelAlphaAnimator2 = ObjectAnimator.ofFloat(
				remainingLabel, View.ALPHA, 0, 1);
		AnimatorSet introSet = new AnimatorSet();
		introSet.playTogether(introStateAlphaAnimator,
				introLabelAlphaAnimator, introLabelAlphaAnimator2);
		introSet.setDuration(1);
		introSet.start();

		drawBitmapView.setVisibility(View.GONE);
	}

	/**
	 * Default evaluation text, used until loadIndexInfo finds a cached message for the car.
	 */
	String evaluatingMsg = "爱车车况良好，棒棒哒";
	/**
	 * Passed as "url" to the check page; it stays empty unless something assigns it.
	 */
	String linkUrl = "";
	/**
	 * Registered in initCarData for connectivity changes and unregistered in onDestroyView.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/**
	 * ClickCallback entry: reruns the whole setup, from reloading data and redrawing the car area
	 * to rebuilding and restarting the animators.
	 */
	@Override
	public void onClick2() {
		initCarData();

		// 监听初始化
		bindClickListeners();

		// 动画初始化
		initAnimators();
		startFlipAnimation();
	}
}
