/*
 * Shows a topic page in a WebView after copying the session cookie into it, and on back reports
 * the topic id to broadcast listeners instead of walking WebView history. initView keeps the text
 * after '=' in the start url as backTopic. onBackPressed and the page's topicGoBack broadcast that
 * id, then post to finishHandler. Page script reaches the annotated methods as "someThing"; asset
 * URLs go to urlHandler, and a sign-up dialog leads to submitReservation. Comment screens return
 * through onActivityResult, which reloads unless the result carries a "back" value.
 */
package com.landeza.car.activity.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.EvaluateActivity;
import com.landeza.car.activity.mine.TalkActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class WebViewGroupFActivity extends BaseActivity {
    WebView webView;
    private WebSettings settings;
    Dialog dialog;
    private View dialogView;
    private RelativeLayout cancelLayout;
    private RelativeLayout confirmLayout;
    EditText nameEdit;
    EditText mobileEdit;
    private TextView dialogTitle;
    private List<String> urls = new ArrayList<>();
    boolean isFirst = true;
    public CookieManager cookieManager;
    /**
     * Topic id taken from the start url; empty means back behaves normally.
     */
    private String backTopic = "";

    Handler finishHandler = new GroupWebViewFFinishHandler(this);
    Handler urlHandler = new GroupWebViewFUrlHandler(this);
    Handler reloadHandler = new GroupWebViewFReloadHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_view_group);
        mContext = this;
        webView = (WebView) findViewById(R.id.web_view);
        // For "topic.html?id=42", split gives ["topic.html?id", "42"], so backTopic is "42". With
        // several '=' only the text between the first two is kept, so "a?x=1&id=2" gives "1&id". A
        // url without '=' leaves backTopic empty.
        String url = getIntent().getStringExtra("url");
        String[] split = url.split("=");
        if (split != null && split.length > 1) {
            backTopic = split[1];
        }
        settings = webView.getSettings();
        // The cookie is synced before loadUrl, so the first request already carries the session.
        sync(Constant.apiHost);
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "someThing");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new GroupWebViewFClient(this));


        Cookie sessionCookie = App.sdkClient.getCookies().get(0);

        String cookieString = sessionCookie.getName() + "=" + sessionCookie.getValue();
        webView.loadUrl(url);

    }

    @Override
    public void onClickId(int id) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        closeLoadingDialog();
        GroupFragment.isShow = false;
    }

    /**
     * Keeps the manager in the public cookieManager field and ends with CookieSyncManager.sync()
     * to flush the cookie. An empty cookie list makes get(0) throw.
     */
    public void sync(String url) {
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Cookie sessionCookie = App.sdkClient.getCookies().get(0);

        if (Build.VERSION.SDK_INT == 16) {
            cookieManager.removeAllCookie();
        }else {
            cookieManager.removeSessionCookie();
        }

        String cookieString = sessionCookie.getName() + "=" + sessionCookie.getValue() + ";Domain=" + sessionCookie.getDomain()+ ";path="+ Constant.apiHost;;
        Logger.logInfo("HttpRequest", sessionCookie.getName() + ";Domain=" + sessionCookie.getDomain());
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setCookie(url, cookieString, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                }
            });
        } else {
            cookieManager.setCookie(url, cookieString);
        }
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(backTopic)) super.onBackPressed();
        else topicGoBack(backTopic);
    }

    @JavascriptInterface
    public void topicGoBack(String id) {
        Intent intent = new Intent();
        intent.setAction("com.landeza.car.activity.group");
        intent.putExtra("id", id);
        sendBroadcast(intent);
        Logger.logHttp("返回刷新" + id);

        finishHandler.sendEmptyMessage(0);
    }

    /**
     * 评论
     */
    @JavascriptInterface
    public void comment(String postId, String msg) {
        Logger.logInfo("HttpRequest", postId);
        if (!TextUtils.isEmpty(postId)) {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("id", postId);
            if (!TextUtils.isEmpty(msg)) intent.putExtra("msg", msg);
            else intent.putExtra("msg", "");
            startActivityForResult(intent, 20);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String back = data.getStringExtra("back");
            if (TextUtils.isEmpty(back)) {
                Logger.logHttp("评论返回刷新");
                webView.reload();

            }
        }
    }

    @JavascriptInterface
    public void topicInfo(String msg) {
        Logger.logHttp("file:///android_asset/www/" + msg);
        Message message = Message.obtain();
        message.obj = "file:///android_asset/www/" + msg;
        urlHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void clickIcon(String id) {
        Intent intent = new Intent(this, TalkActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void singUp(final String msg) {
        Logger.logInfo("HttpRequest", msg);
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSignUpDialog(msg);
                }
            });
        }


    }

    void showSignUpDialog(String msg) {
        // Uses mContext, set to this activity in initView, and replaces the dialog fields on every
        // call.
        dialogView = View.inflate(mContext, R.layout.sign_up_dialog, null);
        dialog = new Dialog(mContext, R.style.user_dialog);

        dialog.setContentView(dialogView);
        dialog.show();
        cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_sign_up_cancel);
        confirmLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_sign_up_ok);
        nameEdit = (EditText) dialogView.findViewById(R.id.sign_up_name);
        mobileEdit = (EditText) dialogView.findViewById(R.id.sign_up_phone);
        dialogTitle = (TextView) dialogView.findViewById(R.id.sign_up_title);
        dialogTitle.setText("报名");
        cancelLayout.setOnClickListener(new GroupWebViewFDismissListener(this));
        confirmLayout.setOnClickListener(new GroupWebViewFSubmitListener(this, msg));
    }

    /**
     * Posts the post id, name and phone through MemberApi; the answer goes to
     * GroupWebViewFSignUpCallback.
     */
    void submitReservation(String name, String phone, String msg) {
        RequestParams params = new RequestParams();
        params.put("reservation.post.id", msg);
        params.put("reservation.name", name);
        params.put("reservation.mobile", phone);
        new MemberApi(new GroupWebViewFSignUpCallback(this)).saveReservation(params);
    }

    @JavascriptInterface
    public void addTalk(String msg) {
        Logger.logInfo("HttpRequest", msg);
        if (!TextUtils.isEmpty(msg)) {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("id", msg);
            intent.putExtra("add", "add");
            startActivityForResult(intent, 20);
        }

    }

}
