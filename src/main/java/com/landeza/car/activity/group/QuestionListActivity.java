/*
 * Shows a member's questions, answers, adopted answers, collected items or maintenance-part
 * questions, chosen by the type extra. initView reads the extras and starts the first request
 * behind a loading dialog. It then wires item clicks and pull-to-refresh through listener objects
 * holding this activity, and logs the screen opening through trackAction. Replies go to
 * QuestionListLoadCallback.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.QuestionEssenceAdapter;
import com.landeza.car.activity.group.adapter.QuestionListAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.common.util.StatHelper;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问题或者所有收藏界面。
 *
 */
public class QuestionListActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    String type;

    String targetId;

    private String title;

    RequestParams requestParams;

    // 结构变量
    PullToRefreshView refreshView;
    private ListView listView;
    RelativeLayout emptyLayout;
    TextView emptyText;

    QuestionEssenceAdapter questionAdapter;
    private QuestionListAdapter answerAdapter;

    //数据变量
    List<Question> questions = new ArrayList<Question>();
    List<Question> adoptedQuestions = new ArrayList<Question>();
    /**
     * buildRequest reads this on every call, so reloads and retries request whatever page it
     * holds.
     */
    int pageNumber = 0;
    private int pageSize = 20;

    QuestionApi requestClient;

	Handler handler = new QuestionListHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_answer_list);

        findViews();

        // This sets type before setupList and trackAction rely on it, and it starts loading
        // immediately.
        initIntentData();

        setupList();

        setupHeader();

        initNetErrorLayout();

        // Code 4 is the value passed when the screen is built; trackAction turns it into a stat
        // point that depends on the type.
        trackAction(4);
    }

    final void initIntentData() {
        context = this;

        // 获取待初始化的参数
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        targetId = intent.getStringExtra("targetId");
        title = intent.getStringExtra("title");
        loadByType();
    }

    /**
     * 根据标志加载哪一种类型
     */
    private void loadByType() {
        // The dialog opens on every call, including retries. The switch then throws
        // NullPointerException if the type extra was absent.
        showLoadingDialog("请稍候");
        switch (type) {
            case "QUESTION":
                buildRequest();
                requestClient.getMemberQuestions(requestParams);
                break;
            case "ANSWER":
                buildRequest();
                requestClient.getMemberAnswers(requestParams);
                break;
            case "ADOPT":
                buildRequest();
                // This is added only after buildRequest, because buildRequest replaces
                // requestParams with a new object.
                requestParams.put("type", "1");
                requestClient.adoptMemberAnswer(requestParams);
                break;
            case "COLLECT":
                buildRequest();
                requestClient.getCollectList(requestParams);
                break;
            case "MAINTANCE":
                buildRequest();
                requestClient.getMaintancePartQuestions(requestParams);
                break;
            default:
                break;
        }

    }

    /**
     * 建立请求
     */
    private void buildRequest() {
        // A new client and parameter set is built each time, carrying the current pageNumber,
        // pageSize, targetId and, when signed in, memberId.
        requestClient = new QuestionApi(new QuestionListLoadCallback(this));

        requestParams = new RequestParams();
        requestParams.put("pageNumber", pageNumber);
        requestParams.put("pageSize", pageSize);
        requestParams.put("targetId", targetId);
        if (App.currentUser != null)
            requestParams.put("memberId", App.currentUser.memberId);
    }

    private void findViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.my_answer_list_refresh_view);
        listView = (ListView) findViewById(R.id.my_answer_list_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.my_answer_list_empty_layout);
        emptyText = (TextView) findViewById(R.id.my_answer_empty_text_view);
        initNetErrorLayout();
    }

    private void setupList() {
        questionAdapter = new QuestionEssenceAdapter(this, questions);
        answerAdapter = new QuestionListAdapter(this, questions);

        // questionAdapter is attached whatever the type, so every list renders through
        // QuestionEssenceAdapter. Both adapters are built over the same questions list.
        listView.setAdapter(questionAdapter);
        //项目点击事件
        listView.setOnItemClickListener(new QuestionListItemClickListener(this));
        //上拉下拉刷新头部
        refreshView.setOnHeaderRefreshListener(new QuestionListHeaderRefreshListener(this));
        //上拉下拉刷新尾部
        refreshView.setOnFooterRefreshListener(new QuestionListFooterRefreshListener(this));
    }

    private void setupHeader() {
        findViewById(R.id.query_my_answer_list_header_back).setOnClickListener(this);
        findViewById(R.id.inclue_title_header).setBackgroundColor(getResources().getColor(R.color.question_light));
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.query_my_answer_list_header_back:
                // Code 1 is logged for the back button before the activity finishes.
                trackAction(1);
                onBackPressed();
                break;
            // Retry taps rebuild and resend the request for the current type and page.
            case R.id.questionnaire_load_bigimg:
            case R.id.layoutRetry:
                loadByType();
            default:
                break;
        }
    }

    /**
     * Maps the type and an action code to a stat point. QUESTION, ANSWER and COLLECT log only when
     * the signed-in member's id equals targetId, while ADOPT logs for anyone. MAINTANCE and
     * unrecognised types log nothing, and QUESTION logs the same point for every code. For
     * example, type ADOPT with code 4 logs its entry point even when no one is signed in.
     */
    void trackAction(int what) {
        switch (type) {
            case "QUESTION":
                // equals is called on the member's id, so a null targetId simply fails the check
                // instead of throwing.
                if (App.currentUser != null && App.currentUser.memberId.equals(targetId))
                    StatHelper.logPoint("184-13");
                break;
            case "ANSWER":
                if (App.currentUser != null && App.currentUser.memberId.equals(targetId)) {
                    if (what == 1)
                        StatHelper.logPoint("186-1");
                    else if (what == 3)
                        StatHelper.logPoint("186-3");
                    else if (what == 2) {
                        StatHelper.logPoint("186-2");
                    } else if (what == 4) {
                        StatHelper.logPoint("184-14");
                    }
                }
                break;
            case "ADOPT":
                if (what == 1)
                    StatHelper.logPoint("189-1");
                else if (what == 3)
                    StatHelper.logPoint("189-3");
                else if (what == 2) {
                    StatHelper.logPoint("189-2");
                } else if (what == 4) {
                    StatHelper.logPoint("184-50");
                }
                break;
            case "COLLECT":
                if (App.currentUser != null && App.currentUser.memberId.equals(targetId)) {
                    if (what == 1)
                        StatHelper.logPoint("187-1");
                    else if (what == 3)
                        StatHelper.logPoint("187-3");
                    else if (what == 2) {
                        StatHelper.logPoint("187-2");
                    } else if (what == 4) {
                        StatHelper.logPoint("184-15");
                    }
                }
                break;
            case "MAINTANCE":
                break;
        }
    }
}
