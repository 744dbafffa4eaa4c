/*
 * Shows a car-condition report for one member car. A looping pulse animation runs while two
 * service requests for the car are in flight. The refresh methods then build the report sections
 * in the order the server gives, animate the price slider between half and full market price, and
 * fill in the maintenance, parts, guess and fine sections. Prices, loaded data, section views and
 * animators all live in fields, so sections must be inflated and animators built before a refresh
 * reads them. A returned confirmation result reloads everything and shows a loading dialog.
 */
package com.landeza.car.activity.car;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.CheckCarInfo.FineBean;
import com.landeza.car.entitys.CheckCarInfo.GuessBean.GuessListBean;
import com.landeza.car.entitys.CheckCarInfo.MaintenanceBean;
import com.landeza.car.entitys.CheckCarInfo.MaintenanceBean.EngineerPartsBean;
import com.landeza.car.entitys.CheckCarInfo.MaintenanceBean.NextPartsBean;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Omit;
import com.landeza.car.widget.OverScrollView;
import com.landeza.car.widget.WeatherDialog;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class CheckCarActivity extends BaseActivity {

    /**
     * 基础高度
     */
    int barWidth, baseHeight;

    int requestCount;
    /**
     * Prices shown with the 万 suffix, copied from the evaluation block on each refresh. Both stay
     * 0 until data arrives, and the progress animator is rebuilt from them once they are set.
     */
    private float evaluatePrice = 0, marketPrice = 0;
    /**
     * Per-kind counts of parts rows added so far. Only a row added while its kind's count is still
     * 0 gets that kind's icon; later rows keep an invisible icon that still takes space. Nothing
     * in this class resets them.
     */
    private int engineerPartsCount = 0, nextPartsCount = 0;

    /**
     * Last slider value applied. The price-level restyling runs only when a new value differs from
     * it.
     */
    float currentValue;
    /**
     * velocity and roadStatus are copied from the maintenance block on refresh and passed to the
     * condition dialog when the main condition text is tapped.
     */
    private float velocity;
    private int roadStatus = 0;

    LinearLayout rootLayout;
    FrameLayout contentFrame;
    View anchorView;
    private View progressBar;
    private RelativeLayout sliderThumb;
    private TextView priceText;
    private TextView priceLabel;
    private ImageView levelIcon;
    private TextView marketPriceText;
    TextView evaluatingText;
    FrameLayout introFrame;
    ImageView pulseImage;
    TextView rotatingText_unused_placeholder;
    FrameLayout resultFrame;
    ImageView resultIcon;
    ImageView shimmerImage;
    TextView rotatingText;
    private LinearLayout contentContainer;
    OverScrollView scrollView;
    FrameLayout bottomFrame;
    private LinearLayout backgroundLayout;
    private View divider;
    private LinearLayout omitLayout;
    private TextView omitText;
    private Button bookButton;
    private TextView nextMileageText;
    private TextView maxMileageText;
    private TextView nextDateText;
    private TextView maxDateText;
    private TextView conditionTextFirst;
    private TextView conditionTextMain;
    private TextView conditionTextThird;
    private LinearLayout partsLayout;
    private LinearLayout partsContainer;
    private LinearLayout guessContainer;
    private LinearLayout faultContainer;
    private LinearLayout fineLayout;
    private LinearLayout fineTitleLayout;
    private TextView fineText;
    private Space nextDateSpace;
    private Space maxDateSpace;
    private LinearLayout dateLayout;
    private Space nextMileageSpace;
    private Space maxMileageSpace;
    private View nextMileageDivider;
    private View nextDateDivider;
    private LinearLayout mileageLayout;

    TextView footerText;

    /**
     * Loaded in initData, which initView calls before initAnimators, because initTextAnimator
     * takes its index range from this array's length.
     */
    String[] rotatingTexts;

    /**
     * Colour state of the price display. readIntentExtras starts it at LOW, and the slider
     * updaters restyle only when the value crosses marketPrice in the other direction.
     */
    private PriceLevel priceLevel;

    /**
     * pulseAnimator loops while data loads. The one-shot animators below are combined into the
     * result animation once prices are known.
     */
    private ValueAnimator pulseAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator slideInAnimator;
    private ValueAnimator progressAnimator;

    /**
     * Both repeat forever, so onDestroy cancels them.
     */
    ValueAnimator shimmerAnimator, textAnimator;
    /**
     * hideAnimator and collapseAnimator start after the progress animation ends. resetAnimator
     * replaces the whole set when there is no evaluated price.
     */
    private ValueAnimator hideAnimator, collapseAnimator, resetAnimator;

    /**
     * Registered in initData and unregistered in onDestroy, so it listens only while the activity
     * lives.
     */
    private BroadcastReceiver receiver = new MemberCarBroadcastReceiver(this);

    Handler handler = new CheckCarHandler(this);
    MemberCar memberCar;
    CheckCarInfo checkCarInfo;
    Omit omit;

    /**
     * Guards against overlapping requests. Each load method clears its flag before sending, and
     * while the flag is false it ignores further calls.
     */
    boolean canLoadCheckInfo = true;
    boolean canLoadWeather = true;

    /**
     * 车况对话框
     */
    private WeatherDialog weatherDialog;
    /**
     * Set to 0 before each fresh pair of loads: on start, on retry, on a returned result and on
     * state restore.
     */
    int retryCount = 0;

    /**
     * 链接和描述
     */
    private String linkUrl, linkDescription;

    @Override
    protected void initView() {
        // The order matters. Views are bound before the extras and listeners use them, initData
        // loads rotatingTexts and memberCar before initAnimators reads the array, and the pulse
        // starts only after its animator exists.
        setContentView(R.layout.activity_check_car_animation);
        mContext = this;

        NetUtils.logPoint("184-86");

        bindViews();
        readIntentExtras();
        initTitleBar();
        initNetErrorLayout();
        bindClickListeners();

        initData();

        initAnimators();
        startEntranceAnimation();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The back arrow goes through onClickId, which logs the tap and calls onBackPressed.
        findViewById(R.id.left_layout).setOnClickListener(this);
        findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.theme_blue));
        ((TextView) findViewById(R.id.header_tv)).setText("我的车况");
    }

    /**
     * Registers the receiver, settles memberCar, queues the layout runnable, and sends both
     * requests with code 1, which loads without a loading dialog.
     */
    private void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landeza.car.activity.car.CheckCarActivity");
        registerReceiver(receiver, intentFilter);

        // The car passed in the intent wins; the default car is used only when none was passed.
        // Both load methods call getCarId on this value, so it must be non-null by then.
        if (memberCar == null) {
            memberCar = MemberCarHelper.getDefaultMemberCar();
        }

        // post queues the runnable on the UI thread, so it runs after initView has returned rather
        // than in the middle of setup.
        anchorView.post(new CheckLayoutRunnable(this));

        rotatingTexts = getResources().getStringArray(R.array.test_array);
        loadWeatherInfo(1);
        loadCheckInfo(1);
    }

    /**
     * Resets the retry and price-level state, then reads the car and the optional pinned guess
     * link. addGuessItems pins the link only when both url and description are non-empty.
     */
    private void readIntentExtras() {
        retryCount = 0;
        priceLevel = PriceLevel.LOW;
        Intent intent = getIntent();
        memberCar = (MemberCar) intent.getSerializableExtra("memberCar");
        linkUrl = intent.getStringExtra("url");
        linkDescription = intent.getStringExtra("description");
    }

    /**
     * 加载车况检测信息
     */
    void loadCheckInfo(final int code) {
        // Code 2 marks a reload after returning from the confirmation screen and shows a loading
        // dialog after the request is sent; code 1 loads silently. While the flag stays false,
        // later calls do nothing.
        if (canLoadCheckInfo) {
            canLoadCheckInfo = false;
            // Sends the omission-detection request for the car and region. The callback receives
            // this activity and the code.
            CarServiceApi api = new CarServiceApi(new OmitRequestCallback(this, code));
            RequestParams params = new RequestParams();
            params.put("carId", memberCar.getCarId());
            params.put("regionId", Constant.cityShortName);
            api.omitDetection(params);

            if (code == 2) {
                showLoadingDialog("");
            }
        }
    }

    /**
     * Sends the detection-detail request. The code is only logged and handed to its callback.
     */
    void loadWeatherInfo(final int code) {
        if (canLoadWeather) {
            canLoadWeather = false;
            Logger.logHttp("code == " + code);
            CarServiceApi api = new CarServiceApi(new CheckCarInfoRequestCallback(this, code));
            RequestParams params = new RequestParams();
            params.put("carId", memberCar.getCarId());

            // When a region has been selected, its id and the selected names are sent. Otherwise
            // the current city and the weather and temperature globals are used.
            if (Constant.selectedKeyValue != null) {
                params.put("regionId", Constant.selectedKeyValue.id);
                params.put("weather", Constant.selectedProvince);
                params.put("temp", Constant.selectedCityName);
            } else {
                params.put("regionId", Constant.cityShortName);
                params.put("weather", Constant.weather);
                params.put("temp", Constant.temperature);
            }

            api.getDetectionDetail(params);
        }
    }

    private void bindViews() {
        // Binds only views in the activity layout. The section views are bound later, when
        // addMaintenanceView, addFineView and addGuessView inflate their layouts.
        rootLayout = (LinearLayout) findViewById(R.id.header_layout);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        anchorView = findViewById(R.id.anchor_view);
        progressBar = findViewById(R.id.progress_bar);
        sliderThumb = (RelativeLayout) findViewById(R.id.slider_thumb);
        priceText = (TextView) findViewById(R.id.price_text);
        priceLabel = (TextView) findViewById(R.id.label_text);
        levelIcon = (ImageView) findViewById(R.id.level_icon);
        marketPriceText = (TextView) findViewById(R.id.market_price);
        evaluatingText = (TextView) findViewById(R.id.evaluatingText);
        introFrame = (FrameLayout) findViewById(R.id.intro_frame);
        pulseImage = (ImageView) findViewById(R.id.pulse_image);
        rotatingText_unused_placeholder = (TextView) findViewById(R.id.rotating_text);
        resultFrame = (FrameLayout) findViewById(R.id.result_frame);
        resultIcon = (ImageView) findViewById(R.id.result_icon);
        shimmerImage = (ImageView) findViewById(R.id.shimmer_image);
        rotatingText = (TextView) findViewById(R.id.check_text);
        contentContainer = (LinearLayout) findViewById(R.id.content);
        scrollView = (OverScrollView) findViewById(R.id.mCarSub);
        bottomFrame = (FrameLayout) findViewById(R.id.bottom_frame);
        backgroundLayout = (LinearLayout) findViewById(R.id.bg);
        divider = findViewById(R.id.divider);
        omitLayout = (LinearLayout) findViewById(R.id.omit_layout);
        omitText = (TextView) findViewById(R.id.omit_desc);

        footerText = (TextView) findViewById(R.id.footer_text);
    }

    private void startEntranceAnimation() {
        // Replaces the scroll view's touch handling and disables the slider thumb for the intro.
        // enableSlider restores both.
        scrollView.setOnTouchListener(new ConsumeTouchListener(this));
        pulseAnimator.start();
        sliderThumb.setEnabled(false);
    }

    private void startAnimationSet() {
        // The six animators in the first group start together. Hide and collapse each start after
        // progressAnimator finishes its 9 s, while the infinite shimmer and text loops keep
        // running. collapseAnimator comes only from initCollapseAnimator, not initAnimators, so it
        // must be built (with baseHeight measured) before this runs.
        pulseAnimator.cancel();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutAnimator, fadeInAnimator, slideInAnimator, shimmerAnimator, textAnimator, progressAnimator);
        animatorSet.play(hideAnimator).after(progressAnimator);
        animatorSet.play(collapseAnimator).after(progressAnimator);
        animatorSet.start();
    }

    private void bindClickListeners() {
        omitLayout.setOnClickListener(this);
        sliderThumb.setOnClickListener(this);
    }

    private void initAnimators() {
        // Builds every animator except collapse, which needs baseHeight. Progress is first built
        // here from zero prices and is rebuilt on each refresh.
        initPulseAnimator();
        initFadeOutAnimator();
        initFadeInAnimator();
        initSlideInAnimator();
        initShimmerAnimator();
        initTextAnimator();
        initProgressAnimator();
        initHideAnimator();
        initResetAnimator();
    }

    private void initPulseAnimator() {
        // Values from 0 to 0.2 repeat every 3 s. The update listener receives each value and the
        // other listener receives the start, end and cancel events.
        pulseAnimator = ValueAnimator.ofFloat(0, 0.2f);
        pulseAnimator.setDuration(3 * 1000L);
        pulseAnimator.setTarget(pulseImage);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new CheckRingAlphaListener(this));
        pulseAnimator.addListener(new CheckPulseListener(this));
    }

    private void initFadeOutAnimator() {
        // Fades the intro frame from opaque to clear over 1 s.
        fadeOutAnimator = ObjectAnimator.ofFloat(introFrame, "alpha", 1, 0);
        fadeOutAnimator.setDuration(1000L);
        fadeOutAnimator.addListener(new CheckFadeOutListener(this));

    }

    private void initFadeInAnimator() {
        // The content frame rises from 50 dp below its place while it fades in over 1 s.
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("translationY", DensityUtil.dip2px(50), 0);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(contentFrame, yHolder, alphaHolder);
        fadeInAnimator.setDuration(1000L);
        fadeInAnimator.addListener(new CheckFadeInListener(this));

    }

    private void initSlideInAnimator() {
        // The result frame rises from 150 dp below while it fades in over 1 s.
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("translationY", DensityUtil.dip2px(150), DensityUtil.dip2px(0));
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(resultFrame, yHolder, alphaHolder);
        slideInAnimator.setDuration(1000L);
        slideInAnimator.addListener(new CheckSlideInListener(this));
    }

    private void initShimmerAnimator() {
        // Same 0 to 0.2 three-second loop as the pulse, here feeding the ring update listener.
        shimmerAnimator = ValueAnimator.ofFloat(0, 0.2f);
        shimmerAnimator.setDuration(3 * 1000L);
        shimmerAnimator.setTarget(shimmerImage);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.addUpdateListener(new CheckRingUpdateListener(this));
    }

    private void initTextAnimator() {
        // Linear int values from 0 to length−1 over 4500/3 = 1500 ms, repeated forever, so each
        // text index gets about an equal share of each cycle. With 4 texts, each index holds for
        // roughly 375 ms.
        textAnimator = ValueAnimator.ofInt(0, rotatingTexts.length - 1);
        textAnimator.setDuration(4500 / 3);
        textAnimator.setTarget(rotatingText);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.addUpdateListener(new CheckTextUpdateListener(this));
    }

    private void initProgressAnimator() {
        // The start point and listener depend on whether the evaluated price is below half the
        // market price. Market 10, evaluate 4: 4 < 5, so it animates 0→4 with the progress
        // listener. Evaluate 8 animates 5→8 with the other listener. From initAnimators both
        // prices are 0; 0 < 0 is false, so it builds 0→0.
        if (evaluatePrice < marketPrice / 2) {
            progressAnimator = ValueAnimator.ofFloat(0, evaluatePrice);
            progressAnimator.addUpdateListener(new CheckProgressUpdateListener(this));
        } else {
            progressAnimator = ValueAnimator.ofFloat(marketPrice / 2, evaluatePrice);
            progressAnimator.addUpdateListener(new CheckAnimationUpdateListener(this));
        }
        progressAnimator.setDuration(9 * 1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initHideAnimator() {
        // Drives a value from 1 down to 0 over 600 ms for its alpha listener.
        hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.setDuration(600L);
        hideAnimator.addUpdateListener(new CheckAlphaUpdateListener(this));
        hideAnimator.addListener(new EvaluatingAnimatorListener(this));
    }

    /**
     * 重置动画
     */
    private void initResetAnimator() {
        // Start and end are both 58 dp, so the value never changes. The animator acts as a 600 ms
        // timed step whose update and lifecycle listeners do the work.
        resetAnimator = ValueAnimator.ofFloat(DensityUtil.dip2px(58.0F), DensityUtil.dip2px(58.0F));
        resetAnimator.setDuration(600);
        resetAnimator.setInterpolator(new LinearInterpolator());
        resetAnimator.addUpdateListener(new EvaluatingMarginListener(this));
        resetAnimator.addListener(new CheckResultAnimatorListener(this));
    }

    final void initCollapseAnimator() {
        // Animates an int from baseHeight to 192 dp over 600 ms. baseHeight must be measured
        // first, or the animation starts from 0.
        collapseAnimator = ValueAnimator.ofInt(baseHeight, DensityUtil.dip2px(192.0F));
        collapseAnimator.setDuration(600L);
        collapseAnimator.addUpdateListener(new EvaluatingOffsetListener(this));
        collapseAnimator.addListener(new VisibilityAnimatorListener(this));
    }

    private void updateOmitView() {
        // Chooses between a periodic question dialog and the persistent omission row. With no omit
        // data, or with zero omissions, the row is hidden.
        if (omit == null) {
            Logger.logHttp("omit == null");

            omitLayout.setVisibility(View.GONE);

        } else {
            if (omit.getOmitSize() == 0) {
                Logger.logHttp("omit.getOmitSize() == 0");

                omitLayout.setVisibility(View.GONE);

            } else {
                // The last dialog time is stored per car id. The dialog comes back only when no
                // time is stored or more than 30 days have passed: 1000L·3600·24·30 =
                // 2,592,000,000 ms, computed in long so it does not overflow int. Otherwise the
                // row shows the omission count.
                Date lastShowDate = (Date) CommonUtils.getFromPrefs(memberCar.getCarId(), "maintainceDialog", Date.class);
                final Date currentDate = DateUtils.currentServerTime();

                // 检查上次是否已展示30天以内了
                if (!(lastShowDate != null && (currentDate.getTime() - lastShowDate.getTime() <= 1000L * 3600 * 24 * 30))) {
                    // 要展示，拼装展示内容
                    CommonUtils.saveToPrefs(memberCar.getCarId(), currentDate, "maintainceDialog");   //存入时间

                    // The time is saved before the isFinishing check, so a visit where the
                    // activity is closing still counts as having asked.
                    String contentText = "小白猜测" + DateUtils.formatChineseDay(omit.getLastDate()) + "后，您的爱车做了保养？";      //拼装文本

                    if (!isFinishing()) {
                        DialogFactory.createStyle2Dialog(this, contentText, "没有", "是的", new MaintainceConfirmListener(this)).show();
                    }

                } else {
                    if (!omitLayout.isShown()) {
                        omitLayout.setVisibility(View.VISIBLE);
                    }

                    String lastDateText = omit.getLastDateText();
                    int omitSize = omit.getOmitSize();

                    omitText.setText("猜" + lastDateText + "后，爱车已做了" + omitSize + "次保养，请确认");
                }
            }
        }
    }

    /**
     * 展开车况时，把滑竿激活
     */
    final void enableSlider() {
        // Gives touch handling back to the scroll view and enables the thumb, so a tap opens the
        // worth screen. The omission state is also checked here.
        scrollView.setOnTouchListener(scrollView);
        backgroundLayout.setBackgroundResource(R.drawable.item_border_rect_dark_blue);

        updateOmitView();

        sliderThumb.setEnabled(true);
    }

    void updateSliderValue(float value) {
        // Progress bar.
        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        // Used for values at or above half the market price. The bar starts at marketPrice/2, and
        // one full marketPrice spans barWidth. Example: marketPrice 10, barWidth 400, value 8
        // gives (8−5)·400/10 = 120 px; the thumb's left margin is 120 px minus 1.5 dp.
        float width = (value - marketPrice / 2) * barWidth / marketPrice;
        progressParams.width = (int) width;
        progressBar.setLayoutParams(progressParams);

        // Slider thumb.
        FrameLayout.LayoutParams sliderParams = (FrameLayout.LayoutParams) sliderThumb.getLayoutParams();
        sliderParams.setMargins((int) width - DensityUtil.dip2px(1.5F), sliderParams.topMargin, sliderParams.rightMargin, sliderParams.bottomMargin);
        sliderThumb.setLayoutParams(sliderParams);

        // Price text.
        priceText.setText(formatPrice(value));
        // Price level.
        if (currentValue != value) {
            // Restyles only on a crossing. Below marketPrice it turns red with a down arrow when
            // coming from HIGH; at or above it turns green with an up arrow when coming from LOW.
            // So frames that do not cross leave the drawables alone.
            currentValue = value;
            if (currentValue < marketPrice) {
                if (priceLevel == PriceLevel.HIGH) {
                    //卖价过低
                    priceText.setTextColor(getResources().getColor(R.color.theme_red));
                    priceLabel.setTextColor(getResources().getColor(R.color.theme_red));
                    levelIcon.setImageResource(R.drawable.ic_arrow_down);
                    progressBar.setBackgroundResource(R.drawable.dottted_line);
                    divider.setBackgroundResource(R.drawable.dottted_line);
                    priceLevel = PriceLevel.LOW;
                }
            } else {
                if (priceLevel == PriceLevel.LOW) {
                    //卖价过高
                    priceText.setTextColor(getResources().getColor(R.color.theme_green));
                    priceLabel.setTextColor(getResources().getColor(R.color.theme_green));
                    levelIcon.setImageResource(R.drawable.ic_arrow_up);
                    progressBar.setBackgroundResource(R.drawable.dottted_line_green);
                    divider.setBackgroundResource(R.drawable.dottted_line_green);
                    priceLevel = PriceLevel.HIGH;
                }
            }
        }
    }

    void updateSliderHalfValue(float value) {
        // Progress bar.
        FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        // Used for the range that starts at 0: width = value·barWidth/marketPrice/2. Example:
        // marketPrice 10, barWidth 400, value 4 gives 4·400/10/2 = 80 px. The level logic below
        // matches updateSliderValue.
        float width = value * barWidth / marketPrice / 2;
        progressParams.width = (int) width;
        progressBar.setLayoutParams(progressParams);

        // Slider thumb.
        FrameLayout.LayoutParams sliderParams = (FrameLayout.LayoutParams) sliderThumb.getLayoutParams();
        sliderParams.setMargins((int) width - DensityUtil.dip2px(1.5F), sliderParams.topMargin, sliderParams.rightMargin, sliderParams.bottomMargin);
        sliderThumb.setLayoutParams(sliderParams);

        // Price text.
        priceText.setText(formatPrice(value));
        // Price level.
        if (currentValue != value) {
            currentValue = value;
            if (currentValue < marketPrice) {
                if (priceLevel == PriceLevel.HIGH) {
                    //卖价过低
                    priceText.setTextColor(getResources().getColor(R.color.theme_red));
                    priceLabel.setTextColor(getResources().getColor(R.color.theme_red));
                    levelIcon.setImageResource(R.drawable.ic_arrow_down);
                    progressBar.setBackgroundResource(R.drawable.dottted_line);
                    divider.setBackgroundResource(R.drawable.dottted_line);
                    priceLevel = PriceLevel.LOW;
                }
            } else {
                if (priceLevel == PriceLevel.LOW) {
                    //卖价过高
                    priceText.setTextColor(getResources().getColor(R.color.theme_green));
                    priceLabel.setTextColor(getResources().getColor(R.color.theme_green));
                    levelIcon.setImageResource(R.drawable.ic_arrow_up);
                    progressBar.setBackgroundResource(R.drawable.dottted_line_green);
                    divider.setBackgroundResource(R.drawable.dottted_line_green);
                    priceLevel = PriceLevel.HIGH;
                }
            }
        }
    }

    /**
     * 添加零件
     */
    private void addPartsItem(String name, PartsType partsType, boolean needShowDivider) {
        // Inflates one parts row into partsContainer, which addMaintenanceView must have bound.
        // The caller decides whether the row's divider shows.
        View targetView = View.inflate(this, R.layout.fragment_car_parts, null);
        TextView targetContent = (TextView) targetView.findViewById(R.id.parts_name);
        ImageView targetIcon = (ImageView) targetView.findViewById(R.id.device_icon);
        View targetDivider = targetView.findViewById(R.id.item_divider);

        if (needShowDivider) {
            targetDivider.setVisibility(View.VISIBLE);
        } else {
            targetDivider.setVisibility(View.GONE);
        }

        switch (partsType) {
            case NEXT_PARTS:
                if (nextPartsCount == 0) {
                    targetIcon.setImageResource(R.drawable.ic_maintenance_accessories);
                } else {
                    targetIcon.setVisibility(View.INVISIBLE);
                }
                nextPartsCount++;
                break;
            case ENGINEER_PARTS:
                if (engineerPartsCount == 0) {
                    targetIcon.setImageResource(R.drawable.ic_maintenance_partsman);
                } else {
                    targetIcon.setVisibility(View.INVISIBLE);
                }
                engineerPartsCount++;
                break;
        }

        targetContent.setText(name);
        partsContainer.addView(targetView);
    }

    private void addGuessItems(List<GuessListBean> guessListBeans) {

        // With a null or empty list the container is hidden. When both link fields are set, the
        // link is pinned at the top and the list length stays the same: a title equal to the
        // description is removed, or else the last item is dropped. Example: three items with no
        // match lose the third, gain the link, and stay at three. The passed list itself is
        // changed.
        if (guessListBeans != null && guessListBeans.size() != 0) {

            guessContainer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(linkDescription) && !TextUtils.isEmpty(linkUrl)) {
                boolean isExist = false;

                for (int i = 0; i < guessListBeans.size(); i++) {
                    if (TextUtils.equals(guessListBeans.get(i).getTitle(), linkDescription)) {
                        isExist = true;
                        guessListBeans.remove(i);
                        break;
                    }
                }

                if (!isExist) {
                    if (guessListBeans.size() > 0) {
                        guessListBeans.remove(guessListBeans.size() - 1);
                    }
                }

                GuessListBean guessListBean = new GuessListBean();
                guessListBean.setTitle(linkDescription);
                guessListBean.setUrl(linkUrl);
                guessListBeans.add(0, guessListBean);
            }

            // Each row gets a click listener holding its item, and only the final row hides its
            // divider.
            for (int i = 0; i < guessListBeans.size(); i++) {
                final GuessListBean guess = guessListBeans.get(i);
                View targetView = View.inflate(this, R.layout.fragment_car_guess, null);
                TextView targetContent = (TextView) targetView.findViewById(R.id.guess_name);
                View targetDivider = targetView.findViewById(R.id.item_divider);
                if ((i + 1) == guessListBeans.size()) {
                    targetDivider.setVisibility(View.GONE);
                }

                targetContent.setText(guess.getTitle());

                targetView.setOnClickListener(new GuessItemClickListener(this, guess));
                guessContainer.addView(targetView);
            }
        } else {
            guessContainer.setVisibility(View.GONE);
        }
    }

    private void addMaintenanceParts(List<EngineerPartsBean> engineerPartsBeans, List<NextPartsBean> nextPartsBeans) {

        // Next-parts rows come first and engineer-parts rows after, with every row showing a
        // divider except the very last one overall. Example: two next parts and no engineer parts
        // give divider, then none. Adding one engineer part gives dividers on both next rows but
        // none on the engineer row. Both lists null or empty hides the section.
        if ((engineerPartsBeans == null || engineerPartsBeans.size() == 0) &&
                (nextPartsBeans == null || nextPartsBeans.size() == 0)) {
            partsLayout.setVisibility(View.GONE);
        } else {
            partsLayout.setVisibility(View.VISIBLE);

            if (nextPartsBeans != null && nextPartsBeans.size() != 0) {
                for (int i = 0; i < nextPartsBeans.size(); i++) {
                    if ((i + 1) == nextPartsBeans.size()) {
                        if (engineerPartsBeans != null && engineerPartsBeans.size() != 0) {
                            addPartsItem(nextPartsBeans.get(i).getName(), PartsType.NEXT_PARTS, true);
                        } else {
                            addPartsItem(nextPartsBeans.get(i).getName(), PartsType.NEXT_PARTS, false);
                        }
                    } else {
                        addPartsItem(nextPartsBeans.get(i).getName(), PartsType.NEXT_PARTS, true);
                    }
                }
            }

            if (engineerPartsBeans != null && engineerPartsBeans.size() != 0) {
                for (int i = 0; i < engineerPartsBeans.size(); i++) {
                    if ((i + 1) == engineerPartsBeans.size()) {
                        addPartsItem(engineerPartsBeans.get(i).getName(), PartsType.ENGINEER_PARTS, false);
                    } else {
                        addPartsItem(engineerPartsBeans.get(i).getName(), PartsType.ENGINEER_PARTS, true);
                    }
                }
            }
        }
    }

    private void addFineView() {
        // Inflates the fine section and points the fine fields at it. If the order string names
        // this section twice, the fields end up on the later copy.
        View targetView = View.inflate(this, R.layout.fragment_car_fine, null);
        fineLayout = (LinearLayout) targetView.findViewById(R.id.fine_layout);
        fineTitleLayout = (LinearLayout) targetView.findViewById(R.id.fine_title_layout);
        fineText = (TextView) targetView.findViewById(R.id.fine_tv);

        contentContainer.addView(targetView);
    }

    private void addMaintenanceView() {
        // Inflates the maintenance section and binds the views the refresh methods fill. It also
        // sets the book button: the booked look when isAlreadyMaint is 1, and the bookable look
        // otherwise, including when no report is loaded.
        View targetView = View.inflate(this, R.layout.fragment_car_condition, null);
        conditionTextMain = (TextView) targetView.findViewById(R.id.condition_text_main);
        conditionTextFirst = (TextView) targetView.findViewById(R.id.condition_text_1);
        conditionTextThird = (TextView) targetView.findViewById(R.id.condition_text_3);
        bookButton = (Button) targetView.findViewById(R.id.bookButton);
        nextMileageText = (TextView) targetView.findViewById(R.id.next_mileage);
        maxMileageText = (TextView) targetView.findViewById(R.id.max_mileage);
        nextDateText = (TextView) targetView.findViewById(R.id.next_maintenance_date);
        maxDateText = (TextView) targetView.findViewById(R.id.max_maintenance_date);
        partsLayout = (LinearLayout) targetView.findViewById(R.id.parts_fragment);
        dateLayout = (LinearLayout) targetView.findViewById(R.id.date_layout);
        mileageLayout = (LinearLayout) targetView.findViewById(R.id.mileage_layout);
        nextDateSpace = (Space) targetView.findViewById(R.id.date_space);
        maxDateSpace = (Space) targetView.findViewById(R.id.max_date_space);
        nextMileageSpace = (Space) targetView.findViewById(R.id.mileage_space);
        maxMileageSpace = (Space) targetView.findViewById(R.id.max_mileage_space);
        nextMileageDivider = targetView.findViewById(R.id.divider_mileage);
        nextDateDivider = targetView.findViewById(R.id.divider_date);

        partsLayout = (LinearLayout) targetView.findViewById(R.id.parts_fragment);
        partsContainer = (LinearLayout) targetView.findViewById(R.id.item_container);

        conditionTextMain.setOnClickListener(this);
        bookButton.setOnClickListener(this);

        contentContainer.addView(targetView);

        if (checkCarInfo != null && checkCarInfo.getMaintenance() != null) {
            if (checkCarInfo.getMaintenance().isAlreadyMaint == 1) {
                bookButton.setBackgroundResource(R.drawable.item_bg_gray);
                bookButton.setTextColor(getResources().getColor(R.color.theme_red));
                bookButton.setText("已预约");
            } else {
                bookButton.setBackgroundResource(R.drawable.btn_bg);
                bookButton.setTextColor(getResources().getColor(R.color.white));
                bookButton.setText("预约");
            }
        } else {
            bookButton.setBackgroundResource(R.drawable.btn_bg);
            bookButton.setTextColor(getResources().getColor(R.color.white));
            bookButton.setText("预约");
        }
    }

    private void addGuessView() {
        // Inflates the section that holds guessContainer and faultContainer.
        View targetView = View.inflate(this, R.layout.fragment_car_book, null);
        guessContainer = (LinearLayout) targetView.findViewById(R.id.envie_container);
        faultContainer = (LinearLayout) targetView.findViewById(R.id.fault_fragment);

        contentContainer.addView(targetView);
    }

    private String formatPrice(float value) {
        // Formats to two decimals, drops a trailing .00 and restores the leading zero the pattern
        // leaves out. Examples: 12.5 gives "12.50"; 12 gives "12.00", then "12"; 0.5 gives ".50",
        // then "0.50".
        String result = new DecimalFormat(".00").format(value);
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        if (result.startsWith(".")) {
            result = result.replace(".", "0.");
        }
        return result;
    }

    final void refreshCheckData() {

        // Builds the report after the first load. Without data it hides the scroll view and shows
        // the network error layout. Sections are appended without clearing the container.
        if (checkCarInfo == null) {
            scrollView.setVisibility(View.GONE);
            showNetErrorLayout();
        } else {
            scrollView.setVisibility(View.VISIBLE);
            hideNetErrorLayout();
            // Block order.
            String[] array = checkCarInfo.getOrder().split(",");

            // An order string such as "1,3,2" adds maintenance, guess and fine in that order.
            // Unknown numbers add nothing, and a non-numeric entry throws NumberFormatException.
            // The blocks below use views that exist only when their section number is present.
            for (String anArray : array) {
                addSectionByType(Integer.parseInt(anArray));
            }

            //市场均价.
            marketPrice = checkCarInfo.getCarEvaluat().getSameCarPrice();
            // The prices must be set before initProgressAnimator so it builds the real range.
            evaluatePrice = checkCarInfo.getCarEvaluat().getEvaluatePrice();
            marketPriceText.setText("市场均价" + formatPrice(marketPrice) + "万");

            //执行动画。
            if (evaluatePrice == 0) {
                // With no evaluated price the slider animation is skipped: the pulse stops and the
                // reset step runs instead.
                pulseAnimator.cancel();
                resetAnimator.start();
            } else {
                initProgressAnimator();
                startAnimationSet();
            }

            //评估文本。
            evaluatingText.setText(checkCarInfo.getEvaluatingMsg());

            //维保模块刷新。
            MaintenanceBean maintenanceBean = checkCarInfo.getMaintenance();

            if (maintenanceBean != null) {
                velocity = maintenanceBean.getVelocity();
                roadStatus = maintenanceBean.getRoadStatus();

                // 维保模块--Condition。
                conditionTextMain.setText(maintenanceBean.conditionContent2);
                // conditionColor must be hex digits without the '#', such as "FF0000"; otherwise
                // parseColor throws IllegalArgumentException.
                conditionTextMain.setTextColor(Color.parseColor("#" + maintenanceBean.conditionColor));
                conditionTextFirst.setText(maintenanceBean.conditionContent1);
                conditionTextThird.setText(maintenanceBean.conditionContent3);

                //维保模块- MaintainMileage.
                if (maintenanceBean.getNextMaxMileage() == maintenanceBean.getNextMinMileage()) {
                    // Equal minimum and maximum mileage show a single value in a 38 dp row;
                    // different values show both in a 69 dp row. Example: 5000 and 5000 show
                    // "5000公里" alone.
                    nextMileageText.setText(maintenanceBean.getNextMaxMileage() + "公里");
                    nextMileageDivider.setVisibility(View.GONE);
                    nextMileageSpace.setVisibility(View.GONE);
                    maxMileageSpace.setVisibility(View.GONE);
                    maxMileageText.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mileageLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(38.0F);

                    mileageLayout.setLayoutParams(params);
                } else {
                    nextMileageText.setText(maintenanceBean.getNextMinMileage() + "公里");
                    maxMileageText.setText(maintenanceBean.getNextMaxMileage() + "公里");
                    nextMileageDivider.setVisibility(View.VISIBLE);
                    nextMileageSpace.setVisibility(View.VISIBLE);
                    maxMileageSpace.setVisibility(View.VISIBLE);
                    maxMileageText.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mileageLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(69.0F);

                    mileageLayout.setLayoutParams(params);
                }

                //维保模块- MaintainDate, 维保日期
                if (TextUtils.equals(maintenanceBean.getNextMinDate(), maintenanceBean.getNextMaxDate())) {
                    // Dates follow the same single-or-range rule, compared as strings;
                    // TextUtils.equals also treats two nulls as equal.
                    nextDateText.setText(DateUtils.formatChineseDay(maintenanceBean.getNextMinDate()));
                    nextDateDivider.setVisibility(View.GONE);
                    nextDateSpace.setVisibility(View.GONE);
                    maxDateSpace.setVisibility(View.GONE);
                    maxDateText.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(38.0F);

                    dateLayout.setLayoutParams(params);
                } else {
                    nextDateText.setText(DateUtils.formatChineseDay(maintenanceBean.getNextMinDate()));
                    maxDateText.setText(DateUtils.formatChineseDay(maintenanceBean.getNextMaxDate()));
                    nextDateDivider.setVisibility(View.VISIBLE);
                    nextDateSpace.setVisibility(View.VISIBLE);
                    maxDateSpace.setVisibility(View.VISIBLE);
                    maxDateText.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(69.0F);

                    dateLayout.setLayoutParams(params);
                }

                //维保模块- MaintainParts, 待消耗零件
                addMaintenanceParts(maintenanceBean.getEngineerParts(), maintenanceBean.getNextParts());
                //猜你想查看模块。
                addGuessItems(checkCarInfo.getGuess().getGuessList());
            }

            //违章模块。
            FineBean fineBean = checkCarInfo.getFine();

            if (fineBean != null) {
                // The fine type sets the text colour and where a tap on the title leads. Types
                // outside 1–4 keep the layout's colour and have no title listener, but the message
                // is still set.
                switch (fineBean.getType()) {
                    case 1:
                        fineText.setTextColor(getResources().getColor(R.color.theme_orange));
                        fineTitleLayout.setOnClickListener(new ViolationMenuClickListener(this));
                        break;
                    case 2:
                        fineText.setTextColor(getResources().getColor(R.color.theme_red));
                        fineTitleLayout.setOnClickListener(new ViolationButtonClickListener(this));
                        break;
                    case 3:
                        fineText.setTextColor(getResources().getColor(R.color.theme_red));
                        fineTitleLayout.setOnClickListener(new UpdateCarInfoClickListener(this));
                        break;
                    case 4:
                        fineText.setTextColor(getResources().getColor(R.color.theme_red));
                        fineTitleLayout.setOnClickListener(new ViolationCardClickListener(this));
                        break;
                }
                fineText.setText(fineBean.getMsg());
            }
        }
    }

    /**
     * 根据类型添加Section。
     */
    private void addSectionByType(int sectionType) {
        // Each call inflates a new section, appends it to contentContainer and rebinds that
        // section's fields.
        switch (sectionType) {
            case 1:
                addMaintenanceView();
                break;
            case 2:
                addFineView();
                break;
            case 3:
                addGuessView();
                break;
        }
    }

    /**
     * A single dispatcher for the clicks routed through this activity, each one logged before it
     * is handled.
     */
    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.left_layout:
                NetUtils.logPoint("202-1");

                onBackPressed();
                break;
            case R.id.slider_thumb:
                NetUtils.logPoint("202-2");

                // Thumb clicks arrive only after enableSlider has enabled the thumb.
                Intent priceIntent = new Intent(this, CarWorthActivity.class);
                priceIntent.putExtra("carId", memberCar.getCarId());
                startActivity(priceIntent);
                break;
            case R.id.omit_layout:
                NetUtils.logPoint("202-3");

                Intent maintainceIntent = new Intent(this, ConfirmMaintainceActivity.class);
                maintainceIntent.putExtra("memberCar", memberCar);

                // The omit data is saved under the car id before the screen starts. Request code
                // 0, and the result is handled in onActivityResult.
                CommonUtils.saveToPrefs(memberCar.getCarId(), omit, "omit");
                startActivityForResult(maintainceIntent, 0);
                break;
            case R.id.condition_text_main:
                NetUtils.logPoint("202-4");

                // 显示下车况对话框
                weatherDialog = new WeatherDialog(this);
                weatherDialog.setVelocity(velocity);
                weatherDialog.setRoadStatus(roadStatus);
                weatherDialog.show();
                break;
            case R.id.bookButton:
                NetUtils.logPoint("202-5");

                // Does nothing once the car is booked. checkCarInfo is non-null here, because the
                // refresh methods add the maintenance section only when data is loaded.
                if (checkCarInfo.getMaintenance() != null) {
                    if (checkCarInfo.getMaintenance().isAlreadyMaint == 1) {
                        break;
                    } else {
                        onMaintainClick();
                    }
                } else {
                    onMaintainClick();
                }
                break;
            case R.id.weatherTryBtn:
            case R.id.layoutRetry:
                NetUtils.logPoint("202-8");

                // Retry resets the counter, resends both requests quietly and restarts the pulse.
                // A request still in flight keeps its guard flag false, so repeated taps do not
                // stack requests.
                retryCount = 0;
                loadWeatherInfo(1);
                loadCheckInfo(1);
                pulseAnimator.start();
                break;
        }
    }

    private void onMaintainClick() {
        goToSelectStore();
    }

    private void goToSelectStore() {
        // Sets two global Constant values before opening store selection. The report is attached
        // as a Serializable only when it has maintenance data.
        Constant.loginState = 7;
        Constant.entranceType = "2";

        Intent intent = new Intent(mContext, FromMainSelectStoreActivity.class);
        if (checkCarInfo != null && checkCarInfo.getMaintenance() != null) {
            Bundle priceBundle = new Bundle();
            priceBundle.putSerializable("CheckCarInfo", checkCarInfo);
            intent.putExtras(priceBundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result extra of 1 reloads both requests with code 2, which shows the loading dialog.
        // Any other result, or no data, changes nothing.
        if (data != null && data.getIntExtra("result", 0) == 1) {
            retryCount = 0;
            Logger.logHttp("onActivityResult");
            loadWeatherInfo(2);
            loadCheckInfo(2);
        }
    }

    /**
     * 格式化车况
     */
    final void refreshCheckDataWithOmit() {
        // Rebuilds after a reload. It clears the container first, jumps the animations to their
        // end, maps condition status 1 and 2 to fixed texts and colours, shows dates as received,
        // handles fine types 1–3, and finally reruns updateOmitView.
        if (checkCarInfo == null) {
            scrollView.setVisibility(View.GONE);
            showNetErrorLayout();
        } else {
            scrollView.setVisibility(View.VISIBLE);
            hideNetErrorLayout();
            // Block order.
            contentContainer.removeAllViews();
            String[] array = checkCarInfo.getOrder().split(",");

            for (String anArray : array) {
                addSectionByType(Integer.parseInt(anArray));
            }

            //市场均价.
            marketPrice = checkCarInfo.getCarEvaluat().getSameCarPrice();
            evaluatePrice = checkCarInfo.getCarEvaluat().getEvaluatePrice();
            marketPriceText.setText("市场均价" + formatPrice(marketPrice) + "万");

            //执行动画。
            if (evaluatePrice == 0) {
                pulseAnimator.cancel();
                // A 1 ms duration makes the reset step take effect almost at once.
                resetAnimator.setDuration(1L);
                resetAnimator.start();
            } else {
                initProgressAnimator();
                playAnimationsFast();
            }

            //  评估文本.
            evaluatingText.setText(checkCarInfo.getEvaluatingMsg());

            // 维保模块刷新.
            MaintenanceBean maintenanceBean = checkCarInfo.getMaintenance();

            if (maintenanceBean != null) {
                velocity = maintenanceBean.getVelocity();
                roadStatus = maintenanceBean.getRoadStatus();

                // 维保模块--Condition
                if (maintenanceBean.getConditonStatus() == 1) {
                    // Other status values leave the text from the freshly inflated layout.
                    conditionTextMain.setText("良好条件");
                    conditionTextMain.setTextColor(getResources().getColor(R.color.theme_green));
                } else if (maintenanceBean.getConditonStatus() == 2) {
                    conditionTextMain.setText("恶劣条件");
                    conditionTextMain.setTextColor(getResources().getColor(R.color.theme_red));
                }

                //维保模块- MaintainMileage.
                if (maintenanceBean.getNextMaxMileage() == maintenanceBean.getNextMinMileage()) {
                    nextMileageText.setText(maintenanceBean.getNextMaxMileage() + "公里");
                    nextMileageDivider.setVisibility(View.GONE);
                    nextMileageSpace.setVisibility(View.GONE);
                    maxMileageSpace.setVisibility(View.GONE);
                    maxMileageText.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mileageLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(38.0F);

                    mileageLayout.setLayoutParams(params);
                } else {
                    nextMileageText.setText(maintenanceBean.getNextMinMileage() + "公里");
                    maxMileageText.setText(maintenanceBean.getNextMaxMileage() + "公里");
                    nextMileageDivider.setVisibility(View.VISIBLE);
                    nextMileageSpace.setVisibility(View.VISIBLE);
                    maxMileageSpace.setVisibility(View.VISIBLE);
                    maxMileageText.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mileageLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(69.0F);

                    mileageLayout.setLayoutParams(params);
                }

                //维保模块- MaintainDate, 维保日期
                if (TextUtils.equals(maintenanceBean.getNextMinDate(), maintenanceBean.getNextMaxDate())) {
                    // Dates are shown as received here, without formatChineseDay.
                    nextDateText.setText(maintenanceBean.getNextMinDate());
                    nextDateDivider.setVisibility(View.GONE);
                    nextDateSpace.setVisibility(View.GONE);
                    maxDateSpace.setVisibility(View.GONE);
                    maxDateText.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(38.0F);

                    dateLayout.setLayoutParams(params);
                } else {
                    nextDateText.setText(maintenanceBean.getNextMinDate());
                    maxDateText.setText(maintenanceBean.getNextMaxDate());
                    nextDateDivider.setVisibility(View.VISIBLE);
                    nextDateSpace.setVisibility(View.VISIBLE);
                    maxDateSpace.setVisibility(View.VISIBLE);
                    maxDateText.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
                    params.height = DensityUtil.dip2px(69.0F);

                    dateLayout.setLayoutParams(params);
                }

                //维保模块- MaintainParts, 待消耗零件
                addMaintenanceParts(maintenanceBean.getEngineerParts(), maintenanceBean.getNextParts());
                //猜你想查看模块。
                addGuessItems(checkCarInfo.getGuess().getGuessList());
            }

            //违章模块。
            FineBean fineBean = checkCarInfo.getFine();

            if (fineBean != null) {
                switch (fineBean.getType()) {
                    case 1:
                        fineText.setTextColor(getResources().getColor(R.color.theme_orange));
                        fineTitleLayout.setOnClickListener(new ViolationTextClickListener(this));
                        break;
                    case 2:
                        fineText.setTextColor(getResources().getColor(R.color.theme_red));
                        fineTitleLayout.setOnClickListener(new ViolationIconClickListener(this));
                        break;
                    case 3:
                        fineText.setTextColor(getResources().getColor(R.color.theme_red));
                        fineTitleLayout.setOnClickListener(new MainUpdateCarInfoClickListener(this));
                        break;
                }
                fineText.setText(fineBean.getMsg());
            }

            // Rerun so the omission row or dialog reflects the reloaded omit data.
            updateOmitView();
        }
    }

    private void playAnimationsFast() {
        // Plays the same graph as startAnimationSet with every duration set to 1 ms, so the end
        // state appears almost at once. The durations stay at 1 ms on these shared animators for
        // any later start.
        pulseAnimator.cancel();
        fadeOutAnimator.setDuration(1L);
        fadeInAnimator.setDuration(1L);
        slideInAnimator.setDuration(1L);
        shimmerAnimator.setDuration(1L);
        textAnimator.setDuration(1L);
        progressAnimator.setDuration(1L);
        hideAnimator.setDuration(1L);
        collapseAnimator.setDuration(1L);

        AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.playTogether(fadeOutAnimator, fadeInAnimator, slideInAnimator, shimmerAnimator, textAnimator, progressAnimator);
        shrinkSet.play(hideAnimator).after(progressAnimator);
        shrinkSet.play(collapseAnimator).after(progressAnimator);
        shrinkSet.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the two infinite loops so they stop updating views. The receiver registered in
        // initData is unregistered after super.onDestroy.
        shimmerAnimator.cancel();
        textAnimator.cancel();
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    void trackClick(String url, String title) {
        // Uploads the click log only when a user is logged in. The response goes to a callback
        // that is built with this activity in either case.
        CarServiceApi carServiceApi = new CarServiceApi(new EmptyRequestCallback(this));
        if (App.currentUser != null) {
            RequestParams rp = new RequestParams();
            rp.add("url", url);
            rp.add("operationMember", App.currentUser.memberId);
            rp.add("title", title);
            rp.add("expand1", "点击");
            carServiceApi.uploadAgdLog(rp);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the car, the omit data, the pinned link and three Constant globals, so a restored
        // activity can refill those globals too. The key "Constant.cityId" holds cityShortName.
        outState.putSerializable("omit", omit);
        outState.putSerializable("memberCar", memberCar);
        outState.putString("url", linkUrl);
        outState.putString("description", linkDescription);
        outState.putString("Constant.cityId", Constant.cityShortName);
        outState.putString("Constant.temperature", Constant.temperature);
        outState.putString("Constant.weather", Constant.weather);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same keys back into fields and Constant globals, then resets retryCount and
        // roadStatus.
        memberCar = (MemberCar) savedInstanceState.getSerializable("memberCar");
        omit = (Omit) savedInstanceState.getSerializable("omit");
        linkUrl = savedInstanceState.getString("url");
        linkDescription = savedInstanceState.getString("description");

        Constant.cityShortName = savedInstanceState.getString("Constant.cityId");
        Constant.temperature = savedInstanceState.getString("Constant.temperature");
        Constant.weather = savedInstanceState.getString("Constant.weather");

        retryCount = 0;
        roadStatus = 0;
        super.onRestoreInstanceState(savedInstanceState);
    }
}
