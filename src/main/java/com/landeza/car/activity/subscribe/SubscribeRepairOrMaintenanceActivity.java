/*
 * Offers two service types and opens the matching next screen. Either choice passes indexInfo on
 * as the mInfo extra when the intent supplied one. Otherwise goNextStep runs. It either requests
 * index data for the member's car or, when no car was passed in, refreshes the member's cars.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;

public class SubscribeRepairOrMaintenanceActivity extends BaseActivity {
    IndexInfo indexInfo;
    MemberCar memberCar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_service_type_layout);
       // The extra is read under the key indexInfo but is passed on under the key mInfo.
       indexInfo = (IndexInfo) getIntent().getSerializableExtra("indexInfo");
        this.findViewById(R.id.rltv_pingce).setOnClickListener(this);
        this.findViewById(R.id.rltv_repair).setOnClickListener(this);
        initTitleBar();
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
    }

    private void initTitleBar() {
        findViewById(R.id.parent_layout).setOnClickListener(this);
        TextView txt = (TextView) findViewById(R.id.txt_title);
        txt.setText("选择服务类型");
    }

    @Override
    public void onClickId(int id) {
        // One intent is built for every click. It is started only in the branches where indexInfo
        // is present.
        Intent intent = new Intent();
        switch (id) {
            case R.id.parent_layout:
                this.onBackPressed();
                break;
            case R.id.rltv_pingce:
                NetUtils.logPoint("237-1");
                intent.setClass(this, SubscribeRepairActivity.class);
                if (indexInfo != null) {
                    intent.putExtra("mInfo", indexInfo);
                    startActivity(intent);
                } else {
                    goNextStep();
                }
                break;
            case R.id.rltv_repair:
                NetUtils.logPoint("237-2");
                intent.setClass(this, FromMainSelectStoreActivity.class);
                if (indexInfo != null) {
                    intent.putExtra("mInfo", indexInfo);
                    startActivity(intent);
                } else {
                    goNextStep();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Without a memberCar, it asks MemberCarHelper to refresh the cars and hands the result to
     * MemberCarRefreshCallback. With a memberCar, it sends the car id plus region, weather and
     * temp fields. The reply goes to IndexInfoCallback.
     */
    public void goNextStep() {
        final CarServiceApi mainApi = new CarServiceApi(new IndexInfoCallback(this));
        RequestParams param = new RequestParams();
        if (memberCar == null) {
            MemberCarHelper.refreshMemberCars(new MemberCarRefreshCallback(this));
        } else {
            param.put("carId", memberCar.getCarId());
            // With a chosen city, regionId, weather and temp take the saved city id, province and
            // city name. Otherwise they take the located city short name, weather and temperature.
            if (Constant.selectedKeyValue != null) {
                param.put("regionId", Constant.selectedKeyValue.id);
                param.put("weather", Constant.selectedProvince);
                param.put("temp",Constant.selectedCityName);
            } else {
                param.put("regionId", Constant.cityShortName);
                param.put("weather", Constant.weather);
                param.put("temp", Constant.temperature);
            }
            mainApi.getDetectionIndex(param);
        }
    }
}
