/*
 * Last screen of the car selection flow. It reads the chosen series from the "CarBrand" extra and
 * the text built so far from "content", shows the series name, and requests its models through
 * AccountApi with CarModelsCallback. Taps on the list go to CarBrandItemClickListener. finishAll
 * broadcasts the final choice and closes every screen registered in App.activityList.
 */
package com.landeza.car.activity.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.CarBrandSimpleAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;

import java.util.ArrayList;
import java.util.List;

public class CarModelActivity extends BaseActivity {
    private TextView brandNameView;
    TextView titleView;
    ImageView backButton;
    private CarBrand brand;
    /**
     * Text collected by the earlier selection screens; finishAll appends the picked model's name
     * to it.
     */
    private String content;

    private ListView listView;
    CarBrandSimpleAdapter adapter;
    List<CarBrand> brands = new ArrayList<CarBrand>();//品牌信息

    @Override
    protected void initView() {
        setContentView(R.layout.f_car_type_candidate);
        // Registered so that finishAll can close this screen together with the earlier selection
        // screens.
        App.activityList.add(this);
        initTitleBar();
        mContext = this;
        Intent intent = getIntent();
        brand = (CarBrand) intent.getSerializableExtra("CarBrand");
        content = intent.getStringExtra("content");
        brandNameView = (TextView) findViewById(R.id.name);
        // The launching intent must carry a CarBrand, because brand.name and brand.id are read
        // without a null check.
        if (!TextUtils.isEmpty(brand.name)) {
            brandNameView.setText(brand.name);
        }
        listView = (ListView) findViewById(R.id.list);
        adapter = new CarBrandSimpleAdapter(this, brands);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CarBrandItemClickListener(this));

        loadModels(brand.id);
    }



    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.top_bar_title);
        backButton = (ImageView) findViewById(R.id.top_bar_back);
        backButton.setOnClickListener(this);

        titleView.setText("选择车系");
    }



    // 关闭选车流程中打开的所有界面
    void finishAll(CarBrand brand) {
        Intent intent = new Intent("com.landeza.car.worlth");
        // There is no separator: content "AudiA4" plus model name "2.0T" is broadcast as
        // "AudiA42.0T".
        intent.putExtra("content", content + brand.name);
        intent.putExtra("carbrand", brand);
        sendBroadcast(intent);
        // Closes every registered selection screen. This activity was added to the list in
        // initView, so it is among them.
        for (Activity activity : App.activityList) {
            activity.finish();
        }
        finish();
    }

    Handler handler = new CarModelHandler(this);

    private void loadModels(String id) {
        new AccountApi(new CarModelsCallback(this)).queryCarModelsByCategory(id);
    }

    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.top_bar_back:
                onBackPressed();
                break;
        }
    }

}
