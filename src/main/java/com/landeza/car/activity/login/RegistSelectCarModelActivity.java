/*
 * Lists the car models of one series during registration. The series id and name arrive as intent
 * extras, and the models are requested from AccountApi by series id while a loading dialog shows.
 * The list view shows the models list through CarBrandAdapter. Item taps go to
 * RegistSelectCarModelItemClickListener, and the refresh layer repeats the same request.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.CarBrandAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * 选款界面
 */
public class RegistSelectCarModelActivity extends BaseActivity {

    // 车系名显示
    private TextView titleView;

    // 车款列表
    ListView modelList;

    // 车款适配器
    CarBrandAdapter modelAdapter;

    // 车系Id，车系名
    private String categoryId, categoryName;

    // 空布局
    FrameLayout emptyLayout;
    // 刷新布局
    private FrameLayout refreshLayout;

    // 车|车型
    List<CarBrand> models = new ArrayList<CarBrand>();

    Handler handler = new RegistSelectCarModelHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.selectmodel_activity);
        NetUtils.logPoint("184-76");
        initTitleBar();
        initViews();
        // 初始化选款界面
        readIntent();
        // setupList must come after readIntent, because it uses mContext and categoryName, which
        // are assigned there; the model request has already started by then.
        setupList();
    }

    /**
     * 读取跳转参数，根据系ID去选款
     */
    private void readIntent() {
        this.mContext = this;
        Intent intent = getIntent();
        // 车系名
        categoryName = intent.getStringExtra("car.category.name");
        // 车系Id
        categoryId = intent.getStringExtra("car.category.id");
        // Missing extras leave categoryId null, and it is passed to the request as is.
        loadModels(categoryId);
    }

    private void initViews() {
        // 车款列表
        modelList = (ListView) findViewById(R.id.selectmodel_activity_list);
        titleView = (TextView) findViewById(R.id.top_right_text);

        // 空布局
        emptyLayout = (FrameLayout) findViewById(R.id.layer_message_empty);
        emptyLayout.setVisibility(View.GONE);
        // 刷新布局
        refreshLayout = (FrameLayout) findViewById(R.id.fl_layer_unwork);

    }

    /**
     * 设置顶栏
     */
    private void initTitleBar() {
        findViewById(R.id.common_titlebar_iv).setOnClickListener(this);

        findViewById(R.id.common_titlebar_layout).setBackgroundColor(getResources().getColor(R.color.screen_blue));
        ((TextView) findViewById(R.id.common_titlebar_tv)).setText("选择车型");
    }

    private void setupList() {
        // 刷新按钮点击事件
        refreshLayout.setOnClickListener(this);

        modelAdapter = new CarBrandAdapter(mContext, models);
        modelList.setAdapter(modelAdapter);
        // 选款监听

        modelList.setOnItemClickListener(new RegistSelectCarModelItemClickListener(this));
        titleView.setText(categoryName);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            // Retries with the same categoryId read from the intent.
            case R.id.fl_layer_unwork: // 刷新按钮
                loadModels(categoryId);
                break;
            case R.id.common_titlebar_iv: // 返回
                NetUtils.logPoint("193-1");
                onBackPressed();
                break;
        }
    }

    /**
     * 载入选款车辆
     */
    private void loadModels(final String categoryId) {
        // RegistSelectCarModelCallback handles the reply; the loading dialog is shown after the
        // request has started.
        AccountApi accountApi = new AccountApi(new RegistSelectCarModelCallback(this));
        accountApi.queryCarModelsByCategory(categoryId);
        showLoadingDialog("");
    }

}
