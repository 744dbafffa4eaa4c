/*
 * Full-screen popup that lists the car models of one category. Showing it with showAtLocation or
 * showAsDropDown records the anchor, sends the models query for the keyword and opens a loading
 * popup over that anchor. BrandModelCallback hides the loading popup, fills brands and messages
 * BrandPopHandler, which toggles the empty view and hands the list to the adapter. A row tap
 * reports the brand through seriesListener; close and back dismiss the popup; the top area
 * finishes the activity. The package-private fields are the state those helper classes read and
 * write.
 */
package com.landeza.car.activity.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.login.car_adapter.CarBrandSimpleAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.callback.StartStopCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.widget.LoadingPopWin;

import java.util.ArrayList;
import java.util.List;

public class BrandPopWin extends PopupWindow {
    private View contentView;
    TextView emptyView;
    private TextView titleView;
    private ListView listView;
    CarBrandSimpleAdapter adapter;
    /**
     * Starts as an empty list so the adapter has a list before any response arrives;
     * BrandModelCallback replaces it with each parsed response.
     */
    List<CarBrand> brands = new ArrayList<CarBrand>();
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the popup, and the response messages are handled there.
     */
    Handler handler = new BrandPopHandler(this);
    Activity activity;
    SeriesBrandCallback seriesListener;
    StartStopCallback actionListener;
    /**
     * Category id sent with the models query each time the popup is shown.
     */
    private String keyword;
    IndexCallback loadingCallback;
    /**
     * Created lazily on the first showLoading call and reused after that.
     */
    private LoadingPopWin loadingPopWin;
    /**
     * Set by the show overrides before requestModels runs, because showLoading positions the
     * loading popup over this view.
     */
    private View anchorView;

    /**
     * Without a stop callback, the retry button gets no listener and the top area only finishes
     * the activity.
     */
    public BrandPopWin(Activity activity, String keyword,
                       SeriesBrandCallback seriesListener,String titleName) {
        super(activity);
        this.activity=activity;
        this.seriesListener = seriesListener;
        initView(keyword, seriesListener, titleName, null);

    }

    /**
     * actionListener must be assigned before initView, which wires the retry button only when it
     * is non-null.
     */
    public BrandPopWin(Activity activity, String keyword,
                       SeriesBrandCallback seriesListener, String titleName
            , StartStopCallback actionListener) {
        super(activity);
        this.activity=activity;
        this.seriesListener = seriesListener;
        this.actionListener=actionListener;
        initView(keyword, seriesListener, titleName, null);
    }


    /**
     * Inflates the layout, makes the window fill its parent with a transparent background and
     * focus, stores the keyword and wires the list and buttons. When titleName is null or empty
     * the title keeps the layout's text.
     */
    void initView(String keyword,
                  SeriesBrandCallback seriesListener,
                  String titleName,
                  String buttonName) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_select_brand,
                null);
        setContentView(contentView);
        emptyView=(TextView)contentView.findViewById(R.id.empty_view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Animation_Fade);

        setBackgroundDrawable(activity.getResources().getDrawable(
                android.R.color.transparent));
        setFocusable(true);
        this.keyword = keyword;
        contentView.findViewById(R.id.title_area).setVisibility(View.VISIBLE);
        titleView = (TextView) contentView.findViewById(R.id.txtTitle);
        if (!TextUtils.isEmpty(titleName))
            titleView.setText(titleName);
        listView = (ListView) contentView.findViewById(R.id.listView);
        adapter = new CarBrandSimpleAdapter(activity, brands);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BrandItemClickListener2(this));
        contentView.findViewById(R.id.btnClose).setOnClickListener(
                new BrandCloseClickListener(this));
        contentView.findViewById(R.id.btnBack).setOnClickListener(
                new BrandBackClickListener(this));
        contentView.findViewById(R.id.top).setOnClickListener(
                new BrandFinishClickListener(this));
        if(actionListener!=null)
            contentView.findViewById(R.id.btnRetry).setOnClickListener(new BrandRetryClickListener(this));

    }

    /**
     * The query is sent first and the loading popup shown after; the response comes back through
     * BrandModelCallback, which hides it again.
     */
    private void requestModels(String categoryId) {
        AccountApi api = new AccountApi(new BrandModelCallback(this));
        api.queryCarModelsByCategory(categoryId);
        showLoading("");
    }

    /**
     * Centres the loading popup over anchorView, so one of the show methods must have set the
     * anchor before this runs.
     */
    public void showLoading(String text) {
        if(loadingPopWin == null) {
            loadingPopWin = new LoadingPopWin(activity);
        }
        loadingPopWin.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
    public void hideLoading() {
        if(loadingPopWin != null) {
            loadingPopWin.dismiss();

        }
    }
    /**
     * Null or empty text falls back to the network_error string; for example showToast("") shows
     * that message.
     */
    protected void showToast(String text) {
        text = TextUtils.isEmpty(text) ? activity.getResources().getString(R.string.network_error) : text;
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each show sends a new query, so reopening the popup reloads the list.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        anchorView = parent;
        super.showAtLocation(parent, gravity, x, y);
        requestModels(keyword);
    }

    @Override
    public void showAsDropDown(View anchor) {
        anchorView = anchor;
        super.showAsDropDown(anchor);
        requestModels(keyword);
    }
}
