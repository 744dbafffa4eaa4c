/*
 * Shows the user's message box as a paged list with pull-to-refresh, loading pages through
 * MemberApi.getMessageList with message type "1" and the current pageSize and currentPage. The
 * callbacks and listeners are separate classes that receive this activity and work on its
 * package-visible fields, such as newsList, loadedCount, needsReload, pageSize and currentPage. On
 * resume, the list is re-fetched from page 1, widening the page size to cover items already
 * loaded. A tapped item is routed by substrings of its url: to vouchers, articles, question
 * details, circle pages, maintenance details, answer chats or coupon checks, or to a reservation
 * request keyed by the mguid query value.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.adapter.NewsAdapter;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.NewsData;
import com.landeza.car.entitys.NewsData.NewsInfo;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {
    NewsAdapter newsAdapter;

    ImageView backButton;
    TextView titleView;
    View contentView;

    List<NewsInfo> newsList = new ArrayList<NewsInfo>();
    NewsData newsData = new NewsData();
    Context context;
    PullToRefreshView refreshView;
    ListView newsListView;
    FrameLayout progressLayout;
    private FrameLayout inboxHeaderLayout;
    FrameLayout footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetUtils.logPoint("184-27");
        setContentView(R.layout.l_news_wrapper);
        progressLayout = (FrameLayout) findViewById(R.id.progress_view);
        inboxHeaderLayout = (FrameLayout) findViewById(R.id.inbox_header);
        footerLayout = (FrameLayout) findViewById(R.id.useless_tail);
        progressLayout.setVisibility(View.GONE);
        inboxHeaderLayout.setOnClickListener(new NewsRetryClickListener(this));
        context = this;
        // Registers in the app-wide activity stack, and onDestroy removes it again.
        App.activityStack.add(this);
        initViews();
        loadNews();
        // The pull-to-refresh view and the adapter are set up after loadNews has already sent its
        // request.
        refreshView = (PullToRefreshView) findViewById(R.id.page_refresh_view);
        refreshView.setOnFooterRefreshListener(new NewsFooterRefreshListener(this));
        refreshView.setOnHeaderRefreshListener(new NewsHeaderRefreshListener(this));
        newsListView = (ListView) findViewById(R.id.lv_news);
        // The adapter is built over the same newsList instance the callbacks fill, so newsList
        // must be changed in place rather than replaced.
        newsAdapter = new NewsAdapter(context, newsList);
        newsListView.setAdapter(newsAdapter);
        newsListView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        App.activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.back_button);
        findViewById(R.id.title_rl).setBackgroundColor(
                getResources().getColor(R.color.blue_background));
        backButton.setOnClickListener(this);
        titleView.setText("消息盒子");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back_button:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    Handler handler = new NewsHandler(this);

    // 加载消息
    boolean needsReload = true;
    final void loadNews() {
        needsReload = true;
        RequestParams params = new RequestParams();
        params.put("message.type.id", "1");
        params.put("pageSize", "" + pageSize);
        params.put("currentPage", "" + currentPage);
        new MemberApi(new NewsListCallback(this))
                .getMessageList(params);
        showLoadingDialog("");
    }

    /**
     * Compared with newsList.size() in onResume to decide whether one enlarged page can replace
     * all the pages loaded so far.
     */
    int loadedCount = 0;


    @Override
    public void onResume() {
        super.onResume();
        if(!needsReload) {
            // Always restarts from the first page. For example, with 25 items shown and
            // loadedCount at 20, pageSize becomes 25, so a single request re-fetches everything on
            // screen.
            currentPage = 1;
            if (loadedCount > newsList.size() || loadedCount <= 0) {
                loadNews();
            } else {
                if(newsList.size() <= 0) {
                    pageSize = 10;
                } else {
                    pageSize = newsList.size();
                }
                loadNews();
            }
        }
    }

    // 封装了消息页面中各个条目的点击事件
    void openNewsItem(NewsInfo newsInfo) {
        if (!TextUtils.isEmpty(newsInfo.url)) {
            // The voucher and article checks come first and exclude every later branch. In the
            // final else, the checks are separate ifs, so one url can start more than one screen.
            if (newsInfo.url.contains("myVoucher")) {
                startActivity(new Intent(this, VoucherActivity.class));
            } else if (newsInfo.url.contains("myArticle") && !"0".equals(newsInfo.paramValue)) {
                Intent intent = new Intent(context, MaintenanActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else {
                if (newsInfo.url.contains("question") && !newsInfo.url.contains("answerAsk")) {
                    String[] spURL = newsInfo.url.split("\\?");
                    if (spURL.length > 1) {
                        String[] spParam = spURL[1].split("&");
                        // Question links need one query parameter, as do detailMaintenance
                        // links below.
                        if (spParam.length > 0) {
                            // Takes the text after the first "=" of the first query parameter; for
                            // example, "question?id=42&x=1" yields "42". With no "=", indexOf
                            // returns -1 and the whole parameter is used.
                            String questionID = spParam[0].substring(spParam[0].indexOf("=") + 1);
                            Intent intent = new Intent(this, TroubleInfoActivity.class);
                            intent.putExtra("questionId", questionID);
                            startActivity(intent);
                        }
                    }
                }
                // Circle links are built from paramValue, not from the url, and open the bundled
                // circle_details page in WebViewGroupActivity.
                if (newsInfo.url.contains("talkDetails")) {
                    if (!TextUtils.isEmpty(newsInfo.paramValue)) {
                        String circleUrl = "file:///android_asset/www/circle_details.shtml?id="
                                + newsInfo.paramValue + "&android=1";
                        Intent circleIntent = new Intent(this, WebViewGroupActivity.class);
                        circleIntent.putExtra("url", circleUrl);
                        startActivity(circleIntent);
                    }
                } else {
                    if (newsInfo.url.contains("detailMaintenance")) {
                        String[] spURL = newsInfo.url.split("\\?");
                        if (spURL.length > 1) {
                            String[] spParam = spURL[1].split("&");
                            if (spParam.length >= 1) {
                                String maintenaceID = spParam[0].substring(spParam[0]
                                        .indexOf("=") + 1);
                                Intent intent = new Intent(this, SubscribeInfoNeedPayActivity.class);
                                intent.putExtra("maintenanceId", maintenaceID);
                                startActivity(intent);
                            }
                        }
                    }
                    if (newsInfo.url.contains("answerAsk")) {
                        String[] spURL = newsInfo.url.split("\\?");
                        if (spURL.length > 1) {
                            String[] spParam = spURL[1].split("&");
                            // Answer links need at least two query parameters: the first gives the
                            // question id and the second the answer id.
                            if (spParam.length > 1) {
                                String questionID = spParam[0].substring(spParam[0].indexOf("=") + 1);
                                String answerID = spParam[1].substring(spParam[1].indexOf("=") + 1);
                                Intent intent = new Intent(this, ChartActivity.class);
                                intent.putExtra("questionId", questionID);
                                intent.putExtra("answerId", answerID);
                                App.debugMode = true;
                                startActivity(intent);
                            }
                        }
                    }
                    if (newsInfo.url.contains("coupon")) {
                        checkCoupon();
                    }
                    if (newsInfo.url.contains("reservation")) {
                        // Reset first so that a url without mguid sends no request. If several
                        // parameters contain "mguid", the last one wins.
                        maintenanceGuid = null;
                        String[] spURL = newsInfo.url.split("\\?");
                        if (spURL.length > 1) {
                            String[] spParam = spURL[1].split("&");
                            for (String param : spParam) {
                                if (param.contains("mguid")) {
                                    maintenanceGuid = param.substring(param.indexOf("=") + 1, param.length());
                                }
                            }
                            if (!TextUtils.isEmpty(maintenanceGuid)) {
                                RequestParams requestParams = new RequestParams();
                                requestParams.put("maintenanceId", maintenanceGuid);
                                new MemberApi(new MasterCommentCheckCallback(this)).clickReservationMessage(requestParams);
                            }
                        }
                    }
                }
            }
        }
    }

    String maintenanceGuid;

    /**
     * Sends only the message id; the outcome is left to ResultCheckCallback.
     */
    final void deleteMessage(String messageId) {
        // 标为已读
        RequestParams requestParams = new RequestParams();
        requestParams.put("message.id", messageId);
        new MemberApi(new ResultCheckCallback(this)).updateMessageRead(requestParams);
    }

    private void checkCoupon() {
        new MemberApi(new CouponDrawCallback(this)).checkDrawCoupon();
    }


    /**
     * Both are sent as strings by loadNews; onResume may resize pageSize and resets currentPage to
     * 1.
     */
    int pageSize = 10;
    int currentPage = 1;

    CouponExchangePopup couponExchangePopup;
    String category;
    String subtitle;

}
