/*
 * Full-screen popup that lists the car series for one dictionary type and reports the tapped
 * series through selectCallback. Each constructor inflates the same layout, attaches an adapter
 * and an item listener to the pinned-header list, and gives the two title views different actions.
 * Showing the popup sends a request and shows a loading popup. CarSeriesRequestCallback then hides
 * the loading popup, stores the parsed list in carSeries and sends message 0 to handler, which
 * passes the list to the adapter. On failure a toast appears, and index 0 goes to failCallback
 * when one was given.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.mine.adapter.CarSeriesAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.callback.StartStopCallback;
import com.landeza.car.entitys.CarSeries;
import com.landeza.car.widget.LoadingPopWin;
import com.landeza.car.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesPopupWindow extends PopupWindow {

    /**
     * anchorView stays null until showAtLocation stores it, and showLoading needs it to position
     * the loading popup.
     */
    private View contentView, anchorView;
    private Activity activity;
    SeriesBrandCallback selectCallback;
    /**
     * The request callback replaces this reference with a new list rather than filling it.
     */
    List<CarSeries> carSeries = new ArrayList<CarSeries>();
    CarSeriesAdapter adapter;
    private PinnedHeaderListView listView;
    /**
     * Built during field initialisation, so it is bound to the looper of the thread that
     * constructs the popup.
     */
    Handler handler = new CarSeriesHandler2(this);
    private LoadingPopWin loadingPopWin;
    /**
     * Set only by the StartStopCallback constructor, which is also the only constructor that
     * attaches the listeners that call it.
     */
    StartStopCallback confirmListener;

    /**
     * Set only by the IndexCallback constructor, and the request callback checks it for null
     * before use.
     */
    IndexCallback failCallback;

    /**
     * In this variant both title views only dismiss the popup, and taps on items go to
     * CarSeriesItemClickListener2.
     */
    public CarSeriesPopupWindow(Activity activity, String dictType, SeriesBrandCallback callback) {
        super(activity);
        this.activity = activity;
        this.selectCallback = callback;
        // 设置弹出窗体的View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_car_select, null);
        listView = (PinnedHeaderListView) contentView.findViewById(R.id.list_comment);
        // The adapter starts with the empty initial list, so new data reaches it only through
        // handler message 0.
        adapter = new CarSeriesAdapter(activity, carSeries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarSeriesItemClickListener2(this));
        this.dictType = dictType;

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_card_state_frame_bg));

        contentView.findViewById(R.id.tv_title).setOnClickListener(new CarSeriesTitleCloseListener(this));
        contentView.findViewById(R.id.tv_title2).setOnClickListener(new CarSeriesBottomCloseListener(this));
    }

    /**
     *
     * @param activity activity
     * @param dictType 汽车系列
     * @param callback 选择完成回调
     */
    public CarSeriesPopupWindow(Activity activity, String dictType, SeriesBrandCallback callback, IndexCallback failCallback) {
        super(activity);
        this.activity = activity;
        this.selectCallback = callback;
        this.failCallback = failCallback;
        // 设置弹出窗体的View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dictType = dictType;

        contentView = inflater.inflate(R.layout.activity_car_select, null);
        listView = (PinnedHeaderListView) contentView.findViewById(R.id.list_comment);
        // The adapter here gets an extra true argument; the other two constructors call the
        // two-argument form.
        adapter = new CarSeriesAdapter(activity, carSeries, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarSeriesSelectListener(this));

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_card_state_frame_bg));

        contentView.findViewById(R.id.tv_title).setOnClickListener(new CarSeriesCloseListener(this));
        // tv_title2 in this variant dismisses the popup and then finishes the host activity.
        contentView.findViewById(R.id.tv_title2).setOnClickListener(new CarSeriesFinishListener(this, activity));
    }
    /**
     * Dictionary type sent with every request. Each constructor sets it before the popup can be
     * shown.
     */
    String dictType;
    /**
     * Variant in which the caller handles the title actions itself through StartStopCallback.
     */
    public CarSeriesPopupWindow(Activity activity, String dictType, SeriesBrandCallback callback, StartStopCallback stopListener) {
        super(activity);
        this.activity = activity;
        this.selectCallback = callback;
        this.confirmListener = stopListener;
        // 设置弹出窗体的View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_car_select, null);
        this.dictType = dictType;

        listView = (PinnedHeaderListView) contentView.findViewById(R.id.list_comment);
        adapter = new CarSeriesAdapter(activity, carSeries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarSeriesItemListener(this));


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bank_card_state_frame_bg));

        contentView.findViewById(R.id.tv_title).setOnClickListener(new CarSeriesDismissClickListener(this));
        contentView.findViewById(R.id.tv_title2).setOnClickListener(new CarSeriesDismissListener(this));


        // Each view keeps only its last click listener. So after these two calls, tv_title calls
        // confirmListener.onStart and tv_title2 calls confirmListener.onStop.
        contentView.findViewById(R.id.tv_title).setOnClickListener(new CarSeriesConfirmListener(this));
        contentView.findViewById(R.id.tv_title2).setOnClickListener(new CarSeriesCancelListener(this));
    }

    @Override
    public void showAtLocation(View anchorView, int gravity, int x, int y) {
        // The anchor is stored before the request because showLoading positions the loading popup
        // on it. Each call sends a new request, so showing the popup again reloads the list.
        this.anchorView = anchorView;
        super.showAtLocation(anchorView, gravity, x, y);
        requestData(dictType);
    }

    /**
     * 请求车系列表
     * @param dictType
     */
    private void requestData(String dictType) {
        // Each request gets a new AccountApi and a new callback. The loading popup shown just
        // after the query is hidden by either callback method.
        AccountApi api = new AccountApi(new CarSeriesRequestCallback(this));
        api.queryCarBrandsByDictionary(dictType);
        showLoading("");
    }

    public void showLoading(String content) {
        // The loading popup is created on first use and reused after that.
        if (loadingPopWin == null) {
            loadingPopWin = new LoadingPopWin(activity);
        }
        loadingPopWin.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {
        // Does nothing if showLoading has never run.
        if (loadingPopWin != null) {
            loadingPopWin.dismiss();
        }
    }

    protected void showToast(String info) {
        // A null or empty message, such as the empty string the request callback passes, is
        // replaced by the error_nettimeout string resource.
        info = TextUtils.isEmpty(info) ? activity.getResources().getString(R.string.error_nettimeout) : info;
        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
    }
}
