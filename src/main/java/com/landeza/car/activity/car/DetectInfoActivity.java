/*
 * Shows the user's car detection status and its parts, and decides whether a store service can be
 * booked. initView fetches detection parts through CarServiceApi, with DetectInfoCallback and
 * DetectInfoHandler each given this activity. addPartViews inflates one row per part into
 * partsContainer and wires each checkbox to a PartCheckedListener. onReserveClick checks the saved
 * car list and then either prompts to add a car, asks for missing car data, or opens
 * StoreReserveActivity in mode 3. The static cache map is shared by all instances and emptied when
 * any instance is destroyed.
 */
package com.landeza.car.activity.car;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.DetectInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.NextParts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectInfoActivity extends BaseActivity {
    TextView titleView;
    ImageView backButton;

    TextView reserveButton;
    List<MemberCar> memberCars = new ArrayList<>();
    MemberCar defaultCar;
    DetectInfo detectInfo;

    TextView infoText;
    TextView stateText;
    LinearLayout partsContainer;

    Handler handler = new DetectInfoHandler(this);

    /**
     * Static, so it outlives this activity and is reachable from other classes; onDestroy clears
     * it.
     */
    public static Map<String, String> cache = new HashMap<>();

    /**
     * Appends one detection_parts row per part without removing earlier rows, so rows accumulate
     * across calls. The inner container is visible only when isOverInsurance is 1 and is GONE
     * otherwise. When isUpToStandard is 1, every checkbox is INVISIBLE, keeping its space, yet
     * still gets a listener.
     */
    public void addPartViews(List<NextParts> parts, int isUpToStandard) {
        for (NextParts part : parts) {
            View v = View.inflate(this, R.layout.detection_parts, null);
            LinearLayout ll_container_parts = (LinearLayout) v.findViewById(R.id.ll_container_parts);
            TextView tv_parts_name = (TextView) v.findViewById(R.id.tv_parts_name);
            // An empty or null part name leaves the layout's default text in place.
            if(!TextUtils.isEmpty(part.partName)){
                tv_parts_name.setText(part.partName);
            }
            CheckBox cb_part_selected = (CheckBox) v.findViewById(R.id.cb_part_selected);
            if (part.isOverInsurance == 1) {
                ll_container_parts.setVisibility(View.VISIBLE);
            } else {
                ll_container_parts.setVisibility(View.GONE);
            }
            if(isUpToStandard == 1){
                cb_part_selected.setVisibility(View.INVISIBLE);
            }
            cb_part_selected.setOnCheckedChangeListener(new PartCheckedListener(this, part, tv_parts_name));
            partsContainer.addView(v);

        }
    }

    @Override
    protected void initView() {

        NetUtils.logPoint("184-70");
        setContentView(R.layout.fragment_car_fragment);
        // Dialogs and toasts started from onReserveClick use mContext, so it must be assigned here
        // first.
        mContext = this;
        infoText = (TextView) findViewById(R.id.tv_detection_status_info);
        stateText = (TextView) findViewById(R.id.tv_detection_status_status);
        partsContainer = (LinearLayout) findViewById(R.id.ll_container_parts_list);

        reserveButton = (TextView) findViewById(R.id.tv_detection_reserve);
        reserveButton.setText("预约");
        reserveButton.setBackgroundResource(R.drawable.btn_red);
        // The reserve button gets its label and style here, and its clicks go to
        // DetectInfoReloadClickListener.
        reserveButton.setOnClickListener(new DetectInfoReloadClickListener(this));

        requestDetectInfo();
        initTitleBar();
        findViewById(R.id.rlayout_mark_cost).setOnClickListener(new MileageLineClickListener(this));
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_action_top:
                onBackPressed();
                NetUtils.logPointPair(109,1);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on any instance's destruction and drops every entry in the shared static cache.
        cache.clear();
    }


    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        backButton = (ImageView) findViewById(R.id.iv_action_top);
        backButton.setOnClickListener(this);
        findViewById(R.id.rlayout_actionbar).setBackgroundColor(getResources().getColor(R.color.red));
        titleView.setText("我的车况");
    }

    private void requestDetectInfo() {

        CarServiceApi api = new CarServiceApi(new DetectInfoCallback(this));
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The request is sent with an empty RequestParams, and DetectInfoCallback handles the
        // reply.
        api.getDetectionParts(params);
    }


    private void showAddCarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.mipmap.icon_launcher);
        builder.setTitle("需添加车辆才可预约服务");
        builder.setPositiveButton("添加", new AddCarDialogListener(this));
        builder.setNeutralButton("取消", new DetectInfoCancelListener(this));
        builder.show();
    }

    /**
     * Returns the first car in list order whose isDefault is 1. An empty list, or no car flagged
     * as default, gives null; flags [0, 1, 1] give the second car.
     */
    private MemberCar findDefaultCar(List<MemberCar> allCars) {
        MemberCar result = null;

        for (MemberCar car : allCars) {
            if (car.getIsDefault() == 1) {
                result = car;
                break;
            }
        }
        return result;
    }


    private void showCompleteInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.mipmap.icon_launcher);
        builder.setTitle("需补全资料才可预约");
        builder.setPositiveButton("去补全", new ReserveCarDialogListener(this));
        builder.setNeutralButton("取消", new DetectInfoDismissListener(this));
        builder.show();
    }

    /**
     * Reloads the saved car list on each click. No cars, or no default car, shows the add-car
     * dialog. An empty series id shows a toast, the one fixed series id shows the complete-data
     * dialog, and any other id opens the reservation screen.
     */
    final void onReserveClick() {
        memberCars = MemberCarHelper.getMemberCarList();

        // The helper's list must be non-null, since size() is called on it directly.
        if (memberCars.size() == 0) {
            showAddCarDialog();
        } else {
            defaultCar = findDefaultCar(memberCars);
            if (defaultCar == null) {
                showAddCarDialog();
                Logger.logHttp("1");
            } else {
                if (TextUtils.isEmpty(defaultCar.getSeryId())) {
                    Toast.makeText(mContext, "车系id错误", Toast.LENGTH_SHORT).show();
                } else {
                    if (defaultCar.getSeryId().equals("587ff17d-1025-4cc2-98d7-c44f746b60e6")) {
                        //进补全资料页，默认车Id
                        showCompleteInfoDialog();
                    } else {
                        openReserveActivity();
                    }
                }
            }
        }
    }

    private void openReserveActivity() {
        Intent intent = new Intent(mContext, StoreReserveActivity.class);
        intent.putExtra("mode", 3);
        startActivity(intent);
    }
}
