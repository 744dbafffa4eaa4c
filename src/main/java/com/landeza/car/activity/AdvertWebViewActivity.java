/*
 * Shows an advert's target page in a WebView, with the advert's remark as the title. The Adervt
 * must arrive as the "advert" intent extra, since initView reads its fields straight away. Back
 * and retry clicks go to separate listener objects, and page events go to client objects; each of
 * these receives this activity.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Adervt;

public class AdvertWebViewActivity extends BaseActivity {

	WebView webView;
	TextView titleView;
	ImageView backButton;
	FrameLayout loadingLayout;
	String url;
	private FrameLayout retryLayout;
	private WebSettings webSettings;
	private Adervt advert;
	private ProgressBar progressBar;
	boolean firstLoad=true;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_web_view);
		loadingLayout = (FrameLayout) findViewById(R.id.layoutLoading);
		retryLayout = (FrameLayout) findViewById(R.id.layoutRetry);
		progressBar = (ProgressBar) findViewById(R.id.pb);

		advert = (Adervt) getIntent().getSerializableExtra("advert");

		mContext = this;
		webView = (WebView) findViewById(R.id.webView);
		url = advert.target;

		initTitleBar(advert.remark);

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 17) {
			// Exposes this activity to page scripts under the name someThing, only on API 17 and
			// later.
			webView.addJavascriptInterface(this, "someThing");
		}

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		if (Build.VERSION.SDK_INT >= 16) {
			// File URLs may not read other files or reach other origins, while plain file access
			// stays allowed.
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setBlockNetworkLoads(false);
		webSettings.setGeolocationEnabled(true);
		// Every load goes to the network and ignores cached copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// These later calls override the earlier setBuiltInZoomControls(true), so the page cannot
		// be zoomed.
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);
		webView.setWebViewClient(new AdvertWebViewClient(this));
		webView.setWebChromeClient(new AdvertWebChromeClient(this));
		webView.loadUrl(url);
		retryLayout.setOnClickListener(new AdvertReloadClickListener(this));
	}

	@Override
	public void onClickId(int viewId) {
	}
    
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,MainActivity.class));
		finish();
	}

	private void initTitleBar(String title) {
		titleView = (TextView) findViewById(R.id.headName);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new AdvertBackClickListener(this));
		titleView.setText(title);
		findViewById(R.id.headLayout).setBackgroundColor(
				getResources().getColor(R.color.theme_base));
	}
}
