/*
 * Shows a car's refuelling records one month at a time. initView takes the car from the intent and
 * builds a horizontal month pager from the months since the car's buy time. It then requests the
 * last month's records through CarServiceApi and schedules a delayed task on the handler.
 * Responses come back in callback objects that hold this activity, and the record list adapter is
 * built on oilItems. Month scrolling and taps go through listeners that lead back to
 * updateItemStyles and loadOilByMonth. A plate popup switches between the user's cars when there
 * is more than one, and adding a record opens another screen whose returned date reloads a month
 * here.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.MainOilMounthAdapter;
import com.landeza.car.activity.car.adapter.OilRecordAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MainOilData;
import com.landeza.car.entitys.MainOilListData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.CustomListView;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 查看车的加油记录
 * 
 */
public class MianOilActivity extends BaseActivity {
	private ImageView curveButton;
	private TextView plateView;
	FrameLayout leftContainer, rightContainer;
	private FrameLayout addNotesButton;
	PullToRefreshView refreshView;
	RecyclerViewPager monthPager;
	TextView priceView, mileageView, volumeView;
	private CustomListView recordListView;
	RelativeLayout bottomBar;
	LinearLayout listContainer;

	MemberCar memberCar;
	MainOilMounthAdapter monthAdapter;
	OilRecordAdapter oilRecordAdapter;
	private List<MemberCar> memberCars = new ArrayList<MemberCar>();
	String selectedMonth;
	/**
	 * Month labels from CommonUtils.getMonthsSince; loadOilByMonth receives a label with 年
	 * replaced by "-" and 月 removed.
	 */
	List<String> months = new ArrayList<String>();
	Context context;
	private PlatePopup plateSelectPopup;

	/**
	 * Record rows shown in the list; oilRecordAdapter is constructed on this same list object.
	 */
	List<MainOilListData> oilItems = new ArrayList<MainOilListData>();

	MainOilData oilData;
	Dialog loadingDialog;

	Handler handler = new MianOilHandler(this);
	/**
	 * Attached to month items by updateItemStyles: the current month gets backwardListener, the
	 * item after it forwardListener, and the item before it centerListener.
	 */
	View.OnClickListener forwardListener = new MianOilNextClickListener(this);
	View.OnClickListener backwardListener = new MianOilNoopClickListener(this);
	View.OnClickListener centerListener = new MianOilPrevClickListener(this);

	@Override
	protected void initView() {
		setContentView(R.layout.aty_mainoil_display_main);
		NetUtils.logPoint("184-82");
		context = this;
		memberCars = MemberCarHelper.getMemberCarList();
		// The car is required under the "memberCar" extra; initPlateView, initMonthPager and
		// loadOilByMonth all dereference it.
		memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");

		plateView = (TextView) findViewById(R.id.title_content);
		findViewById(R.id.back_btn).setOnClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.oil_refresh_view);
		refreshView.setMode(PtrFrameLayout.Mode.REFRESH);
		refreshView
				.setOnHeaderRefreshListener(new MianOilHeaderRefreshListener(
						this));
		curveButton = (ImageView) findViewById(R.id.right_image_btn);

		curveButton.setImageResource(R.drawable.btn_orange_chart);
		monthPager = (RecyclerViewPager) findViewById(R.id.viewpager);
		priceView = (TextView) findViewById(R.id.total_price);
		mileageView = (TextView) findViewById(R.id.total_miles);
		volumeView = (TextView) findViewById(R.id.total_refule);
		addNotesButton = (FrameLayout) findViewById(R.id.add_notes_btn);
		recordListView = (CustomListView) findViewById(R.id.records_list);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		leftContainer = (FrameLayout) findViewById(R.id.frameLayoutE);
		rightContainer = (FrameLayout) findViewById(R.id.frameLayoutF);
		bottomBar = (RelativeLayout) findViewById(R.id.body_container);
		addNotesButton.setOnClickListener(this);
		curveButton.setOnClickListener(this);

		// The plate title opens the car picker only when the user has more than one car.
		if (memberCars.size() > 1) {
			plateView.setOnClickListener(new MianOilActionClickListener(this));
		}
		initPlateView();
		// initMonthPager fills months, so it has to run before the next line reads the last entry;
		// an empty months list would make that index -1 and throw.
		initMonthPager();
		// Turns a label of the form <year>年<month>月 into <year>-<month>, the form sent as the
		// month parameter.
		loadOilByMonth(months.get(months.size() - 1).replaceAll("年", "-")
				.replace("月", ""));
		// AutoRefreshTask is posted to run on the main handler half a second after setup.
		handler.postDelayed(new AutoRefreshTask(this), 500L);
		oilRecordAdapter = new OilRecordAdapter(this, oilItems);
		recordListView.setAdapter(oilRecordAdapter);

		recordListView.setOnItemClickListener(new OilItemClickListener(this));
		recordListView
				.setOnItemLongClickListener(new OilItemLongClickListener(this));

		mileageView.setText("0公里");
	}

	/**
	 * Sends a deleteRefuel request with the id of the record at the given adapter position, and
	 * DeleteRecordCallback handles the response. A position with no item sends nothing.
	 */
	void loadOilDetail(int selectedItem) {
		NetUtils.logPoint("209-8");
		MainOilListData item = (MainOilListData) oilRecordAdapter
				.getItem(selectedItem);
		if (item != null) {
			RequestParams params = new RequestParams();
			params.put("id", item.id);
			CarServiceApi carServiceApi = new CarServiceApi(
					new DeleteRecordCallback(this));
			carServiceApi.deleteRefuel(params);
		}
	}

	@Override
	public void onClickId(int id) {
		Intent intent = new Intent();
		switch (id) {
		case R.id.back_btn:
			NetUtils.logPoint("209-1");
			onBackPressed();
			break;
		case R.id.add_notes_btn:
			intent.setClass(this, AddOilNotesActivity.class);
			intent.putExtra("memberCar", memberCar);
			// Request code 200. onActivityResult checks neither the request code nor the result
			// code and reacts to any returned data.
			startActivityForResult(intent, 200);
			NetUtils.logPoint("209-7");
			break;
		case R.id.right_image_btn:
			NetUtils.logPoint("209-4");
			intent.setClass(this, OilCurveActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String date = data.getStringExtra("date");
			// An empty date reloads the last month, starts the header refresh and scrolls the
			// pager back to that month.
			if (TextUtils.isEmpty(date)) {
				loadOilByMonth(months.get(months.size() - 1)
						.replaceAll("年", "-").replace("月", ""));
				refreshView.headerRefreshing();
				monthPager.smoothScrollToPosition(months.size() - 1);
			} else {
				// Otherwise the returned date must equal a month label exactly; each matching
				// label is loaded and scrolled to, and a date that matches none changes nothing.
				for (int i = 0; i < months.size(); i++) {
					if (date.equals(months.get(i))) {
						loadOilByMonth(months.get(i).replaceAll("年", "-")
								.replace("月", ""));
						refreshView.headerRefreshing();
						monthPager.smoothScrollToPosition(i);
					}
				}
			}
		}

	}

	void initMonthPager() {
		// With no buy time, an empty string is passed and getMonthsSince picks the range.
		if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
			months = CommonUtils.getMonthsSince(memberCar.getBuyTime());
		} else {
			months = CommonUtils.getMonthsSince("");
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		monthPager.setLayoutManager(linearLayoutManager);
		monthAdapter = new MainOilMounthAdapter(this, months);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		// A third of the screen width is padded on each side, leaving the middle third for the
		// current month; e.g. a 1080-pixel-wide display gets 360 pixels on each side.
		int padding = width / 3;
		DensityUtil.pxToDp(padding);
		monthPager.setPadding(padding, 0, padding, 0);
		monthPager.setAdapter(monthAdapter);
		// Starts on the last month, the same month that initView loads first.
		monthPager.scrollToPosition(months.size() - 1);
		// Styles whatever children exist right after setup; if there is no second child yet,
		// updateItemStyles returns without doing anything.
		updateItemStyles(0, 0);
		monthPager.addOnScrollListener(new CarouselScrollListener(this));
		monthPager.addOnPageChangedListener(new CarPageChangeListener(this));
	}

	/**
	 * Colours the visible month items and sets their click listeners according to how many
	 * children the pager holds. The current month is drawn white and its neighbours in
	 * half-transparent white (#7fffffff, alpha 0x7f). The position arguments matter only in the
	 * four-child case.
	 */
	void updateItemStyles(int position, int oldPosition) {
		Logger.logHttp("childcount___" + monthPager.getChildCount());
		// With fewer than three children: at position 0 the first child is the current month and
		// the second is the next one; otherwise the first is the previous month and the second is
		// the current one.
		if (monthPager.getChildCount() < 3) {
			if (monthPager.getChildAt(1) == null) {
				return;
			}
			if (monthPager.getCurrentPosition() == 0) {
				if (monthPager.getChildAt(0) != null) {
					View child = monthPager.getChildAt(0);
					child.setOnClickListener(backwardListener);
					TextView timeView = (TextView) child
							.findViewById(R.id.month_text);
					if (timeView != null) {
						timeView.setTextColor(context.getResources().getColor(
								R.color.white));
					}
				}
				if (monthPager.getChildAt(1) != null) {
					View child = monthPager.getChildAt(1);
					child.setOnClickListener(forwardListener);
					TextView timeView = (TextView) child
							.findViewById(R.id.month_text);
					if (timeView != null) {
						timeView.setTextColor(Color.parseColor("#7fffffff"));
					}
				}
			} else {
				if (monthPager.getChildAt(0) != null) {
					View child = monthPager.getChildAt(0);
					child.setOnClickListener(centerListener);
					TextView timeView = (TextView) child
							.findViewById(R.id.month_text);
					if (timeView != null) {
						timeView.setTextColor(Color.parseColor("#7fffffff"));
					}
				}
				if (monthPager.getChildAt(1) != null) {
					View child = monthPager.getChildAt(1);
					child.setOnClickListener(backwardListener);
					TextView timeView = (TextView) child
							.findViewById(R.id.month_text);
					if (timeView != null) {
						timeView.setTextColor(context.getResources().getColor(
								R.color.white));
					}
				}
			}
			return;
		}
		// With four children while moving forward, child 0 is skipped, and children 1 to 3 are
		// styled as previous, current and next.
		if (monthPager.getChildCount() == 4 && oldPosition < position) {
			if (monthPager.getChildAt(1) != null) {
				View child = monthPager.getChildAt(1);
				child.setOnClickListener(centerListener);
				TextView timeView = (TextView) child
						.findViewById(R.id.month_text);
				if (timeView != null) {
					timeView.setTextColor(Color.parseColor("#7fffffff"));
				}
			}
			if (monthPager.getChildAt(2) != null) {
				View child = monthPager.getChildAt(2);
				child.setOnClickListener(backwardListener);
				TextView timeView = (TextView) child
						.findViewById(R.id.month_text);
				if (timeView != null) {
					timeView.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			}
			if (monthPager.getChildAt(3) != null) {
				View child = monthPager.getChildAt(3);
				child.setOnClickListener(forwardListener);
				TextView timeView = (TextView) child
						.findViewById(R.id.month_text);
				if (timeView != null) {
					timeView.setTextColor(Color.parseColor("#7fffffff"));
				}
			}
			return;
		}
		// In every other case, children 0 to 2 are styled as previous, current and next.
		if (monthPager.getChildAt(0) != null) {
			View child = monthPager.getChildAt(0);
			child.setOnClickListener(centerListener);
			TextView timeView = (TextView) child
					.findViewById(R.id.month_text);
			if (timeView != null) {
				timeView.setTextColor(Color.parseColor("#7fffffff"));
			}
		}
		if (monthPager.getChildAt(1) != null) {
			View child = monthPager.getChildAt(1);
			child.setOnClickListener(backwardListener);
			TextView timeView = (TextView) child
					.findViewById(R.id.month_text);
			if (timeView != null) {
				timeView.setTextColor(context.getResources().getColor(
						R.color.white));
			}
		}
		if (monthPager.getChildAt(2) != null) {
			View child = monthPager.getChildAt(2);
			child.setOnClickListener(forwardListener);
			TextView timeView = (TextView) child
					.findViewById(R.id.month_text);
			if (timeView != null) {
				timeView.setTextColor(Color.parseColor("#7fffffff"));
			}
		}
	}

	/**
	 * Sets the plate title. With more than one car, a down arrow sized 10 by 7 dp with 5 dp
	 * padding is drawn to its right, loaded with Context.getDrawable on API 21 and later and
	 * Resources.getDrawable before that.
	 */
	void initPlateView() {

		if (memberCars.size() > 1) {
			Drawable drawable;
			if (Build.VERSION.SDK_INT >= 21) {
				drawable = getDrawable(R.drawable.nav_btn_arrow_down);
				drawable.setBounds(0, 0,
						DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
				plateView.setCompoundDrawables(null, null, drawable, null);
			} else {
				drawable = getResources().getDrawable(
						R.drawable.nav_btn_arrow_down);
				drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F),
						DensityUtil.dip2px(this, 7.0F));
			}
			plateView.setCompoundDrawables(null, null, drawable, null);
			plateView.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5.0F));

		}
		plateView.setText(memberCar.getPlate());
		mileageView.setText("0公里");

	}

	/**
	 * Opens the car picker below the plate title with the car list, the current car and a
	 * selection listener, and swaps the title arrow for the upward one. PopupDismissListener2 is
	 * installed to handle dismissal.
	 */
	final void showPlatePopup() {
		plateSelectPopup = new PlatePopup(this, memberCars, memberCar,
				new MianOilCarSelectListener(this));
		plateSelectPopup.showAsDropDown(plateView, 0, 0);
		NetUtils.logPoint("209-2");
		Drawable drawable;
		if (Build.VERSION.SDK_INT >= 21) {
			drawable = getDrawable(R.drawable.nav_btn_arrow_up);
			drawable.setBounds(0, 0,
					DensityUtil.dip2px(this, 10.0F), DensityUtil.dip2px(this, 7.0F));
			plateView.setCompoundDrawables(null, null, drawable, null);
		} else {
			drawable = getResources().getDrawable(R.drawable.nav_btn_arrow_up);
			drawable.setBounds(0, 0, DensityUtil.dip2px(this, 10.0F),
					DensityUtil.dip2px(this, 7.0F));
		}
		plateView.setCompoundDrawables(null, null, drawable, null);
		plateView.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5.0F));
		plateSelectPopup.setOnDismissListener(new PopupDismissListener2(this));
	}

	void loadOilByMonth(String month) {
		// selectedMonth is set before the request goes out, so it already names the requested
		// month when MianOilFetchCallback receives the response.
		selectedMonth = month;
		RequestParams params = new RequestParams();
		params.put("carId", memberCar.getCarId());
		params.put("month", month);
		CarServiceApi carServiceApi = new CarServiceApi(
				new MianOilFetchCallback(this));
		carServiceApi.getRefuelMonth(params);
	}
}
