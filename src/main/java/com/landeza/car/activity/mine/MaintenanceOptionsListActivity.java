/*
 * Lists maintenance advice items for one of the member's cars in a pull-to-refresh list. initView
 * wires the views and listeners, takes the cached car list from MemberCarHelper and posts message
 * 1 to the handler. The next step therefore runs in the handler, not inside initView. loadOptions
 * fetches advice for a car id with paging, and loadMemberCars fetches the member's cars from the
 * server.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.adapter.MaintenanceOptionAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MaintenanceOption;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceOptionsListActivity extends BaseActivity {
    private TextView titleText;
    ImageView backButton;
    PullToRefreshView refreshView;
    private ListView listView;
    MaintenanceOptionAdapter adapter;
    List<MaintenanceOption> optionList = new ArrayList<>();
    /**
     * Created in the field initializer, so the message sent at the end of initView has a target.
     */
    Handler handler = new OptionsHandler(this);

    RelativeLayout emptyLayout;
    FrameLayout loadingLayout;
    FrameLayout contentLayout;
    ImageView addButton;

    /**
     * Not assigned in this class. The helper classes created with this activity can reach it.
     */
    CarSelectPopup optionsHelper;
    /**
     * A MemberCarCallback given to helpers and holding this activity, so a chosen car can flow
     * back here.
     */
    MemberCarCallback requestListener = new CarChooseListener(this);

    int pageNumber = 0;
    /**
     * Each page asks for 15 items, and the first page is pageNumber 0.
     */
    private int pageSize = 15;
    List<MemberCar> memberCarList = new ArrayList<>();
    /**
     * Not assigned in this class. The helper classes created with this activity can reach it.
     */
    MemberCar memberCar;

    @Override
    protected void initView() {
        NetUtils.logPoint("184-16");
        setContentView(R.layout.activity_maintenanceoption_list);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        // The content stays hidden while loadingLayout is shown, and nothing in this class
        // switches them back.
        contentLayout.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.option_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty);
        adapter = new MaintenanceOptionAdapter(this, optionList);
        listView.setAdapter(adapter);
        initTitleBar();
        refreshView.setOnHeaderRefreshListener(new OptionsHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new OptionsFooterRefreshListener(this));
        listView.setOnItemClickListener(new OptionItemClickListener(this));

        // Replaces the empty list created at construction with the cached list, which may differ
        // from the server's current list.
        memberCarList = MemberCarHelper.getMemberCarList();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onClickId(int id) {}

    /**
     * memberId comes from App.userInfo.id when available, otherwise from App.currentUser.memberId.
     * It is omitted when both are null. Paging uses the current pageNumber and a page size of 15.
     */
    final void loadOptions(String carId) {
        MemberApi api = new MemberApi(new OptionsListCallback(this));
        RequestParams params = new RequestParams();
        params.put("carId", carId);
        if (App.userInfo != null) {
            params.put("memberId", App.userInfo.id);
        } else if (App.currentUser != null) {
            params.put("memberId", App.currentUser.memberId);
        }
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        api.getMaintancePart(params);
        // The loading dialog is shown after the request is sent, and OptionsListCallback, which
        // holds this activity, handles the result.
        showLoadingDialog("");
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("我的专家养车建议");
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        addButton = (ImageView) findViewById(R.id.add);
        addButton.setOnClickListener(new OptionsFilterClickListener(this));
    }

    /**
     * Sends memberId only when a user is logged in. CarListCallback receives the car list, and a
     * loading dialog is shown meanwhile.
     */
    final void loadMemberCars() {
        QuestionApi api = new QuestionApi(new CarListCallback(this));
        RequestParams params = new RequestParams();
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.memberId);
        }
        api.listCars(params);
        showLoadingDialog("");
    }
}
