/*
 * Lists the member's cars, opens the add-car screen up to a limit of three cars, and deletes a car
 * after confirmation. initView runs initViews, initTitle, initData and setupList in that order:
 * initData takes the cached list from MemberCarHelper and registers carReceiver for the
 * com.landeza.car.MyCar action, which MyCarDetailActivity sends after a save, and setupList binds
 * cars to the adapter. Deletion goes through showDeleteConfirm, whose confirm action carries the
 * row position, and deleteCar sends the id of the car at that position. carReceiver is registered
 * in initData and unregistered in onDestroy.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.mine.adapter.MemberCarAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.CarLongClickDialog;

import java.util.ArrayList;
import java.util.List;

public class MyCarActivity extends BaseActivity implements View.OnClickListener {
    List<MemberCar> cars = new ArrayList<MemberCar>();
    MemberCarAdapter carAdapter;
    ListView carList;
    Dialog confirmDialog;
    Context context;
    CarLongClickDialog longClickDialog;
    /**
     * setupList sends this handler message 0 when there are no cars.
     */
    Handler handler = new MyCarHandler(this);
    BroadcastReceiver carReceiver = new MyCarReceiver(this);
    FrameLayout emptyFrame;
    LinearLayout bottomLayout;
    private BottomButton bottomButton;
    private Button addButton;
    private FrameLayout addCarLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_car);
        NetUtils.logPoint("184-81");
        // initViews must run before setupList, which needs carList.
        initViews();
        initTitle();
        initData();
        setupList();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        carList = (ListView) findViewById(R.id.car_list);
        bottomButton = (BottomButton) findViewById(R.id.btn_add);
        addCarLayout = (FrameLayout) findViewById(R.id.add_car_layout);
        addCarLayout.setOnClickListener(this);
        emptyFrame = (FrameLayout) findViewById(R.id.empty);
        emptyFrame.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        addButton = (Button) findViewById(R.id.btnSubmit);
        bottomButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private void initTitle() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        // 修改导航栏颜色
        findViewById(R.id.rlHead).setBackgroundColor(
                getResources().getColor(R.color.nav_bg));
        TextView titleText = (TextView) findViewById(R.id.titleName);
        titleText.setText("我的车辆");
    }

    /**
     * 获取用户车辆列表
     */
    private void initData() {
        NetUtils.logPoint("184-11");
        // context is assigned here and used later by the toast in openAddCar.
        context = this;
        // Starts from the cached member car list; it can be null, and setupList replaces null with
        // an empty list.
        cars = MemberCarHelper.getMemberCarList();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landeza.car.MyCar");
        registerReceiver(carReceiver, intentFilter);
    }

    /**
     * 请求用户所有的车辆
     */
    final void requestCarList() {
        // Nothing is sent and no loading dialog appears unless a current user with a memberId
        // exists.
        QuestionApi productApi = new QuestionApi(new MyCarListCallback(this));
        if (App.currentUser != null && App.currentUser.memberId != null) {
            RequestParams params = new RequestParams();
            params.put("memberId", App.currentUser.memberId);
            productApi.listCars(params);
            showLoadingDialog("请稍候");
        }
    }

    private void setupList() {
        // This null guard means the adapter and the size check in openAddCar always get a list.
        if (cars == null)
            cars = new ArrayList<MemberCar>();
        carAdapter = new MemberCarAdapter(this, cars);
        carList.setAdapter(carAdapter);
        // set click item event
        carList.setOnItemClickListener(new MyCarItemClickListener(this));
        carList.setOnItemLongClickListener(new MyCarItemLongClickListener(this));
        // An empty list posts message 0 to handler.
        if (cars == null || cars.size() == 0) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 删除车辆操作
     */
    void deleteCar(int position) {
        // position must be a valid index into cars; the car id goes to replaceDefaultCar and
        // RefreshCarCallback handles the reply, with the loading dialog opened before the request.
        MemberApi memberApi = new MemberApi(new RefreshCarCallback(this));
        RequestParams params = new RequestParams();
        params.put("car.id", cars.get(position).getCarId());
        showLoadingDialog("");
        memberApi.replaceDefaultCar(params);
    }

    final void refreshCars() {
        MemberCarHelper.refreshMemberCars(new CarListRefreshCallback(this));
    }

    final void showDeleteConfirm(final int position) {
        // CarDeleteAction keeps the position so the confirm button can act on that row.
        confirmDialog = DialogFactory.createStyle1Dialog(this, "确认删除此车辆?",
                "相关违章、预约、保养等信息也将删除", "取消", "确定", new CarDeleteAction(this, position));
        confirmDialog.show();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btnBack:
                NetUtils.logPoint("125-1");
                onBackPressed();
                break;
            // The bottom button and the submit button both lead to openAddCar.
            case R.id.btn_add:
                NetUtils.logPoint("125-2");
                openAddCar();
                break;
            case R.id.btnSubmit:
                NetUtils.logPoint("125-2");
                openAddCar();
                break;
            // Tapping the add-car area reloads the car list from the server.
            case R.id.add_car_layout:
                requestCarList();
                break;
            default:
                break;
        }
    }

    /**
     * 添加车辆
     */
    private void openAddCar() {
        // At most three cars are allowed: with 3 in the list only a toast shows, and with 2
        // AddCarActivity opens.
        if (cars.size() >= 3) {
            Toast.makeText(context, "已达到最大车辆", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, AddCarActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; Android throws IllegalArgumentException if the
        // receiver was never registered.
        unregisterReceiver(carReceiver);
    }

}
