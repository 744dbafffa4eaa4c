/*
 * Second step of asking a question: it takes a draft from the "askData" bundle (text, car, picture
 * paths and preset inviter), shows the car's sery as the first selected tag, and loads hot tags
 * into a horizontal RecyclerView. Submit requires at least one selected tag. It then uploads
 * pictures in the background through NetUtils.runInBackground, or goes straight to postQuestion
 * when there are none. postQuestion builds the request and either posts it through QuestionApi or,
 * when Constant.isInviteAnswer is set, forwards the built params to InviteMasterAnswerActivity.
 * canSubmit guards against double submission.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.TagListAdapter;
import com.landeza.car.activity.group.adapter.TagsAdatper;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Tag;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.widget.AutoViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问添加标签页面
 *
 */
public class AskAddTagsActivity extends BaseActivity implements View.OnClickListener {

    /**网格视图*/
    private GridView tagGrid;
    /**最近标签*/
    private RecyclerView tagList;
    /**最近标签集合*/
    ArrayList<Tag> availableTags = new ArrayList<Tag>();
    /**
     * Tags chosen for the question; joined by joinTagNames into the tags parameter. Submit is
     * refused while this list is empty.
     */
    ArrayList<Tag> selectedTags = new ArrayList<Tag>();

    /**邀请者布局*/
    private LinearLayout inviterLayout;
    /**邀请者名称*/
    private TextView inviterNameView;
    /**邀请者头像*/
    private ImageView inviterAvatarView;
    /**标签提示*/
    private TextView hintView;

    /**标题*/
    private TextView titleView;
    /**左边键*/
    private ImageView backButton;
    /**提交按钮*/
    private TextView submitView;

    /**标签视图*/
    AutoViewGroup tagContainer;

    /**标签列表的适配器*/
    TagsAdatper tagAdapter;
    /**最近标签的适配器*/
    TagListAdapter recentTagAdapter;

    /**
     * Question text from the draft bundle, sent as questionCtx.
     */
    private String questionText;

    /**选择车系*/
    private MemberCar car;

    /**
     * Replaced by the bundle's list in readIntentArgs, which may be null; uploadPicturesThenPost
     * treats null like empty.
     */
    private ArrayList<String> picturePaths = new ArrayList<>();
    private Map<Integer, String> pictureMap = new HashMap<Integer, String>();
    /**邀请的大师ID*/
    private String inviterId = "";
    /**邀请的大师名字*/
    private String inviterName = "";
    /**邀请的大师头像*/
    private String inviterHeadPath = "";
    /**
     * When false, the inviter name loses its compound drawable.
     */
    private boolean isMaster = false;



    /**防止多次提交*/
    boolean canSubmit = true;

    UserIndex userIndex;
    MasterIndex masterIndex;

    Context context;

    @Override
    protected void initView() {

        NetUtils.logPoint("184-39");
        // bindViews must run first: setupTitleBar uses titleView and backButton, and
        // readIntentArgs uses the inviter views and tagList.
        setContentView(R.layout.activity_ask_add_tags);

        bindViews();
        setupTitleBar();
        readIntentArgs();

    }

    /**
     * 绑定控件
     */
    private void bindViews() {

        tagContainer = (AutoViewGroup) findViewById(R.id.vgAddTags);
        tagGrid = (GridView) findViewById(R.id.gvTags);
        tagList = (RecyclerView) findViewById(R.id.rvTags);
        inviterNameView = (TextView) findViewById(R.id.tvInviterName);
        inviterAvatarView = (ImageView) findViewById(R.id.ivInviterAvatar);
        inviterAvatarView.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.tvtag);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.ibLeft);
        inviterLayout = (LinearLayout) findViewById(R.id.llInviterMaster);
    }

    /**标题栏*/
    private void setupTitleBar() {

        titleView.setText(getResources().getText(R.string.add_tags_title));
        findViewById(R.id.llTitle).setBackgroundColor(getResources().getColor(R.color.title_ask));
        backButton.setOnClickListener(this);

        submitView = (TextView) findViewById(R.id.tvRight);
        submitView.setText(getResources().getText(R.string.publish));
        // The same flag decides in postQuestion whether to post now or forward to the invite
        // screen.
        if(Constant.isInviteAnswer){  //邀请大师回答
            submitView.setText(R.string.select_ok);
        }
        submitView.setVisibility(View.VISIBLE);
        submitView.setOnClickListener(this);
    }

    /**读取意图数据*/
    private void readIntentArgs() {

        context = this;
        // The caller must supply the askData bundle; every field below is read from it.
        Bundle bundle = getIntent().getBundleExtra("askData");

        questionText = bundle.getString("questionCtx");
        car = (MemberCar) bundle.getSerializable("MemberCar");
        picturePaths = bundle.getStringArrayList("picPath");


        inviterId = bundle.getString("inviterId");
        inviterName = bundle.getString("inviterName");
        inviterHeadPath = bundle.getString("inviterHeadPath");
        isMaster = bundle.getBoolean("isMaster");


        // The inviter row is shown only for a non-empty id; for a non-master, the name's drawable
        // is removed.
        if (inviterId != null && !"".equals(inviterId)) {
            inviterLayout.setVisibility(View.VISIBLE);
            inviterNameView.setText(inviterName);
            ImageLoaderHelper.displayCarImage(inviterHeadPath, inviterAvatarView);
            if(!isMaster){

                inviterNameView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            inviterLayout.setVisibility(View.GONE);
        }

        // The car's sery becomes a selected tag marked as sery, so the submitted tags start with
        // it; addTagView strips the drawable for such tags.
        if (car != null) {
            Tag sery = new Tag(car.getSery(), true);
            selectedTags.add(sery);
            addTagView(sery);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(layoutManager);



        // The adapter wraps availableTags, and TagItemClickListener is given this activity.
        // loadTags only starts the request, so the adapter is set on tagList before any hot tags
        // arrive.
        tagAdapter = new TagsAdatper(this, availableTags);
        tagAdapter.setOnItemClickListener(new TagItemClickListener(this));
        loadTags();
        tagList.setAdapter(tagAdapter);


        // Over-scroll is turned off only on API level 9 and above.
        if (Build.VERSION.SDK_INT >= 9) {
            tagList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }


    @Override
    public void onClickId(int id) {
        switch (id) {

            case R.id.ibLeft: //返回键

                NetUtils.logPoint("161-1");
                onBackPressed();

                break;

            case R.id.tvRight: //提交按钮

                NetUtils.logPoint("161-2");
                if (canSubmit) {
                    if (selectedTags == null || selectedTags.size() == 0) {
                        Toast.makeText(this,"请选择标签",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Cleared before the upload starts. Only the invite branch of postQuestion
                    // sets it back to true.
                    canSubmit = false;
                    uploadPicturesThenPost();
                }
                break;

            case R.id.ivInviterAvatar://头像点击

                // Requests the inviter's question index for the current member;
                // HomepageRedirectCallback handles the reply while the loading dialog is shown.
                QuestionApi questionApi = new QuestionApi(new HomepageRedirectCallback(this));
                RequestParams answerParams = new RequestParams();
                answerParams.put("targetId", inviterId);
                answerParams.put("memberId", App.currentUser.memberId);
                questionApi.getMemberQuestionIndex(answerParams);
                showLoadingDialog("请稍候");
                break;

            default:

                break;

        }

    }


    /**
     * 提交信息(封装-在上传完图片时，调用)
     *
     * @param images
     */
    final void postQuestion(String images) {

        QuestionApi api = new QuestionApi(new AskSubmitCallback(this));
        // The tags parameter comes from selectedTags, in list order, starting with the car's sery
        // when there is a car.
        String tagNames = joinTagNames(selectedTags);
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);
        params.put("questionCtx", questionText);
        if (!CommonUtils.isEmpty2(car)){
            params.put("carId", car.getCarId());
            params.put("mileage", car.getMileage());

        }if (!TextUtils.isEmpty(images)){

            params.put("images", images);

        }if (!TextUtils.isEmpty(tagNames)){
            params.put("tags", tagNames);
        }if (inviterId != null && !"".equals(inviterId)) {
            // Only the single preset inviter is sent, under the key "inviter", with its name
            // prefixed by "@".
            params.put("inviter", inviterId);
        }if (!TextUtils.isEmpty(inviterName)) {
            params.put("inviterName", "@"+inviterName);

        }

        if (Constant.currentCity != null) {
            params.put("memberCity", Constant.currentCity);
        }else {
            params.put("memberCity", "深圳市");
        }

        // In invite mode, no request is sent here. The RequestParams object is put into a Bundle
        // as "params", carId is added when non-empty, and canSubmit is reset so that the user can
        // come back and submit again.
        if(Constant.isInviteAnswer){  // 邀请大师回答问题，另起一个页面

            NetUtils.logPoint("161-5");
            Intent intent = new Intent(this, InviteMasterAnswerActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("params", params);
            intent.putExtras(mBundle);
            if(car != null && !TextUtils.isEmpty(car.getCarId()))
                intent.putExtra("carId",car.getCarId());
            startActivity(intent);

            canSubmit = true;

        }else {

            api.addQuestion(params);
            showLoadingDialog("请稍候");

        }


    }

    /**
     * memberId is added only for a signed-in member with a non-empty id. The reply goes to
     * TagListCallback, and the loading dialog has empty text.
     */
    private void loadTags() {

        QuestionApi api = new QuestionApi(new TagListCallback(this));
        showLoadingDialog("");
        RequestParams params = new RequestParams();
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            params.put("memberId", App.currentUser.memberId);
        }

        api.getHotTags(params);
    }


    /**
     * 处理标签
     *
     */
    private String joinTagNames(ArrayList<Tag> tags) {

        // Joins tag names with commas and drops the trailing one. For example, tags A and B give
        // "A,B", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (Tag tag : tags) {
            sb.append(tag.getTagName());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }

    void addTagView(Tag tag) {

        // The label is inflated with tagContainer as parent but not attached, then added
        // explicitly at the end.
        TextView tagLabel = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_view, tagContainer, false);
        if (tag != null && tag.getTagName() != null) {
            tagLabel.setText(tag.getTagName());
        }
        if(tag.isSery()){

            tagLabel.setCompoundDrawables(null, null, null, null);
            tagLabel.setCompoundDrawablePadding(0); //设置图片和文字间距
        }

        // Each label stores its Tag through setTag, and each gets a TagRemoveClickListener built
        // with this activity.
        tagLabel.setOnClickListener(new TagRemoveClickListener(this));
        tagLabel.setTag(tag);
        tagContainer.addView(tagLabel);
    }

    /**上传图片的集合，用于完成上传图片后返回的URL*/
    List<String> uploadedUrls = null;


    /**
     * Null or empty paths skip uploading and post with an empty images value. Otherwise, the paths
     * go to NetUtils.runInBackground, whose results go to ImageUrlsCallback.
     */
    private void uploadPicturesThenPost() {

        if (picturePaths != null && picturePaths.size() > 0) {
            showLoadingDialog("请稍候");
            // 执行上传操作
            NetUtils.runInBackground(picturePaths, new ImageUrlsCallback(this));

        } else {
            postQuestion("");
        }

    }

    /**上传Handler*/
    Handler tagsHandler = new AskTagsHandler(this);

    /**
     * 提交回复的Handler
     */
    Handler submitHandler = new AskTagsResultHandler(this);


    /**
     * 上传来源信息
     */
    final void postOperation(String pointKey) {

        // The reply goes to EmptyAskCallback; expand2 is Constant.pageIndex as a string.
        QuestionApi questionApi = new QuestionApi(new EmptyAskCallback(this));
        RequestParams params = new RequestParams();
        // Without a signed-in user, nothing is sent. expand3 is added only for source types 2, 3,
        // 4 and 8 with a non-empty App.defaultText.
        if (App.currentUser != null) {
            params.put("operationMember", App.currentUser.memberId);
            params.put("key", pointKey);
            params.put("expand2", "" + Constant.pageIndex);
            if ((Constant.pageIndex == 2 || Constant.pageIndex == 3 || Constant.pageIndex == 4 || Constant.pageIndex == 8) && !TextUtils.isEmpty(App.defaultText))
                params.put("expand3", App.defaultText);
            questionApi.uploadBizLogSixth(params);
        }

    }



}
