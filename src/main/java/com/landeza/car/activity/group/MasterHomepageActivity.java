/*
 * Shows a master's homepage: logo, name, score bar and two pager pages, with title and bottom
 * actions that either book a reservation or ask a question. `onCreate` reads `masterinfo`,
 * `masterId` and `canAsk`, then sets up views, the receiver (which also reads the `masterIndex`,
 * `isJob` and `from` extras) and the title. If no index came in the intent, it is fetched through
 * `getMemberQuestionIndex` with `MasterIndexCallback`; otherwise `initView` builds the pager at
 * once. Page 0 of the pager leads to reservation and page 1 to asking. The broadcast receiver
 * lives from `initReceiver` until `onDestroy`.
 */
package com.landeza.car.activity.group;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.CustomViewPager;
import com.landeza.car.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class MasterHomepageActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {

	private TextView nameView;

	private TextView titleBarName;

	private RelativeLayout scoreBar;

	private LinearLayout scoreFill;

	private LinearLayout scoreEmpty;

	private RadioGroup tabGroup;

	CustomViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;

	MasterQuestionFragment questionFragment;

	MasterSupportFragment supportFragment;

	RadioButton questionTab;

	RadioButton supportTab;

	BottomButton bottomButton;

	ObservableScrollView scrollView;

	MasterIndex masterIndex;

	List<MemberCar> carList = new ArrayList<>();

	MemberCar selectedCar;

	List<RadioButton> tabs = new ArrayList<>();

	/**
	 * Starts at -1, meaning no tab has been recorded yet.
	 */
	int selectedIndex = -1;

	private TextView actionText;

	/**
	 * Caller-supplied origin read from the "from" extra (default 2); values 4 and 5 change what
	 * the reserve action does.
	 */
	private int source = 2;

	List<Fragment> fragments = new ArrayList<>();
	Context context;

	BroadcastReceiver receiver = new RefreshReceiver2(this);

	/**
	 * The scroll offset where the title name starts to fade in; both values are set in
	 * `onWindowFocusChanged`.
	 */
	private float fadeStart = 0;

	private float fadeRange = 0;

	private ImageView logoView;

	private String masterId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_hompage);
		// When this extra is present, its id replaces `masterId` in `loadMasterInfo` and the tab
		// group is hidden.
		masterInfo = (MasterInfo) getIntent().getSerializableExtra("masterinfo");
		Intent intent = getIntent();
		masterId = intent.getStringExtra("masterId");
		canAsk = intent.getBooleanExtra("canAsk",true);
		NetUtils.logPoint("184-28");
		
		initViews();
		initReceiver();
		initTitle();

		// `masterIndex` is set by `readExtras` inside `initReceiver`, so this check must come
		// after that call.
		if (masterIndex == null)
			loadMasterInfo();
		else
			initView();

	}

	private void loadMasterInfo() {
		QuestionApi api = new QuestionApi(
				new MasterIndexCallback(MasterHomepageActivity.this));
		if (masterInfo != null)
			masterId = masterInfo.id;
		// The request is sent only when both a target id and a signed-in member id exist;
		// otherwise nothing loads and no loading dialog appears.
		if (!TextUtils.isEmpty(masterId) && App.currentUser != null
				&& !TextUtils.isEmpty(App.currentUser.memberId)) {
			RequestParams params = new RequestParams();
			params.put("targetId", masterId);
			params.put("memberId", App.currentUser.memberId);
			api.getMemberQuestionIndex(params);
			showLoadingDialog("请稍后");
		}

	}

	private void initViews() {
		logoView = (ImageView) findViewById(R.id.master_logo);
		logoView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.master_name);
		questionTab = (RadioButton) findViewById(R.id.master_homepage_question_tab);
		supportTab = (RadioButton) findViewById(R.id.master_homepage_support_tab);
		tabGroup = (RadioGroup) findViewById(R.id.master_homepage_radio_group);
		viewPager = (CustomViewPager) findViewById(R.id.master_homepage_question_viewpager);
		scrollView = (ObservableScrollView) findViewById(R.id.master_homepage_scroll_view);
		scrollView.setScrollViewListener(this);
		bottomButton = (BottomButton) findViewById(R.id.master_homepage_bottom);
		scoreBar = (RelativeLayout) findViewById(R.id.score_bar_group);
		scoreFill = (LinearLayout) findViewById(R.id.fill_bar);
		scoreEmpty = (LinearLayout) findViewById(R.id.empty_bar);
		bottomButton.setOnClickListener(this);
		// The tab group is hidden when a `MasterInfo` was passed or when asking is not allowed.
		if(masterInfo!=null)
			tabGroup.setVisibility(View.GONE);
		if (!canAsk) {
			tabGroup.setVisibility(View.GONE);
		}
		tabGroup.setOnCheckedChangeListener(new MasterTabCheckListener(this));
	}

	private boolean canAsk = true;

	@Override
	protected void initView() {

		// Returns early while no index data is held, so no views or fragments are built from
		// missing data.
		if (masterIndex == null)
			return;
		ImageLoaderHelper.displayHttpImage(masterIndex.getLogo(), logoView);
		if (!TextUtils.isEmpty(masterIndex.getName()))
			nameView.setText(masterIndex.getName());

		setScoreBar(masterIndex.getScore());

		// Both fragments get the same bundle and read it under the "masterIndex" key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("masterIndex", masterIndex);

		updateReserveButton();

		questionFragment = new MasterQuestionFragment();
		supportFragment = new MasterSupportFragment();

		questionFragment.setArguments(bundle);
		supportFragment.setArguments(bundle);
		// This order fixes the page positions: 0 is the support page and 1 is the question page.
		// `onClickId` switches on these positions.
		fragments.add(supportFragment);
		fragments.add(questionFragment);

		tabs.add(questionTab);
		tabs.add(supportTab);

		pagerAdapter = new MasterPagerAdapter(MasterHomepageActivity.this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MasterPageChangeListener(this));
	}

	final void updateReserveButton() {
		// Only a value of exactly 1 shows the reserve button; any other value hides it.
		if (masterIndex.getReserveEnable() == 1) {
			bottomButton.setVisibility(View.VISIBLE);
		} else {
			bottomButton.setVisibility(View.GONE);
		}
	}

	MasterInfo masterInfo;
	private String isJob = "1";

	private void initReceiver() {
		context = this;
		readExtras();

		// `receiver` handles broadcasts sent with this action string; it is unregistered in
		// `onDestroy`.
		IntentFilter filter = new IntentFilter("com.landeza.car.activity.group.MasterHomepageActivity");

		registerReceiver(receiver, filter);
	}

	private void readExtras() {

		Bundle extras = getIntent().getExtras();
		masterIndex = (MasterIndex) extras.getSerializable("masterIndex");

		// `isJob` defaults to "1", which lets reservation proceed; "0" blocks it in `onClickId`.
		isJob = extras.getString("isJob", "1");
		source = extras.getInt("from", 2);

	}

	final void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		View line = this.findViewById(R.id.title_line);
		line.setBackgroundColor(getResources().getColor(R.color.title));
		
		titleBarName = (TextView) findViewById(R.id.title);
		// The title name stays hidden until scrolling reveals it in `onScrollChanged`.
		titleBarName.setVisibility(View.INVISIBLE);
		titleBarName.setText("");
		actionText = (TextView) findViewById(R.id.title_action);
		actionText.setOnClickListener(this);
		if(masterIndex!=null){
		if (TextUtils.isEmpty(masterIndex.getName()))
			titleBarName.setText("");
		else
			titleBarName.setText(masterIndex.getName());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// These values are read once the window has focus, after the name view has been measured;
		// before layout its height would be 0.
		fadeStart = DensityUtil.dip2px(context, 95f);
		fadeRange = nameView.getHeight();
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Below `fadeStart` the title is hidden, and over the next `fadeRange` pixels it fades in
		// linearly. For example, with `fadeStart` 285 and `fadeRange` 60, y=315 gives alpha
		// (315-285)/60 = 0.5, and any y of 345 or more is fully opaque.
		if (y <= fadeStart) {
			titleBarName.setVisibility(View.INVISIBLE);
		} else if (y < fadeStart + fadeRange) {
			titleBarName.setVisibility(View.VISIBLE);
			titleBarName.setAlpha((y - fadeStart) / fadeRange);
		} else {
			titleBarName.setVisibility(View.VISIBLE);
			titleBarName.setAlpha(1.0f);
		}
	}

	public void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onClickId(int viewId) {
		switch (viewId) {
		case R.id.title_back:
			NetUtils.logPoint("146-1");
			onBackPressed();
			break;
		case R.id.title_action:
			
			// The current pager page decides the action: page 0 reserves and page 1 opens the ask
			// screen.
			switch(viewPager.getCurrentItem()) {
			case 0://网上预约
				NetUtils.logPoint("146-9");
				if (masterIndex != null) {
					if ("0".equals(isJob)) {// isJob为0时，表示档期已满
						Toast.makeText(context, "档期已满!", Toast.LENGTH_SHORT).show();
						return;
					}
					// From source 4, the master is sent back by broadcast instead of opening a
					// reservation. From source 5, the title action returns result code 0 with the
					// master; any other source goes through `reserve`.
					if (source == 4) {
						Intent intent = new Intent("com.landeza.car.activity.store");

						intent.putExtra("masterName", masterIndex.getName());
						intent.putExtra("masterId", masterIndex.getId());

						sendBroadcast(intent);
						onBackPressed();							
					} else {
						if(source==5){
							Intent intent = new Intent();
							intent.putExtra("masterName", masterIndex.getName());
							intent.putExtra("masterId", masterIndex.getId());
							setResult(0, intent);
							finish();
							return;
						}

						reserve();
					}
				}
				break;
				case 1://向他提问
					NetUtils.logPoint("146-3");
					// Location is turned off globally before the ask screen opens.
					Constant.locationEnabled = false;
					Intent intent = new Intent(this,AskActivity.class);
					intent.putExtra("id",masterIndex.getId());
					intent.putExtra("name", masterIndex.getName());
					intent.putExtra("path", masterIndex.getLogo());
					intent.putExtra("isMaster", true);
					startActivity(intent);		
					break;				
			}
			break;
		case R.id.master_logo:
			NetUtils.logPoint("146-2");
			if (masterIndex != null && !TextUtils.isEmpty(masterIndex.getLogo()))
				CommonUtils.showDialog(this,masterIndex.getLogo());
			break;
		case R.id.master_homepage_bottom:	
			
			// Same branching as the title action, except that for source 5 the master is broadcast
			// rather than returned as a result.
			switch(viewPager.getCurrentItem()) {
			case 0://网上预约
				NetUtils.logPoint("146-9");
				if (masterIndex != null) {
					if ("0".equals(isJob)) {// isJob为0时，表示档期已满
						Toast.makeText(context, "档期已满!", Toast.LENGTH_SHORT).show();
						return;
					}
					if (source == 4) {
						Intent intent = new Intent("com.landeza.car.activity.store");

						intent.putExtra("masterName", masterIndex.getName());
						intent.putExtra("masterId", masterIndex.getId());

						sendBroadcast(intent);
						onBackPressed();							
					} else {
						if(source==5){
							Intent intent = new Intent("com.landeza.car.activity.store.StoreReserveActivity");
							intent.putExtra("masterName", masterIndex.getName());
							intent.putExtra("masterId", masterIndex.getId());
							sendBroadcast(intent);
							// The same intent is broadcast a second time under another action, so
							// both receivers get the master name and id.
							sendBroadcast(intent.setAction("com.landeza.car.activity.MasterActivity"));
							onBackPressed();
							return;
						}

						reserve();
					}
				}
				break;
				case 1://向他提问
					NetUtils.logPoint("146-3");
					Constant.locationEnabled = false;
					Intent intent = new Intent(this,AskActivity.class);
					intent.putExtra("id",masterIndex.getId());
					intent.putExtra("name", masterIndex.getName());
					intent.putExtra("path", masterIndex.getLogo());
					intent.putExtra("isMaster", true);
					startActivity(intent);		
					break;				
			}
			break;
		}
	}



	private void setScoreBar(float score) {

		// A score of 0 or less hides the bar but keeps its space. Otherwise the weights split 50
		// units. For example, a score of 3.5 gives fill 35 and empty 15, so the fill covers 70% of
		// the bar.
		if (score <= 0f) {
			scoreBar.setVisibility(View.INVISIBLE);
		} else {
			scoreBar.setVisibility(View.VISIBLE);
			scoreFill.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, score * 10));
			scoreEmpty.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50 - score * 10));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in `initReceiver`.
		unregisterReceiver(receiver);
	}

	private void showAddCarDialog() {
		DialogFactory.createStyle2Dialog(context, "需添加车辆才可预约服务", "取消", "添加", new AddCarAction(this)).show();
	}

	@Nullable
	private MemberCar findDefaultCar(List<MemberCar> cars) {
		for (MemberCar car : cars) {
			if (car.getIsDefault() == 1) {
				return car;
			}
		}
		return null;
	}

	private void showCompleteInfoDialog() {
		 AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		 dialog.setIcon(R.drawable.icon);
		 dialog.setTitle("需补全资料才可预约");
		 dialog.setPositiveButton("去补全", new ReserveCarDialogListener(this)); 
		 dialog.setNeutralButton("取消", new EmptyDialogListener(this));
		 dialog.show();  
	}

	private void reserve() {

		// A missing car list or a missing default car leads to the add-car dialog. An empty series
		// id shows an error toast. One specific series id asks the user to complete their data.
		// Any other series id opens the store reservation.
		carList = MemberCarHelper.getMemberCarList();
		if (carList.size() > 0) {
			selectedCar = findDefaultCar(carList);
			if (selectedCar == null) {				
				showAddCarDialog();
				Logger.logHttp("1");
			} else {
				if (TextUtils.isEmpty(selectedCar.getSeryId())) {
					Toast.makeText(context, "车系id错误", Toast.LENGTH_SHORT).show();
				} else if ("587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(selectedCar.getSeryId())) {
					showCompleteInfoDialog();
				} else {
					startStoreReserve();
				}
			}
		} else {
			showAddCarDialog();
		}

	}

	final void startStoreReserve() {
		// Sets the global entrance type before launching, so the reservation screen sees this
		// entry path.
		Constant.entranceType = "4";
		Intent intent;
		intent = new Intent(this, StoreReserveActivity.class);
		intent.putExtra("shopId", masterIndex.getShopId());
		intent.putExtra("shopName", masterIndex.getStore().getStoreName());
		intent.putExtra("masterId", masterIndex.getId());
		intent.putExtra("masterName",masterIndex.getName());
		intent.putExtra("mode", 2);
		startActivity(intent);
	}
}
