/*
 * Series picker for one brand. It reads the chosen CarBrand, optional third-party login data and a
 * tag from the Intent. It then requests that brand's series from the server and shows them in a
 * simple list whose item click listener gets this activity. onSeriesSelected either closes the car
 * selection screens or moves on to SetPwdActivity. submitMemberInfo registers a third-party
 * account with a chosen series, and markSplitDone sets App.initialized.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.CarBrandSimpleAdapter;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.ThirdData;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesActivity extends BaseActivity {
    private ListView seriesList;
    private TextView brandName;
    ImageView backButton;
    TextView titleText;

    CarBrandSimpleAdapter seriesAdapter;

    private CarBrand brand;

    /**
     * The adapter is built over this same list object.
     */
    List<CarBrand> seriesItems = new ArrayList<CarBrand>();

    /**
     * Null when the Intent carries no "login" extra. submitMemberInfo needs it to be set.
     */
    ThirdData thirdData;
    private String tag;

    Handler handler = new CarSeriesHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_series);
        App.activityStack.add(this);
        mContext = this;
        Intent intent = getIntent();
        // A "CarBrand" extra must be present, since brand.name and brand.id are read below.
        brand = (CarBrand) intent.getSerializableExtra("CarBrand");
        thirdData = (ThirdData)intent.getSerializableExtra("login");
        tag = intent.getStringExtra("tag");
        brandName = (TextView) findViewById(R.id.brandName);
        if (!TextUtils.isEmpty(brand.name)) {
            brandName.setText(brand.name);
        }

        seriesList = (ListView) findViewById(R.id.seriesList);
        seriesAdapter = new CarBrandSimpleAdapter(this, seriesItems);
        seriesList.setAdapter(seriesAdapter);
        seriesList.setOnItemClickListener(new CarBrandItemClickListener(this));

        initViews();
        loadSeries(brand.id);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.text_title);
        backButton = (ImageView) findViewById(R.id.linearlayout_btn_back);
        backButton.setOnClickListener(this);
        titleText.setText("选择车系");
    }

    /**
     * With a non-empty tag, SelectCarActivity.instance and this screen are both finished, so that
     * instance must be set, and the series is not passed on. Without a tag, the series id goes to
     * SetPwdActivity under "Series".
     */
    void onSeriesSelected(CarBrand currentSeries) {
        if (!TextUtils.isEmpty(tag)) {
            SelectCarActivity.instance.finish();
            this.finish();
        } else {
            Intent intentphone = new Intent(this, SetPwdActivity.class);
            intentphone.putExtra("Series", currentSeries.id);
            this.startActivity(intentphone);
        }
    }

    /**
     * Builds a registration request from thirdData: its id is sent as both uid and username, the
     * mobile is sent empty and the OS as android. The reply goes to LoginResultCallback, and the
     * loading dialog appears once the request has been started.
     */
    final void submitMemberInfo(String seriesId) {
        RequestParams param = new RequestParams();
        param.put("member.name", thirdData.name);
        param.put("member.uid", thirdData.id);
        param.put("member.username", thirdData.id);
        param.put("member.type", thirdData.type);
        param.put("member.contact.mobile", "");
        param.put("member.logo", thirdData.iconUrl);
        param.put("car.category.id", seriesId);
        param.put("member.os", "android");
        AccountApi accountApi = new AccountApi(new LoginResultCallback(this));
        accountApi.registerByOther(param);
        showLoadingDialog("请稍后");
    }

    final void markSplitDone(String currentDate) {
        String[] parts = currentDate.split(";");
        if (parts == null) {
        }
        App.initialized = true;
    }

    /**
     * Asks the server for the series under brandId. CarSeriesListCallback receives the reply
     * together with this activity.
     */
    private void loadSeries(String brandId) {
        AccountApi api = new AccountApi(new CarSeriesListCallback(this));
        api.queryCarBrandsByDictionary(brandId);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.linearlayout_btn_back:
                onBackPressed();
                break;
        }

    }
}
