/*
 * Displays one question, taken from the launching intent or fetched from the server, fills the
 * header views from it and runs a paged answer list under it. initView picks the path. A
 * serialized question goes straight to bindQuestionView and setupAdapter. A bare id goes to
 * loadQuestionDetail. An empty id finishes the activity. setupAdapter decides whether answers are
 * accepted, asks for the member's status on the question and posts a header refresh. Clicks go
 * through onClickId to a profile lookup, answering, leaving for the group tab, deleting or
 * finishing. The many package-visible fields are shared with the listener, callback and handler
 * objects that are built with this activity.
 */
package com.landeza.car.activity.group;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.adapter.QuestionDetailAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.QuestionAnswerCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.entitys.QuestionAttribute;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one question with its pictures and a paged answer list, and offers the asker's actions
 * such as answering, deleting and finishing. While alive it listens for the
 * "com.landeza.car.activity.troubleInfo" broadcast.
 */
public class TroubleInfoActivity extends BaseActivity {
    /** 标题 */
    private TextView titleText;
    /** 返回 */
    private ImageView backImage;
    ImageView rightImage;
    ImageView photoImage;
    /** 车标 */
    ImageView carLogoImage;
    /** 名称 */
    TextView nameText;
    /** 问题距离 */
    TextView distanceText;
    /** 购车日期 */
    TextView buyTimeText;
    /** 行驶里程 */
    TextView mileageText;
    /** 具体内容 */
    TextView contentText;
    /** 问题标签 */
    TextView tagText;
    /** 加精 */
    TextView essenceText;
    TextView directionText;
    /** 图片区 */
    ImageView questionPic1;
    /** 图片区 */
    ImageView questionPic2;
    /** 图片区 */
    ImageView questionPic3;
    /** 图片区 */
    ImageView questionPic4;
    /** 图片区 */
    ImageView questionPic5;
    /** 图片区 */
    ImageView questionPic6;
    /** 提问时间 */
    TextView createTimeText;
    /** 回答数 */
    TextView answerNumText;
    /** 图片区 */
    List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * One listener instance is shared by the avatar and all six picture views; bindQuestionView
     * attaches it.
     */
    View.OnClickListener imageClickListener = new TroubleInfoClickListener(this);
    ListView answerListView;
    QuestionDetailAdapter answerAdapter;


    UserIndex userIndex;
    MasterIndex masterIndex;
    AttributePopupWindow attributePopup;
    Question question;
    /**
     * Set in initView from the question or from the "questionId" extra. It is then reused by
     * loadQuestionDetail and loadQuestionStatus, and copied into App.token.
     */
    String questionId;
    /** 是否可以接受回答 */
    boolean canAnswer = false;
    /**
     * Sent as pageNumber on every answer request and starts at 0. loadAnswers itself never changes
     * it.
     */
    int pageNumber = 0;
    int retryCount, attributeIdentity;
    /**
     * Each answer request asks for 20 answers per page.
     */
    private int pageSize = 20;
    /**
     * This list object is handed to QuestionDetailAdapter in setupAdapter, so the adapter renders
     * whatever this list holds.
     */
    List<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
    /**
     * Gate for answer requests. loadAnswers sends one only while this is true and clears it right
     * after sending, so a second call before it is set again only ends the footer refresh.
     */
    boolean canLoadAnswers = true;

    /**
     * Registered at the end of initView and unregistered in onDestroy, so it only hears broadcasts
     * between those two calls.
     */
    BroadcastReceiver receiver = new TroubleInfoReceiver(this);
    ClickCallback refreshCallback = new TroubleRefreshCallback(this);
    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        NetUtils.logPoint("184-34");
        setContentView(R.layout.activity_trouble_info);
        mContext = this;
        refreshView = (PullToRefreshView) findViewById(R.id.trouble_pull_to_refresh_view);
        refreshView.setOnHeaderRefreshListener(new ProjectHeaderRefreshListener(
                this));
        refreshView.setOnFooterRefreshListener(new FooterRefreshListener4(this));
        titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        // A second pull view, separate from refreshView, limited to the REFRESH mode and given its
        // own header listener.
        pullRefreshView = (PullToRefreshView) findViewById(R.id.question_detail_refresh_view);
        pullRefreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.REFRESH);
        pullRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener3(this));
        detailContent = (RelativeLayout) findViewById(R.id.question_detail_content);
        // 空页面
        emptyLayout = (RelativeLayout) findViewById(R.id.trouble_show_empty);
        footerText = (TextView) findViewById(R.id.tv_loading_text);
        loadingFrame = (FrameLayout) findViewById(R.id.loading_frame);
        errorFrame = (FrameLayout) findViewById(R.id.error_frame);
        // The loading frame is visible from the start; tapping the error frame retries through
        // RefreshClickListener.
        loadingFrame.setVisibility(View.VISIBLE);
        errorFrame.setOnClickListener(new RefreshClickListener(this));

        statusBar = findViewById(R.id.status_bar);
        answerListView = (ListView) findViewById(R.id.list_view);
        // 提问按钮
        askLayout = (LinearLayout) findViewById(R.id.ll_ask_layout);
        questionButton = (BottomButton) findViewById(R.id.btn_trouble_question);
        questionButton.setOnClickListener(this);
        // Must run after statusBar is looked up, because initTitleBar sets statusBar's background
        // colour; moving it above that lookup would dereference null.
        initTitleBar();
        answerLayout = (RelativeLayout) findViewById(R.id.ll_answer_layout);
        answerInfoText = (TextView) findViewById(R.id.tv_answer_info);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        finishText = (TextView) findViewById(R.id.tv_finish);
        // Both texts use this activity as their listener, so their taps arrive in onClickId under
        // R.id.tv_finish and R.id.tv_delete.
        finishText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        // Two entry paths. A full Question extra is shown at once. Otherwise only an id is read
        // and the question is requested, so the views and adapter are not set up in initView.
        question = (Question) getIntent().getSerializableExtra("question");
        if (question != null) {
            questionId = question.getId();
            bindQuestionView(question);
            setupAdapter();
        } else {
            questionId = getIntent().getStringExtra("questionId");
            if (TextUtils.isEmpty(questionId)) {
                // finish() does not return from initView. App.token is still assigned and the
                // receiver is still registered, which keeps the unregister call in onDestroy
                // matched.
                finish();
            } else {
                loadQuestionDetail();
            }
        }
        // App.token is set on every path, even when the id is empty and the activity
        // is finishing.
        App.token = questionId;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity.troubleInfo");
        registerReceiver(receiver, filter);
    }

    /**
     * 从服务器获取问题内容
     */
    final void loadQuestionDetail() {
        // The member id comes from App.currentUser when set. Without it, the request goes out
        // without memberId. QuestionLoadCallback handles the reply.
        QuestionApi2 api = new QuestionApi2(new QuestionLoadCallback(this));
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        api.getQuestionDetail(params);
    }

    void setupAdapter() {
        // canAnswer starts false and becomes true only when the question is neither closed nor has
        // an adopted answer. Example: isClosed 0 and isAdoptedAnswer 1 leaves it false.
        if (question.getIsClosed() == 0 && question.getIsAdoptedAnswer() == 0) {
            canAnswer = true;
        }

        if (question != null) {
            loadQuestionStatus();
            // Posting to refreshView queues HeaderRefreshTask to run after the current UI work,
            // once the view has been laid out, instead of running it inside initView.
            refreshView.post(new HeaderRefreshTask(this));
        }
        // answerCallback is declared further down but is a field initializer, so it is already
        // built at construction and is non-null here.
        answerAdapter = new QuestionDetailAdapter(this, answers, question, refreshCallback, answerCallback);
        answerListView.setAdapter(answerAdapter);
        answerListView.setOnItemClickListener(new AnswerItemClickListener(this));
    }

    QuestionAnswerCallback answerCallback = new AnswerLoadCallback(this);

    public String inputText = "";
    int selectedPosition = 0;

    /**
     * 发送请求
     * 
     * @param url
     */
    final void sendRequest(String url) {
        // memberId is added only for a logged-in user; questionId always comes from question, so
        // question must be set before this is called.
        RequestParams params = new RequestParams();

        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        params.put("questionId", question.getId());

        // The callback is given the same url, so one CollectResultCallback type serves every path
        // sent through here. The loading dialog is shown after the request is handed off.
        QuestionApi2 api = new QuestionApi2(new CollectResultCallback(this, url));

        api.requestPath(url, params);
        showLoadingDialog("请稍后");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the static selections left by the answer flow are emptied
        // or nulled, so the next answer starts with no parts and no answer being edited.
        // TroubleProjectActivity can make selectedParts the same map object as
        // AnswerActivity.partNames, in which case either clear empties both.
        if (TroubleProjectActivity.selectedParts != null) {
            TroubleProjectActivity.selectedParts.clear();
        }
        if (AnswerActivity.partNames != null) {
            AnswerActivity.partNames.clear();
        }
        if (AnswerActivity.questionAnswer != null) {
            AnswerActivity.questionAnswer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView registers the receiver on every path, including the one that finishes, so a
        // registration exists here for this call to remove.
        unregisterReceiver(receiver);
    }

    int currentPosition = 0;
    void bindQuestionView(Question question) {
        photoImage = (ImageView) findViewById(R.id.iv_photo);
        carLogoImage = (ImageView) findViewById(R.id.iv_health_level);
        nameText = (TextView) findViewById(R.id.tv_name);
        distanceText = (TextView) findViewById(R.id.tv_car_model);
        buyTimeText = (TextView) findViewById(R.id.tv_buy_time);// 购买时间
        mileageText = (TextView) findViewById(R.id.tv_mileage);
        contentText = (TextView) findViewById(R.id.tv_trouble_content);
        essenceText = (TextView) findViewById(R.id.tv_essence_question);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);// 创建时间
        answerNumText = (TextView) findViewById(R.id.tv_answer_num);
        tagText = (TextView) findViewById(R.id.tv_trouble_tag);
        directionText = (TextView) findViewById(R.id.tv_direction);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);


        // 图片
        questionPic1 = (ImageView) findViewById(R.id.question_pic_1);
        questionPic2 = (ImageView) findViewById(R.id.question_pic_2);
        questionPic3 = (ImageView) findViewById(R.id.question_pic_3);
        questionPic4 = (ImageView) findViewById(R.id.question_pic_4);
        questionPic5 = (ImageView) findViewById(R.id.question_pic_5);
        questionPic6 = (ImageView) findViewById(R.id.question_pic_6);
        ImageView imgResolve = (ImageView) findViewById(R.id.tv_state_photo);
        TextView tvResolve = (TextView) findViewById(R.id.tv_state_content);

        // The add order fixes the mapping used below: image index i goes to questionPic(i+1), so
        // the first image lands in questionPic1.
        imageViews.add(questionPic1);
        imageViews.add(questionPic2);
        imageViews.add(questionPic3);
        imageViews.add(questionPic4);
        imageViews.add(questionPic5);
        imageViews.add(questionPic6);
        photoImage.setOnClickListener(imageClickListener);
        questionPic1.setOnClickListener(imageClickListener);
        questionPic2.setOnClickListener(imageClickListener);
        questionPic3.setOnClickListener(imageClickListener);
        questionPic4.setOnClickListener(imageClickListener);
        questionPic5.setOnClickListener(imageClickListener);
        questionPic6.setOnClickListener(imageClickListener);

        findViewById(R.id.trouble_goto_group).setOnClickListener(this);

        if (question != null) {
            // An adopted answer takes precedence. A question with isAdoptedAnswer 1 and isClosed 1
            // shows "已解决", not "已结束". Neither flag hides both status views with INVISIBLE, which
            // keeps their space.
            if (question.getIsAdoptedAnswer() == 1) {
                imgResolve.setVisibility(View.VISIBLE);
                tvResolve.setVisibility(View.VISIBLE);
                imgResolve.setImageResource(R.mipmap.question_icon_finish);
                tvResolve.setText("已解决");
                tvResolve.setTextColor(Color.rgb(102,188,162));
            } else if (question.getIsClosed() == 1) {
                imgResolve.setVisibility(View.VISIBLE);
                tvResolve.setVisibility(View.VISIBLE);
                imgResolve.setImageResource(R.mipmap.question_icon_over);
                tvResolve.setText("已结束");
                tvResolve.setTextColor(App.getAppContext().getResources()
                        .getColor(R.color.text_light_gray));
            } else {
                imgResolve.setVisibility(View.INVISIBLE);
                tvResolve.setVisibility(View.INVISIBLE);
                tvResolve.setTextColor(App.getAppContext().getResources()
                        .getColor(R.color.text_light_gray));
            }
            String questionerImg = question.getQuestionerImg();
            // 用户头像
            if (!TextUtils.isEmpty(questionerImg)) {
                if(questionerImg.contains("http://") || questionerImg.contains("https://")){
                    ImageLoader.getInstance().displayImage(
                            questionerImg, photoImage,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.question_image_default));
                }else{
                    String url = Constant.imageHost + question.getQuestionerImg();
                    ImageLoader.getInstance().displayImage(
                            url, photoImage,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.question_image_default));
                }

            }
            // 车标
            if (!TextUtils.isEmpty(question.getCarLogo())
                    && !question.getCarLogo().contains("准车主")) {
                // Reached only for a non-empty logo without "准车主". Anything else makes the logo
                // INVISIBLE, keeping its space.
                String imgurl = CommonUtils.getFullUrl(question.getCarLogo());
                ImageLoader.getInstance().displayImage(
                        imgurl,
                        carLogoImage,
                        ImageLoaderHelper.getRoundedDisplayOptions(0));
                carLogoImage.setVisibility(View.VISIBLE);
            } else {
                carLogoImage.setVisibility(View.INVISIBLE);
            }

            // 姓名
            nameText.setText(question.getQuestionerName());
            // 加精
            if (question.getIsEssence() == 1)
                essenceText.setVisibility(View.VISIBLE);
            else
                essenceText.setVisibility(View.GONE);
            // 购买时间
            if (!TextUtils.isEmpty(question.getBuyTime())
                    && question.getBuyTime().length() > 10) {
                // Shown only when the value is longer than 10 characters, and then cut to its
                // first 10. A 19-character value shows characters 0 to 9; a value of exactly 10
                // characters hides the view.
                buyTimeText.setVisibility(View.VISIBLE);
                buyTimeText.setText("购车日期："
                        + question.getBuyTime().substring(0, 10));
            }else
                buyTimeText.setVisibility(View.GONE);


            // 行驶里程
            mileageText.setText("行驶里程：" + question.getMileage() + "km");
            // 问题内容
            if (TextUtils.isEmpty(question.inviterName)) {
                contentText.setText(question.getQuestionCtx());
            } else {
                // The inviter name is appended to the content, and only the appended part is
                // coloured. Example: content of 12 characters and a name of 5 colours the range
                // from 12 to 17.
                int color = getResources().getColor(R.color.text_normal_gray);
                String spanStr = question.getQuestionCtx() + question.inviterName;
                SpannableString span = new SpannableString(spanStr);
                span.setSpan(new ForegroundColorSpan (color),
                        question.getQuestionCtx().length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentText.setText(span);
            }
            // 问题距离
            distanceText.setText(question.getDistance());

            // 问题标签
            if (!TextUtils.isEmpty(question.getTags())) {
                // Tags are split on commas and each is followed by a space, so "a,b" displays as
                // "a b ". An empty tag string hides the whole tags layout, but this branch never
                // makes it visible again.
                String[] tags = question.getTags().split(",");
                StringBuilder sb = new StringBuilder();
                for (String str : tags) {
                    sb.append(str + " ");
                }
                tagText.setText(sb.toString());
            } else {
                tagsLayout.setVisibility(View.GONE);
            }


            // 提问时间
            createTimeText.setText(DateUtils.relativeTime(question.getCreateTime()));
            // 回答数
            answerNumText.setText(question.getAnswerNum() + "条回答");
            // 问题图片
            if (!TextUtils.isEmpty(question.getImages())) {
                // Up to three images reveal only the first row; four or more reveal both rows.
                String[] images = question.getImages().split(",");
                if (images.length <= 3) {
                    findViewById(R.id.ll_question_img_first).setVisibility(
                            View.VISIBLE);
                } else {
                    findViewById(R.id.ll_question_img_first).setVisibility(
                            View.VISIBLE);
                    findViewById(R.id.ll_question_img_two).setVisibility(
                            View.VISIBLE);
                }

                // Image i is loaded into imageViews.get(i) after CommonUtils.getFullUrl expands
                // it, so the picture count sets how many of the six views become visible.
                for (int i = 0; i < images.length; i++) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    Logger.logHttp(images[i]);
                    ImageLoader.getInstance().displayImage(
                            CommonUtils.getFullUrl(images[i]), imageViews.get(i),
                            ImageLoaderHelper.getDisplayOptions(R.drawable.question_image_default));
                }

            }

        }

    }

    QuestionAttribute questionAttribute;

    /**
     * 获取问题的状态。回答、结束等
     */
    void loadQuestionStatus() {
        // The status request is sent only for a logged-in member with a non-empty id, taken from
        // App.currentUser alone. Otherwise nothing is requested and QuestionAttributeCallback never
        // runs.
        RequestParams params = new RequestParams();
        // This request sends App.currentUser.memberId, while loadQuestionDetail and loadAnswers
        // send App.currentUser.id.
        params.put("questionId", questionId);
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            params.put("memberId", App.currentUser.memberId);
            QuestionApi api = new QuestionApi(new QuestionAttributeCallback(this));
            api.getProQuestion(params);
        }
    }

    QuestionAnswer currentAnswer;

    final void loadAnswers(String questionId) {
        // The parameters are built on every call, but they are only sent when canLoadAnswers
        // allows it.
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        QuestionApi2 api = new QuestionApi2(new AnswerListCallback(this));

        if (canLoadAnswers) {
            api.getAnswerList(params);
            canLoadAnswers = false;
        } else {
            // With the gate closed, the footer spinner is stopped here so the pull-up does not
            // hang.
            refreshView.onFooterRefreshComplete();
        }
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("问题详情");
        backImage = (ImageView) findViewById(R.id.top_back);
        statusBar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        backImage.setOnClickListener(new BackClickListener3(this));
        rightImage = (ImageView) findViewById(R.id.top_right);
        // Made visible here, but no click listener is attached to it in this method.
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickId(int id) {
        // One Intent object is shared by the cases that start an activity; only the case that runs
        // fills it.
        Intent intent = new Intent();
        switch (id) {
        case R.id.iv_photo:
        	NetUtils.logPoint("119-2");
            // App.currentUser, when set, supplies the viewer's member id.
            QuestionApi api = new QuestionApi(new UserInfoCallback(this));
            RequestParams params = new RequestParams();
            params.put("targetId", question.getMemberId());
            if (App.currentUser != null) {
                params.put("memberId", App.currentUser.memberId);
            }
            api.getMemberQuestionIndex(params);
            showLoadingDialog("请稍候");

            break;
        case R.id.btn_trouble_question:
            NetUtils.logPoint("119-13");
            Bundle upbundle = new Bundle();
            // AnswerActivity receives the whole question under the "question" key.
            upbundle.putSerializable("question", question);
            intent.setClass(this, AnswerActivity.class);
            intent.putExtras(upbundle);
            startActivity(intent);
            break;
        case R.id.trouble_goto_group:
            NetUtils.logPoint("119-19");
            intent.setClass(this, MainActivity.class);
            startActivity(intent);

            // After MainActivity starts, two broadcasts follow: one on the QuestionFragment
            // action, and one on the main action carrying TAG "TAG_GROUP".
            Intent upIntent = new Intent();
            upIntent.setAction("com.landeza.car.activity.group.QuestionFragment");
            sendBroadcast(upIntent);
            Intent setIntent = new Intent();
            setIntent.setAction("netcat.android.cloudshop.main");
            setIntent.putExtra("TAG", "TAG_GROUP");
            sendBroadcast(setIntent);
            break;
        case R.id.tv_delete:
            NetUtils.logPoint("119-20");
            // The dialog is kept in cancelDialog; DeleteDialogCallback receives the user's choice.
            cancelDialog = DialogFactory.createStyle1DefaultDialog(this, "提示",
                    "是否要取消提问？",
                    new DeleteDialogCallback(this));

            cancelDialog.show();
            break;
        case R.id.tv_finish:
            NetUtils.logPoint("119-26");
            // Calls NetUtils.deleteQuestion with ReloadCallback bound to this activity.
            NetUtils.deleteQuestion(question, new ReloadCallback(this));
            break;
        default:
            break;
        }
    }

    Dialog popupDialog, optionDialog, cancelDialog, confirmDialog;

    /**
     * 加载用户的车辆列表
     */
    List<MemberCar> memberCars = new ArrayList<MemberCar>();
    /**
     * Receives the empty message 0 that loadMemberCars sends when the cached car list is
     * non-empty.
     */
    Handler carHandler = new TroubleInfoHandler2(this);

    final void loadMemberCars() {
        // A cached car list is used when it is non-empty; only a null or empty cache triggers a
        // fetch. Either way the result arrives asynchronously, in the cached case as message 0 on
        // carHandler.
        memberCars = MemberCarHelper.getMemberCarList();
        if (memberCars == null || memberCars.size() <= 0) {
            QuestionApi api = new QuestionApi(new MemberCarListCallback(this));
            RequestParams params = new RequestParams();
            if (App.currentUser != null) {
                params.put("memberId", App.currentUser.id);
            }
            api.listCars(params);
        } else {
            carHandler.sendEmptyMessage(0);
        }

    }

    /** 提交车辆个性配置 */
    void submitMaintenance(MemberCar car) {
        // Needs currentAnswer with a non-null maintance list. Ids and names are joined in the same
        // order, each followed by a comma. Example: parts (3,"A") and (7,"B") give partId "3,7,"
        // and partName "A,B,".
        RequestParams params = new RequestParams();
        StringBuilder sbId = new StringBuilder();
        StringBuilder sbName = new StringBuilder();
        for (QuestionAnswer.Maintance p : this.currentAnswer.maintance) {
            sbId.append(p.partId).append(",");
            sbName.append(p.partName).append(",");
        }

        params.put("partId", sbId.toString());
        params.put("partName", sbName.toString());
        params.put("answerId", currentAnswer.getId());
        params.put("questionId", question.getId());
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }

        // The car's id and mileage come from the car that was passed in.
        params.put("carId", car.getCarId());
        params.put("mileage", car.getMileage());

        QuestionApi2 api = new QuestionApi2(new AddMemberCallback(this));
        api.addMaintenancePart(params);
    }


    void showCenteredDialog(String content, int index) {
        // The window attributes are changed after show(). Only the width is replaced, with the
        // full display width; the height stays as the dialog set it.
        Dialog dialog = new ImagePreviewDialog().showDialog(this, content, index);
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    RelativeLayout titleBar, detailContent;
    PullToRefreshView pullRefreshView;
    PullToRefreshView refreshView;
    private LinearLayout tagsLayout;

    RelativeLayout emptyLayout;
    FrameLayout loadingFrame;
    FrameLayout errorFrame;

    LinearLayout askLayout;
    RelativeLayout answerLayout;
    TextView answerInfoText, deleteText, finishText, footerText;
    private BottomButton questionButton;
    /**
     * Like carHandler, this Handler is bound to this activity when it is constructed.
     */
    Handler messageHandler = new TroubleInfoHandler(this);

    View statusBar;

}
