/*
 * Middle screen of the car selection flow. It shows the brand passed in the "CarBrand" extra and
 * loads that brand's series through queryCarBrandsByDictionary with SerieDictionaryCallback. When
 * a series is picked, startCarModel opens CarModelActivity with the series and a content string
 * made of the brand name followed by the series name.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Bundle;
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

public class CarSerieActivity extends BaseActivity {

    TextView titleView;
    ImageView backButton;
    private TextView brandNameView;
    private CarBrand brand;
    private ListView listView;
    CarBrandSimpleAdapter adapter;
    List<CarBrand> brands = new ArrayList<CarBrand>();

    @Override
    protected void initView() {
        setContentView(R.layout.f_car_type_candidate);
        // Added to App.activityList so that CarModelActivity.finishAll closes this screen once a
        // model is picked.
        App.activityList.add(this);
        mContext = this;
        initTitleBar();
        // The intent must carry a CarBrand, because its name and id are used directly below.
        brand = (CarBrand) getIntent().getSerializableExtra("CarBrand");
        brandNameView = (TextView) findViewById(R.id.name);
        if (!TextUtils.isEmpty(brand.name)) {
            brandNameView.setText(brand.name);
        }
        listView = (ListView) findViewById(R.id.list);
        adapter = new CarBrandSimpleAdapter(this, brands);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SerieItemClickListener(this));
        loadSeries(brand.id);
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.top_bar_title);
        backButton = (ImageView) findViewById(R.id.top_bar_back);
        backButton.setOnClickListener(this);
        titleView.setText("选择车系");
    }

    void startCarModel(CarBrand brand) {//启动车型界面

        Intent intent = new Intent(this, CarModelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CarBrand", brand);
        intent.putExtras(bundle);
        // this.brand is the brand shown here and the parameter brand is the picked series, so
        // "Audi" plus "A4" becomes "AudiA4". CarModelActivity later extends this with the model
        // name.
        intent.putExtra("content", this.brand.name + brand.name);
        startActivity(intent);
    }

    Handler handler = new SerieHandler(this);

    private void loadSeries(String id) {//获取相应品牌的车系
        new AccountApi(new SerieDictionaryCallback(this)).queryCarBrandsByDictionary(id);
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
