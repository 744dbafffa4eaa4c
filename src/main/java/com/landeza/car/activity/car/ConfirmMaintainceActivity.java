/*
 * Lets the user confirm which maintenance items were done for the default car and submit them.
 * Cached omission data is read from preferences keyed by the car id in the launching intent, and
 * control then passes to handler. setupList later builds a MaintsAdapter over omit's list, fills a
 * header text and registers refreshReceiver for the REFRESH_DATA broadcast until onDestroy. Edits
 * returned from another screen arrive in onActivityResult and are written into omit's list in
 * place before the adapter is given the list again. Submitting serializes adapter.buildMaints() to
 * JSON and posts it through CarServiceApi, while a btn_page_refresh click asks omitDetection for
 * fresh data.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.MaintsAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Omit;
import com.landeza.car.entitys.Omit.OmitListBean.NextPartsBean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmMaintainceActivity extends BaseActivity {
    /**
     * After loadOmitData this holds the default member car, which may differ from the car passed
     * in the intent. It is sent as carId and given to every MaintsAdapter built here.
     */
    private MemberCar memberCar;
    private ListView omitListView;
    LinearLayout bottomLayout;
    private FrameLayout submitButton;
    private com.landeza.car.activity.car.adapter.MaintsAdapter adapter;

    /**
     * Shared model for the screen: the adapter, the header text, markAllPartsChecked and
     * onActivityResult all read or change this same object, and it is saved with the instance
     * state.
     */
    Omit omit;
    private TextView headerText;
    Handler handler = new MaintainceHandler(this);

    BroadcastReceiver refreshReceiver = new ConfirmMaintainceReceiver(this);

    /**
     * Marks every next part of every omission entry as checked. It does nothing when omit is null
     * and skips entries whose next-part list is null, but it expects getOmitList() itself to be
     * non-null. Only the model changes, so the rows show it once the adapter redraws.
     */
    final void markAllPartsChecked() {
        if (omit != null) {
            for (int i = 0; i < omit.getOmitList().size(); i++) {
                if (omit.getOmitList().get(i).getNextParts() != null) {

                    for (NextPartsBean part : omit.getOmitList().get(i).getNextParts()) {
                        part.setChecked(true);
                    }
                }

            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_carcheck_store2);
        NetUtils.logPoint("184-88");
        initTitleBar();
        findViews();
        initNetErrorLayout();
        loadOmitData();
    }

    /**
     * Requires omit and memberCar to be set, since omit is dereferenced at once. addHeaderView
     * runs before setAdapter, the order older ListView versions need, and it also assigns
     * headerText, which the lines below use.
     */
    final void setupList() {
        adapter = new MaintsAdapter(ConfirmMaintainceActivity.this, omit.getOmitList(), memberCar);
        addHeaderView();
        omitListView.setAdapter(adapter);

        String content = getString(R.string.omit_header);
        String dateText = omit.getLastDateText();
        String content2 = getString(R.string.omit_header2);
        int size = omit.getOmitSize();
        String content3 = getString(R.string.omit_header3);
        String remind = getString(R.string.omit_remind);

        // The five resource strings and two values are joined and then parsed as HTML, so tags in
        // the resources style the text. With an omit size of 3, the digit 3 sits between
        // omit_header2 and omit_header3.
        headerText.setText(Html.fromHtml(content + dateText + content2 + size + content3 + remind));

        submitButton.setOnClickListener(this);

        // From here on, any broadcast carrying this exact action is delivered to refreshReceiver;
        // onDestroy unregisters it.
        IntentFilter myIntentFilter = new IntentFilter("com.landeza.car.activity.car.ConfirmMaintainceActivity.REFRESH_DATA");
        registerReceiver(refreshReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Inflates the header with no parent and keeps its text view, which setupList fills
     * afterwards.
     */
    private void addHeaderView() {

        View v = View.inflate(this, R.layout.header_confirm_maintaince, null);
        headerText = (TextView) v.findViewById(R.id.tv_confirm_maintaince_text);
        omitListView.addHeaderView(v);
    }

    private void loadOmitData() {
        // The intent's car only chooses the preferences entry; the field is overwritten with the
        // default car two lines later. A missing "memberCar" extra makes getCarId() throw here.
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");

        // May yield null when nothing was stored for this car. markAllPartsChecked tolerates that,
        // but setupList dereferences omit.
        omit = CommonUtils.getFromPrefs(memberCar.getCarId(), "omit", Omit.class);
        memberCar = MemberCarHelper.getDefaultMemberCar();


        // The list is not built here; message 0 goes onto handler's queue and is processed after
        // initView returns.
        handler.sendEmptyMessage(0);

    }

    /**
     * Asks the server for fresh omission detection for the current carId, in the city held by
     * Constant.cityShortName; MaintainceRequestCallback handles the reply.
     */
    private void requestCarData() {
        CarServiceApi api = new CarServiceApi(new MaintainceRequestCallback(this));
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

        params.put("carId", memberCar.getCarId());
        params.put("regionId", Constant.cityShortName);
        api.omitDetection(params);
    }

    private void findViews() {
        submitButton = (FrameLayout) findViewById(R.id.flayout_carcheck_submit);
        omitListView = (ListView) findViewById(R.id.lv_carcheck_omits);
        bottomLayout = (LinearLayout) findViewById(R.id.llayout_footer);
    }

    private void initTitleBar() {
        findViewById(R.id.iv_action_top).setOnClickListener(this);
        findViewById(R.id.rlayout_actionbar).setBackgroundColor(getResources().getColor(R.color.red));
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText("请确认");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_action_top:
                NetUtils.logPoint("214-1");
                onBackPressed();
                break;
            case R.id.btn_page_refresh:
                requestCarData();
                break;
            case R.id.flayout_carcheck_submit:
                NetUtils.logPoint("214-3");
                // buildMaints() is evaluated twice. Submission goes ahead only when it yields a
                // non-null, non-empty maints list: two ticked items submit, zero ticked shows the
                // toast. The break inside the if keeps the toast from also appearing.
                if (adapter.buildMaints().getMaints() != null && adapter.buildMaints().getMaints().size() != 0) {
                    submitMaintenance();
                    break;
                }
                Toast.makeText(this, "请勾选保养情况", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Serializes the adapter's current selection with the app-wide Gson and posts it as the single
     * maintData parameter. The loading dialog is shown before the request starts, and
     * ConfirmMaintainceCallback handles the reply.
     */
    private void submitMaintenance() {
        CarServiceApi api = new CarServiceApi(new ConfirmMaintainceCallback(this));
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("maintData", App.getGson().toJson(adapter.buildMaints()));
        showLoadingDialog("");
        api.addMaints(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is applied, whatever the request or result code. The entry at
        // position, or 0 if the extra is absent, receives the returned parts, remark, price and
        // voucher url. A single time and a single mileage serve as both its minimum and maximum
        // bound, and the entry is then marked checked.
        if (data != null) {

            List<NextPartsBean> partList = new ArrayList<>();
            int position = data.getIntExtra("position", 0);
            String price = data.getStringExtra("price");
            String remark = data.getStringExtra("remark");
            String time = data.getStringExtra("time");
            String mileage = data.getStringExtra("mileage");
            String url = data.getStringExtra("url");
            partList = (List<NextPartsBean>) data.getSerializableExtra("parts");

            omit.getOmitList().get(position).setNextParts(partList);

            omit.getOmitList().get(position).setRemark(remark);
            omit.getOmitList().get(position).setExpense(price);
            omit.getOmitList().get(position).setVoucherUrl(url);
            omit.getOmitList().get(position).setNextMaxDate(time);
            omit.getOmitList().get(position).setNextMinDate(time);
            // mileage must be a decimal integer string; a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException. For "12000", both mileage bounds
            // become 12000.
            omit.getOmitList().get(position).setNextMinMileage(Integer.parseInt(mileage));
            omit.getOmitList().get(position).setNextMaxMileage(Integer.parseInt(mileage));
            omit.getOmitList().get(position).setChecked(true);
            // A result can arrive before setupList has created the adapter; a new adapter is then
            // built over the same list.
            if (adapter == null) {
                Logger.logHttp("mAdapter == null");
                adapter = new MaintsAdapter(ConfirmMaintainceActivity.this, omit.getOmitList(), memberCar);
            }
            adapter.setItems(omit.getOmitList());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.logHttp("onSaveInstanceState");
        // Both objects are Serializable and are written before super; onRestoreInstanceState reads
        // them back under the same keys.
        outState.putSerializable("omit", omit);
        outState.putSerializable("memberCar", memberCar);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Queues ConfirmMaintainceDismissTask on handler to run 2000 ms later, then replaces both
        // fields with the saved copies. Because this runs after onCreate, the saved copies
        // override what loadOmitData read.
        handler.postDelayed(new ConfirmMaintainceDismissTask(this), 2000);
        memberCar = (MemberCar) savedInstanceState.getSerializable("memberCar");
        omit = (Omit) savedInstanceState.getSerializable("omit");

        super.onRestoreInstanceState(savedInstanceState);
    }
}
