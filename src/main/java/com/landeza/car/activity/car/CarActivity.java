/*
 * Runs a car-usage evaluation screen. initView inflates the layout, wires listeners and at once
 * requests evaluation data, and EvaluateCallback receives the reply. When carData holds results,
 * saveResult turns the score into a 0-1 fraction, fills the adapter, stores score, percentile text
 * and date in per-member preferences, broadcasts an action and starts two worker threads. showTips
 * picks one prompt in a fixed order: missing mobile, missing plate, new car, missing brand, then
 * mileage range. Plate entry runs through a dialog: submitPlate checks both halves and queries the
 * member's cars, and updateCarPlate sends the joined plate. Package-visible fields are shared with
 * the handler, listener and callback classes, which are built with this activity.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.CarAdapter;
import com.landeza.car.api.CarInfoRequest;
import com.landeza.car.api.CarRequest;
import com.landeza.car.app.App;
import com.landeza.car.common.util.EventTracker;
import com.landeza.car.common.util.ScoreFormatter;
import com.landeza.car.entitys.CarData;
import com.landeza.car.widget.CircleCar;
import com.landeza.car.widget.RoundCircle;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 用车评测
 */
public class CarActivity extends BaseActivity {

    /**
     * Replaced with a new instance on every evaluate click, so the old results leave the list
     * before the new ones are set.
     */
    CarAdapter adapter;
    private Calendar calendar;

    TextView scoreText, summaryText, hintText, tipText;
    CircleCar circleCar;
    RoundCircle roundCircle;

    ExpandableListView expandableList;
    Button evaluateButton;//评估按钮
    CarData carData;

    private String platePrefix;
    private String plateSuffix;
    private TextView plateFirstText, plateSecondText;

    /**
     * 标题
     */
    TextView titleView;
    ImageView backButton;

    /**
     * Set in saveResult as score / 100, so a score of 73 gives 0.73, and reset to 0 before each
     * new evaluation.
     */
    float scoreFraction;//评分的0-1数值
    /**
     * Reset to 0 together with scoreFraction and scoreCounter when the evaluate button is pressed.
     */
    float displayScore;
    Handler uiHandler;
    Handler progressHandler;
    {
        uiHandler = new EvaluateHandler(this);
        progressHandler = new ProgressHandler(this);
    }

    int scoreCounter = 0;
    RelativeLayout tipLayout;
    private LinearLayout topLayout;
    private RelativeLayout contentLayout;

    Dialog plateDialog;
    /**
     * Holds the last plate sent by updateCarPlate, in "prefix-suffix" form, and stays empty until
     * then.
     */
    String plateNumber = "";

    @Override
    protected void initView() {
        // mContext is the context the Toasts in submitPlate use.
        mContext = this;
        View contentView = View.inflate(this, R.layout.car_activity, null);
        // Preferences are kept per member id, so the tip flags and the saved score are separate
        // for each member. App.userInfo must be set before this runs.
        mSp = this.getSharedPreferences(App.userInfo.id, Context.MODE_PRIVATE);
        setContentView(contentView);

        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        scoreText = (TextView) findViewById(R.id.scoreText);
        summaryText = (TextView) findViewById(R.id.summaryText);
        hintText = (TextView) findViewById(R.id.hintText);
        tipText = (TextView) findViewById(R.id.tipText);
        circleCar = (CircleCar) findViewById(R.id.circleCar);
        roundCircle = (RoundCircle) findViewById(R.id.roundCircle);
        expandableList = (ExpandableListView) findViewById(R.id.expandableList);
        tipLayout = (RelativeLayout) findViewById(R.id.tipLayout);
        findViewById(R.id.cancelButton).setOnClickListener(this);
        findViewById(R.id.tipButton).setOnClickListener(new TipButtonListener(this));
        evaluateButton = (Button) findViewById(R.id.evaluateButton);
        evaluateButton.setOnClickListener(this);
        adapter = new CarAdapter(this, 0);
        // A null indicator removes the default expand arrow from each group row.
        expandableList.setGroupIndicator(null);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
        expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
        // Must follow the findViewById calls above, because requestCarData hides evaluateButton
        // and tipLayout.
        requestCarData();
        initTitle();
    }

    /**
     * Maps tab indexes 0 to 4 onto five event ids. Any other value sends no event.
     */
    void trackTabClick(int tab){
        switch (tab){
            case 0:
                EventTracker.onEvent( "22-3");
                break;
            case 1:
                EventTracker.onEvent( "22-4");
                break;
            case 2:
                EventTracker.onEvent( "22-5");
                break;
            case 3:
                EventTracker.onEvent( "22-6");
                break;
            case 4:
                EventTracker.onEvent( "22-7");
                break;
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.cancelButton:
                // Hides the tip and clears the static flag, so other screens reading showTip see
                // it as closed.
                tipLayout.setVisibility(View.GONE);
                showTip = false;
                break;

            case R.id.evaluateButton:
                EventTracker.onEvent("22-1");
                // The evaluate click resets every score field to zero and swaps the circle view
                // for the progress ring before any data arrives.
                adapter = new CarAdapter(this, 0);
                expandableList.setAdapter(adapter);
                scoreText.setText("0");
                scoreFraction = 0;
                displayScore = 0;
                scoreCounter = 0;
                evaluateButton.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
                showTip = false;
                circleCar.setVisibility(View.GONE);
                roundCircle.setVisibility(View.VISIBLE);
                roundCircle.startThread();

                // Cached carData is reused without a network call. Only when none is held is a new
                // request made.
                if (carData != null) {
                    saveResult();
                } else {
                    requestCarData();
                }
                break;
            // This listener is attached in initTitle.
            case R.id.backButton:
                EventTracker.onEvent("22-11");
                onBackPressed();
                break;
        }
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.name_text);
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleView.setText("用车评测");
    }

    /**
     * 静态变量，标示是否需要显示飘泡
     */
    public static boolean showTip = true;

    final void saveResult() {
        // Nothing happens when carData is null or its result list is null or empty.
        if (carData != null && carData.result != null && carData.result.size() > 0) {
            // 100f forces float division. With integer division any score below 100 would give 0.
            scoreFraction = carData.score / 100f;
            adapter.setData(carData.result, carData);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SharedPreferences.Editor editor = mSp.edit();
            // The score is stored as a string, and the percentile text is
            // ScoreFormatter.percentile(score) with "%车主" appended.
            editor.putString("score", "" + carData.score);
            editor.putString("scorepoints", ScoreFormatter.percentile(carData
                    .score) + "%车主");
            editor.putString("scoredate", "" + sdf.format(System.currentTimeMillis()));
            // commit writes synchronously before the broadcast, so receivers that read these
            // preferences see the new values.
            editor.commit();
            Intent intent = new Intent();
            intent.setAction("com.landeza.car.cargragment1");
            this.sendBroadcast(intent);
            // The two threads start one after the other, with no ordering between what they do.
            new Thread(new ScoreUpdateRunnable(
                    this)).start();
            new Thread(new ResultUpdateRunnable(this)).start();
        }
    }

    void loadInBackground() {
        new Thread(new BackgroundRunnable(this)).start();
    }

    private void requestCarData() {
        evaluateButton.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
        showTip = false;

        // The list is made unclickable and unfocusable while the request is in flight, and the tip
        // and button are hidden.
        expandableList.setClickable(false);
        expandableList.setFocusable(false);
        CarRequest request =
                new CarRequest(new EvaluateCallback(this));
        RequestParams params = new RequestParams();
        // The flag is sent as the string "true".
        params.put("isculate", "true");
        request.evaluate(params);
    }

    /**
     * 显示提示信息，依次检查：
     * 1、手机号未完善
     * 2、车牌号未完善
     * 3、新车主
     * 4、品牌车型未完善
     * 5、里程小于10000或大于等于60000
     */
    final void showTips() {
        // The tip starts hidden, and each branch that shows it sets showTip back to true.
        tipLayout.setVisibility(View.GONE);
        showTip = false;
        if (TextUtils.isEmpty(App.userInfo.contact_mobile)) {
            tipText.setText("想获得更精确的用车建议？请补充手机号！");
            tipText.setOnClickListener(new MobileTipListener(this));
            tipLayout.setVisibility(View.VISIBLE);
            showTip = true;
        } else if (TextUtils.isEmpty(App.userInfo.plateno)) {
            tipText.setText("想获得更精确的用车建议？请补充车牌号！");
            tipText.setOnClickListener(new PlateTipListener(this));
            tipLayout.setVisibility(View.VISIBLE);
            showTip = true;
        } else if ("true".equals(carData.isNewCar) && !mSp.getBoolean("xinchezhu", false)) {
            tipText.setText("十三件新车主必须知道的事项");
            tipText.setOnClickListener(new NewOwnerTipListener(this));
            tipLayout.setVisibility(View.VISIBLE);
            showTip = true;
        } else {
            //未确定车辆品牌
            if (TextUtils.isEmpty(App.userInfo.category_id)) {//品牌名称
                // The text is set before the flag check. If "zhunchezhu" is already saved, control
                // falls through to the mileage checks with the layout still hidden.
                tipText.setText("十二件准车主必须知道的事项");
                if (!mSp.getBoolean("zhunchezhu", false)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    showTip = true;
                    tipText.setOnClickListener(new FutureOwnerTipListener(this));
                    return;
                }
            }
            if (App.userInfo.cars != null && App.userInfo.cars.size() > 0) {

                if (!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)) {
                    // mileage must be a decimal integer string for parseInt.
                    int mileage = Integer.parseInt(App.userInfo.cars.get(0).mileage);
                    // For example, 8000 shows the play tip unless "play" is saved, 60000 shows the
                    // change-car tip unless "change" is saved, and 30000 matches neither branch,
                    // so the tip stays hidden from the reset at the top.
                    if (mileage < 10000) {//里程小于10000
                        if (mSp.getBoolean("play", false)) {
                            tipLayout.setVisibility(View.GONE);
                            showTip = false;
                        } else {
                            tipLayout.setVisibility(View.VISIBLE);
                            showTip = true;
                            tipText.setText("看看车友们都是怎么玩车的?");
                            tipText.setOnClickListener(new PlayTipListener(this));
                        }
                    } else if (mileage >= 60000) {//里程大于等于60000
                        if (mSp.getBoolean("change", false)) {
                            tipLayout.setVisibility(View.GONE);
                            showTip = false;
                        } else {
                            tipLayout.setVisibility(View.VISIBLE);
                            showTip = true;
                            tipText.setText("爱车长途跋涉太久，换个车型试试看。");
                            tipText.setOnClickListener(new ChangeCarTipListener(this));
                        }
                    }
                } else {
                    //里程未完善
                    tipLayout.setVisibility(View.GONE);
                    showTip = false;
                }
            } else {

                showTip = false;
                tipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示车牌信息
     */
    final void showPlateDialog() {
        // Each call builds a new Dialog and overwrites plateDialog and both plate TextViews.
        plateDialog = new Dialog(this, R.style.dialog);
        calendar = Calendar.getInstance();
        plateDialog.setContentView(R.layout.enter_plateno_dialog);
        plateDialog.show();
        RelativeLayout platePrefixLayout = ((RelativeLayout) plateDialog.findViewById(R.id.plate_prefix_layout));
        RelativeLayout plateSuffixLayout = ((RelativeLayout) plateDialog.findViewById(R.id.plate_suffix_layout));
        plateFirstText = ((TextView) plateDialog.findViewById(R.id.plate_text_1));
        plateSecondText = ((TextView) plateDialog.findViewById(R.id.plate_text_2));
        if (App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
            if (!TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo)) {
                String plateNo = App.userInfo.cars.get(0).plateNo;
                // A saved plate such as "A-12345" splits into "A" and "12345". A plate without a
                // hyphen gives one part, and the fields keep their layout defaults.
                String[] splitPlateNo = plateNo.split("-");
                if (splitPlateNo.length > 1) {
                    if (!TextUtils.isEmpty(splitPlateNo[0])) {
                        plateFirstText.setText(splitPlateNo[0]);
                    }
                    if (!TextUtils.isEmpty(splitPlateNo[1])) {
                        plateSecondText.setText(splitPlateNo[1]);
                    }
                }
            }
        }
        platePrefixLayout.setOnClickListener(new PlatePrefixClickListener(this));
        plateSuffixLayout.setOnClickListener(new PlateSuffixClickListener(this));
    }

    /**
     * 提交车牌信息
     */
    public void submitPlate() {
        // Requires plateFirstText and plateSecondText to have been set by showPlateDialog or
        // showMessageDialog.
        platePrefix = plateFirstText.getText().toString().trim();
        plateSuffix = plateSecondText.getText().toString().trim();

        /** 车牌号码前段 */
        if (TextUtils.isEmpty(platePrefix)) {
            Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(plateSuffix)) {/** 车牌号码后段 */
            Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Valid input only queries the member's car data here. platePrefix and plateSuffix
            // stay in fields for a later updateCarPlate call.
            RequestParams requestParams = new RequestParams();
            requestParams.put("member.id", App.userInfo.id);
            CarInfoRequest carInfoRequest = new CarInfoRequest(new MemberQueryCallback(this));
            carInfoRequest.queryByMember(requestParams);
        }
    }

    /**
     * Reuses the plate-entry layout as a two-button message dialog by hiding both plate fields and
     * replacing the title.
     */
    void showMessageDialog(String title) {
        plateDialog = new Dialog(this, R.style.dialog);
        plateDialog.setContentView(R.layout.enter_plateno_dialog);
        plateDialog.show();
        RelativeLayout platePrefixLayout = ((RelativeLayout) plateDialog.findViewById(R.id.plate_prefix_layout));
        RelativeLayout plateSuffixLayout = ((RelativeLayout) plateDialog.findViewById(R.id.plate_suffix_layout));
        // These fields are reassigned to the hidden views, so a later submitPlate reads this
        // dialog's text, not the earlier entry.
        plateFirstText = ((TextView) plateDialog.findViewById(R.id.plate_text_1));
        plateSecondText = ((TextView) plateDialog.findViewById(R.id.plate_text_2));
        plateFirstText.setVisibility(View.GONE);
        plateSecondText.setVisibility(View.GONE);
        TextView titleTextView = ((TextView) plateDialog.findViewById(R.id.plate_title));
        titleTextView.setText(title);
        platePrefixLayout.setOnClickListener(new MessageDialogFirstListener(this));
        plateSuffixLayout.setOnClickListener(new MessageDialogSecondListener(this));
    }

    /**
     * 更新车牌信息
     */
    final void updateCarPlate() {
        RequestParams requestParams = new RequestParams();
        // The halves are joined with "-", the same separator that showPlateDialog splits on.
        requestParams.put("car.plateNo", platePrefix + "-" + plateSuffix);
        // The car id comes from App.userInfo and is not taken from the cars list.
        requestParams.put("car.id", App.userInfo.car_id);
        plateNumber = platePrefix + "-" + plateSuffix;
        CarInfoRequest carInfoRequest = new CarInfoRequest(new UpdatePlateCallback(this));
        carInfoRequest.updateCar(requestParams);
    }

    final void requestCars() {
        CarInfoRequest carInfoRequest = new CarInfoRequest(new CarsCallback(this));

        RequestParams reslustParam = new RequestParams();
        // loadCars is called with no parameters, and CarsCallback receives the reply.
        carInfoRequest.loadCars();
    }
}
