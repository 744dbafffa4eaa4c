/*
 * Displays a server-hosted article in a WebView and reports reading activity. initView reads url,
 * id and title from the intent, builds the page address with buildUrl and configures the WebView.
 * It also registers this activity as a JavaScript object, so page script can call
 * convert2RaiderListPage to open RaidersItemListActivity. Three logging requests,
 * requestArticleStatus, recordPageView and LogClickRaidersType, send data only when
 * App.currentUser is set, each with its own callback class.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.question.RaidersItemListActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

public class GuessDetailActivity extends BaseActivity {

    private WebView webView;
    private WebSettings webSettings;
    private String url;
    private String articleId;
    String title;
    boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guess_detail);
        NetUtils.logPoint("184-24");
        mContext = this;

        webView = (WebView) findViewById(R.id.webView_guess_detail);
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        initTitleBar();

        webView.getContentDescription();
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // Exposes this activity to page script under the name someThing. On API 17 and later, only
        // methods annotated with JavascriptInterface can be called, which here means
        // convert2RaiderListPage.
        webView.addJavascriptInterface(this, "someThing");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // Mixed-content mode exists only from API 21 and the file-URL access flags only from API
        // 16, hence the version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setDomStorageEnabled(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Turns zoom off, replacing the built-in controls enabled earlier.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // This later call replaces LOAD_NO_CACHE, so cached copies are used when present and the
        // network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page-loading events go to GuessDetailWebViewClient, which is given this activity.
        webView.setWebViewClient(new GuessDetailWebViewClient(this));
        webView.loadUrl(buildUrl(url));

        requestArticleStatus();
    }

    /**
     * Joins Constant.apiHost, "/newapi", the path and a query. For url "/a.html" and articleId
     * "7", the result ends "/newapi/a.html?articleId=7&token=" followed by App.serverUrl.
     */
    private String buildUrl(String url) {
        return Constant.apiHost + "/newapi" + url + "?articleId=" + articleId + "&token=" + App.serverUrl;
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_action_top:
                onBackPressed();
                break;

        }
    }

    /**
     * Called from page script on the WebView's bridge thread, not the UI thread. It first logs the
     * click with operate type "3", then opens RaidersItemListActivity with the title, the id and
     * this class's simple name as the "from" extra.
     */
    @JavascriptInterface
    public void convert2RaiderListPage(String title, String raiderId) {
        LogClickRaidersType(raiderId, "3");
        Intent intent = new Intent(GuessDetailActivity.this, RaidersItemListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("raiderId", raiderId);
        intent.putExtra("from", GuessDetailActivity.class.getSimpleName());
        startActivity(intent);
    }


    private void initTitleBar() {
        findViewById(R.id.iv_action_top).setOnClickListener(this);
        findViewById(R.id.rlayout_actionbar).setBackgroundColor(getResources().getColor(R.color.red));
        findViewById(R.id.tv_actionbar_title).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends url, member id, title, article id and a fixed expand1 value through uploadAgdLog.
     * Nothing is sent without a logged-in user, although the api object is still created.
     */
    final void recordPageView() {
        CarServiceApi api = new CarServiceApi(new GuessDetailEmptyCallback(this));
        if (App.currentUser != null) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.add("url", url);
            params.add("operationMember", App.currentUser.memberId);
            params.add("title", title);
            params.add("", articleId);
            params.add("expand1","显示");

            api.uploadAgdLog(params);
        }
    }

    /**
     * Logs the article open with key set to articleId and both expand fields set to "3"; it is
     * skipped without a logged-in user.
     */
    private void requestArticleStatus(){
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (App.currentUser != null) {
            params.put("operationMember", App.currentUser.memberId);
            params.put("key", articleId);
            params.put("expand1","3");
            params.put("expand2","3");

            QuestionApi api = new QuestionApi(new GuessDetailSilentCallback(this));
            api.uploadBizLogFourth(params);
        }
    }

    /**
     * Posts value as key and operateType as expand1 to uploadBizLogThird, only for a logged-in
     * user.
     */
    public void LogClickRaidersType(String value, String operateType) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (App.currentUser != null) {
            params.put("operationMember", App.currentUser.memberId);
            params.put("key", value);
            params.put("expand1", operateType);

            QuestionApi api = new QuestionApi(new GuessDetailNoopCallback(this));
            api.uploadBizLogThird(params);
        }
    }


}
