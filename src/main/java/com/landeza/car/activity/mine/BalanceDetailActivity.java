/*
 * Shows the member's wallet records in a pull-to-refresh list, with a support phone number at the
 * bottom. initView binds the views, wires the header and footer refresh listeners and the reload
 * button, requests the first page, then attaches a BalanceDetailAdapter over the shared details
 * list. loadDetails sends the current user's memberId, a page size of 20 and the current
 * pageNumber, with the response going to BalanceDetailResponseCallback.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.adapter.BalanceDetailAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.BalanceDetail;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细页面
 */

public class BalanceDetailActivity extends BaseActivity {

    TextView titleText;
    ImageView backButton;
    PullToRefreshView refreshView;
    private ListView listView;
    /**
     * Zero-based page index sent with each request. The reload button resets it to 0.
     */
    int pageNumber = 0;
    /**
     * The adapter is built on this list object. Rows must be changed inside this same list, since
     * a replacement list would not be seen by the adapter.
     */
    List<BalanceDetail> details = new ArrayList<>();
    BalanceDetailAdapter adapter;

    // 底部电话
    private TextView callText;
    Handler handler = new BalanceDetailHandler(this);
    FrameLayout errorLayout;
    FrameLayout progressLayout;

    // 重新加载
    private FrameLayout reloadLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_balance_detail);

        // 底部电话
        callText = (TextView) findViewById(R.id.balance_detail_call);
        // 下拉刷新上拉加载
        refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        // 数据内容
        listView = (ListView) findViewById(R.id.balance_detail_list_view);


        // 设置点击事件
        findViewById(R.id.balance_detail_call_layout).setOnClickListener(this);

        // 给电话加下划线
        callText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 错误提示
        errorLayout = (FrameLayout)findViewById(R.id.net_error_message);

        // 重试
        reloadLayout = (FrameLayout)findViewById(R.id.error_reload_layout);

        // 等待页面
        progressLayout = (FrameLayout) findViewById(R.id.layout_progress);

        reloadLayout.setOnClickListener(this);

        // 设置监听
        callText.setOnClickListener(this);

        // Header pull and footer pull each get their own listener bound to this activity.
        refreshView.setOnHeaderRefreshListener(new BalanceDetailRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new BalanceDetailFooterRefreshListener(this));

        // 加载数据
        loadDetails();

        // 设置适配器
        adapter = new BalanceDetailAdapter(this, details);
        listView.setAdapter(adapter);
        initTitleBar();

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleText = (TextView)findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText.setText("余额明细");
        findViewById(R.id.main_top_title_bar).setBackgroundColor(getResources().getColor(R.color.main_color_gray_e5je));

    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.balance_detail_call:
            case R.id.balance_detail_call_layout: //打电话
                NetUtils.logPoint("248-1");
                // ACTION_DIAL only opens the dialer with the number filled in. No call is placed,
                // so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0755 00000000"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            case R.id.error_reload_layout:
                // Resets to the first page before triggering the header refresh.
                pageNumber = 0;
                refreshView.headerRefreshing();
                break;
        }
    }

    /**
     * 获取列表数据
     */
    final void loadDetails() {
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);
        // Page size and page number are sent as strings.
        params.put("pageSize", "20");
        params.put("pageNumber", pageNumber + "");
        MemberApi memberApi = new MemberApi(new BalanceDetailResponseCallback(this));
        memberApi.getWalletRecord(params);
    }
}
