/*
 * Shows a car's costs for one year on nine pages of a ViewPager: page 0 lists totals grouped by
 * item, and pages 1 to 8 each list one kind of record held in its own month-keyed map. selectTab,
 * called from initView and changeYear, builds a fresh adapter over a page's map and sends a
 * request only when that map is empty, with a page counter per kind for the request. changeYear
 * empties every map, response field and counter, then reselects the current page, so other pages
 * reload when next selected. openDetail opens a record's detail screen by id, and the add button
 * opens AccountActivity with a tag chosen by the current page.
 */
package com.landeza.car.activity.menu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.menu.adapter.AccountAdapter;
import com.landeza.car.activity.menu.adapter.FuelAdapter;
import com.landeza.car.activity.menu.adapter.InsuranceAdapter;
import com.landeza.car.activity.menu.adapter.MaintenanceAdapter;
import com.landeza.car.activity.menu.adapter.OccurrenceAdapter;
import com.landeza.car.activity.menu.adapter.ParkingAdapter;
import com.landeza.car.activity.menu.adapter.TollAdapter;
import com.landeza.car.activity.menu.adapter.ViolationAdapter;
import com.landeza.car.activity.menu.adapter.WeixiuAdapter;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.common.util.EventTracker;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MonthComparatorFactory;
import com.landeza.car.entitys.AccountTotal;
import com.landeza.car.entitys.Accounting;
import com.landeza.car.entitys.GetBaoxian;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.entitys.GetChuxian;
import com.landeza.car.entitys.GetGuolu;
import com.landeza.car.entitys.GetTingche;
import com.landeza.car.entitys.GetWeixiu;
import com.landeza.car.entitys.GetWeizhang;
import com.landeza.car.entitys.GetYouHao;
import com.landeza.car.widget.PinnedHeaderListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountInfoActivity extends BaseActivity {
	/**
	 * Set in initView and set back to null in onDestroy.
	 */
	public static Activity currentActivity = null;
	int tabCount;

	/**
	 * Index (0 to 8) of the page last passed to selectTab; onClickId and changeYear read it.
	 */
	int currentTab;

	PopupWindow popupMenu;

	ViewPager viewPager;

	TextView yearText;
	ImageView arrowImage;

	private RelativeLayout titleLayout;
	/**
	 * Page adapters are rebuilt by selectTab and changeYear, and openDetail reads a row's record
	 * from them.
	 */
	AccountAdapter totalAdapter;

	FuelAdapter youhaoAdapter;
	InsuranceAdapter baoxianAdapter;

	MaintenanceAdapter baoyangAdapter;
	TollAdapter guoluAdapter;

	ParkingAdapter tingcheAdapter;
	ViolationAdapter weizhangAdapter;
	WeixiuAdapter weixiuAdapter;
	OccurrenceAdapter chuxianAdapter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_account);
		mContext = this;
		currentActivity = this;
		viewPager = (ViewPager) this.findViewById(R.id.pageview);
		yearText = (TextView) this.findViewById(R.id.year_text);
		arrowImage = (ImageView) this.findViewById(R.id.arrow_image);



		// Null when the caller sends no "account" extra; page 0's month figure then shows 0.0.
		accounting = (Accounting) getIntent().getSerializableExtra("account");
		int position = getIntent().getIntExtra("item", 0);

		// An empty or absent "year" falls back to the year shown on AccountFragment, and without
		// that (the record screens send "item" only) to this year.
		String year = getIntent().getStringExtra("year");
		if (!TextUtils.isEmpty(year)) {
			this.year = year;
			yearText.setText(this.year + "年");
		} else {
			this.year = TextUtils.isEmpty(AccountFragment.year) ? new SimpleDateFormat("yyyy").format(new Date()) : AccountFragment.year;
			yearText.setText(this.year + "年");
		}

		titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);

		setupPopupMenu();
		initTabs();
		{
			// Page 0's header shows the monthly fee to one decimal, e.g. 12.34 is shown as 12.3.
			TextView monthText = (TextView) pageViews.get(0).findViewById(
					R.id.value_monthtext);
			// The concatenation is never empty, so only a null accounting reaches the 0.0 branch.
			if (accounting != null
					&& !TextUtils.isEmpty(accounting.feemonth + "")) {
				monthText.setText(new DecimalFormat("#0.0")
						.format(accounting.feemonth)
						+ "");
			} else {
				monthText.setText("0.0");
			}
		}

		this.findViewById(R.id.year_layout).setOnClickListener(this);
		this.findViewById(R.id.btn_add).setOnClickListener(this);

		// initTabs must have filled pageViews before this, since the pager's page count is that
		// list's size.
		pagerAdapter = new AcountInfoAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);

		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		this.findViewById(R.id.btn_back).setOnClickListener(this);
		
		// The page-change listener is set after setCurrentItem, so no event loads the first page;
		// this call does.
		selectTab(viewPager.getCurrentItem());

		// Registered here and unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.account.action");
		registerReceiver(accountReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws, so this must stay paired with
		// the registration in initView.
		unregisterReceiver(accountReceiver);
		currentActivity = null;
	}

	/**
	 * Each call builds a new adapter over the page's shared map and requests data only when that
	 * map is empty, so revisiting a filled page sends nothing. Any open loading dialog is closed
	 * first; pages 1 to 8 show a new one while loading, page 0 does not.
	 */
	void selectTab(int item) {
		Logger.logHttp("item:" + item);
		currentTab = item;
		PinnedHeaderListView listView = (PinnedHeaderListView) pageViews.get(
				item).findViewById(R.id.lv_info);
		closeLoadingDialog();
		switch (item) {
		case 0:
			
			totalAdapter = new AccountAdapter(mContext, totalsByItem, listView);
			listView.setAdapter(totalAdapter);
			if (totalsByItem.size() <= 0) {
				loadTotals();
			}
			break;
		case 1:
			youhaoAdapter = new FuelAdapter(mContext, youhaoMap);
			listView.setAdapter(youhaoAdapter);
			if (youhaoMap.size() <= 0) {
				// The old response is dropped before the first request for this page.
				youhaoData = null;
				loadYouhao();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 2:
			baoxianAdapter = new InsuranceAdapter(mContext, baoxianMap);
			listView.setAdapter(baoxianAdapter);
			if (baoxianMap.size() <= 0) {
				baoxianData = null;
				loadBaoxian();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 3:
			baoyangAdapter = new MaintenanceAdapter(mContext, baoyangMap);
			listView.setAdapter(baoyangAdapter);
			if (baoyangMap.size() <= 0) {
				baoyangData = null;
				loadBaoyang();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 4:
			guoluAdapter = new TollAdapter(mContext, guoluMap);
			listView.setAdapter(guoluAdapter);
			if (guoluMap.size() <= 0) {
				guoluData = null;
				loadGuolu();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 5:
			tingcheAdapter = new ParkingAdapter(mContext, tingcheMap);
			listView.setAdapter(tingcheAdapter);
			if (tingcheMap.size() <= 0) {
				tingcheData = null;
				loadTingche();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 6:
			weizhangAdapter = new ViolationAdapter(mContext, weizhangMap);
			listView.setAdapter(weizhangAdapter);
			if (weizhangMap.size() <= 0) {
				weizhangData = null;
				loadWeizhang();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 7:
			weixiuAdapter = new WeixiuAdapter(mContext, weixiuMap);
			listView.setAdapter(weixiuAdapter);
			if (weixiuMap.size() <= 0) {
				weixiuData = null;
				loadWeixiu();
				this.showLoadingDialog("请稍后");
			}
			break;
		case 8:
			chuxianAdapter = new OccurrenceAdapter(mContext, chuxianMap);
			listView.setAdapter(chuxianAdapter);
			if (chuxianMap.size() <= 0) {
				chuxianData = null;
				loadChuxian();
				this.showLoadingDialog("请稍后");

			}
			break;

		}
		// Each page's list gets a new click listener on every selection.
		listView.setOnItemClickListener(new AccountItemClickListener(this));
	}

	/**
	 * With a non-empty id, that id is passed on directly. Otherwise the id is read from the
	 * adapter entry at that section index and row. Pages 0 and 1 open nothing.
	 */
	void openDetail(int index, int row, int item, String id) {
		Intent intent = new Intent();
		// A passed id skips both the adapter lookup and the analytics event of the branch below.
		if (!TextUtils.isEmpty(id)) {
			intent.putExtra("data", id);
			switch (item) {
			case 2:
				intent.setClass(this, InsuranceActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent.setClass(this, MaintenanceActivity.class);
				startActivity(intent);
				break;
			case 4:
				intent.setClass(this, TollActivity.class);
				startActivity(intent);
				break;
			case 5:
				intent.setClass(this, PrakActivity.class);
				startActivity(intent);
				break;

			case 6:
				intent.setClass(this, ViolateActivity.class);
				startActivity(intent);
				break;
			case 7:
				intent.setClass(this, RepairActivity.class);
				startActivity(intent);
				break;
			case 8:
				intent.setClass(this, ClaimActivity.class);
				startActivity(intent);
				break;
			}
		} else {
			switch (item) {
			case 2:
				EventTracker.onEvent("30-2");
				intent.setClass(this, InsuranceActivity.class);
				// index selects the section and row the entry within it; the cast must match the
				// adapter type that selectTab and changeYear set for this page.
				intent.putExtra("data", ((GetBaoxian.Info) baoxianAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;
			case 3:
				EventTracker.onEvent("27-2");
				intent.setClass(this, MaintenanceActivity.class);
				intent.putExtra("data", ((GetBaoyang.Info) baoyangAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;
			case 4:
				EventTracker.onEvent("32-2");
				intent.setClass(this, TollActivity.class);
				intent.putExtra("data", ((GetGuolu.Info) guoluAdapter.getItem(
						index, row)).id);
				startActivity(intent);
				break;
			case 5:
				EventTracker.onEvent("31-2");
				intent.setClass(this, PrakActivity.class);
				intent.putExtra("data", ((GetTingche.Info) tingcheAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;

			case 6:
				EventTracker.onEvent("29-2");
				intent.setClass(this, ViolateActivity.class);
				intent.putExtra("data", ((GetWeizhang.Info) weizhangAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;
			case 7:
				EventTracker.onEvent("26-2");
				intent.setClass(this, RepairActivity.class);
				intent.putExtra("data", ((GetWeixiu.Info) weixiuAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;
			case 8:
				EventTracker.onEvent("33-2");
				intent.setClass(this, ClaimActivity.class);
				intent.putExtra("data", ((GetChuxian.Info) chuxianAdapter
						.getItem(index, row)).id);
				startActivity(intent);
				break;
			}
		}
	}

	private void loadTotals() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		// Without "currentPage" the reply is the year's totals (the "account" extra's Accounting),
		// shown in page 0's header.
		new CarCostApi(new AccountInfoCallback(this)).getAllTotal(param);
		// Adds the page number for the paged request; totalPage only moves forward in
		// appendTotals.
		param.put("currentPage", totalPage + "");
		new CarCostApi(new AccountInfoCallback(this))
				.getAllTotal(param);
	}

	/**
	 * Merges one page of totals into totalsByItem, keyed by the trimmed item2, then signals
	 * uiHandler: message 9 when the first page is empty, message 0 after a merge. An empty later
	 * page shows only a "no more" toast and leaves totalPage unchanged.
	 */
	void appendTotals(List<AccountTotal> list) {
		if (totalPage == 1 && list.size() <= 0) {
			uiHandler.sendEmptyMessage(9);
		} else {
			if (list.size() <= 0) {
				Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
			} else {
				// Page 1 replaces rather than appends, so reloading from the start keeps no old
				// groups.
				if (totalPage == 1) {
					totalsByItem.clear();
				}
				// Advanced before grouping, e.g. once page 1 is merged the next request asks for
				// page 2.
				totalPage++;
				for (AccountTotal total : list) {
					// Trimmed so " fuel" and "fuel" fall into one group.
					String item = total.item2.trim();

					if (totalsByItem.containsKey(item)) {
						totalsByItem.get(item).add(total);
					} else {
						List<AccountTotal> acoutns = new ArrayList<AccountTotal>();
						acoutns.add(total);
						totalsByItem.put(item, acoutns);
					}
				}

				uiHandler.sendEmptyMessage(0);
			}
		}

	}

	/**
	 * Nine pages from one layout, indices 0 to 8, matching selectTab's cases and changeYear's
	 * fixed indices.
	 */
	private void initTabs() {
		for (int i = 0; i < 9; i++) {
			pageViews.add(View.inflate(this, R.layout.account_info_page, null));
		}
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.year_layout:
			EventTracker.onEvent("25-1");
			// Drops the year menu below the title bar, 1 px right and 8 px down, and turns the
			// arrow up while it is open.
			popupMenu.showAsDropDown(titleLayout, 1, 8);
			arrowImage.setImageResource(R.drawable.arrow_up);
			break;
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_add:
			// Pages 0 and 7 both open the add screen with TAG_WEIXIU.
			switch (currentTab) {
			case 0:
				EventTracker.onEvent("25-3");
				openAccountPage("TAG_WEIXIU");
				break;
			case 1:
				EventTracker.onEvent("28-3");
				openAccountPage("TAG_YOUHAO");
				break;
			case 2:
				EventTracker.onEvent("30-3");
				openAccountPage("TAG_BAOXIAN");
				break;
			case 3:
				EventTracker.onEvent("27-3");
				openAccountPage("TAG_BAOYANG");
				break;
			case 4:
				EventTracker.onEvent("32-3");
				openAccountPage("TAG_GUOLU");
				break;
			case 5:
				EventTracker.onEvent("31-3");
				openAccountPage("TAG_TINGCHE");
				break;
			case 6:
				EventTracker.onEvent("29-3");
				openAccountPage("TAG_WEIZHANG");
				break;
			case 7:
				EventTracker.onEvent("26-3");
				openAccountPage("TAG_WEIXIU");
				break;
			case 8:
				EventTracker.onEvent("33-3");
				openAccountPage("TAG_CHUXIAN");
				break;

			}
		default:
			break;
		}
	}

	void openAccountPage(String connect) {
		Intent intent = new Intent(this, AccountActivity.class);
		intent.putExtra("tag", connect);
		startActivity(intent);
	}

	private void setupPopupMenu() {
		popupMenu = new PopupWindow(this);
		popupMenu.setWidth(LayoutParams.MATCH_PARENT);
		popupMenu.setHeight(LayoutParams.WRAP_CONTENT);
		// A popup needs a background to be dismissed by outside touches; being focusable also lets
		// it take the back key.
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.setFocusable(true);
		popupMenu.setOutsideTouchable(true);

		popupMenu.setOnDismissListener(new DismissImageListener(this));

		View view = View.inflate(this, R.layout.menu_item, null);
		view.findViewById(R.id.select_one).setOnClickListener(
				new PopupClickListener(this));
		view.findViewById(R.id.select_two).setOnClickListener(
				new PopupSelectTwoClickListener(this));
		view.findViewById(R.id.select_three).setOnClickListener(
				new PopupSelectThreeClickListener(this));
		view.findViewById(R.id.select_four).setOnClickListener(
				new PopupSelectFourClickListener(this));
		view.findViewById(R.id.select_five).setOnClickListener(
				new PopupSelectFiveClickListener(this));

		popupMenu.setContentView(view);
	}

	/**
	 * Last response per record page; set to null before each first-page load and on a year change.
	 */
	GetYouHao youhaoData;
	GetBaoxian baoxianData;
	GetBaoyang baoyangData;
	GetGuolu guoluData;
	GetTingche tingcheData;
	GetWeizhang weizhangData;
	GetWeixiu weixiuData;
	GetChuxian chuxianData;
	Accounting accounting;
	private AcountInfoAdapter pagerAdapter;
	List<View> pageViews = new ArrayList<View>();
	/**
	 * Next totals page to request; starts at 1.
	 */
	int totalPage = 1;
	/**
	 * Replaced in initView before any request sends it as dataYear.
	 */
	private String year = "2015";

	/**
	 * 切换年份
	 */
	final void changeYear(String year) {
		// Maps are cleared in place, so the objects that the fields and adapters share stay the
		// same; every response and counter is reset so no data from the previous year remains.
		this.year = year;
		youhaoMap.clear();
		chuxianMap.clear();
		weixiuMap.clear();
		baoxianMap.clear();
		baoyangMap.clear();
		guoluMap.clear();
		tingcheMap.clear();
		weizhangMap.clear();
		totalsByItem.clear();

		youhaoData = null;
		chuxianData = null;
		weixiuData = null;
		baoyangData = null;
		guoluData = null;
		tingcheData = null;
		weizhangData = null;
		baoxianData = null;

		youhaoPage = 1;
		baoxianPage = 1;
		baoyangPage = 1;
		guoluPage = 1;
		tingchePage = 1;
		weizhangPage = 1;
		weixiuPage = 1;
		totalPage = 1;
		chuxianPage = 1;

		{
			// Each page gets a new adapter over its now-empty map and shows nothing until
			// selectTab finds the map empty and requests it.
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(0).findViewById(R.id.lv_info);
			totalAdapter = new AccountAdapter(mContext, totalsByItem, listView);
			listView.setAdapter(totalAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(1).findViewById(R.id.lv_info);
			youhaoAdapter = new FuelAdapter(mContext, youhaoMap);
			listView.setAdapter(youhaoAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(2).findViewById(R.id.lv_info);
			baoxianAdapter = new InsuranceAdapter(mContext, baoxianMap);
			listView.setAdapter(baoxianAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(3).findViewById(R.id.lv_info);
			baoyangAdapter = new MaintenanceAdapter(mContext, baoyangMap);
			listView.setAdapter(baoyangAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(4).findViewById(R.id.lv_info);
			guoluAdapter = new TollAdapter(mContext, guoluMap);
			listView.setAdapter(guoluAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(5).findViewById(R.id.lv_info);
			tingcheAdapter = new ParkingAdapter(mContext, tingcheMap);
			listView.setAdapter(tingcheAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(6).findViewById(R.id.lv_info);
			weizhangAdapter = new ViolationAdapter(mContext, weizhangMap);
			listView.setAdapter(weizhangAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(7).findViewById(R.id.lv_info);
			weixiuAdapter = new WeixiuAdapter(mContext, weixiuMap);
			listView.setAdapter(weixiuAdapter);
		}

		{
			PinnedHeaderListView listView = (PinnedHeaderListView) pageViews
					.get(8).findViewById(R.id.lv_info);
			chuxianAdapter = new OccurrenceAdapter(mContext, chuxianMap);
			listView.setAdapter(chuxianAdapter);
		}

		// Only the current page is requested now; the others load when next selected.
		selectTab(currentTab);
	}

	Handler uiHandler = new AccountPageUpdateHandler(this);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
	/**
	 * Keys follow DateDescComparator, so groups are listed in that order rather than in string
	 * order.
	 */
	TreeMap<String, List<AccountTotal>> totalsByItem = new TreeMap<String, List<AccountTotal>>(
			new DateDescComparator(this));

	ActivityRef yearChangeCallback = new AccountInfoRef(this);
	Handler dataHandler = new YearHandler(this);

	private void loadYouhao() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", youhaoPage + "");
		// Unlike the other loaders, this one shows the loading dialog itself.
		new CarCostApi(new YouHaoCallback(this))
				.getRefuelingList(param);
		this.showLoadingDialog("请稍后");
	}

	private void loadBaoxian() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", baoxianPage + "");
		new CarCostApi(new BaoxianCallback(this))
				.getInsurance(param);
	}

	private void loadBaoyang() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", baoyangPage + "");
		// typeId 1 and 2 share getMaintenanceList; loadWeixiu sends 2 to get its own list.
		param.put("typeId", "1");
		new CarCostApi(new BaoyangCallback(this))
				.getMaintenanceList(param);
	}

	private void loadGuolu() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", guoluPage + "");
		new CarCostApi(new GuoluCallback(this))
				.getToll(param);
	}

	private void loadTingche() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", tingchePage + "");
		new CarCostApi(new TingcheCallback(this))
				.getParking(param);
	}

	private void loadWeizhang() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", weizhangPage + "");
		new CarCostApi(new WeizhangCallback(this))
				.getFine(param);
	}

	private void loadWeixiu() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", weixiuPage + "");
		param.put("typeId", "2");
		new CarCostApi(new WeixiuCallback(this))
				.getMaintenanceList(param);
	}

	private void loadChuxian() {
		RequestParams param = new RequestParams();
		param.put("dataYear", year);
		param.put("currentPage", chuxianPage + "");
		new CarCostApi(new ChuxianCallback(this))
				.getClaim(param);
	}

	/**
	 * Registered in initView and unregistered in onDestroy.
	 */
	BroadcastReceiver accountReceiver = new ItemFilterReceiver(this);

	/**
	 * Page to request next for each record kind; changeYear sets every one back to 1.
	 */
	int youhaoPage = 1;
	int baoxianPage = 1;
	int baoyangPage = 1;
	int guoluPage = 1;
	int tingchePage = 1;
	int weizhangPage = 1;
	int weixiuPage = 1;
	int chuxianPage = 1;

	/**
	 * Month-keyed groups per record kind, ordered by a comparator from MonthComparatorFactory;
	 * selectTab reloads a page only when its map is empty.
	 */
	Map<String, List<GetYouHao.Info>> youhaoMap = new TreeMap<String, List<GetYouHao.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetBaoxian.Info>> baoxianMap = new TreeMap<String, List<GetBaoxian.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetBaoyang.Info>> baoyangMap = new TreeMap<String, List<GetBaoyang.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetGuolu.Info>> guoluMap = new TreeMap<String, List<GetGuolu.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetTingche.Info>> tingcheMap = new TreeMap<String, List<GetTingche.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetWeizhang.Info>> weizhangMap = new TreeMap<String, List<GetWeizhang.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetWeixiu.Info>> weixiuMap = new TreeMap<String, List<GetWeixiu.Info>>(
			MonthComparatorFactory.create());
	Map<String, List<GetChuxian.Info>> chuxianMap = new TreeMap<String, List<GetChuxian.Info>>(
			MonthComparatorFactory.create());

}
