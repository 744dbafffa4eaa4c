/*
 * Handles the same member list types as QuestionListActivity, but always renders through
 * QuestionMaintenanceAdapter and sends replies to QuestionMaintenanceListCallback. initView logs a
 * stat point, reads the type, targetId and title extras, and starts the first request. It then
 * attaches the adapter and wires item clicks and pull-to-refresh through listener objects that
 * hold this activity.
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
import com.landeza.car.activity.group.adapter.QuestionMaintenanceAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.common.util.StatHelper;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题管理的问题或者解答列表界面
 *
 */
public class QuestionMaintenanceListActivity extends BaseActivity implements View.OnClickListener {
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

    QuestionMaintenanceAdapter maintenanceAdapter;

    //数据变量
    List<Question> questions = new ArrayList<Question>();
    List<Question> adoptedQuestions = new ArrayList<Question>();
    /**
     * buildRequest reads this on each call, so every request asks for the page held here at that
     * moment.
     */
    int pageNumber = 0;
    private int pageSize = 20;

    QuestionApi requestClient;

	Handler handler = new QuestionMaintenanceHandler(this);

    @Override
    protected void initView() {
        StatHelper.logPoint("184-51");
        setContentView(R.layout.activity_my_answer_list);

        findViews();

        // This must come before setupList and after findViews: it sets type and title and starts
        // the first request.
        initIntentData();

        setupList();

        setupHeader();

        initNetErrorLayout();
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
        // The dialog is shown on every call, retries included. A missing type extra makes the
        // switch throw NullPointerException.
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
                // This is put after buildRequest, since buildRequest swaps in a fresh
                // requestParams.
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
        // Each call builds a new client and parameters from the current pageNumber, targetId and,
        // when signed in, memberId.
        requestClient = new QuestionApi(new QuestionMaintenanceListCallback(this));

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
    }

    private void setupList() {
        // One adapter serves every type, built over the questions field.
        maintenanceAdapter = new QuestionMaintenanceAdapter(this, questions);

        listView.setAdapter(maintenanceAdapter);
        //项目点击事件
        listView.setOnItemClickListener(new QuestionMaintenanceItemClickListener(this));
        //上拉下拉刷新头部
        refreshView.setOnHeaderRefreshListener(new QuestionMaintenanceHeaderRefreshListener(this));
        //上拉下拉刷新尾部
        refreshView.setOnFooterRefreshListener(new QuestionMaintenanceFooterRefreshListener(this));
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
                // The stat point is logged before the back navigation.
                StatHelper.logPoint("191-1");
                onBackPressed();
                break;
            // Both views resend the request for the current type and pageNumber.
            case R.id.questionnaire_load_bigimg:
            case R.id.layoutRetry:
                loadByType();
            default:
                break;
        }
    }
}
