/*
 * Shows a single maintenance reservation's details and lets the user cancel it. The id comes
 * either from a serialized MineMaintenan extra or from a plain id string extra, and the same id
 * drives both the status request and the detail request. bindReservation fills the views from the
 * first entry of reservationList and returns without change while that list is null or empty. Back
 * and cancel clicks go through onClickId, and each of them logs a point.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.entitys.ReservationInfo_Info;

import java.text.SimpleDateFormat;
import java.util.List;

public class MaintenanceInfoActivity extends BaseActivity {
    /**
     * Null when the activity is opened with only the maintenanceid extra, which also turns
     * cancelReservation into a no-op.
     */
    private MineMaintenan maintenance;
    TextView titleText;
    ImageView backButton;
    private TextView idText;
    private TextView statusText;
    private TextView nameText;
    private TextView mobileText;
    private TextView plateNoText;
    private TextView mileageText;
    private TextView shopNameText;
    private TextView engineerNameText;
    private TextView planDateText;
    private TextView remarkText;
    private TextView couponText;
    private TextView cancelReasonText;
    private LinearLayout remarkLayout;
    private LinearLayout cancelLayout;
    private ImageView engineerAvatar;
    private Button cancelButton;
    /**
     * Read by bindReservation, and only its first element is displayed.
     */
    List<ReservationInfo_Info> reservationList;

    Handler handler = new InfoHandler(this);

    @Override
    protected void initView() {
        NetUtils.logPoint("184-66");
        setContentView(R.layout.activity_maintenanceinfo);
        mContext = this;

        idText = (TextView) findViewById(R.id.code_text);
        statusText = (TextView) findViewById(R.id.status_text);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        nameText = (TextView) findViewById(R.id.name_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        mileageText = (TextView) findViewById(R.id.mileage_text);
        planDateText = (TextView) findViewById(R.id.plandate_text);
        shopNameText = (TextView) findViewById(R.id.shop_name_text);
        engineerNameText = (TextView) findViewById(R.id.engineer_name_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        plateNoText = (TextView) findViewById(R.id.plate_text);
        couponText = (TextView) findViewById(R.id.coupon_text);
        cancelReasonText = (TextView) findViewById(R.id.cancel_text);
        engineerAvatar = (ImageView) findViewById(R.id.avatar);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        maintenance = (MineMaintenan) getIntent().getSerializableExtra("data");
        String maintenanceid = getIntent().getStringExtra("maintenanceid");
        // Hidden before any data is bound. Nothing in this class makes it visible again.
        cancelButton.setVisibility(View.GONE);
        // The serialized object's id takes priority over the string extra, and both requests use
        // the same id.
        if (maintenance != null) {
            loadReservationInfo(maintenance.getId());
            loadMaintenanceDetail(maintenance.getId());
        } else {
            loadReservationInfo(maintenanceid);
            loadMaintenanceDetail(maintenanceid);
        }
        // Runs right after the two asynchronous requests are sent, so it binds only whatever
        // reservationList already holds at this point.
        bindReservation();

        initTitleBar();
    }

    /**
     * Posts the id under the key maintenance.id, and EmptyInfoCallback receives the reply.
     */
    private void loadMaintenanceDetail(String car_id) {
        RequestParams params = new RequestParams();
        params.put("maintenance.id", car_id);
        MemberApi api = new MemberApi(new EmptyInfoCallback(this));
        api.readMaintenance(params);
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.maintenance_title_color));
        backButton.setOnClickListener(this);
        titleText.setText("预约信息");
    }

    final void bindReservation() {
        // A null or empty list leaves every view at its layout default.
        if (reservationList == null || reservationList.size() <= 0) {
            return;
        }
        ReservationInfo_Info reservation = reservationList.get(0);
        if (reservation.shop != null) {
            shopNameText.setText(reservation.shop.name);
        }

        // The cancel section is hidden by default and shown again only for status 5.
        cancelLayout.setVisibility(View.GONE);

        // Status codes 1 to 5 each set a label and a colour. Codes 1 and 2 share one colour, and
        // codes 4 and 5 share another. Any other code leaves the status view unchanged.
        if ("1".equals(reservation.status)) {
            statusText.setText("待受理");
            statusText.setTextColor(getResources().getColor(R.color.service_status_one));
        }

        if ("2".equals(reservation.status)) {
            statusText.setText("待消费");
            statusText.setTextColor(getResources().getColor(R.color.service_status_one));
        }

        if ("3".equals(reservation.status)) {
            statusText.setText("待评价");
            statusText.setTextColor(getResources().getColor(R.color.service_status_two));
        }

        if ("4".equals(reservation.status)) {
            statusText.setText("已评价");
            statusText.setTextColor(getResources().getColor(R.color.service_status_three));
        }

        if ("5".equals(reservation.status)) {
            statusText.setText("已取消");
            statusText.setTextColor(getResources().getColor(R.color.service_status_three));
            cancelLayout.setVisibility(View.VISIBLE);
        }

        // The pattern uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        if (reservation.planDate != null && !TextUtils.isEmpty(reservation.planDate.time)) {
            // planDate.time must be epoch milliseconds as decimal text, since Long.parseLong
            // throws NumberFormatException on anything else.
            String date = formatter.format(Long.parseLong(reservation.planDate.time));
            planDateText.setText(date);
        }

        if (reservation.car != null && !TextUtils.isEmpty(reservation.car.plateNo)) {
            plateNoText.setText(reservation.car.plateNo);
        }

        if (reservation != null) {
            // The remark row is shown only when a remark exists, so an empty remark hides the
            // whole row instead of showing a blank value.
            if (TextUtils.isEmpty(reservation.remark)) {
                remarkLayout.setVisibility(View.GONE);
            } else {
                remarkLayout.setVisibility(View.VISIBLE);
                remarkText.setText(reservation.remark);
            }
            // Each text field is overwritten only when the server value is non-empty, so blank
            // values keep the layout's default text.
            if (!TextUtils.isEmpty(reservation.name)) {
                nameText.setText(reservation.name);
            }
            if (!TextUtils.isEmpty(reservation.mobile)) {
                mobileText.setText(reservation.mobile);
            }
            if (!TextUtils.isEmpty(reservation.mileage)) {
                mileageText.setText(reservation.mileage);
            }
            if (!TextUtils.isEmpty(reservation.cancelReason)) {
                cancelReasonText.setText(reservation.cancelReason);
            }
            if (reservation.engineer != null) {
                if (!TextUtils.isEmpty(reservation.engineer.name)) {
                    engineerNameText.setText(reservation.engineer.name);
                }
                // The engineer logo path is turned into a full URL and loaded with rounded
                // options, with default_headimg used as the placeholder.
                if (!TextUtils.isEmpty(reservation.engineer.logo)) {
                    ImageLoader.getInstance().displayImage(CommonUtils
                            .getFullUrl(reservation.engineer.logo), engineerAvatar, ImageLoaderHelper
                            .getRoundedDisplayOptions(R.mipmap.default_headimg));
                }
            }

            // A coupon name is shown only if the draw, its coupon and the full name are all
            // present. Otherwise the no-coupon text is shown.
            if (reservation.couponDraw != null && reservation.couponDraw.coupon != null && !TextUtils.isEmpty(reservation.couponDraw.coupon.fullName)) {
                couponText.setText(reservation.couponDraw.coupon.fullName);
            } else {
                couponText.setText("未使用代金券");
            }
        }
    }

    /**
     * Sends the same maintenance.id key to getMainStatus. ReservationListCallback receives the
     * result.
     */
    private void loadReservationInfo(String car_id) {
        RequestParams params = new RequestParams();
        params.put("maintenance.id", car_id);
        MemberApi api = new MemberApi(new ReservationListCallback(this));
        api.getMainStatus(params);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back:
                NetUtils.logPoint("130-1");
                onBackPressed();
                break;
            case R.id.cancel:
                cancelReservation();
                break;
        }
    }

    /**
     * The point is logged even when maintenance is null, in which case no request is sent.
     */
    private void cancelReservation() {
        NetUtils.logPoint("48-1");
        RequestParams params = new RequestParams();
        if (maintenance != null) {
            params.put("maintenance.id", maintenance.getId());
            MemberApi api = new MemberApi(new CancelReservationCallback(this));
            api.cancelReservation(params);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The log call runs after super.onBackPressed, which has already started finishing the
        // activity.
        NetUtils.logPoint("48-2");
    }
}
