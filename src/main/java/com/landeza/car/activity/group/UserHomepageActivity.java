/*
 * Shows one user's profile page from a UserIndex passed in the starting intent, and turns taps on
 * its counters into list screens. onCreate runs bindViews, initTitleBar and fillUserInfo in that
 * order, then logs a page-view point. fillUserInfo sets userIndex, which onClick reads on every
 * tap. Comparing userIndex.getId() with App.currentUser.memberId tells whether the profile is the
 * signed-in member's own. That decides the labels, whether the favourites row or the ask button
 * shows, and which log point a tap sends. showCarLogos fills up to three car images.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.widget.AutoViewGroup;
import com.landeza.car.widget.BottomButton;

/**
 * 用户主页
 */
public class UserHomepageActivity extends BaseActivity implements View.OnClickListener  {


    @Override
    protected void initView() {
    }
    private ImageView logoView;
    private TextView nameView;
    private TextView questionNumView;
    private TextView answerNumView;
    private TextView adoptNumView;
    private TextView collectNumView;
    private TextView maintenancePartNumView;
    private TextView skillView;
    private TextView titleView;
    private TextView myQuestionsTitleView;
    private TextView myAnswersTitleView;
    /**
     * Read from the intent in fillUserInfo and null until then; onClick takes ids, names and the
     * logo path from it.
     */
    private UserIndex userIndex;
    private LinearLayout collectLayout;
    private BottomButton askButton;
    private boolean isSelf;
    /**
     * Left, middle and right car image slots, assigned in bindViews and filled by showCarLogos.
     */
    private ImageView[] carLogoViews = new ImageView[3];
    private RelativeLayout tagsLayout;
    private AutoViewGroup tagsGroup;
    private RelativeLayout carLogoLayout;
    private RelativeLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        bindViews();
        initTitleBar();
        fillUserInfo();
        if  (userIndex.getId().equals(App.currentUser.memberId)){
            NetUtils.logPoint("184-47");
        }else{
            NetUtils.logPoint("184-45");
        }
    }
    private void bindViews() {
        logoView = (ImageView) findViewById(R.id.user_page_logo);
        nameView = (TextView) findViewById(R.id.user_page_name);
        questionNumView = (TextView) findViewById(R.id.user_page_question);
        answerNumView = (TextView) findViewById(R.id.user_page_ans);
        adoptNumView = (TextView) findViewById(R.id.user_page_adopt);
        collectNumView = (TextView) findViewById(R.id.user_page_collect);
        maintenancePartNumView = (TextView) findViewById(R.id.user_page_maintain);
        myAnswersTitleView = (TextView) findViewById(R.id.user_page_myAns);
        myQuestionsTitleView = (TextView) findViewById(R.id.user_page_myQ);
        skillView = (TextView) findViewById(R.id.user_page_expertise);
        askButton = (BottomButton) findViewById(R.id.user_page_ask_btn);
        collectLayout =(LinearLayout) findViewById(R.id.user_page_collect_layout);
        collectNumView = (TextView) findViewById(R.id.user_page_collect);
        carLogoViews[0] = (ImageView) findViewById(R.id.user_page_car_l);
        carLogoViews[1] = (ImageView) findViewById(R.id.user_page_car_m);
        carLogoViews[2] = (ImageView) findViewById(R.id.user_page_car_r);
        tagsGroup = (AutoViewGroup) findViewById(R.id.user_page_tags);
        tagsLayout = (RelativeLayout) findViewById(R.id.user_page_expertise_layout);
        carLogoLayout = (RelativeLayout)findViewById(R.id.user_page_car_logo);
        headerLayout = (RelativeLayout)findViewById(R.id.user_page_info);
        // Every tappable item, including the number views and the row layouts around them, reports
        // to this activity's onClick, which tells them apart by view id.
        logoView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        answerNumView.setOnClickListener(this);
        adoptNumView.setOnClickListener(this);
        questionNumView.setOnClickListener(this);
        maintenancePartNumView.setOnClickListener(this);
        askButton.setOnClickListener(this);
        findViewById(R.id.user_page_myQ_layout).setOnClickListener(this);
        findViewById(R.id.user_page_ans_layout).setOnClickListener(this);
        findViewById(R.id.user_page_adopt_layout).setOnClickListener(this);
        findViewById(R.id.user_page_collect_layout).setOnClickListener(this);
        findViewById(R.id.user_page_maintain_layout).setOnClickListener(this);
    }

    private void initTitleBar() {
        // The back button goes to onClick; the top layout takes the color_fd9221 resource and the
        // title text is hidden.
        findViewById(R.id.title_bar_back_btn).setOnClickListener(this);
        findViewById(R.id.title_bar_top_layout).setBackgroundColor(getResources().getColor(R.color.color_fd9221));
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setVisibility(View.GONE);
    }

    private void fillUserInfo() {
        // getExtras() gives null for an intent without extras, so the caller must put a
        // serializable UserIndex under "userIndex". getId() must also be non-null, since equals is
        // called on it.
        userIndex = (UserIndex) getIntent().getExtras().getSerializable("userIndex");
        if (userIndex.getId().equals( App.currentUser.memberId)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        if (isSelf) {
            collectLayout.setVisibility(View.VISIBLE);
            askButton.setVisibility(View.GONE);
            myAnswersTitleView.setText("我的回答");
            myQuestionsTitleView.setText("我的问题");
            skillView.setText("我擅长");
            collectNumView.setText("" + userIndex.getCollectNum());
        } else {
            collectLayout.setVisibility(View.GONE);
            askButton.setVisibility(View.VISIBLE);
            myAnswersTitleView.setText("TA的回答");
            myQuestionsTitleView.setText("TA的问题");
            skillView.setText("TA擅长");
        }
        ImageLoaderHelper.displayHttpImage(userIndex.getLogo(), logoView);
        nameView.setText(userIndex.getName());
        // Concatenating with an empty string makes each count a String before it reaches setText.
        questionNumView.setText(userIndex.getQuestionNum() + "");
        answerNumView.setText(userIndex.getAnswerNum() + "");
        adoptNumView.setText(userIndex.getAdoptNum() + "");
        maintenancePartNumView.setText(userIndex.getMaintancePartCount() + "");
        // With no car logos the car area is 156 dp tall. With any logos it is 187 dp and the
        // comma-separated list is split, so "a.png,b.png" fills two slots.
        if(TextUtils.isEmpty(userIndex.getCarLogo())){
            carLogoLayout.getLayoutParams().height = DensityUtil.dip2px(this,156.0F);
        }else{
            carLogoLayout.getLayoutParams().height = DensityUtil.dip2px(this,187.0F);
            showCarLogos(userIndex.getCarLogo().split(","), carLogoViews);
        }
        // Tags are shown only when the string is non-null and non-empty; otherwise the whole
        // expertise block is hidden.
        if (userIndex.getTags()!=null&&!"".equals(userIndex.getTags())) {
            String[] tags = SpanUtils.splitComma(userIndex.getTags());
            // Clearing first keeps tag views from piling up if this runs again on the same group.
            tagsGroup.removeAllViews();
            for (int i = 0; i < tags.length; i++) {
                // Inflated with attachToRoot false, so the view is added exactly once, by addView
                // below. Each tag gets a leading '#' and its index as the view tag.
                TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.user_homepage_tag_view, tagsGroup, false);
                tagView.setText('#'+tags[i]);
                tagView.setTag(i);
                tagsGroup.addView(tagView);
            }
        }else{
            tagsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_page_ask_btn:
                 NetUtils.logPoint("144-2");
                // Constant.locationEnabled is cleared before AskActivity starts. AskActivity gets
                // the profile's id, name and logo path as "id", "name" and "path", with isMaster
                // false.
                Constant.locationEnabled = false;
                Intent intent = new Intent(this, AskActivity.class);
                intent.putExtra("id",userIndex.getId());
                intent.putExtra("name",userIndex.getName());
                intent.putExtra("path",userIndex.getLogo());
                intent.putExtra("isMaster", false);
                startActivity(intent);
                break;
            case R.id.title_bar_back_btn:
                if  (userIndex.getId().equals(App.currentUser.memberId)){
                    NetUtils.logPoint("145-1");
                }else{
                    NetUtils.logPoint("144-1");
                }
                onBackPressed();
                break;

            case R.id.user_page_logo:
                if  (userIndex.getId().equals(App.currentUser.memberId)){
                    NetUtils.logPoint("145-2");
                }else{
                    NetUtils.logPoint("144-3");
                }
                // The enlarged logo dialog opens only when a logo path exists, so a profile
                // without one just logs the tap.
                if (!TextUtils.isEmpty(userIndex.getLogo())) {
                    CommonUtils.showDialog(this, userIndex.getLogo());
                }
                break;
            // The question, answer and adopted lists all use QuestionAnswerListActivity, told
            // apart by "type" (QUESTION, ANSWER, ADOPT). Titles switch between "My ..." and "His
            // ...", except the adopted list, which is always titled "Adopted".
            case R.id.user_page_myQ_layout:
                intent = new Intent(this, QuestionAnswerListActivity.class);
                intent.putExtra("type", "QUESTION");
                intent.putExtra("targetId",userIndex.getId());
                if (userIndex.getId().equals(App.currentUser.memberId)) {
                    NetUtils.logPoint("145-3");
                    intent.putExtra("title", "我的问题");
                }else{
                    NetUtils.logPoint("144-4");
                    intent.putExtra("title", "他的问题");
                }
                startActivity(intent);
                break;
            case R.id.user_page_ans_layout:
                intent = new Intent(this, QuestionAnswerListActivity.class);
                intent.putExtra("type", "ANSWER");
                intent.putExtra("targetId",userIndex.getId());

                if (userIndex.getId().equals(App.currentUser.memberId)) {
                    NetUtils.logPoint("145-4");
                    intent.putExtra("title", "我的回答");
                }else{
                    NetUtils.logPoint("144-5");
                    intent.putExtra("title", "他的回答");
                }
                startActivity(intent);
                break;
            case R.id.user_page_adopt_layout:
                if  (userIndex.getId().equals(App.currentUser.memberId)){
                    NetUtils.logPoint("145-6");
                }else{
                    NetUtils.logPoint("144-6");
                }
                intent = new Intent(this, QuestionAnswerListActivity.class);
                intent.putExtra("type", "ADOPT");
                intent.putExtra("targetId", userIndex.getId());
                intent.putExtra("title","被采纳");
                startActivity(intent);
                break;
            // The favourites row is GONE on other users' profiles, so this case is reached from
            // one's own page. It opens QuestionListActivity, and the title is set only in the
            // own-page branch.
            case R.id.user_page_collect_layout:
                intent = new Intent(this, QuestionListActivity.class);
                intent.putExtra("type", "COLLECT");
                intent.putExtra("targetId", userIndex.getId());

                if (userIndex.getId().equals(App.currentUser.memberId)) {
                    NetUtils.logPoint("145-5");
                    intent.putExtra("title", "我的收藏");
                }
                startActivity(intent);
                break;
            case R.id.user_page_maintain_layout:
                if  (userIndex.getId().equals(App.currentUser.memberId)){
                    NetUtils.logPoint("145-7");
                }else{
                    NetUtils.logPoint("144-7");
                }
                intent = new Intent(this, QuestionMaintenanceListActivity.class);
                intent.putExtra("type", "MAINTANCE");
                intent.putExtra("targetId",userIndex.getId());
                intent.putExtra("title","保养建议被使用");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClickId(int id) {

    }

    /**
     * 显示车型
     */
    public void showCarLogos(String[] logos, ImageView[] views) {
        int length = Math.min(logos.length, 3);
        if (length < 0)
            return;
        // Walks all three slots, not just the logos given, so slots left over from an earlier call
        // are hidden. views must have at least three entries, and null entries are skipped.
        for (int i = 0; i < 3; i++) {
            if (i < length) {
                if (views[i] != null) {
                    views[i].setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayCarImage(logos[i], views[i]);
                }

            } else {
                if (views[i] != null) {
                    views[i].setVisibility(View.GONE);
                }
            }
        }
    }
}
