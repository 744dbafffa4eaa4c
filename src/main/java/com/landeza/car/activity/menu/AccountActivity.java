/*
 * Hosts eight category fragments in one container and switches between them through a row of tabs,
 * each with its own indicator view. Launch data arrives through the intent: a MainPageData, an
 * adapter, a list position and an optional tag naming the tab to open first. A tab click changes
 * the shown fragment, the visible indicator, currentTag and the title together. Leaving the screen
 * may first raise a save prompt, depending on the text of the TAG_BAOYANG fragment.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.car.adapter.MaintsAdapter;
import com.landeza.car.activity.menu.fragment.BaoxianFragment;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.activity.menu.fragment.ChuxianFragment;
import com.landeza.car.activity.menu.fragment.GuoluFragment;
import com.landeza.car.activity.menu.fragment.TingcheFragment;
import com.landeza.car.activity.menu.fragment.WeixiuFragment;
import com.landeza.car.activity.menu.fragment.WeizhangFragment;
import com.landeza.car.activity.menu.fragment.YouhaoFragment;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

/**
 * 记账页面：按维修、维保、油耗等分类切换对应的Fragment
 */
public class AccountActivity extends BaseAccountFragment implements
		View.OnClickListener {

	/**
	 * Tappable tab containers, one per category; onClick tells them apart by view id.
	 */
	private RelativeLayout tabWeixiu, tabBaoyang, tabYouhao, tabWeizhang,
			tabBaoxian, tabTingche, tabGuolu, tabChuxian;
	/**
	 * One indicator per tab; showIndicator leaves at most one of them visible.
	 */
	private TextView indicatorWeixiu, indicatorBaoyang, indicatorYouhao,
			indicatorWeizhang, indicatorBaoxian, indicatorTingche,
			indicatorGuolu, indicatorChuxian;

	TextView titleView;
	ImageView backButton;
	/**
	 * Confirm action in the title bar, handled by a FragmentTabClickListener built around this
	 * activity.
	 */
	TextView confirmButton;

	// 当前选中的Tag
	public String currentTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NetUtils.logPoint("184-62");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// mainPageData is static, so the value read here stays reachable through the class after
		// this activity is gone, until the next launch replaces it.
		mainPageData = (MainPageData) getIntent().getSerializableExtra("data");
		// The adapter comes back from a serializable extra and is cast; a missing extra gives
		// null.
		adapter = (MaintsAdapter) getIntent().getSerializableExtra("adapter");
		// -1 marks a launch without a position extra.
		position = getIntent().getIntExtra("position", -1);
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initFragments() {
		// Order matters: initTabs simulates a tab click, which writes to titleView (set up by
		// initTitleBar) and calls showFragment for a tag that addFragments must already have
		// registered.
		initTitleBar();
		addFragments();
		initTabs();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);
		// Starting title only; the simulated click in initTabs replaces it unless the intent tag
		// matches no tab.
		titleView.setText("维修");

		confirmButton = (TextView) findViewById(R.id.saveAndshareTextView);
		confirmButton.setText("确定");
		findViewById(R.id.actionBarMiddleBlank).setBackgroundColor(
				getResources().getColor(R.color.calendar_cut_line_color));
		confirmButton.setOnClickListener(new FragmentTabClickListener(this));
	}

	private void initTabs() {
		tabWeixiu = (RelativeLayout) findViewById(R.id.tabWeixiu);
		tabBaoyang = (RelativeLayout) findViewById(R.id.tabBaoyang);
		tabYouhao = (RelativeLayout) findViewById(R.id.tabYouhao);
		tabWeizhang = (RelativeLayout) findViewById(R.id.tabWeizhang);
		tabBaoxian = (RelativeLayout) findViewById(R.id.tabBaoxian);
		tabTingche = (RelativeLayout) findViewById(R.id.tabTingche);
		tabGuolu = (RelativeLayout) findViewById(R.id.tabGuolu);
		tabChuxian = (RelativeLayout) findViewById(R.id.tabChuxian);

		indicatorWeixiu = (TextView) findViewById(R.id.indicatorWeixiu);
		indicatorBaoyang = (TextView) findViewById(R.id.indicatorBaoyang);
		indicatorYouhao = (TextView) findViewById(R.id.indicatorYouhao);
		indicatorWeizhang = (TextView) findViewById(R.id.indicatorWeizhang);
		indicatorBaoxian = (TextView) findViewById(R.id.indicatorBaoxian);
		indicatorTingche = (TextView) findViewById(R.id.indicatorTingche);
		indicatorGuolu = (TextView) findViewById(R.id.indicatorGuolu);
		indicatorChuxian = (TextView) findViewById(R.id.indicatorChuxian);

		tabWeixiu.setOnClickListener(this);
		tabBaoyang.setOnClickListener(this);
		tabYouhao.setOnClickListener(this);
		tabWeizhang.setOnClickListener(this);
		tabBaoxian.setOnClickListener(this);
		tabTingche.setOnClickListener(this);
		tabGuolu.setOnClickListener(this);
		tabChuxian.setOnClickListener(this);

		// 显示选中的Fragment
		String tag = getIntent().getStringExtra("tag");

		// 如果Tag有值，模拟点击对应的Tab
		if (!TextUtils.isEmpty(tag)) {
			// Set before the click, so currentTag also holds a tag that matches no tab; a matching
			// click sets it again through showIndicator.
			currentTag = tag;

			// performClick goes through onClick like a user tap, so fragment, indicator and title
			// change together; a tag matching none of the eight makes no click at all.
			if (tag.equals("TAG_WEIXIU")) {
				tabWeixiu.performClick();
			} else if (tag.equals("TAG_BAOYANG")) {
				tabBaoyang.performClick();
			} else if (tag.equals("TAG_YOUHAO")) {
				tabYouhao.performClick();
			} else if (tag.equals("TAG_WEIZHANG")) {
				tabWeizhang.performClick();
			} else if (tag.equals("TAG_BAOXIAN")) {
				tabBaoxian.performClick();
			} else if (tag.equals("TAG_TINGCHE")) {
				tabTingche.performClick();
			} else if (tag.equals("TAG_GUOLU")) {
				tabGuolu.performClick();
			} else if (tag.equals("TAG_CHUXIAN")) {
				tabChuxian.performClick();
			}
		} else {
			// A null or empty tag opens the TAG_BAOYANG tab.
			tabBaoyang.performClick();
		}
	}

	/**
	 * 添加各分类的Fragment
	 */
	private void addFragments() {
		// Each fragment is registered under the same tag string that onClick, initTabs and
		// onBackPressed use to find it, and all eight share one container.
		addFragment(R.id.fragmentContainer, new WeixiuFragment(), "TAG_WEIXIU");
		addFragment(R.id.fragmentContainer, new BaoyangFragment(), "TAG_BAOYANG");
		addFragment(R.id.fragmentContainer, new YouhaoFragment(), "TAG_YOUHAO");
		addFragment(R.id.fragmentContainer, new WeizhangFragment(), "TAG_WEIZHANG");
		addFragment(R.id.fragmentContainer, new BaoxianFragment(), "TAG_BAOXIAN");
		addFragment(R.id.fragmentContainer, new TingcheFragment(), "TAG_TINGCHE");
		addFragment(R.id.fragmentContainer, new GuoluFragment(), "TAG_GUOLU");
		addFragment(R.id.fragmentContainer, new ChuxianFragment(), "TAG_CHUXIAN");
		// Called once, after the eight adds.
		commitEditor();
	}

	/**
	 * 显示选中Tab的指示条
	 */
	public void showIndicator(String tag) {
		// All eight are hidden first so that at most one is visible after the tag check below.
		indicatorWeixiu.setVisibility(View.GONE);
		indicatorBaoyang.setVisibility(View.GONE);
		indicatorYouhao.setVisibility(View.GONE);
		indicatorWeizhang.setVisibility(View.GONE);
		indicatorBaoxian.setVisibility(View.GONE);
		indicatorTingche.setVisibility(View.GONE);
		indicatorGuolu.setVisibility(View.GONE);
		indicatorChuxian.setVisibility(View.GONE);

		// Stored even when the tag matches no tab, in which case every indicator stays hidden; tag
		// must not be null, since tag.equals is called on it.
		this.currentTag = tag;

		if (tag.equals("TAG_WEIXIU")) {
			NetUtils.logPoint("26-3");
			indicatorWeixiu.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_BAOYANG")) {
			NetUtils.logPoint("27-3");
			indicatorBaoyang.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_YOUHAO")) {
			NetUtils.logPoint("28-3");
			indicatorYouhao.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_WEIZHANG")) {
			NetUtils.logPoint("29-3");
			indicatorWeizhang.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_BAOXIAN")) {
			NetUtils.logPoint("30-3");
			indicatorBaoxian.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_TINGCHE")) {
			NetUtils.logPoint("31-3");
			indicatorTingche.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_GUOLU")) {
			NetUtils.logPoint("32-3");
			indicatorGuolu.setVisibility(View.VISIBLE);
		} else if (tag.equals("TAG_CHUXIAN")) {
			NetUtils.logPoint("33-3");
			indicatorChuxian.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For example, tapping tabYouhao shows the TAG_YOUHAO fragment, makes only indicatorYouhao
	 * visible, sets currentTag to TAG_YOUHAO and retitles the bar.
	 */
	@Override
	public void onClick(View view) {
		// tab的点击直接updateTab
		switch (view.getId()) {
		case R.id.tabWeixiu:
			showFragment("TAG_WEIXIU");
			showIndicator("TAG_WEIXIU");
			titleView.setText("维修");
			break;
		case R.id.tabBaoyang:
			showFragment("TAG_BAOYANG");
			showIndicator("TAG_BAOYANG");
			titleView.setText("维保");
			break;
		case R.id.tabYouhao:
			showFragment("TAG_YOUHAO");
			showIndicator("TAG_YOUHAO");
			titleView.setText("油耗");
			break;
		case R.id.tabWeizhang:
			showFragment("TAG_WEIZHANG");
			showIndicator("TAG_WEIZHANG");
			titleView.setText("违章");
			break;
		case R.id.tabBaoxian:
			showFragment("TAG_BAOXIAN");
			showIndicator("TAG_BAOXIAN");
			titleView.setText("保险");
			break;
		case R.id.tabTingche:
			showFragment("TAG_TINGCHE");
			showIndicator("TAG_TINGCHE");
			titleView.setText("停车");
			break;
		case R.id.tabGuolu:
			showFragment("TAG_GUOLU");
			showIndicator("TAG_GUOLU");
			titleView.setText("过路");
			break;
		case R.id.tabChuxian:
			showFragment("TAG_CHUXIAN");
			showIndicator("TAG_CHUXIAN");
			titleView.setText("出险");
			break;
		case R.id.backbutton:
			// Goes through the overridden onBackPressed, so the save prompt may appear instead of
			// leaving; the log pair is recorded in both cases.
			onBackPressed();
			NetUtils.logPointPair(111, 1);
			break;
		}
	}

	/**
	 * Held in a field so the dialog opened by onBackPressed stays reachable after that method
	 * returns.
	 */
	Dialog saveDialog;

	/**
	 * 弹出提示框
	 */
	@Override
	public void onBackPressed() {

		// Only the fragment stored under TAG_BAOYANG is checked, whichever tab is showing; the
		// cast relies on addFragments having put a BaoyangFragment under that tag.
		if (!TextUtils.isEmpty(((BaoyangFragment) fragments.get("TAG_BAOYANG"))
				.getProjectText())) {
			// On this path super.onBackPressed is not called; what happens next is left to
			// AccountDialogListener.
			saveDialog = DialogFactory.createConfirmDialog("信息已变更，是否保存", this,
					new AccountDialogListener(this));
			saveDialog.show();
		} else {
			super.onBackPressed();
		}

	}

	public static MainPageData mainPageData;
	MaintsAdapter adapter;
	int position;
}
