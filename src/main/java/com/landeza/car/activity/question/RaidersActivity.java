/*
 * Shows the car-care guide list in a grid. initView logs a tracking point, binds RaidersAdapter
 * over raidersList, sets item clicks, titles the screen and starts the first load. loadRaiders
 * asks QuestionApi for all guides, narrowed to the default car when one exists, and shows a
 * loading dialog while RaidersLoadCallback handles the reply. Tapping the empty-state layout runs
 * loadRaiders again.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.question.adapter.RaidersAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.RaidersInfo;

import java.util.ArrayList;
import java.util.List;

public class RaidersActivity extends BaseActivity {

    private GridView gridView;
    FrameLayout emptyLayout;
    private FrameLayout refreshLayout;

    /**
     * The adapter is built over this same list object, so changes to it must be followed by
     * adapter notification to show in the grid.
     */
    List<RaidersInfo> raidersList = new ArrayList<>();
    RaidersAdapter adapter;
    Handler handler = new RaidersActivityHandler(this);
    private TextView titleView;
    boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_raiders);
        NetUtils.logPoint("184-94");
        gridView = (GridView) findViewById(R.id.gv_raiders);
        emptyLayout = (FrameLayout) findViewById(R.id.fl_progress_layout);
        refreshLayout = (FrameLayout) findViewById(R.id.fl_empty_layout);
        refreshLayout.setOnClickListener(this);
        adapter = new RaidersAdapter(this, raidersList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RaidersItemClickListener(this));

        initTitle();

        loadRaiders();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back_btn:
                onBackPressed();
                break;
            // The empty-state layout works as a retry button.
            case R.id.fl_empty_layout:
                loadRaiders();
                break;
            default:
                break;
        }
    }

    void initTitle() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("用车攻略");
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    void loadRaiders() {
        RequestParams requestParams = new RequestParams();
        MemberCar memberCar = MemberCarHelper.getDefaultMemberCar();
        // Without a default car the request carries no carId.
        if (memberCar != null) {
            requestParams.put("carId", memberCar.getCarId());
        }
        QuestionApi questionApi = new QuestionApi(new RaidersLoadCallback(this));
        questionApi.getAllRaiders(requestParams);
        // Shown after the request is sent; closing it is left to the callback.
        showLoadingDialog("");
    }

}
