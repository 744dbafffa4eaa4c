/*
 * Lists maintenance items through BaoyangAdapter and lets the confirm button in the title bar
 * commit the selection. The items live in the static BaoyangFragment.projects and are requested
 * through CarCostApi only when that list is empty. Confirming assigns
 * BaoyangFragment.selectedItems to BaoyangFragment.selectedProjects and closes the screen.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.menu.adapter.BaoyangAdapter;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.util.NetUtils;

public class ProjectActivity extends BaseActivity {

    private ListView listView;

    private TextView titleView;

    private TextView confirmButton;

    BaoyangAdapter adapter;

    FrameLayout hiddenLayout;

    private FrameLayout clickLayout;

    Handler handler = new ProjectHandler(this);

    @Override
    protected void initView() {
        NetUtils.logPoint("184-63");
        setContentView(R.layout.activity_project_edit);
        hiddenLayout = (FrameLayout) findViewById(R.id.no_data_layout);
        clickLayout = (FrameLayout) findViewById(R.id.clickLayout);
        // The no-data layout starts hidden; its click area gets ProjectRefreshClickListener.
        hiddenLayout.setVisibility(View.GONE);
        clickLayout.setOnClickListener(new ProjectRefreshClickListener(this));
        listView = (ListView)findViewById(R.id.lv_project_edit);
        findViewById(R.id.iv_top_back).setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("保养项目");
        confirmButton = (TextView)findViewById(R.id.tv_top_right);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);

        // Items already held in the static list from an earlier load are reused instead of being
        // requested again.
        if (BaoyangFragment.projects.size() <= 0) {
            loadProjects();
        }
        findViewById(R.id.ll_top_bar).setBackgroundColor(getResources().getColor(R.color.green));
        adapter = new BaoyangAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Requests maintenance items and shows the loading dialog; the reply goes to
     * ProjectItemsCallback.
     */
    final void loadProjects() {
        new CarCostApi(new ProjectItemsCallback(this)).findMaintenanceItem();
        showLoadingDialog("请稍后");
    }

    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.iv_top_back:
                // The back path leaves selectedProjects unchanged.
                NetUtils.logPointPair(112, 1);
                onBackPressed();
                break;
            case R.id.tv_top_right:
                NetUtils.logPointPair(112, 3);
                // Commits the selection by assignment before finish closes the screen.
                BaoyangFragment.selectedProjects = BaoyangFragment.selectedItems;
                finish();
                break;

        }
    }
}
