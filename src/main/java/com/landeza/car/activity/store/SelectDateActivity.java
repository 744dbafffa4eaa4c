/*
 * Lets the user pick a reservation day and time for a shop on two month calendars, the current
 * month and the next. initView binds the views and registers a time-change receiver. loadSchedule
 * then either asks ShopApi for work times, answered through WorkTimeCallback, or, when there is no
 * shopId, fills in fifteen all-day entries and messages fallbackHandler. initCalendar lays out
 * both calendars from workTimes and the reserveTime extra. requestTimesForDate fetches the
 * discount data for one day through DiscountCallback. returnResult sends the chosen slot back and
 * finishes.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MaintenanceDiscount;
import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.widget.CompactCalendarView;
import com.landeza.car.widget.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//选择日期
public class SelectDateActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.select_date_layout);
 		bindViews();
 		loadSchedule();
 		initTitleBar();
	}

	private LinearLayout rangeHintLayout;
	
	private FrameLayout refreshButton; // 重刷按钮
 	CompactCalendarView currentMonthView;
	CompactCalendarView nextMonthView;
	private TextView currentMonthTitle, nextMonthTitle; // 本月/下月 标题

	private String[] dayColumnNames = { "一", "二", "三", "四", "五", "六", "日" }; // 周一到周天
	private Locale locale = Locale.getDefault();
	private Calendar calendar = Calendar.getInstance(locale);

	private Date firstDayOfMonth;
	 // 可预约时间列表
	 List<MasterWorkTime> workTimes = new ArrayList<MasterWorkTime>();		
			
	 // 日期控件点击引发的时间选择
	 TimePickerDialog timePicker;
	 Handler handler = new SelectDateTimePickerHandler(this);
	 TimePickerDialog.TimeCallback timeCallback = new SelectDateTimeCallback(this);

	 // 选中的日期
	 String selectedDate;
	 String dayLabel;
		
	 Handler fallbackHandler = new SelectDateHandler(this);
	 
	 private BroadcastReceiver timeSetReceiver = new SelectDateReceiver(this);
	 String timeLabel;
	String reserveTimeText;				
	private Date reserveDate;
	final void initCalendar() {
		String planTime = getIntent().getStringExtra("reserveTime");
		// Without a reserveTime extra, reserveDate stays null and refreshCalendars preselects no
		// day.
		if (!TextUtils.isEmpty(planTime)) {
			reserveDate = DateUtils.parseMinute(planTime);
		}

		calendarLayout.setVisibility(View.VISIBLE );
		emptyLayout .setVisibility(View.GONE); 
		 
		findViewById(R.id.select_date_title).setVisibility(View.VISIBLE );
		
		// Precondition: workTimes must hold at least one entry. Example: a first entry reporting
		// 31 and 20 gives 11, which shows rangeHintLayout, while 31 and 10 gives 21, which hides
		// it.
		int daysToLastDayOfMonth = workTimes.get(0).getActualMaximumDay() - workTimes.get(0).getDayOfMonth();
		if (daysToLastDayOfMonth > 14) { 
			rangeHintLayout.setVisibility(View.GONE );
		} else { 
			rangeHintLayout.setVisibility(View.VISIBLE  );
 		}

		// 设置日历标题
		currentMonthView.setDayColumnNames(dayColumnNames);
		nextMonthView.setDayColumnNames(dayColumnNames);
		// 设置日历显示对象
		nextMonthView.showNextMonth();
		// 为日期View增加监听
		currentMonthView.setListener(new DayClickListener(this));
		nextMonthView.setListener(new MonthDayClickListener(this) );

		// 设置日期标题
		firstDayOfMonth = currentMonthView.getFirstDayOfCurrentMonth();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 12);
		cal.setTime(firstDayOfMonth);
		// Calendar.MONTH is zero-based, hence the + 1. Adding one month to a December date rolls
		// the year forward, so the second title then shows January of the next year.
		currentMonthTitle.setText(cal.get(Calendar.YEAR) + "年"
				+ (cal.get(Calendar.MONTH) + 1) + "月");
		cal.add(Calendar.MONTH, 1);
		nextMonthTitle.setText(cal.get(Calendar.YEAR) + "年"
				+ (cal.get(Calendar.MONTH) + 1) + "月");

		// 刷新日历
		refreshCalendars();
	}
	
	private void bindViews() {
		// 日历View
		rangeHintLayout = (LinearLayout) findViewById(R.id.rangeHintLayout);

		currentMonthView = (CompactCalendarView) findViewById(R.id.currentMonthView);
		nextMonthView = (CompactCalendarView) findViewById(R.id.nextMonthView);
		// 月份标题
		currentMonthTitle = (TextView) findViewById(R.id.currentMonthTitle);
		nextMonthTitle = (TextView) findViewById(R.id.nextMonthTitle);

		// Registered here and unregistered in onDestroy. ACTION_TIME_CHANGED is broadcast when the
		// system time is set.
		this.registerReceiver(timeSetReceiver, new IntentFilter(
				Intent.ACTION_TIME_CHANGED)); 
 		 
		refreshButton = (FrameLayout) findViewById(R.id.refresh_bt);
		refreshButton.setOnClickListener(this); 
		calendarLayout = (LinearLayout)findViewById(R.id.date_list_view);
		emptyLayout = (FrameLayout)findViewById(R.id.null_data_layout);
		
		calendarLayout.setVisibility(View.VISIBLE );
		emptyLayout.setVisibility(View.GONE); 
		
 	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	this.unregisterReceiver(timeSetReceiver);
    }
	// 预约到店时间
	private void initTitleBar() {
		findViewById(R.id.back).setOnClickListener(this);
		
		findViewById(R.id.title).setBackgroundColor(
				getResources().getColor(R.color.main_title_bg_color));
		((TextView) findViewById(R.id.title_text)).setText("预约到店时间");
	}

	List<MaintenanceDiscount.ShopTimeDiscountListBean> shopTimeDiscounts = new ArrayList<MaintenanceDiscount.ShopTimeDiscountListBean>();
	
	// 加载工作时间
	private void loadSchedule() {
		ShopApi titleApi = new ShopApi(new WorkTimeCallback(this));
		// With no logged-in member, the method returns before making any request or using the
		// fallback.
		if (App.currentUser == null
				|| TextUtils.isEmpty(App.currentUser.memberId)) { 
			return;
		}
		RequestParams params = new RequestParams();
		// 拼接参数
		Intent value = getIntent();
		shopId = value.getStringExtra("shopId");
		masterId = value.getStringExtra("masterId");
		// With no shopId there is no server schedule: fifteen open days are built locally, and
		// message 0 on fallbackHandler takes over.
		if (TextUtils.isEmpty(shopId)) { 
			fillDefaultTimes();
			fallbackHandler.sendEmptyMessage(0);
		} else {
			params.put("shopId", shopId);
			// masterId is optional and is left out of the request when it is empty.
			if (!TextUtils.isEmpty(masterId)) {
				params.put("masterId", masterId);
			}
			params.put("memberId", App.currentUser.memberId);

			showLoadingDialog("请稍候");
			titleApi.getAppointment(params); 
		}
	}
 
	
	
	MaintenanceDiscount discount;
	String shopId;
	String masterId; //服务人员id

	 boolean requesting = false;
	 public void requestTimesForDate(Date date) {
		 NetUtils.logPoint("169-5"); 
		  // Ignores the call while a request is pending or the picker is showing. requesting is
		  // set to true here, and this method never clears it.
		  if (requesting || (timePicker != null && timePicker.isShowing()))
		    return;

		  requesting = true;
		  ShopApi titleApi = new ShopApi(new DiscountCallback(this));
		  RequestParams params = new RequestParams();
		  params.put("shopId", shopId);
		  params.put("masterId", masterId);
		  params.put("memberId", App.currentUser.memberId);

		  // The day is stored as yyyy-MM-dd in selectedDate, which returnResult later puts in
		  // front of the chosen time range.
		  selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
		  params.put("date", (selectedDate));

		  titleApi.getDiscount(params);
		  showLoadingDialog("");
		}
	
	
	 

	final void fillDefaultTimes() {
		// Offsets 0 to 14 give fifteen consecutive days, each open from 00:00:00 to 23:59:00. The
		// entries are appended to whatever workTimes already holds.
		for (int i = 0; i < 15; i++) {
			MasterWorkTime tmp = new MasterWorkTime(dateAtOffset(i),
					"00:00:00", "23:59:00", 0);
			workTimes.add(tmp);
		}
	}

	private String dateAtOffset(int offset) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.timePlus30Min());
		// Calendar is lenient by default, so a day past the month's end rolls over: day 28 plus 5
		// in a 30-day month becomes day 3 of the next month.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	@Override
	public void onClickId(int id) {
		switch (id) { 
		case R.id.back: 
			NetUtils.logPoint("169-1");
			this.onBackPressed();
			break; 
		// The refresh button reruns the whole schedule load.
		case R.id.refresh_bt:
			loadSchedule();
			break;
		}
	}
	LinearLayout calendarLayout;
	FrameLayout emptyLayout;  
	private void refreshCalendars() {
		currentMonthView.setTimeList(workTimes);
		nextMonthView.setTimeList(workTimes);

		Date nextMonthDate = nextMonthView.getFirstDayOfCurrentMonth();
		// reserveDate goes to whichever calendar holds it. A date before the next month's first
		// day highlights the current month view and sets it there; any other date goes to the next
		// month view.
		if (reserveDate != null) {
			if (reserveDate.before(nextMonthDate)) {
				nextMonthView.setIsBlue(false);
				currentMonthView.setIsBlue(true );
				currentMonthView.setCurrentDate(reserveDate);
			} else {
				currentMonthView.setIsBlue(false);
				nextMonthView.setIsBlue(true );
				nextMonthView.setCurrentDate(reserveDate);
			}
		}

		currentMonthView.invalidate();
		nextMonthView.invalidate();
	}
	// 选择结果返回
	void returnResult(String startTime, String endTime, String timeText) {
		Intent intent = new Intent();
 		// For example, startTime 09:00 and endTime 10:00 yield selectedDate, a space, then
 		// 09:00-10:00.
 		intent.putExtra("time", selectedDate + " " + startTime + "-" + endTime);
 		// The master id and name are added only when discount is non-null.
 		if(discount != null){ 
 			intent.putExtra("masterId", discount.getMasterId());
 			intent.putExtra("masterName", discount.getMasterName());
 		}
		setResult(1, intent);
		this.finish();
	}
}
