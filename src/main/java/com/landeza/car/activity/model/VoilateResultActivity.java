/*
 * Displays the violation query result passed under the "voilate" extra. A FineAdapter list is
 * shown when the result holds at least one entry; otherwise the empty view is shown.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.FineAdapter;
import com.landeza.car.entitys.VoilateResult;
import com.landeza.car.util.NetUtils;

/**
 * 违章查询结果
 */
public class VoilateResultActivity extends BaseActivity {
	private VoilateResult voilateResult;
	private FineAdapter resultAdapter;
	private ListView resultList;
	private TextView emptyView;

	TextView titleView;
	ImageView backButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_voilate_result);

		resultList = (ListView) findViewById(R.id.voilage_result_list);
		emptyView = (TextView) findViewById(R.id.voilage_result_empty);

		voilateResult = (VoilateResult) getIntent().getSerializableExtra("voilate");
		// A missing extra is treated the same as an empty result.
		if (voilateResult == null) {
			resultList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			// Any of the three cases (null result, null lists, zero entries) switches to the empty
			// view, so the FineAdapter is only ever built with a non-empty lists.
			if (voilateResult.result == null || voilateResult.result.lists == null
					|| voilateResult.result.lists.size() <= 0) {
				resultList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			else {
				resultAdapter = new FineAdapter(this, voilateResult);
				resultList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				resultList.setAdapter(resultAdapter);
			}
		}

		// 初始化标题栏
		initTitleBar();
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.health_indicate_title);
		backButton = (ImageView) findViewById(R.id.health_indicate_back);
		backButton.setOnClickListener(this);

		titleView.setText("查询结果");
	}

	// 点击事件
	@Override
	public void onClickId(int resId) {
		switch (resId) {
		case R.id.health_indicate_back:
			NetUtils.logPoint("151-1");
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("13-1");
	}

}
