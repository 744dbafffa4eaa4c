/*
 * Lists insurer hotline rows and an optional renewal phone, and turns a tap on any of them into a
 * call prompt. initView takes cellphone from the intent, wires every row and the phone text to
 * onClickId, and requests overdue-insurance data for the current year through CarServiceApi with
 * InsuranceCallback. InsuranceHandler is also given this activity. onClickId maps each row to a
 * title and number for showCallDialog, which hands the number to InsuranceCallClickListener.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.InsuranceCellphone;

import java.util.Calendar;

public class InsuranceActivity extends BaseActivity {
    TextView hotlineView;
    TextView titleView;
    ImageView backButton;

    TextView phoneView;
    InsuranceCellphone insuranceCellphone;

    /**
     * Set once in initView from the launching intent.
     */
    String cellphone;
    Dialog callDialog;
    private TextView insuranceTitleView;
    private TextView otherTitleView;
    private View dialogView;
    private RelativeLayout callLayout;
    private TextView dialogPhoneText;

    Handler handler = new InsuranceHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_car_insurance);
        cellphone = getIntent().getStringExtra("cellphone");
        phoneView = (TextView) findViewById(R.id.tv_fragcar_cellphone);
        otherTitleView = (TextView) findViewById(R.id.tv_fragcar_insurance_other);
        insuranceTitleView = (TextView) findViewById(R.id.tv_fragcar_insurance);
        hotlineView = (TextView) findViewById(R.id.tv_fragcar_hotline);
        hotlineView.setVisibility(View.VISIBLE);
        otherTitleView.setText("其他保险公司电话");
        insuranceTitleView.setText("保险公司电话");

        // An empty or missing number leaves the layout's default text on phoneView.
        if (!TextUtils.isEmpty(cellphone)) {
            phoneView.setText(cellphone);
        }


        findViewById(R.id.rlayout_fragcar_cic).setOnClickListener(this);
        findViewById(R.id.rlayout_fragcar_picc).setOnClickListener(this);
        findViewById(R.id.rlayout_fragcar_cpic).setOnClickListener(this);
        findViewById(R.id.rlayout_fragcar_epec).setOnClickListener(this);
        findViewById(R.id.rlayout_fragcar_sinosig).setOnClickListener(this);
        phoneView.setOnClickListener(this);
        initTitleBar();

        requestCellphones();
    }

    private void requestCellphones() {

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The current calendar year is sent as a decimal string under dataYear, so the request
        // follows the device clock's year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        params.put("dataYear", "" + year);
        CarServiceApi api = new CarServiceApi(new InsuranceCallback(this));
        api.getOverdueInsurance(params);
    }

    /**
     * Each call inflates a new view and Dialog and overwrites callDialog, dialogView, callLayout
     * and dialogPhoneText. The dialog displays the title, not the number; the number goes only to
     * InsuranceCallClickListener, along with this activity. Views are looked up after show()
     * through the inflated view, which is already attached.
     */
    void showCallDialog(String title, final String phone) {

        dialogView = View.inflate(this, R.layout.dialog_call, null);
        callDialog = new Dialog(this, R.style.popAnimaFade);
        callDialog.setContentView(dialogView);
        callDialog.show();

        // findview
        dialogPhoneText = (TextView) dialogView.findViewById(R.id.tv_dialog_phone);
        callLayout = (RelativeLayout) dialogView.findViewById(R.id.rlayout_dialog_phone);
        dialogPhoneText.setText(title);

        callLayout.setOnClickListener(new InsuranceCallClickListener(this, phone));
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        backButton = (ImageView) findViewById(R.id.iv_action_top);
        findViewById(R.id.rlayout_actionbar).setBackgroundColor(getResources().getColor(R.color.red));
        backButton.setOnClickListener(this);
        titleView.setText("车险续保");
    }

    @Override
    public void onClickId(int id) {
        // Each fixed row passes the same title and its own hard-coded number; only the phone row
        // depends on the intent value.
        switch (id) {
            case R.id.iv_action_top:
                onBackPressed();
                break;
            case R.id.tv_fragcar_cellphone:
                // No dialog is shown while cellphone is null.
                if (cellphone != null) {
                    showCallDialog("拨打续保电话", cellphone);
                }
                break;
            case R.id.rlayout_fragcar_cic:
                showCallDialog("拨打续保电话", "95511");
                break;
            case R.id.rlayout_fragcar_picc:
                showCallDialog("拨打续保电话", "95518");
                break;
            case R.id.rlayout_fragcar_cpic:
                showCallDialog("拨打续保电话", "95500");
                break;
            case R.id.rlayout_fragcar_epec:
                showCallDialog("拨打续保电话", "95585");
                break;
            case R.id.rlayout_fragcar_sinosig:
                showCallDialog("拨打续保电话", "95589");
                break;
        }
    }

}
