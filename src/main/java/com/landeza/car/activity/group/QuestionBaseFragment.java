/*
 * Shared base for the question list tabs. onCreateView finds the views and calls the subclass's
 * refreshData for the first page. It then builds the adapter over questions cached in preferences
 * under getTypeName, and wires pull-to-refresh, paging, item clicks and scrolling through listener
 * objects that hold this fragment. Subclasses implement fetchData to send the request; results
 * reach handleQuestions or onLoadError, which post to messageHandler. A broadcast receiver,
 * registered during list setup and removed in onDestroyView, resets to page 0 and reloads.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.group.adapter.CommunityQuestionAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.MarkerCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuestionBaseFragment extends BaseFragment implements
        View.OnClickListener, MarkerCallback {
    View emptyView;
    FrameLayout container;
    ViewStub emptyStub;

    CommunityQuestionAdapter adapter;
    private ImageView scrollTopButton;

    PullToRefreshView refreshView;
    ListView listView;
    private View rootView;
    /**
     * Created and registered in setupListView and unregistered in onDestroyView, so each view
     * creation registers one new instance.
     */
    private QuestionRefreshReceiver refreshReceiver;
    /**
     * 当前的问题列表（从缓存中读取）
     */
    protected List<Question> cachedQuestions = new ArrayList<Question>();

    /**
     * 准备显示的问题列表
     */
    List<Question> displayQuestions = new ArrayList<Question>();

    /**
     * 通过网络每加载一页请求之后临时记录一页数据
     */
    protected List<Question> pageQuestions = new ArrayList<Question>();

    /**
     * 每页个数
     */
    public static int pageSize = 10; // 每页请求数量
    /**
     * 加载第几页
     */
    protected int pageNumber = 0; // 当前加载第几页

    /**
     * 刷新的次数
     */
    private int refreshCount = 0;

    /**
     * 当请求加载完成之后，发送到UI界面
     */
    protected Handler messageHandler = new QuestionBaseHandler(this);


    /**
     * refreshData runs before setupListView, so the request is already sent before the adapter
     * exists. The reset flag is true and the dialog flag false, so the first load shows no dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_community_question, container, false);

        // 载入控件
        findViews();

        // 刷新数据（请求更新缓存问题列表和拉取问题）
        refreshData(true, false, false);

        // 装载列表
        setupListView();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void findViews() {
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.question_list_refresh_view);
        listView = (ListView) rootView.findViewById(R.id.question_list_list_view);
        scrollTopButton = (ImageView) rootView.findViewById(R.id.common_title_back);
        emptyStub = (ViewStub) rootView.findViewById(R.id.community_question_empty_stub);
    }

    /**
     * Sends the same pageNumber, pageSize and optional memberId as a question page, and the reply
     * goes to QuestionBaseLoadCallback. QuestionAllFragment calls this before each fetch.
     */
    protected void loadQuestionList() {
        QuestionApi api = new QuestionApi(new QuestionBaseLoadCallback(this));
        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (App.currentUser != null)
            params.put("memberId", App.currentUser.memberId);
        api.getCategoryList(params);
    }

    /**
     * 装载问题列表
     */
    private void setupListView() {
        // The cache is keyed by getTypeName(), so each subclass keeps its own saved list, and the
        // element type comes from QuestionBaseListType. On any exception the trace is printed and
        // the current list is kept.
        try {
            cachedQuestions = (List<Question>) CommonUtils.getFromCarPrefs(getTypeName(),
                    (new QuestionBaseListType(this)).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null lookup result is replaced with an empty list, so the adapter is never given null.
        if (cachedQuestions == null)
            cachedQuestions = new ArrayList<>();

        // 适配显示的样式
        adapter = new CommunityQuestionAdapter(getActivity(), cachedQuestions, this, displayQuestions);
        listView.setAdapter(adapter);

        // 注册问题刷新接收
        refreshReceiver = new QuestionRefreshReceiver(this);
        // Every question tab registers for this same action, so one such broadcast makes all live
        // tabs reload from page 0.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity.group");
        getActivity().registerReceiver(refreshReceiver, filter);

        // 设置下拉刷新
        refreshView.setOnHeaderRefreshListener(new QuestionBaseHeaderRefreshListener(this));
        // 设置上拉加载
        refreshView.setOnFooterRefreshListener(new QuestionBaseFooterRefreshListener(this));

        // 问题点击
        listView.setOnItemClickListener(new QuestionBaseItemClickListener(this));

        // listView滑动
        listView.setOnScrollListener(new QuestionBaseScrollListener(this));
    }

    /**
     * 控件的点击事件响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    // 抽象方法，子类继承
    protected abstract void refreshData(boolean reset, boolean showLoading, final boolean isRefresh);

    /**
     * This value is also the preferences key for the tab's cached list, so subclasses must return
     * distinct names.
     */
    public abstract String getTypeName();

    protected abstract void fetchData(final boolean reset, boolean showLoading, final boolean isRefresh);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This balances the registration made in setupListView; each view's receiver is removed
        // when that view is destroyed.
        getActivity().unregisterReceiver(this.refreshReceiver);
    }

    /**
     * The flag is the second argument passed to refreshData or fetchData. Only true shows a
     * dialog, and that dialog has an empty message.
     */
    protected void showLoading(boolean hasDialog) {
        if (hasDialog)
            showLoadingDialog("");
    }

    protected void hideLoading(boolean hasDialog) {
        if (hasDialog)
            closeLoadingDialog();
    }

    /**
     * Posts message 6 with no payload and closes the dialog, whether or not one was shown.
     */
    protected void onLoadError() {
        messageHandler.sendEmptyMessage(6);
        closeLoadingDialog();
    }

    /**
     * A null list is dropped without posting anything. Otherwise the list travels as msg.obj with
     * what 0, using a Message taken from the system pool.
     */
    protected void handleQuestions(List<Question> questions) {
        if (questions == null) {
            return;
        } else {
            Message msg = Message.obtain();
            msg.obj = questions;
            msg.what = 0;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 刷新接收处理。每次刷新，pageNumber = 0
     */
    public static class QuestionRefreshReceiver extends BroadcastReceiver {
            final QuestionBaseFragment fragment;

            public QuestionRefreshReceiver(QuestionBaseFragment fragment){
                this.fragment = fragment;
            }

            /**
             * Runs on the main thread. pageNumber is zeroed before refreshData so the new request
             * asks for the first page, and the list then scrolls back to its top row.
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                fragment.pageNumber = 0;
                fragment.refreshData(true, false, false);
                fragment.listView.setSelection(0);
            }
        }
}
