/*
 * Lets the user rate an engineer for one maintenance order with one to five stars and a text
 * comment, then submits the rating. initView reads the engineer id and the maintenance id from the
 * launching intent, wires the star and submit clicks, and sends two requests keyed on the engineer
 * id: one whose callback gets this activity for the engineer details that showMasterInfo displays,
 * and one for the rating options shown through optionAdapter. Star clicks update the shared score
 * field, which submitComment later sends together with maintenanceId and the trimmed comment text.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.MasterOptionsAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.MasterOptions;
import com.landeza.car.entitys.ReservationInfo;

import java.util.ArrayList;
import java.util.List;

public class MasterEvaluateActivity extends BaseActivity {
    TextView titleText;
    /**
     * Handed to optionAdapter in initView and displayed by optionList.
     */
    List<MasterOptions> options = new ArrayList<MasterOptions>();
    /**
     * Current rating, 1 to 5; it starts at 1, so a submit without any star click still sends a
     * score of 1.
     */
    int score = 1;
    ListView optionList;
    MasterInfo masterInfo;
    Handler handler = new EvaluateHandler2(this);
    ImageView backButton;
    private ImageView logo, typeIcon;
    private TextView nameText, dateText, typeText, descriptionText;
    private ImageView star1, star2, star3, star4, star5;
    private EditText commentEdit;
    private List<ImageView> starViews = new ArrayList<ImageView>();
    private String masterId, maintenanceId;

    MasterOptionsAdapter optionAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_master_eval);
        Intent intent = getIntent();
        masterId = intent.getStringExtra("masterid");
        ReservationInfo reservationInfo = (ReservationInfo) intent
                .getSerializableExtra("master");
        if (reservationInfo != null) {
            // The maintenance id comes from the reservation first; a non-empty maintenceid extra
            // below overrides it, and with neither source it stays null.
            maintenanceId = reservationInfo.id;
        }
        if (!TextUtils.isEmpty(intent
                .getStringExtra("maintenceid")))
            maintenanceId = intent
                    .getStringExtra("maintenceid");
        logo = (ImageView) findViewById(R.id.master_logo);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        nameText = (TextView) findViewById(R.id.master_name);
        commentEdit = (EditText) findViewById(R.id.comment_content);
        descriptionText = (TextView) findViewById(R.id.master_description);
        typeIcon = (ImageView) findViewById(R.id.reservation_type_icon);
        typeText = (TextView) findViewById(R.id.reservation_type_txt);
        dateText = (TextView) findViewById(R.id.reservation_date_txt);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        optionList = (ListView) findViewById(R.id.option_list);
        optionAdapter = new MasterOptionsAdapter(this, options);
        optionList.setAdapter(optionAdapter);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        // Order matters: updateStars paints the first score entries of starViews, so index 0 must
        // be star1 and index 4 must be star5.
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);
        initTitle();
        // Both requests take only masterId, not the maintenance id.
        loadEngineerDetail();
        loadOptions();
        if (reservationInfo != null) {
            // Type "2" switches the label and icon to the repair variant; any other type keeps
            // what the layout defines.
            if ("2".equals(reservationInfo.type)) {
                typeText.setText("维修");
                typeIcon.setImageResource(R.drawable.ic_car_repair_blue);
            }
            // planDate is formatted with CommonUtils.formatDate only when both the object and its
            // time string are present.
            if (reservationInfo.planDate != null
                    && !TextUtils.isEmpty(reservationInfo.planDate.time)) {
                dateText.setText(CommonUtils
                        .formatDate(reservationInfo.planDate.time));
            } else {
                dateText.setText("");
            }
        }
        // Whatever the reservation wrote into dateText is replaced here: the date extra when it is
        // non-empty, otherwise empty text.
        String date = intent.getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(date);
        } else {
            dateText.setText("");
        }
        String type = intent.getStringExtra("type");
        // This is the same repair switch as above, driven by the plain type extra, so either
        // source can select it.
        if ("2".equals(type)) {
            typeText.setText("维修");
            typeIcon.setImageResource(R.drawable.ic_car_repair_blue);
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submitComment();
                break;
            case R.id.star1:
                // Each star sets score to its own position and repaints; for example, tapping
                // star3 gives score 3.
                score = 1;
                updateStars(score);
                break;
            case R.id.star2:
                score = 2;
                updateStars(score);
                break;
            case R.id.star3:
                score = 3;
                updateStars(score);
                break;
            case R.id.star4:
                score = 4;
                updateStars(score);
                break;
            case R.id.star5:
                score = 5;
                updateStars(score);
                break;
            default:
                break;
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        RequestParams params = new RequestParams();
        String content = commentEdit.getText().toString().trim();
        // Whitespace-only input counts as empty after the trim, so only the toast shows and no
        // request is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "您还没有输入评价内容呢！", Toast.LENGTH_SHORT).show();
        } else {
            // The score is sent as a string, so score 4 becomes "4".
            params.put("maintenance.score", "" + score);
            params.put("maintenance.id", maintenanceId);
            params.put("maintenance.comment", content);
            MemberApi memberApi = new MemberApi(new EvaluateCallback2(this));
            memberApi.addEngineerComment(params);
        }
    }

    /**
     * 显示当前选中的星星
     */
    private void updateStars(int num) {
        // First resets all five stars to ic_star_full_2, then paints the first num with
        // ic_star_full_1; for num 3, stars 1 to 3 get full_1 and stars 4 and 5 get full_2. num
        // must stay within 0 to 5 or starViews.get throws; onClickId only passes 1 to 5.
        for (ImageView iv : starViews) {
            iv.setImageResource(R.drawable.ic_star_full_2);
        }
        for (int i = 0; i < num; i++) {
            starViews.get(i).setImageResource(R.drawable.ic_star_full_1);
        }
    }

    /**
     * 初始化导航栏
     */
    private void initTitle() {
        titleText = (TextView) findViewById(R.id.titleName);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        // The title text is cleared rather than set.
        titleText.setText("");
    }

    /**
     * Shows the engineer logo, name and description from masterInfo, and returns without touching
     * the views until masterInfo is set.
     */
    final void showMasterInfo() {
        if (masterInfo == null) {
            return;
        }
        // This local options shadows the options list field.
        DisplayImageOptions options = ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.ic_master_logo);
        ImageLoader.getInstance().displayImage(
                CommonUtils.getFullUrl(masterInfo.logo), logo, options);
        // An empty name or description leaves the layout text unchanged; the description is parsed
        // as HTML before display.
        if (!TextUtils.isEmpty(masterInfo.name)) {
            nameText.setText(masterInfo.name);
        }
        if (!TextUtils.isEmpty(masterInfo.description)) {
            descriptionText.setText(Html.fromHtml(masterInfo.description));
        }
    }

    /**
     * 加载工程师详情
     */
    private void loadEngineerDetail() {
        RequestParams params = new RequestParams();
        params.put("engineerId", masterId);
        CarServiceApi serviceApi = new CarServiceApi(new MasterInfoCallback(this));
        serviceApi.managerGetEngineer(params);
    }

    /**
     * 加载评价选项列表
     */
    private void loadOptions() {
        RequestParams params = new RequestParams();
        params.put("engineerId", masterId);
        CarInfoApi carInfoApi = new CarInfoApi(new MasterOptionsCallback(this));
        carInfoApi.managerGetEvaluation(params);
    }

}
