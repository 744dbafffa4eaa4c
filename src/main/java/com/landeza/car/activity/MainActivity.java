/*
 * Hosts the app's four bottom tabs (car, Q&A, service store, mine) as fragments in one container,
 * and routes push-driven navigation when the activity is created and restarted. onCreate leaves
 * this as the only tracked activity, registers four broadcast receivers, starts RegistService and
 * fires several network loads whose callbacks get a reference back to this activity. It then calls
 * dispatchPushMessage, which opens a target screen based on values held in Constant. initFragments
 * adds all four fragments and simulates a click on the car tab so that tab starts selected.
 * onDestroy unregisters the receivers from onCreate and stops the service.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.car.CarFargment;
import com.landeza.car.activity.car.DetectInfoActivity;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.question2.MainDialogManager;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewAccountFragment;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.question.QuestionFragment;
import com.landeza.car.activity.question.adapter.QuestionRecyclerViewPagerAdapter;
import com.landeza.car.activity.store.StorePageFragment;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.EmptyCallback;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Adervt;
import com.landeza.car.entitys.CarElseInfo;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.User;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.service.RegistService;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements View.OnClickListener so the four tab layouts found in initViews can share one
 * onClick.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	private RelativeLayout tabUcarLayout;// tab 车
	private RelativeLayout tabGroupLayout;// tab 问答广场
	private RelativeLayout tabStoreLayout;// tab 服务
	private RelativeLayout tabMineLayout;// tab 我的
	
	private ImageView iconUcar;// 车 图标
	private ImageView iconGroup;// 问答广场 图标
	private ImageView iconStore;// 服务 图标
	private ImageView iconMine;// 我的 图标
	
	private TextView textUcar;// 车 文字
	private TextView textGroup;// 问答广场 文字
	private TextView textStore;// 服务 文字
	private TextView textMine;// 我的 文字

	Adervt advert;
	private static final String TAG_GROUP = "TAG_GROUP";
	private static final String TAG_UCAR = "TAG_UCAR";
	private static final String TAG_STORE = "TAG_STORE";
	private static final String TAG_MINE = "TAG_MINE";

	/**
	 * Starts at 0, which matches no tab, so the first simulated car-tab click always passes its
	 * guard; values 1 to 4 stand for car, Q&A, store and mine.
	 */
	private int currentTabIndex;// 当前Tab页面索引
	Context context;
	TextView titleText;
	private TagBroadcastReceiver msgReceiver;
	private RefreshBroadcastReceiver refreshReceiver;// 刷新消息盒子的广播接收器
	private QuestionFragment questionFragment;// 问答
	private CarFargment carFragment;// 车管家
	private StorePageFragment storeFragment;// 服务(商城）
	private NewAccountFragment mineFragment;// 我的
	
	Intent serviceIntent;
	boolean is4sCar;
	private View rootView;
	
	String currentTag;
	UserIndex userIndex;
	MasterIndex masterIndex;

	String pendingTitle = "";
	String pendingContent = "";
	String searchKey;
	String searchValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Constant.deviceId = "";
		rootView = View.inflate(this, R.layout.activity_main, null);
		Constant.updateDialogPending = true;

		context = this;

		// The preferences file is named after the member id when a logged-in user has a non-empty
		// memberId, and is the shared "car" file otherwise; this is the file later handed to
		// MainDialogManager.
		if (App.currentUser != null&&!TextUtils.isEmpty(App.currentUser.memberId)) {
			preferences = this.getSharedPreferences(App.currentUser.memberId,Context.MODE_PRIVATE);
		} else {
			preferences = this.getSharedPreferences("car", MODE_PRIVATE);
		}
		setContentView(rootView);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		titleText = (TextView) rootView.findViewById(R.id.title_text);

		// Finishes every activity already tracked, then adds itself, so this becomes the only
		// entry in App.activityStack.
		for (Activity activity : App.activityStack)
			activity.finish();
		App.activityStack.add(this);
		CommonUtils.refreshCarInfo();

		// Each of the three app-defined actions gets its own receiver. onDestroy unregisters these
		// receivers and the time-tick one through the same fields, so the fields must keep the
		// registered instances.
		IntentFilter msgBroadcast = new IntentFilter();
		msgBroadcast.addAction("netcat.android.cloudshop.main");
		msgReceiver = new TagBroadcastReceiver(this);
		registerReceiver(msgReceiver, msgBroadcast);

		IntentFilter msgBroadcast3 = new IntentFilter();
		msgBroadcast3.addAction("com.landeza.car.mMainQuestionRedPoint");
		registerReceiver(questionRedPointReceiver, msgBroadcast3);

		refreshReceiver = new RefreshBroadcastReceiver(this);
		IntentFilter msgBroadcast2 = new IntentFilter();
		msgBroadcast2.addAction("com.landeza.car.activity.MainActivity.refreshMessageBox");
		registerReceiver(refreshReceiver, msgBroadcast2);

		setPushAlias();
		CommonUtils.isAlipayInstalled(MainActivity.this);

		// Read from the launching intent; defaults to false when the extra is absent.
		is4sCar = getIntent().getBooleanExtra("is4sCar", false);

		// 注册动态广播
		serviceIntent = new Intent(this, RegistService.class);
		startService(serviceIntent);
		// ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
		// in code, not one declared in the manifest.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		this.registerReceiver(timeTickReceiver, filter);

		reportPageView();
		loadHomeData();
		Logger.logHttp("Constant.msgKey="+Constant.addressText+"---Constant.msgPhone="+Constant.nickname+"---Constant.msgObjId"+Constant.avatarUrl);
		
		// A separate preferences file from the one chosen above. dispatchPushMessage reads
		// "username" from it, so it must be assigned before that call.
		mSp = this.getSharedPreferences("CAR", MODE_PRIVATE);
		dispatchPushMessage();
		loadUserData();
		loadCarData();
		NetUtils.fetchAddresses((TextSelectCallback) null);
		// Runs DelayedHandlerRunnable on handler about one second after onCreate.
		handler.postDelayed(new DelayedHandlerRunnable(this), 1000);
		// Receives the inflated root view and the per-member or shared preferences chosen earlier
		// in onCreate.
		new MainDialogManager(this,rootView,preferences);
		NetUtils.loadAddressList(this);
	}
	
	/**
	 * These field initializers run when the activity is constructed, so handler and
	 * timeTickReceiver already exist when onCreate posts to the handler and registers the
	 * receiver.
	 */
	SharedPreferences preferences;
	Handler handler = new MainHandler(this);
	BroadcastReceiver timeTickReceiver = new ServiceCheckReceiver(this);
	private List<MemberCar> memberCars = new ArrayList<>();

    /**
     * Acts only when Constant.nickname is non-empty, and that value must equal the "username"
     * stored in mSp; if it doesn't, a dialog says the logged-in account differs from the queried
     * one. On a match with a non-empty Constant.addressText, the code chooses a screen to open and
     * then clears addressText, so onRestart does not open the same screen again.
     */
    private void dispatchPushMessage() {
        if(!TextUtils.isEmpty(Constant.nickname)) {
            String userPhone = mSp.getString("username", "");
            if(Constant.nickname.equals(userPhone)) {
                if(!TextUtils.isEmpty(Constant.addressText)) {
                    if(Constant.addressText.equals("31")) {
						// For "31" with an empty member car list, the method returns before
						// addressText is cleared, and nothing is opened.
						if(MemberCarHelper.getMemberCarList().size() <= 0){
							return;
						}
						startActivity(new Intent(this, ViolateRegulationActivity.class));
                    } else if(Constant.addressText.equals("32")) {
                        startActivity(new Intent(this, DetectInfoActivity.class));
                    } else if(Constant.addressText.equals("33")) {
                        startActivity(new Intent(this, VoucherActivity.class));
                    } else if(Constant.addressText.equals("34")) {
                        Intent intent = new Intent(this, TroubleInfoActivity.class);
                        // Codes "34", "35" and "36-4" take their target id from Constant.avatarUrl
                        // and open nothing when it is empty.
                        if(!TextUtils.isEmpty(Constant.avatarUrl)) {
                            intent.putExtra("questionId", Constant.avatarUrl);
                            startActivity(intent);
                        }
                    } else if(Constant.addressText.equals("35")) {
						Intent intent = new Intent(this, TestStoreDetailActivity.class);
						if (!TextUtils.isEmpty(Constant.avatarUrl)) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("storeId", Constant.avatarUrl);
							intent.putExtras(bundle);
							
							startActivity(intent);
						}
                    } else if(Constant.addressText.equals("36")) {
                    	// "36" and "36-1" through "36-3" all open MaintenanActivity and differ
                    	// only in the type extra, "0" through "3".
                    	Intent intent = new Intent(this, MaintenanActivity.class);
                    	intent.putExtra("type", "0");
                    	startActivity(intent);
					} else if(Constant.addressText.equals("36-1")) {
						Intent intent = new Intent(this, MaintenanActivity.class);
						intent.putExtra("type", "1");
						startActivity(intent);
					} else if(Constant.addressText.equals("36-2")) {
						Intent intent = new Intent(this, MaintenanActivity.class);
						intent.putExtra("type", "2");
						startActivity(intent);
					} else if(Constant.addressText.equals("36-3")) {
						Intent intent = new Intent(this, MaintenanActivity.class);
						intent.putExtra("type", "3");
						startActivity(intent);
					} else if(Constant.addressText.equals("36-4")) {
                    	Intent intent = new Intent(this, SubscribeInfoNeedPayActivity.class);
                    	if (!TextUtils.isEmpty(Constant.avatarUrl)) {
                    		intent.putExtra("maintenanceId", Constant.avatarUrl);
							startActivity(intent);
                    	}
					} else if(Constant.addressText.equals("37")) {
                        // Codes "37" to "39" start a network request or a helper method instead of
                        // building an intent here.
                        openMaintenanceInfo(Constant.avatarUrl);
                    } else if(Constant.addressText.equals("38")) {
                        openQuestionList();
                    } else if(Constant.addressText.equals("39")) {
                        loadTargetInfo();
                    }
                    // Runs for any non-empty code, including codes that match no branch, so an
                    // unknown code is dropped as well.
                    Constant.addressText = "";
                }
            } else {
                DialogFactory.showMessageDialog("您当前登陆的账号与查询账号不一致。您可能有多个账号（手机号，微信，qq），需切换账号查询。", this);
            }
        }
    }
	

	/**
	 * Reads App.currentUser.memberId without a null check, so it needs a logged-in user.
	 */
	public void loadTargetInfo(){
		// The reply is handled by UserMasterIndexCallback, which gets this activity. targetId
		// comes from Constant.avatarUrl, as set for push code "39".
		QuestionApi groupApi = new QuestionApi(new UserMasterIndexCallback(this));
		RequestParams params = new RequestParams();
		params.put("targetId", Constant.avatarUrl);
		params.put("memberId", App.currentUser.memberId);
		groupApi.getMemberQuestionIndex(params);
	}

	/**
	 * Sends the maintenance id to MemberApi.clickReservationMessage; CommentInfoCallback handles
	 * the reply with a reference to this activity.
	 */
	private void openMaintenanceInfo(String id) {
		RequestParams params = new RequestParams();
		params.put("maintenanceId", id);
		MemberApi storeIndexApi = new MemberApi(new CommentInfoCallback(this));
		storeIndexApi.clickReservationMessage(params);
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		dispatchPushMessage();
	}

	private void reportPageView() {
		NetUtils.syncPreferences(this);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Constant.addressText = "";
		Constant.nickname = "";
		Constant.avatarUrl = "";
	}
	
	/**
	 * Counts onResume calls, so the car fragment is refreshed on every resume except the first.
	 */
	int resuemCount = 0;
	
	 @Override  
	 protected void onResume() {  
		 super.onResume(); 
		 if(resuemCount>0){
			 ((CarFargment) fragmentMap.get(TAG_UCAR)).refresh();
		 }
		 loadAccountInfo();
		 // Location is requested again on every resume, with ActionCallback receiving this
		 // activity.
		 startLocation(new ActionCallback(this));
		 
		 resuemCount++;
	 }
	 
	 /**
	  * Asks for the unread message count; UnreadCountCallback receives the result together with
	  * this activity.
	  */
	 final void loadAccountInfo(){
		 CarServiceApi currentApi=new CarServiceApi(new UnreadCountCallback(this));
		 currentApi.getUnreadMessageCount();
	 }
	 
	/**
	 * Sends the inherited mLatitude and mLongitude values through NetUtils.updateMemberLocation.
	 */
	final void reportLocation() {
		NetUtils.updateMemberLocation(mLatitude, mLongitude);
	}

	@Override
	public void initFragments() {
		initScreenSize();
		addTabFragments();
		initViews();
	}
	
	/**
	 * Static pixel sizes of the default display, set by initScreenSize; they stay 0 until
	 * initFragments has run.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * 初始化屏幕参数
	 */
	private void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews() {
		tabUcarLayout = (RelativeLayout) findViewById(R.id.tte_rl_ucar);
		tabGroupLayout = (RelativeLayout) findViewById(R.id.tte_rl_group);
		tabStoreLayout = (RelativeLayout) findViewById(R.id.tte_rl_store);
		tabMineLayout = (RelativeLayout) findViewById(R.id.tte_rl_mine);

		tabUcarLayout.setOnClickListener(this);
		tabGroupLayout.setOnClickListener(this);
		tabStoreLayout.setOnClickListener(this);
		tabMineLayout.setOnClickListener(this);


		iconUcar = (ImageView) findViewById(R.id.tte_iv_ucar);
		iconGroup = (ImageView) findViewById(R.id.tte_iv_group);
		iconStore = (ImageView) findViewById(R.id.tte_iv_store);
		iconMine = (ImageView) findViewById(R.id.tte_iv_mine);

		textUcar = (TextView) findViewById(R.id.tte_tv_ucar);
		textGroup = (TextView) findViewById(R.id.tte_tv_group);
		textStore = (TextView) findViewById(R.id.tte_tv_store);
		textMine = (TextView) findViewById(R.id.tte_tv_mine);
		// Goes through onClick, so the car tab gets the same selection, refresh and logging as a
		// real tap.
		tabUcarLayout.performClick();// 模拟一次点击，默认选中首页

	}
	
	
	
	/**
	 * Resets all four tabs to unselected and then highlights the one matching tag; an unknown tag
	 * leaves none highlighted.
	 */
	public void updateTabSelection(String tag) {
		Resources res = getResources();
		int color = res.getColor(R.color.tab_text_default);
		int colorSel = res.getColor(R.color.theme_accent);
		textUcar.setTextColor(color);
		textStore.setTextColor(color);
		textGroup.setTextColor(color);
		textMine.setTextColor(color);


		iconUcar.setImageResource(R.mipmap.tab_bar_icon_car_default);
		iconStore.setImageResource(R.mipmap.tab_bar_icon_merchant_default);
		iconGroup.setImageResource(R.mipmap.tab_bar_icon_question_default);
		iconMine.setImageResource(R.mipmap.tab_bar_icon_user_default);
		// onClick passes string literals equal to the TAG_ constants, so these equals checks
		// match. Each branch also logs its own point id through NetUtils.logPoint.
		if (TAG_UCAR.equals(tag)) {
			NetUtils.logPoint("184-7");
			textUcar.setTextColor(colorSel);
			iconUcar.setImageResource(R.mipmap.tab_bar_icon_car_selected);
		} else if (TAG_STORE.equals(tag)) {
			NetUtils.logPoint("184-9");
			textStore.setTextColor(colorSel);
			iconStore.setImageResource(R.mipmap.tab_bar_icon_merchant_selected);
		} else if (TAG_GROUP.equals(tag)) {
			NetUtils.logPoint("184-8");
			textGroup.setTextColor(colorSel);
			iconGroup.setImageResource(R.mipmap.tab_bar_icon_question_selected);
		} else if (TAG_MINE.equals(tag)) {
			NetUtils.logPoint("184-10");
			textMine.setTextColor(colorSel);
			iconMine.setImageResource(R.mipmap.tab_bar_icon_user_selected);
		}

	}
	
	/**
	 * All four fragments go into the same rightMenuContainer under their tags. showFragment later
	 * shows one of them by tag, and the fragmentMap lookups in onClick and onResume depend on
	 * these same tags. commitEditor completes the batch.
	 */
	private void addTabFragments() {
		questionFragment = new QuestionFragment();
		carFragment = new CarFargment();
		mineFragment = new NewAccountFragment();
		storeFragment = new StorePageFragment();
		addFragment(R.id.rightMenuContainer, carFragment, TAG_UCAR);//车管家
		addFragment(R.id.rightMenuContainer, questionFragment, TAG_GROUP);//问答
		addFragment(R.id.rightMenuContainer, mineFragment, TAG_MINE);//个人账户
		addFragment(R.id.rightMenuContainer, storeFragment, TAG_STORE);//商城
		commitEditor();
	}

	/**
	 * True only while the Q&A tab is the selected tab.
	 */
	boolean isQuestionTab = false;

	
	/**
	 * 0 means no first press is pending.
	 */
	private long lastBackPressTime = 0;
	
	@Override
	public void onBackPressed() {
		// The first press records the time and shows a toast. A second press within 2000 ms
		// finishes every tracked activity and this one. A later second press only resets the time
		// to 0, and the press after that starts over. Example: presses at t=0 and t=1500 exit the
		// app. Presses at t=0 and t=2500 reset the timer, so a third press at t=3000 shows the
		// toast again.
		if (lastBackPressTime == 0) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
		} else {
			if (System.currentTimeMillis() - lastBackPressTime < 2000) {
				// Recycles each non-null bitmap in the adapter's static cache that is not already
				// recycled; the map entries themselves are left in place.
				if(QuestionRecyclerViewPagerAdapter.bitmapCache!=null){
					if(QuestionRecyclerViewPagerAdapter.bitmapCache.size()>0){
						Iterator<String> iter = QuestionRecyclerViewPagerAdapter.bitmapCache.keySet().iterator(); 
						while (iter.hasNext()) { 
							String key=iter.next();
						    Bitmap bitmap = QuestionRecyclerViewPagerAdapter.bitmapCache.get(key); 
						    if(bitmap!=null&&!bitmap.isRecycled()){
						    	Logger.logHttp("bitmap recycle "+key);
						    	bitmap.recycle();
						    }
						} 
						
					}
				}
				for (Activity activity : App.activityStack)
					activity.finish();
				NetUtils.logPointPair(101, 2);
				finish();
			} else {
				lastBackPressTime = 0;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tte_rl_ucar:// 车库
			// The guard on currentTabIndex makes a tap on the tab that is already selected do
			// nothing.
			if (1 != currentTabIndex) {
				currentTabIndex = 1;
				updateTabSelection("TAG_UCAR");
				showFragment("TAG_UCAR");
				((CarFargment) fragmentMap.get(TAG_UCAR)).refresh();
				// Constant.pageIndex and Constant.loginState are set to 4 for the car, Q&A and
				// mine tabs, and to 5 for the store tab.
				Constant.pageIndex = 4;
				Constant.loginState = 4;
				NetUtils.logPoint("1-1");
				NetUtils.logPointValue(107.1);
				isQuestionTab = false;
				
			}
			break;

		case R.id.tte_rl_group:// 问答
			if (2 != currentTabIndex) {
				currentTabIndex = 2;
				updateTabSelection("TAG_GROUP");
				showFragment("TAG_GROUP");
				questionFragment.onClick2();
				Constant.pageIndex = 4;
				Constant.loginState = 4;
				NetUtils.logPoint("1-4");
				NetUtils.logPointValue(107.2);
				isQuestionTab = true;
				
			}
			break;

		case R.id.tte_rl_store:// 商城
			if (3 != currentTabIndex) {
				currentTabIndex = 3;
				updateTabSelection("TAG_STORE");
				showFragment("TAG_STORE");
				((StorePageFragment) fragmentMap.get("TAG_STORE")).onClick2();
				Constant.pageIndex = 5;
				Constant.loginState = 5;
				NetUtils.logPoint("107-4");
				isQuestionTab = false;
				
			}
			break;

		case R.id.tte_rl_mine:// 我的
			if (4 != currentTabIndex) {
				currentTabIndex = 4;
				updateTabSelection("TAG_MINE");
				showFragment("TAG_MINE");
				NetUtils.logPoint("1-5");
				NetUtils.logPointValue(107.5);
				Constant.pageIndex = 4;
				Constant.loginState = 4;
				mineFragment.onClick2();
				isQuestionTab = false;
				
			}
			break;

		default:
			break;

		}
	}

	/**
	 * 设置极光推送别名
	 */
	void setPushAlias() {
		// Runs only for a logged-in user with a non-empty memberId. The alias is the memberId with
		// spaces and hyphens removed, then upper-cased: "ab-12 cd" becomes "AB12CD".
		// TagAliasResultCallback receives the result.
		if (App.currentUser != null&&!TextUtils.isEmpty(App.currentUser.memberId)) {
			JPushInterface.requestPermission(this);
			String msg = App.currentUser.memberId;
			msg = msg.replaceAll(" ", "").replaceAll("-", "").toUpperCase();
			Logger.logInfo("JPUSHSETALIAS", "_____regist alias =" + msg);
			JPushInterface.setAlias(getApplicationContext(), msg, new TagAliasResultCallback(this));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves global App and Constant state under string keys; onRestoreInstanceState reads the
		// values back with the same keys.
		outState.putSerializable("App.mUser", App.currentUser);
		outState.putSerializable("App.mInfo", App.userInfo);
		outState.putSerializable("App.mInfo11", App.ownerInfo);
		outState.putSerializable("App.mCarInfo", App.carElseInfo);
		outState.putString("App.version", App.versionName);
		outState.putString("App.os", App.osVersion);
		outState.putString("App.phoneModel", App.deviceModel);
		outState.putString("App.token", App.token);
		outState.putSerializable("App.mNotifyNews", App.notifyNews);
		outState.putBoolean("Constant.isClickAdvert", Constant.isDebug);
		outState.putString("Constant.city", Constant.cityCode);
		outState.putString("Constant.province", Constant.plateLetterCode);
		outState.putDouble("Constant.mLatitude", Constant.latitude);
		outState.putDouble("Constant.mLongitude", Constant.longitude);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		// Sets App.currentUser and Constant.currentUser to the same restored object.
		App.currentUser = Constant.currentUser = (User) outState.getSerializable("App.mUser");
		App.userInfo = (UserInfo) outState.getSerializable("App.mInfo");
		App.ownerInfo = (UserInfo) outState.getSerializable("App.mInfo11");
		App.carElseInfo = (CarElseInfo) outState.getSerializable("App.mCarInfo");
		App.versionName = outState.getString("App.version");
		App.osVersion = outState.getString("App.os");
		App.deviceModel = outState.getString("App.phoneModel");
		App.token = outState.getString("App.token");
		Constant.isDebug = outState.getBoolean("Constant.isClickAdvert");
		Constant.cityCode = outState.getString("Constant.city");
		Constant.plateLetterCode = outState.getString("Constant.province");
		Constant.latitude = outState.getDouble("Constant.mLatitude");
		Constant.longitude = outState.getDouble("Constant.mLongitude");
		// Runs after the globals above are restored, and needs all four fragment fields set by
		// addTabFragments, since each one is called directly.
		storeFragment.onClick2();
		carFragment.onClick2();
		questionFragment.onClick2();
		mineFragment.onClick2();

		super.onRestoreInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the four receivers registered in onCreate and stops the RegistService that
		// onCreate started.
		super.onDestroy();
		unregisterReceiver(msgReceiver);
		unregisterReceiver(timeTickReceiver);
		unregisterReceiver(refreshReceiver);
		unregisterReceiver(questionRedPointReceiver);
		if(serviceIntent!=null){
			stopService(serviceIntent);
			Logger.logInfo("JPUSHSETALIAS", "停止注册极光别名服务");
		}
	}

	/**
	 * Requests the server time; ServerTimeCallback handles the reply with a reference to this
	 * activity.
	 */
	public void loadHomeData() {
		ShopApi shopApi = new ShopApi(new ServerTimeCallback(this));
		shopApi.getServerTime();
		
	}

	/**
	 * Requests refuel oil data, with OilListCallback handling the reply.
	 */
	void loadUserData() {
		CarServiceApi storeListApi = new CarServiceApi(new OilListCallback(this));
		storeListApi.getRefuelOil();
	}

	/**
	 * Builds the ad request from memberId, the default car's seryId and Constant.cityCode. Each
	 * parameter is left out when its source is absent, so the request can go out with no
	 * parameters at all.
	 */
	void loadCarData() {
		MemberCar carInfo=MemberCarHelper.getDefaultMemberCar();
		RequestParams params = new RequestParams();
		if (App.currentUser != null) {
			params.put("memberId", App.currentUser.memberId);
		}
		if (carInfo != null) {
			params.put("seryId", carInfo.getSeryId());
		}
		if(!TextUtils.isEmpty(Constant.cityCode)){
			params.put("city",Constant.cityCode);
		}
		CarServiceApi storeListApi = new CarServiceApi(new AdvertCallback(this));
		storeListApi.getAd(params);
	}
	
	/**
	 * 我的问题列表
	 */
	private void openQuestionList() {
		// Opens QuestionAnswerListActivity with type "QUESTION" for the current member; it reads
		// App.currentUser.memberId, so it needs a logged-in user.
		Intent intent = new Intent(this, QuestionAnswerListActivity.class);
		intent.putExtra("type", "QUESTION");
		intent.putExtra("targetId", App.currentUser.memberId);
		intent.putExtra("title", "我的问题");
		startActivity(intent);
	}
	
	/**
	 * Registered in onCreate for the "com.landeza.car.mMainQuestionRedPoint" action and
	 * unregistered in onDestroy.
	 */
	BroadcastReceiver questionRedPointReceiver = new SeriesItemClickListener(this);
	
	public EmptyCallback dataListener = new MainActivityListener(this);

}
