/*
 * Shows a valuation of one car: its assessed and market price, depreciation, a condition status,
 * up to three suggestions, cost deductions, status messages and a pie chart of what the losses are
 * made of. initView resolves the car id from the "carId" extra, falling back to the member's
 * default car, and closes the screen if none is found. Otherwise loadCarWorth requests the
 * evaluation through CarServiceApi with a CarWorthCallback wrapping this activity. showCarWorth
 * and showPieChart read the carWorth field, which must be set before they are called.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.PriceFormatter;
import com.landeza.car.entitys.CarWorth;
import com.landeza.car.entitys.CarWorthStatusMsgs;
import com.landeza.car.entitys.CarWorthSuggests;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.wheelview.OverScrollView;

import java.util.ArrayList;
import java.util.List;

public class CarWorthActivity extends BaseActivity {
	OverScrollView scrollView;
	private TextView evaluatePriceView;
	private TextView marketPriceView;
	private TextView depreciationView;
	private TextView statusView;
	private TextView secondaryMsgView;
	private TextView primaryMsgView;
	private TextView suggestView1;
	private TextView suggestView2;
	private TextView suggestView3;
	private TextView fineCostView;
	private TextView maintenanceCostView;
	FrameLayout leftFrame;
	FrameLayout rightFrame;
	private PieChart pieChart;
	CarWorth carWorth;
	private String carId;
	/**
	 * Starts as an empty list and is replaced by MemberCarHelper's list only when no carId extra
	 * was given.
	 */
	private List<MemberCar> memberCars = new ArrayList<MemberCar>();
	
	Handler handler = new CarWorthHandler(this);
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_carworth);

		NetUtils.logPoint("184-87");
		scrollView = (OverScrollView) findViewById(R.id.state_page_up_sv);
		evaluatePriceView = (TextView) findViewById(R.id.yard_dztj_price234);
		marketPriceView = (TextView) findViewById(R.id.yard_dztj_price287);
		depreciationView = (TextView) findViewById(R.id.yard_dztj_price289);
		statusView = (TextView) findViewById(R.id.yard_dztj_price290);
		secondaryMsgView = (TextView) findViewById(R.id.yard_dztj_price235);
		primaryMsgView = (TextView) findViewById(R.id.yard_dztj_price233);
		suggestView1 = (TextView) findViewById(R.id.yard_dztj_price123);
		suggestView2 = (TextView) findViewById(R.id.yard_dztj_price123222);
		suggestView3 = (TextView) findViewById(R.id.yard_dztj_price123111);
		fineCostView = (TextView) findViewById(R.id.yard_dztj_price237);
		maintenanceCostView = (TextView) findViewById(R.id.yard_dztj_price236);
		leftFrame = (FrameLayout) findViewById(R.id.yard_sfy_fr);
		rightFrame = (FrameLayout) findViewById(R.id.yard_zsfy_fr035);
		pieChart = (PieChart) findViewById(R.id.chart);
		pieChart.setDrawCenterText(true);
		pieChart.setTouchEnabled(false);
		initTitle();
		carId = getIntent().getStringExtra("carId");
		
		// no car passed in: fall back to the member's default car
		if (TextUtils.isEmpty(carId)) {
			memberCars = MemberCarHelper.getMemberCarList();
			
			for (MemberCar memberCar : memberCars) {
				// Takes the first car whose isDefault is exactly 1; other values count as not
				// default.
				if (1 == memberCar.getIsDefault()) {
					carId = memberCar.getCarId();
					break;
				}
			}
		}
		
		// If neither the extra nor a default car gave an id, the screen closes before any request
		// is made.
		if (TextUtils.isEmpty(carId)) {
			finish();
			return;
		}
		

		loadCarWorth();
		
	}

	private void initTitle() {
		TextView tit = (TextView) findViewById(R.id.toolbar_common_title);
		tit.setText("车况价值");
		
		findViewById(R.id.toolbar_common_back01).setOnClickListener(this);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.toolbar_common_back01:
			NetUtils.logPoint("204-1");
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * The pie center shows "车辆贬值", a newline, the formatted carDepreciationPrice and "万". The
	 * scroll view is made visible here, so content appears only once data is shown.
	 */
	void showCarWorth() {
		scrollView.setVisibility(View.VISIBLE);
		pieChart.setCenterTextWordWrapEnabled(false);
		pieChart.setCenterText("车辆贬值\n"
				+ PriceFormatter.formatTwoDecimals(carWorth.carDepreciationPrice)
				+ "万");
		showPieChart();
		
		// Only indexes 0 to 2 are used, each with its own view, number prefix and listener class;
		// later suggestions are ignored. A null entry leaves its view untouched. Text and link are
		// handled separately, so an entry with a url but no ctx still gets the highlight color and
		// a click listener.
		if (null != carWorth.suggests && carWorth.suggests.size() > 0) { 
			
			for (int i = 0; i < carWorth.suggests.size(); i++) {
				CarWorthSuggests suggests = carWorth.suggests.get(i);
				
				if (null != suggests) {
					
					switch (i) {
					case 0:
						if (!TextUtils.isEmpty(suggests.ctx)) {
							suggestView1.setText("1." + suggests.ctx);
						}
						
						if (!TextUtils.isEmpty(suggests.url)) {
							suggestView1.setTextColor(getResources().getColor(R.color.e300));
							suggestView1.setOnClickListener(new CarWorthSuggestClickListener(this, suggests));
						}
						break;
					case 1:
						if (!TextUtils.isEmpty(suggests.ctx)) {
							suggestView2.setText("2." + suggests.ctx);
						}
						
						if (!TextUtils.isEmpty(suggests.url)) {
							suggestView2.setTextColor(getResources().getColor(R.color.e300));
							suggestView2.setOnClickListener(new CarWorthSuggestClickListenerSecond(this, suggests));
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(suggests.ctx)) {
							suggestView3.setText("3." + suggests.ctx);
						}
						
						if (!TextUtils.isEmpty(suggests.url)) {
							suggestView3.setTextColor(getResources().getColor(R.color.e300));
							suggestView3.setOnClickListener(new CarWorthSuggestClickListenerThird(this, suggests));
						}
						break;
					default:
						break;	
					}
				}
			}
		}
		
		evaluatePriceView.setText(PriceFormatter
				.formatTwoDecimals(this.carWorth.evaluatePrice) + "万");
		marketPriceView.setText(PriceFormatter
				.formatTwoDecimals(this.carWorth.marketPrice) + "万");
		depreciationView.setText(PriceFormatter
				.formatTwoDecimals(this.carWorth.carDepreciationPrice) + "万");
		// Statuses 1, 2 and 3 map to good, warning and danger with their own colors; any other
		// value leaves the layout's default text.
		switch (this.carWorth.status) {
		case 1:
			statusView.setText("良好");
			statusView.setTextColor(getResources().getColor(R.color.e300));
			break;
		case 2:
			statusView.setText("警告");
			statusView.setTextColor(Color.parseColor("#FB792A"));
			break;
		case 3:
			statusView.setText("危险");
			statusView.setTextColor(getResources().getColor(R.color.status_danger));
			break;
		default:
			break;
		}
		
		// Both cost views are set only when the cost is positive and are shown as deductions, e.g.
		// "-" plus the formatted value plus "万". Zero or negative costs keep the layout text.
		if (this.carWorth.maintenanceLossCost > 0) {
			maintenanceCostView.setText(
					"-" + PriceFormatter
					.formatTwoDecimals(this.carWorth.maintenanceLossCost) + "万");
		}
		
		if (this.carWorth.fineCost > 0) {
			fineCostView.setText(
					"-" +
					PriceFormatter.formatTwoDecimals(this.carWorth.fineCost)
					+ "万");
		}
		
		// Messages of type 1 go to primaryMsgView and every other type goes to secondaryMsgView.
		// When several non-empty messages target the same view, the last one wins.
		if (null != this.carWorth.statusMsgs && this.carWorth.statusMsgs.size() > 0) {
			
			for (CarWorthStatusMsgs statusMsgs : this.carWorth.statusMsgs) {
				
				if (statusMsgs.msgType == 1) {
					if (!TextUtils.isEmpty(statusMsgs.msg)) {
						primaryMsgView.setText(statusMsgs.msg);
					}
					continue;
				}
				
				if (!TextUtils.isEmpty(statusMsgs.msg)) {
					secondaryMsgView.setText(statusMsgs.msg);
				}

			}
		}
		
	}
	
	/**
	 * Opens GuessDetailActivity with the suggestion's url and id as extras.
	 */
	void openSuggest(CarWorthSuggests suggests) {
		Intent intent = new Intent(CarWorthActivity.this, GuessDetailActivity.class);
		intent.putExtra("url", suggests.url);
		intent.putExtra("id", suggests.id);
		startActivity(intent);
	}

	/**
	 * carId has already been checked as non-empty in initView before this is called from there.
	 */
	final void loadCarWorth() {
		CarServiceApi api = new CarServiceApi(
				new CarWorthCallback(this));
		RequestParams params = new RequestParams();
		params.put("carId", carId);
		api.getEvaluatingDetail(params);
		showLoadingDialog("");
	}

	void showPieChart() {

		// lossCost is the sum of all four costs and is the denominator of every slice. For
		// example, yearly 2, maintenance 1, fine 0 and driving 1 give lossCost 4 and slices 0.5,
		// 0.25 and 0.25 at indexes 0, 1 and 2; fine is skipped and i ends at 3.
		float extraCost = this.carWorth.fineCost
				+ this.carWorth.yearDepreciationCost
				+ this.carWorth.maintenanceLossCost;
		float lossCost = this.carWorth.driverLossCost + extraCost;

		ArrayList<Entry> entries1 = new ArrayList<Entry>();
		float mult = getResources().getDisplayMetrics().density;

		// When the total is zero or negative, the chart keeps whatever data it had and no division
		// by zero happens.
		if (lossCost <= 0) {
			return;
		}

		int i = 0;

		// Each slice is added only when its cost is positive, so the indexes stay contiguous and i
		// ends equal to the number of entries.
		if (this.carWorth.yearDepreciationCost > 0) {
			entries1.add(
					new Entry(this.carWorth.yearDepreciationCost / lossCost, i,
							mult, "年款折旧"));
			i++;
		}

		if (this.carWorth.maintenanceLossCost > 0) {
			entries1.add(
					new Entry(this.carWorth.maintenanceLossCost / lossCost, i,
							mult, "保养损耗"));
			i++;
		}

		if (this.carWorth.fineCost > 0) {
			entries1.add(new Entry(this.carWorth.fineCost / lossCost, i, mult,
					"违章成本"));
			i++;
		}
		if (this.carWorth.driverLossCost > 0) {
			entries1.add(new Entry(this.carWorth.driverLossCost / lossCost, i,
					mult, "行驶损耗"));
			i++;
		}

		ArrayList<String> labels1 = new ArrayList<String>();

		// This adds i + 1 empty labels, one more than the number of entries, so slices show no
		// category text.
		for (int k = 0; k < i + 1; k++) {
			labels1.add("");
		}

		PieDataSet dataSet = new PieDataSet(entries1, "Election Results");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// The template palettes are joined in a fixed order with holo blue last, so the first
		// slice always gets the first VORDIPLOM color.
		for (int c : ColorTemplate.VORDIPLOM_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.JOYFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.LIBERTY_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.PASTEL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);

		PieData data = new PieData(labels1, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		pieChart.setData(data);

		// undo all highlights
		pieChart.highlightValues(null);

		// Forces a redraw so the new data and cleared highlights appear at once.
		pieChart.invalidate();
	}
}
