/*
 * Shows one question with its photos and a paged answer list, and lets the viewer close the
 * question or adopt an answer for one of their cars. The question comes either as a serialized
 * intent extra or is fetched by id, and showQuestion then starts three independent requests
 * (status, state flags and first answer page) whose replies only toggle the bottom bars or fill
 * the list. Paging state lives in pageNumber and the shared answers list, which the
 * pull-to-refresh listeners, the refresh broadcast and loadAnswers all drive. Adoption runs
 * adapterListener, then loadMemberCars, then submitMaintenance, and finishes the activity on
 * success.
 */
package com.landeza.car.activity.group;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.ShowPicActivity;
import com.landeza.car.activity.group.adapter.QuestionInfoAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.ResponseHandler;
import com.landeza.car.app.App;
import com.landeza.car.common.util.DateUtil;
import com.landeza.car.common.util.EventTracker;
import com.landeza.car.common.util.ImageOptions;
import com.landeza.car.common.util.LogUtil;
import com.landeza.car.common.util.ScoreFormatter;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.entitys.QuestionStatus;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.listener.AnswerActionListener;
import com.landeza.car.listener.AnswerDeleteListener;
import com.landeza.car.widget.PullToRefreshViewTrouble;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one question: shows the question, its photos and a paged list of answers, and
 * lets the viewer close the question or adopt an answer. It also reacts to the broadcast action
 * "com.landeza.car.activity.troubleInfo" by reloading.
 */
public class QuestionInfoActivity extends BaseActivity {

    View titleBar;
    private TextView tvTitle;
    private ImageView ivBack;
    ImageView ivMore;

    /**
     * layoutNormalBottom holds the close and adopt-mode buttons, and layoutAdoptBottom holds the
     * cancel button shown in adopt mode. refreshQuestion hides both when the server reports the
     * question closed.
     */
    LinearLayout layoutNormalBottom, layoutAdoptBottom, layoutEditBottom;
    private RelativeLayout layoutAnswer;
    /**
     * These are bound to the ids btn_login, btn_forget_password and btn_cancel_mode, and onClickId
     * dispatches on those same ids.
     */
    private Button btnNotSatisfied, btnAdoptMode, btnCancelMode;

    private TextView tvCreateTime;

    /**
     * The six picture slots are added to picViews in this order, so slot i shows the i-th image
     * and opens the viewer at page i.
     */
    private ImageView ivPic1, ivPic2, ivPic3, ivPic4, ivPic5, ivPic6;


    /**
     * Nearly every method and listener dereferences question, so it must be set from the intent or
     * by loadQuestionById before they run.
     */
    Question question;
    String questionId;
    /**
     * questionStatus is assigned only by loadQuestionStatus. A failed or unparseable reply falls
     * back to a new, empty QuestionStatus rather than null.
     */
    QuestionStatus questionStatus;
    Dialog confirmDialog;
    Dialog adoptDialog;
    Dialog deleteDialog;
    private ImageView ivAvatar;
    private ImageView ivCar;
    private TextView tvName;
    private TextView tvDistance;
    private TextView tvBuyTime;
    private TextView tvMileage;
    private TextView tvContent;
    private TextView tvTags;
    TextView tvAnswerCount;

    private TextView ivEssence;

    RecyclerView recyclerView;

    PullToRefreshViewTrouble refreshLayout;

    QuestionInfoAdapter adapter;

    /**
     * userIndex is filled when the questioner's avatar is tapped.
     */
    UserIndex userIndex;
    MasterIndex masterIndex;
    PageLoader pageLoader;

    /**
     * canAdopt is set to true only in showQuestion, and nothing shown resets it. It gates adopting
     * an answer and whether the status reply reveals the normal bottom bar.
     */
    boolean canAdopt = false;

    public String extraInfo = "";

    /**
     * Any message posted to this handler just closes the loading dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeLoadingDialog();
        }
    };

    /**
     * selectedAnswer is set by adapterListener before the car list is loaded. submitMaintenance
     * reads its maintenance parts, so adoption has to start from onAdoptMode.
     */
    QuestionAnswer selectedAnswer;

    @Override
    protected void initView() {
        // The layout has to be inflated before any findViewById call below can return a view.
        setContentView(R.layout.activity_question_info);
        mContext = this;

        titleBar = findViewById(R.id.include_top_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The answer list scrolls vertically and is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        layoutNormalBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layoutAdoptBottom = (LinearLayout) findViewById(R.id.layout_adopt_bottom);
        layoutEditBottom = (LinearLayout) findViewById(R.id.layout_edit_bottom);
        layoutAnswer = (RelativeLayout) findViewById(R.id.layout_answer);
        btnNotSatisfied = (Button) findViewById(R.id.btn_login);
        btnAdoptMode = (Button) findViewById(R.id.btn_forget_password);
        btnCancelMode = (Button) findViewById(R.id.btn_cancel_mode);

        tvCreateTime = (TextView) findViewById(R.id.trouble_time);
        tvAnswerCount = (TextView) findViewById(R.id.reply_number);

        ivPic1 = (ImageView) findViewById(R.id.iv_pic_1);
        ivPic2 = (ImageView) findViewById(R.id.iv_pic_2);
        ivPic3 = (ImageView) findViewById(R.id.iv_pic_3);
        ivPic4 = (ImageView) findViewById(R.id.iv_pic_4);
        ivPic5 = (ImageView) findViewById(R.id.iv_pic_5);
        ivPic6 = (ImageView) findViewById(R.id.iv_pic_6);

        // The order of picViews is the index contract used by showQuestion and by the currentPage
        // values sent from onClickId.
        picViews.add(ivPic1);
        picViews.add(ivPic2);
        picViews.add(ivPic3);
        picViews.add(ivPic4);
        picViews.add(ivPic5);
        picViews.add(ivPic6);


        // The ids of these views are cases in onClickId, which handles their clicks.
        layoutAnswer.setOnClickListener(this);
        btnNotSatisfied.setOnClickListener(this);
        btnAdoptMode.setOnClickListener(this);
        btnCancelMode.setOnClickListener(this);

        // The name view takes focus at start-up. It is looked up again further down, which assigns
        // the same view to the field again.
        tvName = (TextView) findViewById(R.id.users_name);
        tvName.setText(null);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        tvName.requestFocus();

        initHeader();

        refreshLayout = (PullToRefreshViewTrouble) findViewById(R.id.pull_refresh_view);
        // A pull on the header reloads the question flags and resets pageNumber to 0, so the next
        // successful page replaces the list rather than extending it.
        refreshLayout.setOnHeaderRefreshListener(new PullToRefreshViewTrouble.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshViewTrouble view) {
                refreshQuestion();
                pageNumber = 0;
                loadAnswers(question.getId());
            }
        });

        // A pull on the footer advances pageNumber before the request. loadAnswers steps it back
        // if the request fails or the page comes back empty, so page 2 becomes 3, then returns to
        // 2 when nothing new arrives.
        refreshLayout.setOnFooterRefreshListener(new PullToRefreshViewTrouble.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshViewTrouble view) {
                pageNumber++;
                loadAnswers(question.getId());
            }
        });


        ivAvatar = (ImageView) findViewById(R.id.users_avatar);
        ivCar = (ImageView) findViewById(R.id.users_car_iv);
        tvName = (TextView) findViewById(R.id.users_name);
        tvDistance = (TextView) findViewById(R.id.distance_tv);
        tvBuyTime = (TextView) findViewById(R.id.car_by_time);
        tvMileage = (TextView) findViewById(R.id.car_mileage);
        tvContent = (TextView) findViewById(R.id.status);
        tvTags = (TextView) findViewById(R.id.tags_tv);
        ivEssence = (TextView) findViewById(R.id.iv_essence);
        ivAvatar.setOnClickListener(this);


        // A serialized "question" extra is shown at once. Otherwise the "questionId" extra is
        // fetched, and an empty id finishes the activity.
        question = (Question) getIntent().getSerializableExtra("question");
        if (question == null) {
            questionId = getIntent().getStringExtra("questionId");
            if (TextUtils.isEmpty(questionId)) {
                finish();
            } else {
                loadQuestionById();
            }
        } else {
            showQuestion();
        }


        // The receiver is registered on every path, including the one that calls finish, which
        // matches the unconditional unregister in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity.troubleInfo");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Fetches the question detail by questionId, parses it into question and shows it only if
     * parsing produced an object. The loading dialog opens after the request is issued, and both
     * callbacks close it.
     */
    private void loadQuestionById() {
        QuestionApi page = new QuestionApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                closeLoadingDialog();
                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                closeLoadingDialog();
                question = JSON.parseObject(response, Question.class);
                if (question != null) {
                    showQuestion();
                }

            }
        });
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        if (App.currentUser != null) {
            // Every request here sends App.currentUser.id when a user is logged in. Without one,
            // memberId is left out.
            params.put("memberId", App.currentUser.id);
        }

        page.getQuestionDetail(params);
        showLoadingDialog("请稍后");
    }

    void showQuestion() {

        // Adopting is allowed only while the question is neither closed nor has an adopted answer.
        // isClosed 0 with isAdoptedAnswer 0 sets canAdopt, while either flag at 1 leaves it false.
        if (question.getIsClosed() == 0 && question.getIsAdoptedAnswer() == 0) {
            canAdopt = true;
        }


        if (question != null) {
            // The status, flag and answer requests are sent together, and no order among their
            // replies is assumed.
            loadQuestionStatus(question.getId());
            refreshQuestion();
            String avatar = question.getQuestionerImg();
            if (!TextUtils.isEmpty(avatar)) {
                // An avatar already holding an http or https URL is loaded as is. Any other value
                // is treated as a path and prefixed with Constant.imageHost.
                if (avatar.contains("http://") || avatar.contains("https://")) {
                    ImageLoader.getInstance()
                            .displayImage(avatar, ivAvatar, ImageOptions.avatarOptions(R.drawable.icon_avatar_default));
                } else {
                    avatar = Constant.imageHost + question.getQuestionerImg();
                    ImageLoader.getInstance()
                            .displayImage(avatar, ivAvatar, ImageOptions.avatarOptions(R.drawable.icon_avatar_default));
                }

            }

            // The car logo is resolved through ScoreFormatter.getImageUrl and loaded with no
            // placeholder resource (0).
            avatar = ScoreFormatter.getImageUrl(question.getCarLogo());
            ImageLoader.getInstance().displayImage(avatar, ivCar,
                    ImageOptions.avatarOptions(0));
            tvName.setText(question.getQuestionerName());
            if (question.getIsEssence() == 1) {
                ivEssence.setVisibility(View.VISIBLE);
            } else {
                ivEssence.setVisibility(View.GONE);
            }

            // The purchase date row appears only when the value is longer than 10 characters, and
            // then only its first 10 characters are shown. A value of exactly 10 characters hides
            // the row.
            if (!TextUtils.isEmpty(question.getBuyTime()) && question.getBuyTime().length() > 10) {
                tvBuyTime.setVisibility(View.VISIBLE);
                tvBuyTime.setText("购车日期：" + question.getBuyTime().substring(0, 10));
            } else {
                tvBuyTime.setVisibility(View.GONE);
            }
            tvMileage.setText("行驶里程：" + question.getMileage() + "km");
            tvContent.setText(question.getQuestionCtx());
            tvDistance.setText(question.getDistance());
            // Comma-separated tags are shown separated by spaces, each with a trailing space, so
            // "a,b" becomes "a b ". With no tags, the view keeps whatever text it had.
            if (!TextUtils.isEmpty(question.getTags())) {
                String[] tags = question.getTags().split(",");
                StringBuilder tagsSb = new StringBuilder();
                for (String tag : tags) {
                    tagsSb.append(tag + " ");
                }
                tvTags.setText(tagsSb.toString());
            }
            loadAnswers(question.getId());

            tvCreateTime.setText(DateUtil.formatTime(question.getCreateTime()));
            // The answer count comes from the question object, not from the number of answers
            // loaded.
            tvAnswerCount.setText(question.getAnswerNum() + "条回答");
        }

        // Both picture rows start hidden. One to three images reveal the first row, and four or
        // more reveal both. Each image i makes slot i visible and clickable.
        findViewById(R.id.layout_pics).setVisibility(View.GONE);
        findViewById(R.id.layout_pics_2).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(question.getImages())) {
            String[] imageArray = question.getImages().split(",");
            if (imageArray.length <= 3) {
                findViewById(R.id.layout_pics).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_pics).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_pics_2).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < imageArray.length; i++) {
                picViews.get(i).setVisibility(View.VISIBLE);
                picViews.get(i).setOnClickListener(this);
                LogUtil.log(imageArray[i]);
                ImageLoader.getInstance()
                        .displayImage(ScoreFormatter.getImageUrl(imageArray[i]), picViews.get(i),
                                ImageOptions.defaultOptions(R.drawable.icon_avatar_default));
            }
        }

        // The adapter shares the answers list, which loadAnswers mutates in place. It must exist
        // before any loadAnswers success callback runs, because that callback notifies it.
        adapter = new QuestionInfoAdapter(this, answers, question, adapterListener, answerCallback);
        recyclerView.setAdapter(adapter);
        this.ivAvatar.setOnClickListener(this);

    }

    /**
     * Sends a question action such as "finishTrouble" for the current question and member. A
     * positive result hides the normal bottom bar and marks the question closed locally, and an
     * empty body shows nothing.
     */
    final void postAction(String action) {
        RequestParams params = new RequestParams();
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        params.put("questionId", question.getId());
        QuestionApi page = new QuestionApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                closeLoadingDialog();

                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                closeLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // An "error" string is shown as the toast. Otherwise {"result":1} counts
                        // as success, while {"result":0}, a missing result or unparseable JSON
                        // counts as failure.
                        String err = new JSONObject(s).optString("error");
                        if (!TextUtils.isEmpty(err)) {
                            showToast(err);
                        } else {
                            int results = new JSONObject(s).optInt("result");
                            if (results > 0) {
                                showToast("操作成功");
                                layoutNormalBottom.setVisibility(View.GONE);
                                question.setIsClosed(1);
                            } else {
                                showToast("操作失败");
                            }
                        }
                    } catch (JSONException e) {
                        showToast("操作失败");
                    }
                }
            }
        });
        page.doQuestionAction(action, params);
        showLoadingDialog("请稍后");
    }

    @Override
    protected void onResume() {
        // Each time this screen returns to the front, it empties the static part selections kept
        // by TroubleProjectActivity and AnswerActivity and drops AnswerActivity's static answer.
        super.onResume();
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
        // This pairs with the registerReceiver call in initView.
        unregisterReceiver(refreshReceiver);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refresh broadcast reloads the question state and the answer list from the first
            // page.
            if ("com.landeza.car.activity.troubleInfo".equals(action)) {
                showToast("刷新回答列表");
                refreshQuestion();
                pageNumber = 0;
                loadAnswers(question.getId());
            }
        }
    };

    /**
     * Fetches one page of answers using the pageNumber field, which is zero-based, and pageSize
     * (10 items). Callers set pageNumber before calling, and the callbacks adjust it.
     */
    final void loadAnswers(String id) {
        RequestParams params = new RequestParams();
        params.put("questionId", id);
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }

        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        new QuestionApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                // A failed page request undoes the caller's increment but never goes below page 0.
                // Both refresh indicators are stopped either way.
                if (pageNumber != 0) {
                    pageNumber--;
                }
                refreshLayout.onFooterRefreshComplete();
                refreshLayout.onHeaderRefreshComplete();
                closeLoadingDialog();
                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                refreshLayout.onFooterRefreshComplete();
                refreshLayout.onHeaderRefreshComplete();
                closeLoadingDialog();
                // An unparseable or empty body is treated as an empty page.
                List<QuestionAnswer> answerList = JSON.parseArray(s, QuestionAnswer.class);
                if (answerList == null) {
                    answerList = new ArrayList<>();
                }
                // Page 0 means a fresh load, so the old answers are dropped first.
                if (pageNumber == 0) {
                    answers.clear();
                }
                // An empty list takes the whole page with a full refresh, which also covers an
                // empty first page without the end-of-data toast. Appended items are announced as
                // a range from the old size, so 10 existing plus 10 new inserts 10 items at
                // position 10. A non-empty list with an empty page rolls pageNumber back and
                // reports that everything is loaded.
                if (answers.size() == 0) {
                    answers.addAll(answerList);
                    adapter.notifyDataSetChanged();
                } else if (answers.size() > 0 && answerList.size() > 0) {
                    answers.addAll(answerList);
                    adapter.notifyItemRangeInserted(answers.size() - answerList.size(), answerList.size());
                } else {
                    if (pageNumber != 0) {
                        pageNumber--;
                    }
                    showToast("已经加载完所有数据");
                }

            }
        }).getAnswers(params);
        showLoadingDialog("请稍后");
    }

    private List<ImageView> picViews = new ArrayList<>();
    private int currentPicIndex = 0;

    @Override
    public void onClickId(int id) {
        Intent intent = new Intent();

        switch (id) {
            // Each picture passes the full comma-separated image string plus its slot index as the
            // starting page.
            case R.id.iv_pic_1: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 0);
                startActivity(intent);
                break;
            }
            case R.id.iv_pic_2: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 1);
                startActivity(intent);
                break;
            }
            case R.id.iv_pic_3: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 2);
                startActivity(intent);
                break;
            }
            case R.id.iv_pic_4: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 3);
                startActivity(intent);
                break;
            }
            case R.id.iv_pic_5: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 4);
                startActivity(intent);
                break;
            }
            case R.id.iv_pic_6: {
                intent.setClass(QuestionInfoActivity.this, ShowPicActivity.class);
                intent.putExtra("imagePath", question.getImages());
                intent.putExtra("currentPage", 5);
                startActivity(intent);
                break;
            }

            // "No satisfying answer" hides the bottom bar and the answer entry, then asks for
            // confirmation. Only the dialog's cancel button restores them.
            case R.id.btn_login:
                // 没有满意的答案按钮
                EventTracker.onEvent("119-7");
                layoutNormalBottom.setVisibility(View.GONE);
                layoutAnswer.setVisibility(View.GONE);
                showConfirmDialog("请确认没有满意答案，此问题将关闭。");
                break;
            // Enters adopt mode. The adapter gets mode 1, and the adopt bar with its cancel button
            // replaces the normal bar.
            case R.id.btn_forget_password:
                EventTracker.onEvent("119-8");
                layoutNormalBottom.setVisibility(View.GONE);
                layoutAdoptBottom.setVisibility(View.VISIBLE);
                adapter.setAdoptMode(1);
                break;

            // Leaves adopt mode by setting adapter mode 0 and swapping the bars back.
            case R.id.btn_cancel_mode:
                EventTracker.onEvent("119-9");
                layoutNormalBottom.setVisibility(View.VISIBLE);
                layoutAdoptBottom.setVisibility(View.GONE);
                adapter.setAdoptMode(0);
                break;
            // Opens the answer screen with the current question as a serializable extra.
            case R.id.layout_answer:
                EventTracker.onEvent("119-13");
                Bundle bundle = new Bundle();
                bundle.putSerializable("question", question);
                intent.setClass(QuestionInfoActivity.this, AnswerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
            // Requests the questioner's member index (targetId is the question's memberId) and
            // stores it in userIndex. Nothing else is done with it here.
            case R.id.users_avatar:
                EventTracker.onEvent("119-2");
                MemberApi mapi = new MemberApi(new ResponseHandler() {
                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        closeLoadingDialog();
                        super.onFailure(throwable, s);
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        closeLoadingDialog();
                        userIndex = JSON.parseObject(response, UserIndex.class);
                    }
                });
                RequestParams params = new RequestParams();
                params.put("targetId", question.getMemberId());
                if (App.currentUser != null) {
                    params.put("memberId", App.currentUser.id);
                }
                mapi.getMemberIndex(params);
                showLoadingDialog("请稍候");

                break;

        }

    }

    void showConfirmDialog(String s) {

        // A new dialog is built on every call and replaces the confirmDialog field, which the
        // button listeners then dismiss.
        confirmDialog = new Dialog(this, R.style.ListDialog);
        confirmDialog.setContentView(R.layout.dialog_two_button);
        confirmDialog.show();
        RelativeLayout layoutConfirm = (RelativeLayout) confirmDialog.findViewById(R.id.layout_confirm);
        RelativeLayout layoutCancel = (RelativeLayout) confirmDialog.findViewById(R.id.layout_cancel);
        confirmDialog.findViewById(R.id.v).setVisibility(View.GONE);
        TextView tvMessage = (TextView) confirmDialog.findViewById(R.id.tv_confirm);
        tvMessage.setText(s);

        layoutCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                layoutNormalBottom.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.VISIBLE);
            }
        });


        // Confirming sends "finishTrouble" and dismisses the dialog at once, without waiting for
        // the reply.
        layoutConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                postAction("finishTrouble");
                confirmDialog.dismiss();
            }
        });


    }

    /**
     * 获取问题状态
     */
    void loadQuestionStatus(String id) {
        // On success this reveals the normal bottom bar when canAdopt is true. Apart from the
        // cancel paths, this is the only place that makes that bar visible, so a viewer without a
        // member id never gets it from here.
        RequestParams params = new RequestParams();
        params.put("questionId", id);
        // Unlike the other requests, this one sends nothing unless its id
        // is non-empty. Otherwise it goes to onNoMemberId.
        if (App.currentUser != null) {
            if (!TextUtils.isEmpty(App.currentUser.id)) {
                params.put("memberId", App.currentUser.id);
                QuestionApi page = new QuestionApi(new ResponseHandler() {
                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        questionStatus = new QuestionStatus();
                        super.onFailure(throwable, s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        questionStatus = JSON.parseObject(s, QuestionStatus.class);
                        if (questionStatus == null) {
                            questionStatus = new QuestionStatus();
                        }
                        if (canAdopt) {
                            layoutNormalBottom.setVisibility(View.VISIBLE);
                        }

                    }
                });

                page.getQuestionStatus(params);

            } else {
                onNoMemberId();
            }
        } else {
            onNoMemberId();

        }
    }

    /**
     * This runs in place of the status request when no member id is available.
     */
    void onNoMemberId() {
        // no logged-in member, nothing to load
    }

    /**
     * Reads the server flags for the question and only ever hides controls. isAdopt 1 hides the
     * not-satisfied button, and hasClosed 1 hides both bottom bars. No loading dialog is involved,
     * and failures change nothing.
     */
    public void refreshQuestion() {
        RequestParams params = new RequestParams();
        params.put("questionId", question.getId());
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        QuestionApi page = new QuestionApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("isAdopt") == 1) {
                            btnNotSatisfied.setVisibility(View.GONE);
                        }
                        if (json.optInt("hasClosed") == 1) {
                            layoutNormalBottom.setVisibility(View.GONE);
                            layoutAdoptBottom.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // malformed response, keep the current state
                    }
                }
            }
        });
        page.getQuestionInfo(params);

    }

    /**
     * Adapter callback for choosing an answer in adopt mode. It is ignored unless canAdopt, and
     * otherwise remembers the answer and loads the member's cars.
     */
    AnswerActionListener adapterListener = new AnswerActionListener() {
        @Override
        public void onAdoptMode(QuestionAnswer answer) {
            if (!canAdopt) {
                return;
            }
            selectedAnswer = answer;
            EventTracker.onEvent("119-10");
            loadMemberCars();
            showLoadingDialog("请稍候");
        }
    };

    /**
     * pageNumber is the shared zero-based page index, written by the refresh listeners and the
     * broadcast and rolled back by loadAnswers.
     */
    int pageNumber = 0;
    private int pageSize = 10;

    /**
     * This is the same list instance handed to the adapter, so it is mutated and never replaced.
     */
    List<QuestionAnswer> answers = new ArrayList<>();


    AnswerDeleteListener answerCallback = new AnswerDeleteListener() {
        @Override
        public void onDeleteLastAnswer(QuestionAnswer answer) {
            // nothing to update here
        }
    };

    /**
     * With no cars (or an unparseable reply), the callback just closes the dialog. With one car,
     * it submits directly. With several, it lists their brands, so three cars give three entries
     * and choosing index 1 submits memberCars.get(1).
     */
    final void loadMemberCars() {

        MemberApi request = new MemberApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                closeLoadingDialog();
                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                closeLoadingDialog();
                List<MemberCar> cars = JSON.parseArray(s, MemberCar.class);
                if (cars == null || cars.size() == 0) {
                    return;
                }
                // The list is kept in a field so the chooser's click listener can index it after
                // this callback returns.
                memberCars = cars;
                if (memberCars.size() == 1) {
                    submitMaintenance(memberCars.get(0));
                    return;
                }
                String[] brandArray = new String[memberCars.size()];
                for (int i = 0; i < cars.size(); i++) {
                    brandArray[i] = memberCars.get(i).getBrand();
                }
                CharSequence[] carBrands = brandArray;
                AlertDialog.Builder builder = new AlertDialog.Builder(QuestionInfoActivity.this);
                builder.setTitle("选择采纳使用的车");
                builder.setItems(carBrands, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        submitMaintenance(memberCars.get(which));
                    }
                });
                builder.show();
            }
        });
        RequestParams params = new RequestParams();
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        request.getMemberCars(params);
    }

    List<MemberCar> memberCars = new ArrayList<>();
    /**
     * Messages whose obj is a MemberCar submit the adoption for that car, and any other message is
     * ignored.
     */
    Handler carHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof MemberCar) {
                submitMaintenance((MemberCar) msg.obj);
            }
        }
    };

    /**
     * Joins the selected answer's part ids and names with a trailing comma, so parts 3 and 7 send
     * "3,7,". It posts them with the answer, question, member and car ids.
     */
    private void submitMaintenance(MemberCar memberCar) {
        RequestParams params = new RequestParams();
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (QuestionAnswer.Maintance m : selectedAnswer.maintance) {
            ids.append(m.partId).append(",");
            names.append(m.partName).append(",");
        }
        params.put("partId", ids.toString());
        params.put("partName", names.toString());
        params.put("answerId", selectedAnswer.getId());
        params.put("questionId", question.getId());
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.id);
        }
        params.put("carId", memberCar.getCarId());
        QuestionApi request = new QuestionApi(new ResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String s) {
                closeLoadingDialog();
                showToast("选择失败，请稍后重试");
                super.onFailure(throwable, s);
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                closeLoadingDialog();
                // An "error" string is shown and the screen stays open. Any other parseable JSON
                // counts as success and closes the activity, while an empty body or bad JSON shows
                // the failure toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject j = new JSONObject(response);
                        String err = j.optString("error");
                        if (!TextUtils.isEmpty(err)) {
                            showToast(err);
                            return;
                        }

                        showToast("操作成功");
                        finish();
                    } catch (JSONException e) {
                        showToast("操作失败");
                    }
                } else {
                    showToast("操作失败");

                }
            }
        });
        request.adoptAnswer(params);
    }


    /**
     * Sets the title text and the blue bar, and makes the back icon behave like the system back
     * key. The "more" icon is made visible, but no listener is attached to it here.
     */
    private void initHeader() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("问题详情");
        ivBack = (ImageView) findViewById(R.id.iv_back);

        titleBar.setBackgroundColor(getResources().getColor(R.color.blue));
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QuestionInfoActivity.this.onBackPressed();

            }
        });
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivMore.setVisibility(View.VISIBLE);
    }
}
