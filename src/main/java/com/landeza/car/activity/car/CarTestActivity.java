/*
 * Drives the car-evaluation screen: it requests the user's car test from the server, fills an
 * expandable list with the scored items, animates the score and progress circle, and shows one
 * follow-up hint. The restart button resets the score state and either replays the result or
 * fetches it again. A plate-number dialog gathers a province and number, checks the member's cars,
 * then saves the plate joined with a dash. Helper listener, callback, runnable and handler classes
 * receive this activity and call back into its package-visible fields and methods.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.PullCallBack;
import com.landeza.car.common.util.EventTracker;
import com.landeza.car.common.util.ScoreFormatter;
import com.landeza.car.common.util.TaskManager;
import com.landeza.car.entitys.CarData;
import com.landeza.car.net.CarInfoRequest;
import com.landeza.car.net.CarRequest;
import com.landeza.car.widget.CircleCar;
import com.landeza.car.widget.CustomExpandableListView;
import com.landeza.car.widget.PullLayoutTest;
import com.landeza.car.widget.RoundCircle;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 车辆评测页面
 */
public class CarTestActivity extends BaseActivity implements PullCallBack
{
	/**
	 * Static, so every instance of this activity shares one flag; each path that shows or hides
	 * hintLayout sets it to match.
	 */
	public static boolean promptVisible = true;
	TextView titleText;
	ImageView backImage;
	TextView scoreText;// 刷新评分得分的文本变化
	TextView dateText;// 评分时间
	TextView pointsText;// 超越车主数
	private TextView hintText;// 推荐引导文本
	RoundCircle roundCircle;// 圆圈

	CustomExpandableListView expandableList;
	com.landeza.car.activity.car.adapter.CarAdapter adapter;
	Button restartButton;
	/**
	 * Score shown while the number counts up, starting from 0 on each restart.
	 */
	float displayScore;// 刷新时滚动的分数
	/**
	 * Fraction of a full score, e.g. a score of 85 gives 0.85.
	 */
	float scoreRatio;// 得分/100，用于更新进度
	int progressCount = 0;// 更新圆圈的进度值
	CarData carData;// 打分条目信息的类
	private RelativeLayout headerLayout;
	private RelativeLayout resultLayout;
	RelativeLayout hintLayout;// 推荐信息布局
	View rootView;
	CircleCar circleCar;
	PullLayoutTest pullLayout;
	private TextView ratingText;// 评分
	private TextView subtitleView;
	private RelativeLayout panelLayout;
	int range;
	TextView footerView;
	private View dividerView;
	private Calendar calendar;
	Dialog plateDialog;
	private ImageView plateImage;
	TextView provinceText;
	TextView plateNumberText;
	com.landeza.car.widget.PlatePopupWindow popupWindow;
	private String plateProvince;
	private String plateNumber;

	@Override
	protected void initView()
	{
		// The view is inflated before mSp is set, and set as content before any findViewById call,
		// because the lookups below search the content view.
		final View view = View.inflate(this, 2130968612, null);
		mContext = this;
		if (App.userInfo == null)
		{
			// With no cached user, mSp stays unset here and is left to the load callback;
			// otherwise the preferences are keyed by the user id.
			ScoreFormatter.loadUser(this, new UserLoadCallback(this));
		}
		else
		{
			mSp = getSharedPreferences(App.userInfo.id, Context.MODE_PRIVATE);
		}
		setContentView(view);
		headerLayout = (RelativeLayout) findViewById(2131558549);
		resultLayout = (RelativeLayout) findViewById(2131558558);
		scoreText = (TextView) findViewById(2131558552);
		dateText = (TextView) findViewById(2131558557);
		pointsText = (TextView) findViewById(2131558555);
		hintText = (TextView) findViewById(2131558562);
		circleCar = (CircleCar) findViewById(2131558551);
		roundCircle = (RoundCircle) findViewById(2131558550);
		expandableList = (CustomExpandableListView) findViewById(2131558563);
		hintLayout = (RelativeLayout) findViewById(2131558560);
		findViewById(2131558561).setOnClickListener(this);
		findViewById(2131558553).setOnClickListener(new ScoreInfoClickListener(this));
		restartButton = (Button) findViewById(2131558556);
		restartButton.setOnClickListener(this);
		adapter = new com.landeza.car.activity.car.adapter.CarAdapter(this, 0);
		expandableList.setGroupIndicator(null);
		expandableList.setAdapter(adapter);
		expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
		expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
		// Runs after restartButton and hintLayout are looked up, because loadCarInfo hides both
		// before sending its request.
		loadCarInfo();
		initTitle();
		initPullLayout();
	}

	/**
	 * Maps list group positions 0 to 4 to their own tracking events; any other position reports
	 * nothing.
	 */
	void reportClick(int group)
	{
		switch (group)
		{
		case 0:
			EventTracker.onEvent("22-3");
			break;
		case 1:
			EventTracker.onEvent("22-4");
			break;
		case 2:
			EventTracker.onEvent("22-5");
			break;
		case 3:
			EventTracker.onEvent("22-6");
			break;
		case 4:
			EventTracker.onEvent("22-7");
			break;
		}
	}

	@Override
	public void onClickId(int id)
	{
		switch (id)
		{
		case 2131558514:// 点击返回按钮
			EventTracker.onEvent("22-11");
			onBackPressed();
			break;
		case 2131558556:// 点击重新评测按钮
			EventTracker.onEvent("22-1");
			// A fresh adapter clears the previous scored items before the new result is bound.
			adapter = new com.landeza.car.activity.car.adapter.CarAdapter(this, 0);
			expandableList.setAdapter(adapter);
			scoreText.setText("0");
			displayScore = 0;
			scoreRatio = 0;
			// All three counters go back to zero so the count-up and circle progress restart from
			// an empty state.
			progressCount = 0;
			restartButton.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
			promptVisible = false;
			// Hides the finished result graphic and shows the spinning circle again while the
			// score is rebuilt.
			circleCar.setVisibility(View.GONE);
			roundCircle.setVisibility(View.VISIBLE);
			findViewById(2131558572).setVisibility(View.GONE);
			roundCircle.startThread();
			// Reuses the result already loaded when there is one, so a restart needs no new
			// request; otherwise it asks the server again.
			if (carData != null)
			{
				showResult();
			}
			else
			{
				loadCarInfo();
			}
			break;
		case 2131558561:// 点击了推荐信息的关闭按钮
			hintLayout.setVisibility(View.GONE);
			promptVisible = false;
			break;
		}
	}

	private void initTitle()
	{
		titleText = (TextView) findViewById(2131558817);
		backImage = (ImageView) findViewById(2131558514);
		backImage.setOnClickListener(this);
		titleText.setText("用车评测");
	}

	/**
	 * Both handlers are built when the instance is created, so helper threads can post to them as
	 * soon as showResult starts.
	 */
	Handler updateHandler = new CarTestUpdateHandler(this);

	Handler refreshHandler = new CarTestRefreshHandler(this);

	/**
	 * 展示打分结果，并通知首页刷新评分
	 */
	final void showResult()
	{
		// Does nothing when there is no data or the result list is empty, so no count-up,
		// broadcast or saved score happens for an empty evaluation.
		if (carData != null && carData.result != null && carData.result.size() > 0)
		{
			scoreRatio = carData.score / 100f;
			adapter.setData(carData.result, carData);
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SharedPreferences.Editor edit = mSp.edit();
			// Stores the score, the beat-percent text and today's date in the user's preferences
			// so other screens can show the latest result; commit writes them at once.
			edit.putString("score", carData.score + "");
			edit.putString("scorepoints", ScoreFormatter.getBeatPercent(carData.score) + "%车主");
			edit.putString("scoredate", sdf.format(System.currentTimeMillis()) + "");
			edit.commit();
			Intent scoreIntent = new Intent();
			// Broadcast so listeners for this action can refresh their copy of the score after the
			// preferences are written.
			scoreIntent.setAction("com.landeza.car.cargragment1");
			sendBroadcast(scoreIntent);
			// Score count-up and circle progress run on separate threads and read displayScore,
			// scoreRatio and progressCount from this activity.
			new Thread(new ScoreCountRunnable(this)).start();
			new Thread(new CircleProgressRunnable(this)).start();
		}
	}

	// 在子线程中执行刷新任务
	void refreshAsync()
	{
		new Thread(new ListRefreshRunnable(this)).start();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the shared TaskManager singleton when this screen is destroyed.
		TaskManager.getInstance().clear();
	}

	// 从服务器获取用户爱车信息
	private void loadCarInfo()
	{
		// Hides the restart button and hint until the new result arrives, keeping promptVisible in
		// step.
		restartButton.setVisibility(View.GONE);
		hintLayout.setVisibility(View.GONE);
		promptVisible = false;
		CarRequest request = new CarRequest(new CarTestCallback(this));
		RequestParams params = new RequestParams();
		// Flag sent with the car-test request; CarTestCallback receives the reply.
		params.put("isculate", "true");
		request.getCarTest(params);
	}

	/**
	 * 检查并提示补充信息
	 */
	final void updateHint()
	{
		// Starts hidden, then shows at most one hint, checked in order: missing mobile, missing
		// plate, new-car notice, future-owner notice, then mileage-based tips.
		hintLayout.setVisibility(View.GONE);
		promptVisible = false;
		if (TextUtils.isEmpty(App.userInfo.contact_mobile))
		{
			hintText.setText("想获得更精确的用车建议？请补充手机号！");
			hintText.setOnClickListener(new AddMobileClickListener(this));
			hintLayout.setVisibility(View.VISIBLE);
			promptVisible = true;
		}
		else if (TextUtils.isEmpty(App.userInfo.plateno))
		{
			hintText.setText("想获得更精确的用车建议？请补充车牌号！");
			hintText.setOnClickListener(new AddPlateClickListener(this));
			hintLayout.setVisibility(View.VISIBLE);
			promptVisible = true;
		}
		else
		{
			// Shown only while the "xinchezhu" preference is unset, so the new-owner notice can be
			// turned off.
			if ("true".equals(carData.isNewCar) && !mSp.getBoolean("xinchezhu", false))
			{
				hintText.setText("十三件新车主必须知道的事项");
				hintText.setOnClickListener(new NewOwnerClickListener(this));
				hintLayout.setVisibility(View.VISIBLE);
				promptVisible = true;
			}
			else
			{
				// An empty category id sets the future-owner text, but the hint is only shown and
				// the method left early while "zhunchezhu" is unset; otherwise the mileage checks
				// still run.
				if (TextUtils.isEmpty(App.userInfo.category_id))
				{
					hintText.setText("十二件准车主必须知道的事项");
					if (!mSp.getBoolean("zhunchezhu", false))
					{
						hintLayout.setVisibility(View.VISIBLE);
						promptVisible = true;
						hintText.setOnClickListener(new FutureOwnerClickListener(this));
						return;
					}
				}
				// Only the first car's mileage is read, e.g. 5000 gives the "play" tip and 70000
				// the "change" tip; a value from 10000 to 59999 leaves the hint hidden.
				if (App.carInfo.cars != null && App.carInfo.cars.size() > 0)
				{
					if (!TextUtils.isEmpty(App.carInfo.cars.get(0).mileage))
					{
						int mileage = Integer.parseInt(App.carInfo.cars.get(0).mileage);
						if (mileage < 10000)
						{
							// Each tip stays hidden once its own preference ("play" or "change")
							// is true.
							if (mSp.getBoolean("play", false))
							{
								hintLayout.setVisibility(View.GONE);
								promptVisible = false;
							}
							else
							{
								hintLayout.setVisibility(View.VISIBLE);
								promptVisible = true;
								hintText.setText("看看车友们都是怎么玩车的?");
								hintText.setOnClickListener(new PlayCarClickListener(this));
							}
						}
						else if (mileage >= 60000)
						{
							if (mSp.getBoolean("change", false))
							{
								hintLayout.setVisibility(View.GONE);
								promptVisible = false;
							}
							else
							{
								hintLayout.setVisibility(View.VISIBLE);
								promptVisible = true;
								hintText.setText("爱车长途跋涉太久，换个车型试试看。");
								hintText.setOnClickListener(new ChangeCarClickListener(this));
							}
						}
					}
					else
					{
						hintLayout.setVisibility(View.GONE);
						promptVisible = false;
					}
				}
				else
				{
					hintLayout.setVisibility(View.GONE);
					promptVisible = false;
				}
			}
		}
	}

	/**
	 * 拉伸布局，重新测量布局
	 */
	void initPullLayout()
	{
		// Several fields assigned in initView are looked up again here; resultLayout gets a
		// different view than in initView.
		rootView = findViewById(2131558549);
		dividerView = findViewById(2131558567);
		ratingText = (TextView) findViewById(2131558552);
		subtitleView = (TextView) findViewById(2131558569);
		panelLayout = (RelativeLayout) findViewById(2131558570);
		resultLayout = (RelativeLayout) findViewById(2131558568);
		hintLayout = (RelativeLayout) findViewById(2131558560);
		pullLayout = (PullLayoutTest) findViewById(2131558566);
		footerView = (TextView) findViewById(2131558574);
		// The global layout listener fires after layout; range is passed to pullLayout below with
		// whatever value the field holds at this point.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
		pullLayout.setRange(range);
		pullLayout.setCallBack(this);
	}

	@Override
	public void showRefresh(int current)
	{
		// The same view is shown or hidden from the pull callbacks; the current position is not
		// used.
		findViewById(2131558573).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideRefresh(int current)
	{
		findViewById(2131558573).setVisibility(View.GONE);
	}

	/**
	 * 弹出模态输入车牌号
	 */
	final void showPlateDialog()
	{
		plateDialog = new Dialog(this, 2131230880);
		calendar = Calendar.getInstance();
		plateDialog.setContentView((int) 2130968733);
		plateDialog.show();
		RelativeLayout registLayout = (RelativeLayout) plateDialog.findViewById(2131559236);
		RelativeLayout loginLayout = (RelativeLayout) plateDialog.findViewById(2131559237);
		plateImage = (ImageView) plateDialog.findViewById(2131558535);
		provinceText = (TextView) plateDialog.findViewById(2131559234);
		plateNumberText = (TextView) plateDialog.findViewById(2131559235);
		// Pre-fills the dialog from the first car's plate, split at the dash written by savePlate,
		// e.g. "A-B123" gives "A" and "B123"; a plate without a dash leaves both fields empty.
		if (App.carInfo.cars != null && App.carInfo.cars.size() > 0 && !TextUtils.isEmpty(App.carInfo.cars.get(0).plateNo))
		{
			String platenoStr = App.carInfo.cars.get(0).plateNo;
			String[] split = platenoStr.split("-");
			if (split.length > 1)
			{
				if (!TextUtils.isEmpty(split[0]))
				{
					provinceText.setText(split[0]);
				}
				if (!TextUtils.isEmpty(split[1]))
				{
					plateNumberText.setText(split[1]);
				}
			}
		}
		provinceText.setOnClickListener(new ProvinceClickListener(this));
		plateNumberText.setOnClickListener(new PlateNumberClickListener(this));
		provinceText.addTextChangedListener(new ProvinceTextWatcher(this));
		registLayout.setOnClickListener(new PlateDialogFirstButtonListener(this));
		loginLayout.setOnClickListener(new PlateDialogSecondButtonListener(this));
	}

	/**
	 * 弹出选择窗口
	 */
	public void showPopup(int width)
	{
		// The popup is anchored at the bottom of the window, relative to the plate image from the
		// dialog.
		popupWindow = new com.landeza.car.widget.PlatePopupWindow(this, new PlatePopupCallback(this), width);
		popupWindow.showAtLocation(plateImage, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Holds the plate most recently sent by savePlate, in "province-number" form; empty until
	 * then.
	 */
	String lastPlateNo = "";

	/**
	 * 向服务器提交车牌号
	 */
	public void submitPlate()
	{
		plateProvince = provinceText.getText().toString().trim();
		plateNumber = plateNumberText.getText().toString().trim();
		// Both parts must be non-blank after trimming, or the same toast is shown and nothing is
		// sent.
		if (TextUtils.isEmpty(plateProvince))
		{
			Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(plateNumber))
		{
			Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
		}
		else
		{
			RequestParams params = new RequestParams();
			// Only the member id is sent; MemberInfoCallback receives the member's cars and the
			// entered parts stay in plateProvince and plateNumber.
			params.put("member.id", App.userInfo.id);
			CarInfoRequest carInfoRequest = new CarInfoRequest(new MemberInfoCallback(this));
			carInfoRequest.getMemberCars(params);
		}
	}

	/**
	 * 显示提示对话框
	 */
	void showMessageDialog(String string)
	{
		// Reuses the plate dialog layout with its text fields hidden, and replaces plateDialog,
		// provinceText and plateNumberText, so later code using them works on this message dialog.
		plateDialog = new Dialog(this, 2131230882);
		plateDialog.setContentView((int) 2130968733);
		plateDialog.show();
		RelativeLayout registLayout = (RelativeLayout) plateDialog.findViewById(2131559236);
		RelativeLayout loginLayout = (RelativeLayout) plateDialog.findViewById(2131559237);
		provinceText = (TextView) plateDialog.findViewById(2131559234);
		plateNumberText = (TextView) plateDialog.findViewById(2131559235);
		provinceText.setVisibility(View.GONE);
		plateNumberText.setVisibility(View.GONE);
		((TextView) plateDialog.findViewById(2131559232)).setText(string);
		registLayout.setOnClickListener(new MessageDialogFirstButtonListener(this));
		loginLayout.setOnClickListener(new MessageDialogSecondButtonListener(this));
	}

	/**
	 * 保存车牌号
	 */
	final void savePlate()
	{
		RequestParams params = new RequestParams();
		// The plate is sent as province and number joined by a dash, the format showPlateDialog
		// splits when filling the dialog.
		params.put("car.plateNo", plateProvince + "-" + plateNumber);
		params.put("car.id", App.userInfo.car_id);
		lastPlateNo = plateProvince + "-" + plateNumber;
		new CarInfoRequest(new SavePlateCallback(this)).updateCar(params);
	}

	/**
	 * 重新获取车辆信息
	 */
	final void fetchCars()
	{
		// Fetches the cars without parameters; SavePlateCallback and CarsCallback are separate, so
		// saving and refreshing are two requests.
		CarInfoRequest request = new CarInfoRequest(new CarsCallback(this));
		RequestParams params = new RequestParams();
		request.getCars();
	}
}
