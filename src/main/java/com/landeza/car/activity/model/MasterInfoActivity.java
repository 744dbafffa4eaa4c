/*
 * Shows the profile of one service staff member, passed in the Intent as a MasterInfo: logo, name,
 * star score, HTML description and an options list backed by the options field. bindMasterInfo
 * fills the views and starts loadMasterDetail, whose reply goes to MasterCommentsCallback. Tapping
 * the logo opens a full-size image dialog. submitBooking either refuses when the isJob flag is
 * "0", or finishes MasterActivity, broadcasts the MasterInfo on two actions and closes this
 * screen.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.MasterOptionsAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.MasterOptions;

import java.util.ArrayList;
import java.util.List;

public class MasterInfoActivity extends BaseActivity {
    private View dialogView;

    private ImageView logoImage;
    /**
     * These are the five star views in order; bindMasterInfo lights as many of them as the score
     * says, starting from the first.
     */
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    ListView optionList;
    MasterOptionsAdapter optionAdapter;

    /**
     * A new dialog is built by showLogoDialog on every logo tap.
     */
    Dialog logoDialog;

    TextView titleText;
    ImageView backButton;

    Handler handler = new MasterInfoHandler(this);
    List<MasterOptions> options = new ArrayList<MasterOptions>();
    private TextView nameText;
    private TextView descriptionText;
    private MasterInfo master;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_master_info);

        // master is null when the Intent has no "masterinfo" extra, and bindMasterInfo then leaves
        // every view at its layout default.
        master = (MasterInfo) getIntent().getSerializableExtra("masterinfo");
        logoImage = (ImageView) findViewById(R.id.iv_masterinfo_logoimage);
        star1 = (ImageView) findViewById(R.id.iv_start1);
        star2 = (ImageView) findViewById(R.id.iv_start2);
        star3 = (ImageView) findViewById(R.id.iv_start3);
        star4 = (ImageView) findViewById(R.id.iv_start4);
        star5 = (ImageView) findViewById(R.id.iv_start5);
        optionList = (ListView) findViewById(R.id.lv_options);

        logoImage.setOnClickListener(this);

        optionAdapter = new MasterOptionsAdapter(this, options);
        optionList.setAdapter(optionAdapter);

        nameText = (TextView) findViewById(R.id.tv_masterinfo_name);
        descriptionText = (TextView) findViewById(R.id.tv_masterinfo_description);

        initTitle();
        bindMasterInfo();
    }

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.tv_common_topTitle);
        backButton = (ImageView) findViewById(R.id.btn_common_back);

        backButton.setOnClickListener(this);
        titleText.setText("");

        // The right title button uses its own listener instead of going through onClickId.
        TextView btn = (TextView) findViewById(R.id.tv_common_rightButton);
        btn.setText("马上预约");
        btn.setOnClickListener(new MasterInfoRefreshClickListener(this));
    }

    /**
     * An isJob of "0" shows a toast and keeps the screen open. Any other value first finishes the
     * open MasterActivity through its static handle. It then sends one Intent carrying the
     * MasterInfo as two broadcasts, changing only the action between them, so listeners on both
     * actions get the same extras.
     */
    final void submitBooking() {
        if ("0".equals(master.isJob))
            Toast.makeText(this, "该师傅档期已满，请选择其他师傅", Toast.LENGTH_SHORT).show();
        else {
            if (MasterActivity.activityInstance != null) {
                MasterActivity.activityInstance.finish();
                // The handle is cleared here as well as in onDestroy, so a later check does not
                // find the finished instance.
                MasterActivity.activityInstance = null;
            }
            Intent intent = new Intent();
            intent.setAction("com.landeza.car.maintenance");
            Bundle bundle = new Bundle();
            bundle.putSerializable("masterinfo", master);
            intent.putExtras(bundle);
            sendBroadcast(intent);

            intent.setAction("com.landeza.car.repair");
            sendBroadcast(intent);

            finish();
        }
    }

    private void bindMasterInfo() {
        if (master != null) {
            // The detail request is sent before the views are filled, and its result arrives later
            // through MasterCommentsCallback.
            loadMasterDetail();
            // 显示图片
            ImageLoader.getInstance().displayImage(
                    Constant.apiHost + "/" + master.logo, logoImage,
                    ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.default_store_head));

            // An empty name leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(master.name))
                nameText.setText(master.name);

            List<ImageView> images = new ArrayList<ImageView>();
            images.add(star1);
            images.add(star2);
            images.add(star3);
            images.add(star4);
            images.add(star5);

            // Stars are lit by position: a score of 3 lights star1 to star3, and star4 and star5
            // keep their layout image.
            for (int i = 0; i < master.score; i++) {
                images.get(i).setImageResource(R.drawable.ic_star_delivery_light);
            }

            // The description is parsed as HTML, so any markup in it is shown as styled text.
            if (!TextUtils.isEmpty(master.description)) {
                descriptionText.setText(Html.fromHtml(master.description));
            }
        }
    }

    /**
     * Requests the staff member's evaluation by id, sent under the key engineerId.
     */
    private void loadMasterDetail() {
        RequestParams params = new RequestParams();
        params.put("engineerId", master.id);

        CarInfoApi api = new CarInfoApi(new MasterCommentsCallback(this));
        api.managerGetEvaluation(params);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.iv_masterinfo_logoimage:
                showLogoDialog();
                break;
        }
    }

    /**
     * Builds a fresh dialog on each tap and shows it before looking up its views, which are found
     * through the dialog, not the activity. The same URL as the header logo is logged and loaded
     * here, but with non-rounded display options.
     */
    private void showLogoDialog() {
        logoDialog = new Dialog(this, R.style.dialog);
        dialogView = View.inflate(this, R.layout.popup_image, null);
        logoDialog.setContentView(dialogView);
        logoDialog.show();

        ImageView image = (ImageView) logoDialog.findViewById(R.id.iv_full_image);
        View layout = logoDialog.findViewById(R.id.layout_full_image);
        layout.setBackgroundColor(getResources().getColor(R.color.black_dark));

        // 构造图片
        if (master != null) {
            Logger.logHttp(Constant.apiHost + "/" + master.logo);
            ImageLoader.getInstance().displayImage(Constant.apiHost + "/" + master.logo, image,
                    ImageLoaderHelper.getDisplayOptions(R.drawable.default_store_head));
        }

        // A click on the full image goes to MasterInfoCloseListener.
        image.setOnClickListener(new MasterInfoCloseListener(this));
    }

}
