/*
 * Guide shown after an update: a ViewPager of four inflated pages with four indicator dots. Only
 * the last page's skip button is made visible, and it is wired to GuideToMainClickListener. The
 * pager gets a GuidePagerAdapter and a GuidePageChangeListener built on this activity, and
 * showIndicator keeps one dot highlighted for a given page position.
 */
package com.landeza.car.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.landeza.car.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新引导页
 */
public class GuideUpdateActivity extends BaseActivity {

	private ViewPager viewPager;

	private ImageView indicatorDot1;
	private ImageView indicatorDot2;
	private ImageView indicatorDot3;
	private ImageView indicatorDot4;

	/** 跳过 */
	private ImageView skipButton;

	/**
	 * Pages in display order, page1 to page4; filled in initView before the adapter is set.
	 */
	List<View> guidePages = new ArrayList<>();

	@Override
	protected void initView() {

		setContentView(R.layout.activity_guide_update);

		View page1 = View.inflate(this, R.layout.guide_page_1, null);
		View page2 = View.inflate(this, R.layout.guide_page_2, null);
		View page3 = View.inflate(this, R.layout.guide_page_3, null);
		View page4 = View.inflate(this, R.layout.guide_page_4, null);

		guidePages.add(page1);
		guidePages.add(page2);
		guidePages.add(page3);
		guidePages.add(page4);

		// Only page4 gets a skip button, and it is made visible here.
		skipButton = (ImageView) page4.findViewById(R.id.guide_skip_btn);
		skipButton.setVisibility(View.VISIBLE);
		skipButton.setOnClickListener(new GuideToMainClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		indicatorDot1 = (ImageView) findViewById(R.id.guide_iv_dot1);
		indicatorDot2 = (ImageView) findViewById(R.id.guide_iv_dot2);
		indicatorDot4 = (ImageView) findViewById(R.id.guide_iv_dot4);
		indicatorDot3 = (ImageView) findViewById(R.id.guide_iv_dot3);

		// Initial dots match page 0 before any page change.
		indicatorDot1.setImageResource(R.mipmap.userguide_point_selected);
		indicatorDot2.setImageResource(R.mipmap.userguide_point_default);
		indicatorDot4.setImageResource(R.mipmap.userguide_point_default);
		indicatorDot3.setImageResource(R.mipmap.userguide_point_default);

	}

	/**
	 * No view-id clicks are handled here; the skip button has its own listener.
	 */
	@Override
	public void onClickId(int id) {

	}

	/**
	 * Highlights the dot for positions 0 to 3 and sets the other three to default; any other
	 * position leaves the dots as they are.
	 */
	void showIndicator(int position) {
		switch (position) {
		case 0:
			indicatorDot1.setImageResource(R.mipmap.userguide_point_selected);
			indicatorDot2.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot3.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot4.setImageResource(R.mipmap.userguide_point_default);
			break;
		case 1:
			indicatorDot1.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot2.setImageResource(R.mipmap.userguide_point_selected);
			indicatorDot3.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot4.setImageResource(R.mipmap.userguide_point_default);
			break;
		case 2:
			indicatorDot1.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot2.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot3.setImageResource(R.mipmap.userguide_point_selected);
			indicatorDot4.setImageResource(R.mipmap.userguide_point_default);
			break;
		case 3:
			indicatorDot1.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot2.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot3.setImageResource(R.mipmap.userguide_point_default);
			indicatorDot4.setImageResource(R.mipmap.userguide_point_selected);
			break;
		}
	}

}
