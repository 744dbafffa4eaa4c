/*
 * Lists the service staff who can be booked at one shop for a planned time, in a pull-to-refresh
 * list. initView reads the shop, shop id and time from the starting Intent, loads the first page
 * and registers a broadcast receiver, which onDestroy unregisters. Each loadMasters call sends one
 * page request using the current pageNumber and the fixed pageSize, and results arrive through
 * MasterListCallback. When a returned Intent arrives, the chosen staff id and name are passed up
 * with result code 2 and the screen closes.
 */
package com.landeza.car.activity.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.model.adapter.MasterAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.ShopInfo;
import com.landeza.car.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MasterActivity extends BaseActivity {

    /**
     * This static handle to the live instance lets another screen finish this one. onDestroy
     * clears it only if it still points to this instance.
     */
    public static Activity activityInstance = null;
    private ListView masterListView;
    LinearLayout rootLayout;
    FrameLayout loadingLayout;
    private FrameLayout errorLayout;

    List<MasterInfo> masters = new ArrayList<MasterInfo>();

    MasterAdapter masterAdapter;
    PullToRefreshView refreshView;

    TextView titleText;
    ImageView backButton;

    Handler handler = new MasterHandler(this);
    private String shopId;
    private String planDate;
    private ShopInfo shop;

    private BroadcastReceiver refreshReceiver = new MasterSelectReceiver(this);

    /**
     * The page size is fixed at 20. pageNumber starts at 0 and is sent unchanged in each request.
     */
    private int pageSize = 20;
    int pageNumber = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_master);

        activityInstance = this;

        mContext = this;
        rootLayout = (LinearLayout) findViewById(R.id.layout_root);
        loadingLayout = (FrameLayout) findViewById(R.id.layout_empty);
        errorLayout = (FrameLayout) findViewById(R.id.layout_retry);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(new MasterHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new MasterFooterRefreshListener(this));

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new MasterRefreshClickListener(this));

        masterListView = (ListView) findViewById(R.id.listView_master);
        masterAdapter = new MasterAdapter(this, masters);
        masterListView.setAdapter(masterAdapter);

        // The Intent can carry a ShopInfo under "shopinfo", a plain id under "shopId", or both;
        // loadMasters prefers the ShopInfo.
        shop = (ShopInfo) getIntent().getSerializableExtra("shopinfo");
        shopId = getIntent().getStringExtra("shopId");
        masterListView.setOnItemClickListener(new MasterItemClickListener(this));
        planDate = getIntent().getStringExtra("time");

        initTitle();
        loadMasters();

        // The receiver is registered only after the first request has been sent, and it listens
        // only for this activity's own action string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landeza.car.activity.MasterActivity");
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in initView.
        unregisterReceiver(refreshReceiver);
        // The identity check stops an older instance, destroyed later, from wiping the handle of a
        // newer one.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    /**
     * 打开服务人员主页
     */
    void openMasterHomepage(MasterInfo info) {
        // Opens the staff homepage with asking turned off, the source marker 5 and the staff
        // member's isJob flag. It is started with startActivity, so no result comes back from it
        // to onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("masterId", info.id);
        intent.putExtra("canAsk", false);

        Bundle bundle = new Bundle();
        bundle.putInt("from", 5);
        bundle.putString("isJob", info.isJob);
        intent.putExtras(bundle);

        intent.setClass(this, MasterHomepageActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent ends this screen, whatever the request or result code: masterId and
        // masterName are copied into a new Intent and passed up with result code 2. A null Intent
        // leaves the screen open.
        if (data != null) {
            Intent intent = new Intent();

            intent.putExtra("masterId", data.getStringExtra("masterId"));
            intent.putExtra("masterName", data.getStringExtra("masterName"));
            setResult(2, intent);
            finish();
        }
    }

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.tv_common_topTitle);
        backButton = (ImageView) findViewById(R.id.btn_common_back);
        findViewById(R.id.layout_title)
                .setBackgroundColor(getResources().getColor(R.color.common_red));

        backButton.setOnClickListener(this);
        titleText.setText("服务人员列表");
    }

    final void loadMasters() {
        // planDate is filled once and kept, so later pages use the same date. "HH" is the 24-hour
        // field, so 14:30 formats as "14:30".
        if (TextUtils.isEmpty(planDate)) {
            Long tsLong = System.currentTimeMillis();
            Date date = new Date(tsLong);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            planDate = format.format(date);
        }
        // Each request carries the plan date, page number, page size and enable=1. The shop id
        // comes from the ShopInfo when there is one, otherwise from the string extra, and it is
        // left out when neither is set.
        RequestParams params = new RequestParams();
        params.put("planDate", planDate);
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", pageSize + "");
        params.put("enable", "1");

        if (shop != null)
            params.put("shopId", shop.id);
        else if (!TextUtils.isEmpty(shopId))
            params.put("shopId", shopId);

        CarInfoApi api = new CarInfoApi(new MasterListCallback(this));
        api.getReservationMasterList(params);

        showLoadingDialog("");
    }

    @Override
    public void onClickId(int id) {
        // Only the back button is handled here; the refresh views, error layout and list items use
        // their own listeners.
        switch (id) {
            case R.id.btn_common_back:
                NetUtils.logPoint("116-1");
                onBackPressed();
                break;
        }
    }

}
