/*
 * Builds the member's car page: a horizontal pager of car cards, an empty state with an add-car
 * prompt, and dialogs that fill in missing car details before a service can be booked. It first
 * loads the main page data from the car API once the activity exists, and reloads it on a refresh
 * broadcast or `onRefresh`. It also refreshes car info whenever a launched activity returns. Page
 * data, car ids and page views sit in static collections that every instance shares; `onDestroy`
 * resets them. Server replies, pager events and clicks go to the separate callback and listener
 * classes, each built with this fragment.
 */
package com.landeza.car.activity.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.car.adapter.LayoutAdapter;
import com.landeza.car.activity.mine.NewAddCarPlateActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.app.App;
import com.landeza.car.api.CarRequest;
import com.landeza.car.api.MemberRequest;
import com.landeza.car.listener.AdapterCallback;
import com.landeza.car.listener.CarActionListener;
import com.landeza.car.listener.PageSelectListener;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.tracking.event.EventTracker;
import com.landeza.car.wheelview.WheelPicker;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarTestFragment extends BaseFragment implements CarActionListener, PageSelectListener {
	/**
	 * Static, so these collections outlive a single fragment instance; `onDestroy` swaps each for
	 * a new empty one.
	 */
	static List<MemberCar> memberCars;
	static List<String> carIdList = new ArrayList<>();
	private static List<View> pageViews;
	static Map<String, MainPageData> pageDataByCarId;
	static List<String> itemIds = new ArrayList<>();

	boolean initialized = false;
	private Button cancelButton;
	private Button okButton;
	Button reserveButton;
	ScrollView scrollView;
	TextView emptyNameView;
	TextView emptyPlateView;
	TextView emptyTitleView;
	private View wheelContainer;
	View rootView;
	EditText mileageEdit;
	RelativeLayout contentLayout;
	RelativeLayout rightLayout;
	RelativeLayout leftLayout;
	RelativeLayout addCarLayout;
	TextView tipView;
	Dialog dialog;
	WheelPicker wheelPicker;
	Button addCarButton;
	SharedPreferences preferences;
	RecyclerViewPager carPager;
	
	static {
		memberCars = new ArrayList<>();
		carIdList = new ArrayList<>();
		pageViews = new ArrayList<>();
		pageDataByCarId = new HashMap<>();
		itemIds = new ArrayList<>();
	}
	/**
	 * Latest page data, read by the reserve checks and the mileage and member submits; those that
	 * read `car.id` need it and its `car` to be non-null.
	 */
	public static MainPageData mainPageData;
	private View mileageDialogView;
	InputMethodManager inputMethodManager;
	private RelativeLayout hasCarLayout;
	private RelativeLayout noCarLayout;
	private TextView brandView;
	private TextView modelView;
	private TextView plateView;
	private TextView mileageView;
	private TextView purchaseView;
	private ImageView photoView;
	private ImageView removeCarButton;
	Context context;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Replaces the collections rather than clearing them, so an adapter built earlier keeps
		// the old instances while the next `initPager` gets the new ones.
		itemIds=new ArrayList<>();
		pageViews=new ArrayList<>();
		memberCars=new ArrayList<>();
		carIdList=new ArrayList<>();
		pageDataByCarId=new HashMap<>();
		// Pairs with the registration in `onActivityCreated`.
		getActivity().unregisterReceiver(refreshReceiver);
	}
	
	final void openAddCarPlate(){
		startActivity(new Intent(getActivity(), NewAddCarPlateActivity.class));
		// Records a tracking event after launching the plate screen.
		EventTracker.track(108.3);
	}
	private Calendar calendar;
	/**
	 * Index into `pageViews` used by `showEmptyState`.
	 */
	int currentIndex = 0;
	LayoutAdapter adapter;
	Handler handler = new MessageHandler(this);
	AdapterCallback adapterListener = new AdapterListener(this);

	/**
	 * Switches the current card and the page to the no-car state: hides the info layout, shows the
	 * add layouts, hides the pager and sets placeholder texts. It must run after `onCreateView`,
	 * because it uses views found there, and `currentIndex` must be within `pageViews`, which
	 * holds one view, so 0.
	 */
	void showEmptyState() {
		View carInfoView = pageViews.get(currentIndex);
		hasCarLayout = (RelativeLayout) carInfoView.findViewById(R.id.layout_info);
		noCarLayout = (RelativeLayout) carInfoView.findViewById(R.id.layout_addCar);
		photoView = (ImageView) carInfoView.findViewById(R.id.iv_car);
		brandView = (TextView) carInfoView.findViewById(R.id.tv_car_brand);
		modelView = (TextView) carInfoView.findViewById(R.id.tv_car_model);
		plateView = (TextView) carInfoView.findViewById(R.id.tv_car_plate);
		mileageView = (TextView) carInfoView.findViewById(R.id.tv_car_mileage);
		purchaseView = (TextView) carInfoView.findViewById(R.id.tv_car_purchase);
		leftLayout = (RelativeLayout) carInfoView.findViewById(R.id.layout_left);
		rightLayout = (RelativeLayout) carInfoView.findViewById(R.id.layout_right);
		removeCarButton = (ImageView) carInfoView.findViewById(R.id.iv_remove);
		hasCarLayout.setVisibility(View.GONE);
		noCarLayout.setVisibility(View.VISIBLE);
		removeCarButton.setOnClickListener(new RemoveCarClick(this));
		emptyTitleView.setText("未添加车辆");
		emptyNameView.setText("未添加车辆");
		emptyPlateView.setText("未添加车辆");
		addCarButton.setText("添加车辆");
		addCarLayout.setVisibility(View.VISIBLE);
		carPager.setVisibility(View.GONE);
		addCarButton.setOnClickListener(new EmptyStateAddClick(this));
	}
	BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fm_new_mine_car, null);
		addCarLayout = (RelativeLayout) rootView.findViewById(R.id.layout_addCar);
		addCarLayout.setOnClickListener(new AddCarLayoutClick(this));
		context = getActivity();
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
		reserveButton = (Button) rootView.findViewById(R.id.btn_reserve);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv_root);
		tipView = (TextView) rootView.findViewById(R.id.tv_tip);
		
		carPager = (RecyclerViewPager) rootView.findViewById(R.id.recycler_view);
		// Clearing first keeps a recreated view from piling extra card views onto the shared
		// static list.
		pageViews.clear();
		// Runs once, so `pageViews` always holds exactly one card view.
		for (int i = 0; i < 1; i++) {
			View carInfoView = View.inflate(getActivity(), R.layout.layout_new_mine_carinfo, null);
			pageViews.add(carInfoView);
		}
		initPager();
		emptyNameView = (TextView) rootView.findViewById(R.id.tv_name);
		emptyPlateView = (TextView) rootView.findViewById(R.id.tv_plate_number);
		emptyTitleView = (TextView) rootView.findViewById(R.id.tv_title);
		addCarButton = (Button) rootView.findViewById(R.id.btn_add);
		rootView.findViewById(R.id.layout_model).setOnClickListener(new CarInfoClick(this));
		rootView.findViewById(R.id.layout_plate).setOnClickListener(new CarPlateClick(this));
		rootView.findViewById(R.id.layout_mileage).setOnClickListener(new CarMileageClick(this));
		rootView.findViewById(R.id.layout_brand).setOnClickListener(new CarBrandClick(this));
		return rootView;
	}

	private void initPager() {
		LinearLayoutManager layout = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false);
		carPager.setLayoutManager(layout);
		// The adapter is handed the static `pageDataByCarId` map and `itemIds` list that this
		// class shares.
		adapter = new LayoutAdapter(getActivity(), carPager,pageDataByCarId, itemIds, adapterListener);
		carPager.setAdapter(adapter);
		carPager.setHasFixedSize(true);
		carPager.setLongClickable(true);
		carPager.addOnScrollListener(new CarouselScrollListener(this));
		carPager.addOnScrollListener(new PagerScrollStateListener(this));
		carPager.addOnLayoutChangeListener(new PagerLayoutChangeListener(this));
		carPager.addOnPageChangedListener(new PagerPageChangeListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Preferences are opened per member id and stay null when no user or member id is set.
		if (App.currentUser != null && App.currentUser.memberId != null) {
			preferences = getActivity().getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.addcar.refresh");
		getActivity().registerReceiver(refreshReceiver,filter);
		// The first load happens here, after the receiver is registered, so a refresh broadcast
		// sent during the load is not missed.
		loadMainPage();
	}

	void loadCarDetail(String carId) {
		RequestParams params = new RequestParams();
		// With an empty id no request is sent at all, unlike `refreshCarInfo`.
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
			new CarRequest(new LoadCarCallback(this)).getCarPage(params);
		}

	}

	/**
	 * Always sends the page request; an empty id just leaves out the `carId` parameter, and a
	 * loading dialog is shown while it runs.
	 */
	void refreshCarInfo(String carId) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(carId)) {
			params.put("carId", carId);
		}
		new CarRequest(new RefreshCarCallback(this)).getCarPage(params);
		showLoadingDialog("请稍后");
	}

	void loadMainPage() {
		RequestParams params = new RequestParams();
		new CarRequest(new LoadMainPageCallback(this)).getCarPage(params);
	}

	/**
	 * Handles only the first unmet step, checked in a fixed order, and does nothing when
	 * `mainPageData` is null. Flags count as met only when equal to "1", so null means unmet.
	 * Example: `isZhunCheZhu` "0", `isHasModel` "1", `isHasPurchase` null gives the purchase-date
	 * dialog.
	 */
	void checkReserveConditions() {
		EventTracker.track(108.13);
		if (mainPageData != null) {
			if ("1".equals(mainPageData.isZhunCheZhu)) {
				Intent intent = new Intent(getActivity(), CarBandActivity.class);
				if(mainPageData.car!=null && !TextUtils.isEmpty(mainPageData.car.id)){
					intent.putExtra("carId", mainPageData.car.id);
				}
				// Request codes 10 and 1 are not told apart on return; `onActivityResult`
				// refreshes for any result.
				startActivityForResult(intent, 10);
			} else if (!"1".equals(mainPageData.isHasModel)) {
				Intent intent = new Intent(getActivity(), SelectCarModelActivity.class);
				intent.putExtra("car.category.id", mainPageData.car.category.id);
				intent.putExtra("car.category.name", mainPageData.car.category.name);
				intent.putExtra("car.id",mainPageData.car.id);
				startActivityForResult(intent, 1);
			} else if (!"1".equals(mainPageData.isHasPurchase)) {
				showPurchaseDateDialog();
			} else if (!"1".equals(mainPageData.isHasMileage)) {
				showEditMileageDialog("当前行驶里程", null, "");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The empty id sends the page request without `carId`.
		refreshCarInfo("");
	}

	private void showPurchaseDateDialog() {
		// Each dialog shown replaces `dialog`, so only the most recent one stays referenced.
		dialog = new Dialog(getActivity(), R.style.ProgressHUD);
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.wheel_picker);
		dialog.show();
		wheelContainer = dialog.findViewById(R.id.wheelcontainer);
		wheelPicker = new WheelPicker(wheelContainer);
		// Mode 0 is passed to the picker as is.
		wheelPicker.setMode(0);
		RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel_wheel);
		RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new WheelConfirmClick(this));
		cancel.setOnClickListener(new WheelCancelClick(this));
	}

	/**
	 * Name, purchase date and logo are sent only when non-empty, while `car.id` is always sent, so
	 * `mainPageData` and its `car` must be set.
	 */
	final void submitMemberInfo(String name, String purchase, String logo) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(name)) {
			params.put("member.name", name);
		}
		if (!TextUtils.isEmpty(purchase)) {
			params.put("car.purchase", purchase);
		}
		if (!TextUtils.isEmpty(logo)) {
			params.put("member.logo", logo);
		}
		params.put("car.id", mainPageData.car.id);
		new MemberRequest(new SubmitMemberCallback(this)).updateInfo(params);
		showLoadingDialog("请稍后");
	}

	/**
	 * Inflates a fresh mileage dialog on each call and prefills the field in two passes. Example:
	 * page mileage "1200" and a first member car of 1500 leave "1500" shown. Focus is requested
	 * and `ShowKeyboardRunnable` is posted 100 ms later for each prefill; `message` goes to the
	 * cancel button's listener.
	 */
	void showEditMileageDialog(String title, String extra, String message) {
		mileageDialogView = View.inflate(getActivity(), R.layout.layout_add_mileage, null);
		dialog = new Dialog(getActivity(), R.style.ProgressHUD);
		dialog.setContentView(mileageDialogView);
		dialog.show();
		// The dialog can only be closed through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		okButton = (Button) mileageDialogView.findViewById(R.id.btn_ok);
		cancelButton = (Button) mileageDialogView.findViewById(R.id.btn_cancel);
		mileageEdit = (EditText) mileageDialogView.findViewById(R.id.edt_mileage);
		if (mainPageData != null && mainPageData.car != null
				&& !TextUtils.isEmpty(mainPageData.car.mileage)) {
			mileageEdit.setText(mainPageData.car.mileage);
			mileageEdit.requestFocus();
			mileageEdit.postDelayed(new ShowKeyboardRunnable(this), 100);
		}
		// The first car of the logged-in member overrides the page data mileage
		if (App.currentUser != null && App.currentUser.memberCar != null && App.currentUser.memberCar.size() > 0
				&& App.currentUser.memberCar.get(0).getMileage() > 0) {
			mileageEdit.setText(String.valueOf(App.currentUser.memberCar.get(0).getMileage()));
			mileageEdit.requestFocus();
			mileageEdit.postDelayed(new ShowKeyboardRunnable(this), 100);
		}
		okButton.setOnClickListener(new ConfirmDialogClickListener(this));
		cancelButton.setOnClickListener(new MileageSubmitClickListener(this, message));
	}

	/**
	 * Shows a loading dialog and hands `extra` to `MileageCheckCallback` for the reply.
	 */
	final void updateMileage(String mileage, String extra) {
		MileageCheckCallback callback = new MileageCheckCallback(this, extra);
		MemberRequest request = new MemberRequest(callback);
		RequestParams params = new RequestParams();
		params.put("car.mileage", mileage);
		params.put("car.id", mainPageData.car.id);
		request.updateMileage(params);
		showLoadingDialog("请稍后...");
	}

	/**
	 * Same dialog as `showEditMileageDialog`, but only page-data mileage prefills the field and
	 * cancel gets its own listener.
	 */
	void showMileageInputDialog(String errorMesage) {
		mileageDialogView = View.inflate(getActivity(), R.layout.layout_add_mileage, null);
		dialog = new Dialog(getActivity(), R.style.ProgressHUD);
		dialog.setContentView(mileageDialogView);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		okButton = (Button) mileageDialogView.findViewById(R.id.btn_ok);
		cancelButton = (Button) mileageDialogView.findViewById(R.id.btn_cancel);
		mileageEdit = (EditText) mileageDialogView.findViewById(R.id.edt_mileage);
		if (mainPageData != null && mainPageData.car != null
				&& !TextUtils.isEmpty(mainPageData.car.mileage)) {
			mileageEdit.setText(mainPageData.car.mileage);
			mileageEdit.requestFocus();
			mileageEdit.postDelayed(new ShowKeyboardRunnable(this), 100);
		}
		okButton.setOnClickListener(new ConfirmDialogClickListener(this));
		cancelButton.setOnClickListener(new MileageDialogCancelClick(this));
	}

	/**
	 * Calls the same mileage endpoint as `updateMileage`, but without a loading dialog or extra
	 * value.
	 */
	final void submitMileage(String mileage) {
		SubmitMileageCallback callback = new SubmitMileageCallback(this);
		MemberRequest request = new MemberRequest(callback);
		RequestParams params = new RequestParams();
		params.put("car.mileage", mileage);
		params.put("car.id", mainPageData.car.id);
		request.updateMileage(params);
	}

	@Override
	public void onPageChanged(int position) {
		// Page changes are posted as message `what` 2 with the position in `obj`, so
		// `MessageHandler` handles them through the handler's queue instead of inside the pager
		// callback.
		Message message = Message.obtain();
		message.obj = position;
		message.what = 2;
		handler.sendMessage(message);
	}

	@Override
	public void onRefresh() {
		loadMainPage();
	}
	private void showAddCarAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setIcon(R.drawable.icon_about_logo);
	    builder.setTitle("需添加车辆才可预约服务");
	    builder.setPositiveButton("添加",new AddCarDialogPositive(this));
	    builder.setNeutralButton("取消",new AddCarDialogNeutral(this));
	    builder.show();
	}
	
	private void showCompleteInfoAlert(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon_about_logo);
		builder.setTitle("需补全资料才可预约");
		builder.setPositiveButton("去补全", new CompleteInfoPositive(this));
		builder.setNeutralButton("取消", new CompleteInfoNeutral(this));
		builder.show();
	}

	/**
	 * Booking needs at least one car id, then a `isZhunCheZhu` value other than "1"; a null
	 * `mainPageData` or `carIds`, or an empty list, counts as no car. `TextUtils.equals` also
	 * treats a null flag as not "1".
	 */
	final void onReserveClick() {
		if(mainPageData==null || mainPageData.carIds==null || mainPageData.carIds.size() == 0){
			showAddCarAlert();
			return;
		}
		if (TextUtils.equals("1", mainPageData.isZhunCheZhu)) {
			showCompleteInfoAlert();
			return;
		}
		openStoreReserve();
	}
	
	private void openStoreReserve() {
		Intent intent = new Intent(context, StoreReserveActivity.class);
		// The reserve screen is opened with mode 3.
		intent.putExtra("mode", 3);
		getActivity().startActivity(intent);
	}
}
