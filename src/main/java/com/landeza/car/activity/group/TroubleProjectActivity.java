/*
 * Lets the user pick maintenance parts for an answer and then submits that answer. initView starts
 * loading the part list into the adapter and reads the question, the answer text and the image
 * paths from the intent. It also adopts AnswerActivity.partNames as the selection when that map
 * has entries. Without images, pressing done updates the answer held in
 * AnswerActivity.questionAnswer, or creates a new one when that is null. With images, local paths
 * are uploaded through NetUtils.runInBackground, and a list of only remote URLs goes straight to
 * updateAnswer. Both request builders encode the static selectedParts map as comma-terminated id
 * and name lists.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.TroubleProjectAdapter;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TroubleProjectActivity extends BaseActivity {
    private ListView partList;
    TroubleProjectAdapter partAdapter;
    List<KeyValue> partItems = new ArrayList<KeyValue>();

    FrameLayout loadingFrame;
    LinearLayout contentLayout;

    /**
     * Static map from part id to part name, shared across instances. TroubleInfoActivity.onResume
     * clears it. It is read by updateAnswer and createAnswer.
     */
    public static Map<String, String> selectedParts = new HashMap<String, String>();

    private TextView doneText, titleText;
    private String answerContent;

    Question question;

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        NetUtils.logPoint("184-37");
        setContentView(R.layout.activity_trouble_project);
        mContext = this;
        partList = (ListView) findViewById(R.id.troubl_part_list);
        initTitle();
        partAdapter = new TroubleProjectAdapter(this, partItems);

        partList.setAdapter(partAdapter);
        // Runs before loadingFrame and the intent extras are read; the part list arrives later in
        // ProjectListCallback.
        loadParts();

        // 提交回答需要用到的
        question = (Question) getIntent().getSerializableExtra("question");

        loadingFrame = (FrameLayout) findViewById(R.id.loading_frame);
        findViewById(R.id.error_frame).setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.rl_title_layout);
        answerContent = getIntent().getStringExtra("content");
        // Replaces the initial empty list with the "imageurl" extra, which is null when the extra
        // is absent; the checks below allow for that.
        imageUrls = getIntent().getStringArrayListExtra("imageurl");

        if (imageUrls != null && imageUrls.size() > 0) {
            for (String s : imageUrls) {
                Logger.logHttp(s);
            }

        }

        if (AnswerActivity.partNames.size() > 0) {
            // Assigns the same map object rather than a copy, so changes through either name show
            // up in both.
            selectedParts = AnswerActivity.partNames;
        }
    }

    private void initTitle() {
        findViewById(R.id.top_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("选择保养配件");

        doneText = (TextView) findViewById(R.id.top_right_text);
        doneText.setText("完成");
        doneText.setOnClickListener(this);
        findViewById(R.id.title_bar).setBackgroundColor(
                getResources().getColor(R.color.title_bar_bg));
    }

    private void loadParts() {
        showLoadingDialog("请稍后");
        QuestionApi2 api2 = new QuestionApi2(new ProjectListCallback(this));
        api2.getAnswerPartList();
    }

    private ArrayList<String> imageUrls = new ArrayList<String>();

    @Override
    public void onClickId(int id) {
        switch (id) {
        case R.id.error_frame:
            loadParts();
            break;
        case R.id.top_back:
            NetUtils.logPoint("122-1");
            onBackPressed();
            break;
        case R.id.top_right_text:
            if (question != null) {
                NetUtils.logPoint("122-2");
                // 提交回答
                if (imageUrls != null && imageUrls.size() > 0) {
                    showLoadingDialog("请稍后");
                    List<String> files = new ArrayList<String>();
                    // Cleared first so repeated taps on done don't add the same remote URLs again.
                    remoteUrls.clear();
                    for (String s : imageUrls) {
                        // Any path starting with "http", https included, is already uploaded and
                        // is reused. Every other path is a local file to upload.
                        if (s.startsWith("http")) {
                            remoteUrls.add(s);
                        } else {
                            files.add(s);
                        }
                    }
                    if (files.size() > 0) {
                        NetUtils.runInBackground(files, new ImageUploadListener(this));
                    } else {
                        // Joins the remote URLs with commas, adding one only when a URL lacks a
                        // trailing comma. Example: "a" and "b," give "a,b,".
                        StringBuilder sb = new StringBuilder();
                        for (String s : remoteUrls) {
                            sb.append(s);
                            if (!s.endsWith(",")) {
                                sb.append(",");
                            }
                        }
                        updateAnswer(question.getId(), sb.toString());
                    }
                } else {
                    if (AnswerActivity.questionAnswer != null) {
                        submitAnswer(question.getId());
                    } else {
                        submitNewAnswer(question.getId());
                    }
                }
            }

            break;
        default:
            break;
        }
    }

    /**
     * 编辑提交答案
     *
     * @param questionId
     */
    private void submitAnswer(String questionId) {
        updateAnswer(questionId, "");
    }

    void updateAnswer(String questionId, String imageUrls) {
        RequestParams params = new RequestParams();
        // Needs AnswerActivity.questionAnswer to be set. Unlike createAnswer, images is sent even
        // when it is an empty string.
        params.put("id", AnswerActivity.questionAnswer.getId());
        params.put("questionId", questionId);
        params.put("answerMemberId",
                AnswerActivity.questionAnswer.answerMemberId);
        params.put("answerCtx", answerContent);
        params.put("images", imageUrls);
        if (selectedParts.size() > 0) {
            // A HashMap's iteration order is unspecified, but every id is paired with its own
            // name, so the two lists stay aligned. Example: {3=A, 7=B} gives "3,7," and "A,B," in
            // matching order, with isExistMaintance "1".
            Set<String> keys = selectedParts.keySet();
            StringBuilder sb = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (String s : keys) {
                sb.append(s).append(",");
                names.append(selectedParts.get(s)).append(",");
            }
            params.put("partId", sb.toString());
            params.put("partName", names.toString());
            params.put("isExistMaintance", "1");
        } else {
            params.put("isExistMaintance", "0");
        }
        QuestionApi2 api = new QuestionApi2(new ModifyTroubleCallback(this));
        api.updateAnswer(params);
    }

    Handler partHandler = new ProjectHandler(this);
    List<String> pendingUrls = null;
    List<String> remoteUrls = new ArrayList<String>();
    Handler refreshHandler = new ProjectSubmitHandler(this);

    private void submitNewAnswer(String questionId) {
        createAnswer(questionId, "");
    }

    /**
     * 提交答案
     *
     * @param questionId
     * @param imageUrls
     */
    final void createAnswer(String questionId, String imageUrls) {
        // Requires App.currentUser to be set. Unlike updateAnswer, images is left out when empty.
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        params.put("answerMemberId", App.currentUser.memberId);
        params.put("answerCtx", answerContent);
        if (!TextUtils.isEmpty(imageUrls)) {
            params.put("images", imageUrls);
        }
        if (selectedParts.size() > 0) {
            Set<String> keys = selectedParts.keySet();
            StringBuilder sb = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (String s : keys) {
                sb.append(s).append(",");
                names.append(selectedParts.get(s)).append(",");
            }
            params.put("partId", sb.toString());
            params.put("partName", names.toString());
            params.put("isExistMaintance", "1");
        } else {
            params.put("isExistMaintance", "0");
        }
        // The reply goes to AnswerSubmitCallback2; the loading dialog is shown after the request
        // has been handed off.
        QuestionApi2 api = new QuestionApi2(new AnswerSubmitCallback2(this));
        api.addAnswer(params);
        showLoadingDialog("请稍后");
    }
    
}
