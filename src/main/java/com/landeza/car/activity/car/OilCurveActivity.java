/*
 * Shows a car's refuelling spending as a line chart, in either a per-month or a per-year view.
 * initView builds date labels from the car's buy time, fills a horizontal RecyclerViewPager with
 * them and requests the last label's month. The toggle button rebuilds the labels and pager for
 * the other view and requests that view's last label. loadMonthData and loadYearData first draw an
 * empty chart, then send a CarServiceApi request whose callback receives this activity and the
 * label. dateLabels, selectedMonth, monthValue, viewMode and the two loaded flags are shared by
 * these methods and by the handler, listener and callback objects built with this activity.
 */
package com.landeza.car.activity.car;

import android.content.Context;
import android.content.Intent;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.MainOilMounthAdapter;
import com.landeza.car.activity.car.adapter.OilListAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.MainOilData;
import com.landeza.car.entitys.MainOilListData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OilYearData;
import com.landeza.car.entitys.OilYearListData;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MonthLengths;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.CustomListView;
import com.landeza.car.widget.OilCurveMarkView;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OilCurveActivity extends BaseActivity {
    TextView valueText;
    TextView unitText;
    private TextView labelText;
    private TextView titleText;
    private LineChart chart;
    private CustomListView listView;
    private FrameLayout toggleButton;
    private ImageView toggleIcon;
    RecyclerViewPager pager;
    private MainOilMounthAdapter monthAdapter;
    OilYearData oilYearData;
    /**
     * Selects which label set and loader the toggle is on; it is set to MONTH in initView and
     * flipped in onClickId before the pager is rebuilt.
     */
    OilCurveMode viewMode;
    OilListAdapter yearAdapter;
    RelativeLayout headerLayout;
    /**
     * Labels shown by the pager. initView and each toggle replace the whole list, and after every
     * rebuild the last entry is the one loaded.
     */
    List<String> dateLabels = new ArrayList<>();
    MainOilData mainOilData;
    List<MainOilListData> monthOilList = new ArrayList<>();
    List<OilYearListData> yearOilList = new ArrayList<>();
    Context context;
    LinearLayout monthBar;
    FrameLayout leftPane;
    FrameLayout rightPane;
    private MemberCar memberCar;
    Calendar calendar;
    /**
     * monthValue and selectedMonth are both parsed from a label in loadMonthData. drawChart puts
     * monthValue in every day label, and MonthLengths.daysInMonth receives them in the order
     * (selectedMonth, monthValue).
     */
    int monthValue;
    int selectedMonth;
    /**
     * The handler and the three click listeners are each built once with this activity;
     * updateChildStyles attaches the listeners to pager children according to each child's role.
     */
    Handler handler = new OilCurveHandler(this);
    View.OnClickListener nextClickListener = new OilCurveNextClickListener(this);
    View.OnClickListener noOpClickListener = new OilCurveNoOpClickListener(this);
    View.OnClickListener prevClickListener = new OilCurvePrevClickListener(this);
    /**
     * Number of x-axis points in the most recently drawn chart, stored by drawChart.
     */
    int monthCount = 0;
    /**
     * While a flag is true, the matching load method sends no new request; each flag is set right
     * after its request goes out.
     */
    boolean monthLoaded = false, yearLoaded = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_oil_curve);
        NetUtils.logPoint("184-84");
        context = this;
        getResources().getString(R.string.oil_curve);
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
        chart = (LineChart) findViewById(R.id.oilChart);
        chart.setDrawGridBackground(true);
        chart.setDescription("");
        calendar = Calendar.getInstance();
        pager = (RecyclerViewPager) findViewById(R.id.monthPager);
        valueText = (TextView) findViewById(R.id.OilCurveValueText);
        unitText = (TextView) findViewById(R.id.OilCurveUnitText);
        labelText = (TextView) findViewById(R.id.OilSumText);
        titleText = (TextView) findViewById(R.id.OilCurveLabel);
        listView = (CustomListView) findViewById(R.id.oilCurveList);
        toggleButton = (FrameLayout) findViewById(R.id.OilToggleButton);
        toggleIcon = (ImageView) findViewById(R.id.toggleIcon);
        monthBar = (LinearLayout) findViewById(R.id.monthBar);
        leftPane = (FrameLayout) findViewById(R.id.layoutEmpty);
        rightPane = (FrameLayout) findViewById(R.id.layoutContent);
        headerLayout = (RelativeLayout) findViewById(R.id.layoutHeader);
        // With no buy time, the empty string is passed on, so CommonUtils alone decides the range
        // of labels.
        if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
            dateLabels = CommonUtils.getMonthsSince(memberCar.getBuyTime());
        } else {
            dateLabels = CommonUtils.getMonthsSince("");
        }
        // Must run after dateLabels is set, because the pager adapter is built over that list; it
        // also scrolls to the last label, the same one loaded next.
        initPager();
        // Also sets selectedMonth and monthValue, which the drawChart call at the end of this
        // method relies on.
        loadMonthData(dateLabels.get(dateLabels.size() - 1));
        // The list adapter starts with both empty lists and mode 0.
        yearAdapter = new OilListAdapter(this, monthOilList, 0, yearOilList);
        listView.setAdapter(yearAdapter);
        findViewById(R.id.img_backTitle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_nameTitle)).setText("消费趋势");
        toggleIcon.setImageResource(R.drawable.btn_toggle_on);
        toggleButton.setOnClickListener(this);
        // MONTH matches the month labels built above and the toggle icon set just before this
        // line.
        viewMode = OilCurveMode.MONTH;
        // Replaces the empty chart drawn by loadMonthData with one holding a single zero value,
        // keeping the same day count on the x axis.
        drawChart(MonthLengths.daysInMonth(selectedMonth, monthValue), new float[]{0});
    }

    @Override
    public void onClickId(int id) {
        new Intent();
        switch (id) {
            case R.id.img_backTitle:
                NetUtils.logPoint("212-1");
                OilCurveActivity.this.onBackPressed();
                break;
            case R.id.OilToggleButton:
                NetUtils.logPoint("212-2");
                // The toggle rebuilds labels, pager and data for the other mode, then starts again
                // on the last label. The mode is switched first: the pager reports its new page at once.
                if (viewMode == OilCurveMode.MONTH) {
                    titleText.setText("年总花费");
                    labelText.setText("年加油量");
                    // The titles change before any data arrives, so the header already reads as
                    // the year view while the chart is still empty.
                    if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
                        dateLabels = CommonUtils.getYearsSince(memberCar.getBuyTime());
                    } else {
                        dateLabels = CommonUtils.getYearsSince("");
                    }
                    viewMode = OilCurveMode.YEAR;
                    initPager();
                    pager.scrollToPosition(dateLabels.size() - 1);
                    // loadYearData always redraws the chart with twelve labels and no values; it
                    // skips only the request while yearLoaded is true.
                    loadYearData(dateLabels.get(dateLabels.size()
                            - 1));
                    toggleIcon.setImageResource(R.drawable.btn_toggle_off);
                } else {
                    toggleIcon.setImageResource(R.drawable.btn_toggle_on);
                    titleText.setText("月总花费");
                    labelText.setText("月加油量");
                    if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
                        dateLabels = CommonUtils.getMonthsSince(memberCar.getBuyTime());
                    } else {
                        dateLabels = CommonUtils.getMonthsSince("");
                    }
                    viewMode = OilCurveMode.MONTH;
                    initPager();
                    pager.scrollToPosition(dateLabels.size() - 1);
                    // Unlike loadYearData, loadMonthData does nothing at all while monthLoaded is
                    // true, so in that case the chart is not cleared either.
                    loadMonthData(dateLabels.get(dateLabels.size()
                            - 1));
                }
                break;
        }
    }

    /**
     * Each call creates a new layout manager and adapter over the current dateLabels. The scroll
     * listener and page listener are added on the first call only.
     */
    void initPager() {
        // Read before monthAdapter is replaced below; after the first call it is never null again.
        boolean firstInit = monthAdapter == null;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(mLayoutManager);
        monthAdapter = new MainOilMounthAdapter(this, dateLabels);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        DensityUtil.pxToDp(screenWidth / 3);
        // A third of the screen width as padding on each side leaves the middle third for the
        // current page, with its neighbours visible beside it. A 1080-pixel-wide screen gets 360
        // pixels of padding on each side.
        pager.setPadding(screenWidth / 3, 0, screenWidth / 3, 0);
        pager.setAdapter(monthAdapter);
        // Starts on the last label, which matches the label the callers then load.
        pager.scrollToPosition(dateLabels.size() - 1);
        // Styles only the children that exist at this moment. Before layout there are none, so
        // getChildAt returns null and nothing changes.
        updateChildStyles(0, 0);
        // Adding the listeners again on later calls would stack duplicates on the same pager, and
        // each duplicate would fire on every scroll.
        if (firstInit) {
            pager.addOnScrollListener(new OilCurveScrollListener(this));
            pager.addOnPageChangedListener(new OilCurvePageChangeListener(this));
        }
    }

    /**
     * Marks which visible pager child is the current page and which are its neighbours. The
     * current page gets app_bg_white text and noOpClickListener. The page before it gets
     * prevClickListener and the page after it gets nextClickListener, both with md_divider_white
     * text. The child index of the current page is inferred from the child count, the pager's
     * current position, and a comparison of offset with prevPosition; neither argument is used as
     * an index.
     */
    void updateChildStyles(int offset, int prevPosition) {
        Logger.logHttp("childcount___" + pager.getChildCount());
        // With fewer than three children, the branches below handle two children, or else one or
        // none.
        if (pager.getChildCount() < 3) {
            if (pager.getChildAt(1) != null) {
                Logger.logHttp("currentPosition=" + pager.getCurrentPosition());
                // At position 0, or when coming from prevPosition 0, child 0 is the current page
                // and child 1 the next one.
                if (pager.getCurrentPosition() == 0) {
                    if (pager.getChildAt(0) != null) {
                        View label = pager.getChildAt(0);
                        label.setOnClickListener(noOpClickListener);
                        TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                        if(tvTitle != null){
                            tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                        }
                    }
                    if (pager.getChildAt(1) != null) {
                        View label = pager.getChildAt(1);
                        label.setOnClickListener(nextClickListener);
                        TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                        if(tvTitle != null){
                            tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                        }
                    }
                } else {
                    if (prevPosition == 0) {
                        if (pager.getChildAt(0) != null) {
                            View label = pager.getChildAt(0);
                            label.setOnClickListener(noOpClickListener);
                            TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                            if(tvTitle != null){
                                tvTitle.setTextColor(getResources().getColor(R.color.app_bg_white));
                            }
                        }
                        if (pager.getChildAt(1) != null) {
                            View label = pager.getChildAt(1);
                            label.setOnClickListener(nextClickListener);
                            TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                            if(tvTitle != null){
                                tvTitle.setTextColor(context.getResources().getColor(R.color.md_divider_white));
                            }
                        }
                    } else {
                        // Neither the position nor prevPosition is 0, so the two children are the
                        // previous page and the current one.
                        if (pager.getChildAt(0) != null) {
                            View label = pager.getChildAt(0);
                            label.setOnClickListener(prevClickListener);
                            TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                            if(tvTitle != null){
                                tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                            }
                        }
                        if (pager.getChildAt(1) != null) {
                            View label = pager.getChildAt(1);
                            label.setOnClickListener(noOpClickListener);
                            TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                            if(tvTitle != null){
                                tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                            }
                        }
                    }
                }
            } else {
                // A single child is only recoloured as the current page; its click listener is
                // left as it was.
                if (pager.getChildAt(0) != null) {
                    View label = pager.getChildAt(0);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                    }
                }
            }
        } else if (pager.getChildCount() == 4) {
            if (prevPosition < offset) {
                if (pager.getChildAt(1) != null) {
                    View label = pager.getChildAt(1);
                    label.setOnClickListener(prevClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                    }
                }
                if (pager.getChildAt(2) != null) {
                    View label = pager.getChildAt(2);
                    label.setOnClickListener(noOpClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                    }
                }
                if (pager.getChildAt(3) != null) {
                    View label = pager.getChildAt(3);
                    label.setOnClickListener(nextClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                    }
                }
            } else {
                if (pager.getChildAt(0) != null) {
                    View label = pager.getChildAt(0);
                    label.setOnClickListener(prevClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                    }
                }
                if (pager.getChildAt(1) != null) {
                    View label = pager.getChildAt(1);
                    label.setOnClickListener(noOpClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                    }
                }
                if (pager.getChildAt(2) != null) {
                    View label = pager.getChildAt(2);
                    label.setOnClickListener(nextClickListener);
                    TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                    if(tvTitle != null){
                        tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                    }
                }
            }
        } else {
            // Three children, or five or more: children 0, 1 and 2 are taken as previous, current
            // and next.
            if (pager.getChildAt(0) != null) {
                View label = pager.getChildAt(0);
                label.setOnClickListener(prevClickListener);
                TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                if(tvTitle != null){
                    tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                }
            }
            if (pager.getChildAt(1) != null) {
                View label = pager.getChildAt(1);
                label.setOnClickListener(noOpClickListener);
                TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                if(tvTitle != null){
                    tvTitle.setTextColor(context.getResources().getColor(R.color.app_bg_white));
                }
            }
            if (pager.getChildAt(2) != null) {
                View label = pager.getChildAt(2);
                label.setOnClickListener(nextClickListener);
                TextView tvTitle = (TextView) label.findViewById(R.id.month_text);
                if(tvTitle != null){
                    tvTitle.setTextColor(getResources().getColor(R.color.md_divider_white));
                }
            }
        }
    }

    /**
     * Builds the x labels and a single filled white line data set from valArray, then replaces the
     * chart's data. A count of 12 selects twelve fixed month labels. Any other count gives one
     * label per day, built from monthValue and the day number, so a count of 30 yields 30 labels
     * for days 1 to 30.
     */
    void drawChart(int count, float[] valArray) {
        this.monthCount = count;
        ArrayList<String> xVals = new ArrayList<>();
        if (count == 12) {
            xVals.add("1月");
            xVals.add("2月");
            xVals.add("3月");
            xVals.add("4月");
            xVals.add("5月");
            xVals.add("6月");
            xVals.add("7月");
            xVals.add("8月");
            xVals.add("9月");
            xVals.add("10月");
            xVals.add("11月");
            xVals.add("12月");
        } else {
            for (int i = 1; i <= count; i++) {
                xVals.add(monthValue + "月" + i + "日");
            }
        }
        ArrayList<Entry> yVals = new ArrayList<>();
        // Values beyond the number of labels still get an entry at their index, just without a
        // label attached. An empty valArray gives a data set with no entries.
        for (int i = 0; i < valArray.length; i++) {
            if (i < xVals.size()) {
                yVals.add(new Entry(valArray[i], i, xVals.get(i)));
            } else {
                yVals.add(new Entry(valArray[i], i));
            }
        }
        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        set1.setLineWidth(0.5f);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setFillColor(getResources().getColor(R.color.app_bg_white));
        set1.setDrawValues(false);
        set1.setColor(getResources().getColor(R.color.app_bg_white));
        LineData data = new LineData(xVals, set1);
        data.setDrawValues(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(5);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        chart.setData(data);
        chart.setTouchEnabled(true);
        // The marker view is set again on every redraw, and animateX(750) replays the x-direction
        // animation over 750 ms each time.
        chart.setMarkerView(new OilCurveMarkView(this, R.layout.mark_view));
        chart.animateX(750);
        chart.performClick();
    }

    /**
     * Parses the label into selectedMonth and monthValue, draws an empty chart sized for that
     * month's days, then requests the month's figures. The callback receives the original label.
     */
    void loadMonthData(String date) {
        if (!monthLoaded) {
            // monthValue is the number between the characters with codes 24180 and 26376, and
            // selectedMonth is the number before the first of them. The label must contain both
            // characters with digits around them, or substring or parseInt throws.
            monthValue = Integer
                    .parseInt(date.substring(date.indexOf(24180) + 1, date.indexOf(26376)));
            selectedMonth = Integer.parseInt(date.substring(0, date.indexOf(24180)));
            // The request sends a reshaped copy of the label, while the callback gets the label
            // unchanged.
            String formattedDate = date.replaceAll("年", "-").replace("月", "");
            drawChart(MonthLengths.daysInMonth(selectedMonth, monthValue), new float[0]);
            RequestParams param = new RequestParams();
            param.put("carId", this.memberCar.getCarId());
            param.put("month", formattedDate);
            new CarServiceApi(new MonthOilLoadCallback(this, date)).getRefuelMonth(
                    param);
            // Set only after the request is sent; until it is set back to false, later calls
            // return without doing anything.
            monthLoaded = true;
        }
    }

    /**
     * Unlike loadMonthData, the empty twelve-label chart is drawn before the guard, so the chart
     * is cleared even when no request is sent.
     */
    void loadYearData(String date) {
        drawChart(12, new float[0]);
        if (!yearLoaded) {
            RequestParams param = new RequestParams();
            param.put("carId", this.memberCar.getCarId());
            // The year parameter drops the label's last character, so a five-character label sends
            // its first four.
            param.put("year", (date.substring(0, date.length() - 1)));
            new CarServiceApi(new YearOilLoadCallback(this, date)).getRefuelYear(param);
            yearLoaded = true;
        }
    }
}
