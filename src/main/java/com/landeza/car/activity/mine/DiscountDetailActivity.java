/*
 * Shows a promotion page in a WebView under the title from the "title" extra. It loads the "url"
 * extra after adding account query parameters to it. The settings turn on JavaScript, DOM storage,
 * zoom and no-cache loading, and the activity is exposed to page scripts as "someThing".
 * DiscountWebViewClient receives this activity and is attached before the first load.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

/**
 * [我的页面]-[优惠活更详细动]
 */
public class DiscountDetailActivity extends BaseActivity {

    private String pageUrl;
    private WebView webView;
    private WebSettings webSettings;
    private String pageTitle;
    boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discount_detail);
        NetUtils.logPoint("184-24");
        mContext = this;

        webView = (WebView) findViewById(R.id.wv_discount_detail);
        // The extra must be non-null, because appendAuthParams calls contains on it right away.
        pageUrl = getIntent().getStringExtra("url");
        appendAuthParams();

        pageTitle = getIntent().getStringExtra("title");

        initTitleBar();
        webSettings = webView.getSettings();

        //在WebView中启用Junavascript支持
        webSettings.setJavaScriptEnabled(true);
        //Js
        webView.addJavascriptInterface(this, "someThing");

        // 加这个属性是JS中可以调用手机页面中打开新窗口的方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);

        // 加载需要显示的网页WebView以概览模式加载网页
        webSettings.setLoadWithOverviewMode(true);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // File access stays on, but the next two lines stop pages loaded from file URLs from
        // reading other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置DOM存储是否可用。
        webSettings.setDomStorageEnabled(true);
        // 设置阻塞网络图片 true代表webkit将网络图片加载模式切成了不加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 是否阻止从网络下载的资源
        webSettings.setBlockNetworkLoads(false);
        // 是否启用定位
        webSettings.setGeolocationEnabled(true);
        // 设置缓存模式
        // 1.LOAD_CACHE_ELSE_NETWORK,只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        // 2.LOAD_NO_CACHE,不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The client is set before loadUrl, so it also handles the first page load.
        webView.setWebViewClient(new DiscountWebViewClient(this));
        webView.loadUrl(pageUrl);
    }

	/**
	 * Adds "token" (its value is App.serverUrl) and "memberId" only when each is non-empty, and
	 * puts "&" only after an existing parameter. "a?x=1" becomes "a?x=1&token=S&memberId=M". "a"
	 * becomes "a?token=S&memberId=M", or "a?memberId=M" when serverUrl is empty, or just "a?" when
	 * both are absent.
	 */
	private void appendAuthParams() {
		if (pageUrl.contains("?")) {
			// 加上已经存在的其他参数
			if (!TextUtils.isEmpty(App.serverUrl)) {
				String token = "token=" + App.serverUrl;
				pageUrl += "&" + token;
			}
			if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
				String memberId = "memberId=" + App.currentUser.memberId;
				pageUrl += "&" + memberId;
			}
		} else {
			pageUrl += "?";
			if (!TextUtils.isEmpty(App.serverUrl)) {
				String token = "token=" + App.serverUrl;
				pageUrl += token;
				if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
					String memberId = "memberId=" + App.currentUser.memberId;
					pageUrl += "&" + memberId;
				}
			} else {
				if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
					String memberId = "memberId=" + App.currentUser.memberId;
					pageUrl += memberId;
				}
			}
		}
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_title_bar_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	private void initTitleBar() {
		findViewById(R.id.iv_title_bar_left).setOnClickListener(this);
		findViewById(R.id.ll_title_bar_root).setBackgroundColor(
				getResources().getColor(R.color.big_title_top_bg));
		TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar_text);
		titleTextView.setText(pageTitle);
	}
}
