/*
 * Lets the user choose maintenance parts and returns the choice to the caller. initView binds a
 * PartSelectAdapter to partList. If the static BaoyangFragment.projects list is empty, it requests
 * the item list with CarCostApi; otherwise it posts message 0 to MaintainceProjectHandler. The
 * confirm action puts partsAdapter.getParts() in the result intent under "parts", sets result code
 * 3 and finishes.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.PartSelectAdapter;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Omit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintainceProjectActivity extends BaseActivity {
    FrameLayout progressLayout;
    private FrameLayout selectAllLayout;
    private ListView partsListView;

    com.landeza.car.activity.car.adapter.PartSelectAdapter partsAdapter;
    private TextView titleView;
    private TextView confirmButton;
    /**
     * parts receives the caller's list, while partList is the list the adapter displays, so the
     * two start as separate objects.
     */
    List<Omit.OmitListBean.NextPartsBean> parts = new ArrayList<>();
    List<Omit.OmitListBean.NextPartsBean> partList = new ArrayList<>();
    Handler handler = new MaintainceProjectHandler(this);

    @Override
    protected void initView() {
        NetUtils.logPoint("184-63");
        setContentView(R.layout.activity_maintaice_detail);
        progressLayout = (FrameLayout) findViewById(R.id.flayout_carcheck_loading);
        selectAllLayout = (FrameLayout) findViewById(R.id.btn_page_refresh);
        // The loading overlay starts hidden; requestPartList shows a loading dialog instead.
        progressLayout.setVisibility(View.GONE);
        // The view with id btn_page_refresh acts as the select-all control here, and its clicks go
        // to MaintainceProjectClickListener.
        selectAllLayout.setOnClickListener(new MaintainceProjectClickListener(this));
        // Unchecked cast of the caller's Serializable extra; it is null when no "parts" extra was
        // sent.
        parts = (List<Omit.OmitListBean.NextPartsBean>) getIntent().getSerializableExtra("parts");
        partsListView = (ListView) findViewById(R.id.lv_carraiders_articles);

        findViewById(R.id.iv_action_top).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        titleView.setText("保养项目");

        confirmButton = (TextView) findViewById(R.id.tv_actionbar_func);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);
        findViewById(R.id.rlayout_actionbar).setBackgroundColor(getResources().getColor(R.color.red));

        partsAdapter = new PartSelectAdapter(this, partList);

        partsListView.setAdapter(partsAdapter);

        // Fetching is skipped when the shared static project list already has entries.
        if (BaoyangFragment.projects.size() <= 0) {
            requestPartList();
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The request starts before the loading dialog is shown, and MaintainceProjectCallback
     * receives the reply.
     */
    final void requestPartList() {
        CarCostApi api = new CarCostApi(new MaintainceProjectCallback(this));
        api.findMaintenanceItem();

        showLoadingDialog("请稍后");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_action_top:
                NetUtils.logPointPair(112,1);
                onBackPressed();
                break;
            case R.id.tv_actionbar_func:
                NetUtils.logPointPair(112,3);
                Intent intent = new Intent();
                // The cast requires the adapter's list to be Serializable; the caller receives
                // result code 3 in onActivityResult.
                intent.putExtra("parts", (Serializable) partsAdapter.getParts());
                MaintainceProjectActivity.this.setResult(3, intent);
                MaintainceProjectActivity.this.finish();
                break;
        }
    }

}
