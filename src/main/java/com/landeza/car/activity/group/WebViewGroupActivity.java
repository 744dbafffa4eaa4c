/*
 * Hosts a WebView that loads the intent's "url" extra with JavaScript on and exposes this activity
 * to page script as "someThing". The page can then call the @JavascriptInterface methods to close
 * the screen, open native screens or ask for a sign-up form. Bridge calls arrive off the UI
 * thread, so UI work goes through runOnUiThread or the Handler fields: topicInfo hands an asset
 * URL to urlHandler, and topicGoBack signals backHandler. A sign-up ends in submitReservation,
 * which posts to MemberApi. Screens opened for a result reload the page when they return.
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
import com.landeza.car.activity.mine.PersonalActivity;
import com.landeza.car.activity.mine.TalkActivity;
import com.landeza.car.activity.model.MaintenanceActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;

import org.apache.http.cookie.Cookie;

public class WebViewGroupActivity extends BaseActivity {
    WebView webView;
    private String url;
    private WebSettings settings;
    Dialog dialog;
    private View dialogView;
    private RelativeLayout cancelLayout;
    private RelativeLayout confirmLayout;
    EditText nameEdit;
    EditText mobileEdit;
    private TextView dialogTitle;
    boolean isFirst = true;

    /**
     * Created with the activity object; topicInfo posts to urlHandler and topicGoBack to
     * backHandler, and each handler's behaviour lives in its own class.
     */
    Handler urlHandler = new GroupWebViewUrlHandler(this);
    Handler backHandler = new GroupWebViewBackHandler(this);
    Handler refreshHandler = new GroupWebViewRefreshHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_view_group);
        mContext = this;
        webView = (WebView) findViewById(R.id.web_view);
        url = getIntent().getStringExtra("url");
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches the annotated methods below as window.someThing; only
        // @JavascriptInterface methods are callable from it.
        webView.addJavascriptInterface(this, "someThing");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so the reload after a comment shows fresh
        // content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        // setMixedContentMode exists only from API 21, hence the version check; it lets an https
        // page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new GroupWebViewClient(this));
        webView.loadUrl(url);

    }

    @Override
    protected void onStop() {
        super.onStop();
        closeLoadingDialog();
    }

    /**
     * Copies the HTTP client's first cookie into the WebView's CookieManager for the given url, so
     * page requests carry the same session. get(0) throws when the client holds no cookies.
     */
    public void sync(String url) {
        CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Cookie sessionCookie = App.sdkClient.getCookies().get(0);

        // On API 16 every cookie is dropped; on other versions only session cookies are removed
        // before the fresh one is set.
        if (Build.VERSION.SDK_INT == 16) {
            cookieManager.removeAllCookie();
        }else {
            cookieManager.removeSessionCookie();
        }

        String cookieString = sessionCookie.getName() + "=" + sessionCookie.getValue() + ";Domain=" + sessionCookie.getDomain()+ ";path="+ Constant.apiHost;;
        Logger.logInfo("HttpRequest", sessionCookie.getName() + ";Domain=" + sessionCookie.getDomain());
        // From API 21 setCookie is asynchronous and third-party cookies are accepted for this
        // WebView. The callback only clears isFirst the first time it runs.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setCookie(url, cookieString, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    if (isFirst) {
                        isFirst = false;
                    }
                }
            });
        } else {
            cookieManager.setCookie(url, cookieString);
        }
    }

    @Override
    public void onClickId(int id) {

    }

    @JavascriptInterface
    public void onBack(String msg) {
    }

    @JavascriptInterface
    public void gradeBack() {
        finish();
    }

    /**
     * Plate-number updating and phone binding both open the same PersonalActivity.
     */
    @JavascriptInterface
    public void updateplateNo() {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    @JavascriptInterface
    public void bindPhone() {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    @JavascriptInterface
    public void Reservation() {
        startActivity(new Intent(this, MaintenanceActivity.class));
    }

    @JavascriptInterface
    public void Evaluate(String articleID,String maintanceID,String gravatar,String gravatar1,String name) {
    }

    @JavascriptInterface
    public void clickIcon(String id) {
        Intent intent = new Intent(this, TalkActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void goBack() {
        finish();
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
            startActivityForResult(intent, 10);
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

    /**
     * Builds a fresh dialog on every call, replacing the earlier dialog and view fields. Both
     * listeners get this activity, and the confirm listener also gets msg.
     */
    void showSignUpDialog(String msg) {
        dialogView = View.inflate(this, R.layout.sign_up_dialog, null);
        dialog = new Dialog(this, R.style.user_dialog);

        dialog.setContentView(dialogView);
        dialog.show();
        cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_sign_up_cancel);
        confirmLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_sign_up_ok);
        nameEdit = (EditText) dialogView.findViewById(R.id.sign_up_name);
        mobileEdit = (EditText) dialogView.findViewById(R.id.sign_up_phone);
        dialogTitle = (TextView) dialogView.findViewById(R.id.sign_up_title);
        dialogTitle.setText("报名");
        cancelLayout.setOnClickListener(new GroupWebViewDismissListener(this));
        confirmLayout.setOnClickListener(new GroupWebViewSubmitListener(this, msg));
    }


    @JavascriptInterface
    public void topicGoBack(String msg) {
        backHandler.sendEmptyMessage(0);
    }

    /**
     * Sends the post id, name and phone as reservation.* form fields through
     * MemberApi.saveReservation; the reply goes to GroupWebViewSignUpCallback.
     */
    void submitReservation(String name, String phone, String msg) {
        RequestParams params = new RequestParams();
        params.put("reservation.post.id", msg);
        params.put("reservation.name", name);
        params.put("reservation.mobile", phone);
        new MemberApi(new GroupWebViewSignUpCallback(this)).saveReservation(params);
    }


    @JavascriptInterface
    public void refreshCare(String msg) {
        Logger.logInfo("HttpRequest", msg);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
