/*
 * Shows the signed-in member's prestige screen. initView binds the views, loads a bundled HTML
 * page into the WebView, shows the avatar, sets up the title bar and finally asks MemberApi for
 * next-upgrade data through a PrestigeLoadCallback while a loading dialog is shown. showRanking
 * writes the member's ranking into rankText and loads the avatar again with a completion listener.
 * Both it and loadLogo read App.currentUser, so a signed-in user is required.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Prestige;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.SpanUtils;

/**
 * 
 * 个人威望界面
 * 
 */
public class PrestigeActivity extends BaseActivity {

	// 展示用户信息
	private TextView nameText, levelText, pointsText,rankText, descText, detailText;
	private ImageView logoImage;
	private WebView webView;

	/**
	 * showRanking dereferences prestige.ranking, so this must be set before showRanking is called.
	 */
	Prestige prestige;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_prestige);

		nameText = (TextView) findViewById(R.id.tv_name);
		levelText = (TextView) findViewById(R.id.tv_lv);
		pointsText = (TextView) findViewById(R.id.tv_points);
		logoImage = (ImageView) findViewById(R.id.img_logo);
		rankText = (TextView) findViewById(R.id.tv_rank);
		detailText = (TextView) findViewById(R.id.tv_deatil);
		
		webView = (WebView)findViewById(R.id.webView);
		// The page comes from the APK's assets folder; nothing else is loaded into this WebView
		// here.
		webView.loadUrl("file:///android_asset/personalIntegral.html");

		descText = (TextView) findViewById(R.id.tv_desc);

		// Shows the avatar from App.currentUser right away; showRanking loads it again once the
		// prestige data has arrived.
		loadLogo();

		initTitleBar();

		loadPrestigeData();
	}

	TextView titleView;
	ImageView backButton;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_back__tv_title);
		backButton = (ImageView) findViewById(R.id.titlebar_back__img_back);
		backButton.setOnClickListener(this);
		titleView.setText("个人威望");
	}
	
	public void loadLogo() {

		String imageUri;

		// The stored logo path is appended to Constant.imageHost without checking it, so logo
		// "a.png" becomes imageHost + "a.png"; App.currentUser must be non-null.
		imageUri = Constant.imageHost + App.currentUser.logo;
		ImageLoader.getInstance().displayImage(imageUri, logoImage,
				ImageLoaderHelper.getRoundedDisplayOptions(0));
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.titlebar_back__img_back:
			 onBackPressed();
			break;
		}
	}

	/**
	 * Built when the field initializes, holding this activity.
	 */
	Handler handler = new PrestigeHandler(this);

	void loadPrestigeData() {
		MemberApi api = new MemberApi(new PrestigeLoadCallback(PrestigeActivity.this));
		api.getNextUpgrade();
		showLoadingDialog("请稍后");
	}

	// 展示全网排名
	final void showRanking() {
		String ranking = getResources().getString(R.string.ranking);
		String userName = getResources().getString(R.string.tv_name);
		int color = getResources().getColor(R.color.orange_title_bar);
		// With ranking 12 this gives "第12名"; that text, the ranking string resource and the
		// title-bar orange color go to SpanUtils.highlightColorById, and its result becomes
		// rankText's content.
		String replacePartBefore = "第"+prestige.ranking+"名";
		SpannableStringBuilder sb = SpanUtils.highlightColorById(
				ranking, color, replacePartBefore);

		rankText.setText(sb);


		String logoPath = App.currentUser.logo;
		String imageUri;

		if (!TextUtils.isEmpty(logoPath)
				&& (logoPath.contains("http://") || logoPath.contains("https://"))) {
			imageUri = logoPath;
		} else {
			imageUri = Constant.imageHost + App.currentUser.logo;
		}

		// Unlike loadLogo, this call passes a PrestigeLogoListener built with this activity.
		ImageLoader.getInstance().displayImage(imageUri, logoImage,
				ImageLoaderHelper.getRoundedDisplayOptions(0), new PrestigeLogoListener(this));

	}

}
