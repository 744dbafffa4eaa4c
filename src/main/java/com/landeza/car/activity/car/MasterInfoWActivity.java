/*
 * Shows one engineer's profile and lets the user choose that engineer. initView reads an engineer
 * id and a MasterInfo object from the launching intent. It binds the logo, name, star rating and
 * HTML description from that object, then sends two requests keyed by the same id: evaluations
 * through CarInfoApi and a second one through CarServiceApi. Their results arrive in callback
 * objects that hold this activity. selectMaster rejects an unavailable engineer; otherwise it
 * finishes the MasterActivity instance held in its static field, broadcasts the choice under two
 * actions and finishes.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.MasterActivity;
import com.landeza.car.activity.model.adapter.MasterOptionsAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.MasterOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看车的大师详细
 * 
 */
public class MasterInfoWActivity extends BaseActivity {
	Handler handler = new MasterInfoHandler(this);
	ImageView backButton;
	TextView titleView;
	ListView optionListView;
	String masterId;
	MasterOptionsAdapter masterAdapter;
	/**
	 * Profile passed in by the caller; bindMasterInfo skips all binding when it is null, but
	 * selectMaster reads it without a check.
	 */
	private MasterInfo masterInfo;
	private ImageView logoView, star1View, star2View, star3View, star4View,
			star5View;
	private TextView nameView, descriptionView;

	/**
	 * Backing list handed to masterAdapter, so the options list shows whatever this list holds.
	 */
	List<MasterOptions> options = new ArrayList<MasterOptions>();

	@Override
	protected void initView() {
		setContentView(R.layout.aty_manager_select);

		masterId = getIntent().getStringExtra("masterid");
		masterInfo = (MasterInfo) getIntent().getSerializableExtra("masterinfo");

		logoView = (ImageView) findViewById(R.id.logo_view);
		star1View = (ImageView) findViewById(R.id.star_view_1);
		star2View = (ImageView) findViewById(R.id.star_view_2);
		star3View = (ImageView) findViewById(R.id.star_view_3);
		star4View = (ImageView) findViewById(R.id.star_view_4);
		star5View = (ImageView) findViewById(R.id.star_view_5);
		optionListView = (ListView) findViewById(R.id.options_list);
		masterAdapter = new MasterOptionsAdapter(this, options);
		optionListView.setAdapter(masterAdapter);

		nameView = (TextView) findViewById(R.id.nick_name_view);
		descriptionView = (TextView) findViewById(R.id.dec_view);

		initTitleBar();

		bindMasterInfo();

		loadComments();

		loadOptions();
	}

	// 加载选项
	private void loadOptions() {
		// The engineer id is sent as masterId, as in loadComments.
		RequestParams params = new RequestParams();
		params.put("engineerId", masterId);
		CarServiceApi carServiceApi = new CarServiceApi(
				new MasterInfoEmptyCallback(this));
		carServiceApi.managerGetEngineer(params);
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.title_content);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		titleView.setText("");
		TextView rightButton = (TextView) findViewById(R.id.right_button);
		rightButton.setText("马上预约");
		rightButton.setOnClickListener(new MasterInfoClickListener(this));
	}

	// 选择该师傅
	final void selectMaster() {
		// An isJob value of "0" marks the engineer as fully booked; the toast asks the user to
		// pick another engineer, and nothing is broadcast.
		if ("0".equals(masterInfo.isJob)) {
			Toast.makeText(MasterInfoWActivity.this, "该师傅档期已满，请选择其他师傅",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Finishes the engineer list screen through its static instance and clears the reference,
		// so that screen is not left behind after the choice.
		if (MasterActivity.activityInstance != null) {
			MasterActivity.activityInstance.finish();
			MasterActivity.activityInstance = null;
		}

		Intent intent = new Intent();
		intent.setAction("com.landeza.car.maintenance");
		Bundle bundle = new Bundle();
		// The bundle is attached once, and the same intent with its masterinfo extra is broadcast
		// first under the maintenance action and then under the repair action, so receivers of
		// either action get the selection.
		bundle.putSerializable("masterinfo", masterInfo);
		intent.putExtras(bundle);
		sendBroadcast(intent);
		intent.setAction("com.landeza.car.repair");
		sendBroadcast(intent);
		finish();
	}

	// 绑定师傅信息
	private void bindMasterInfo() {
		if (masterInfo != null) {
			String logoUrl = "";
			// Values containing an http or https scheme are used as given; anything else is
			// treated as a path under Constant.imageHost, e.g. "a/b.png" becomes imageHost +
			// "/a/b.png". An empty logo leaves logoUrl as the empty string.
			if (!TextUtils.isEmpty(masterInfo.logo)) {
				if (masterInfo.logo.contains("http://")
						|| masterInfo.logo.contains("https://")) {
					logoUrl = masterInfo.logo;
				} else {
					logoUrl = Constant.imageHost + "/" + masterInfo.logo;
				}
			}
			ImageLoader.getInstance().displayImage(logoUrl, logoView,
					ImageLoaderHelper
							.getRoundedDisplayOptions(R.drawable.icon_default));
			if (!TextUtils.isEmpty(masterInfo.name))
				nameView.setText(masterInfo.name);
			List<ImageView> imageViews = new ArrayList<ImageView>();
			imageViews.add(star1View);
			imageViews.add(star2View);
			imageViews.add(star3View);
			imageViews.add(star4View);
			imageViews.add(star5View);
			// Lights the first score stars from the left, e.g. a score of 3 sets the star icon on
			// views 1 to 3; the list holds exactly five views.
			for (int i = 0; i < masterInfo.score; i++) {
				imageViews.get(i).setImageResource(R.drawable.icon_star);
			}
			if (!TextUtils.isEmpty(masterInfo.description))
				descriptionView.setText(Html.fromHtml(masterInfo.description));
		}
	}

	// 加载大师评论列表
	private void loadComments() {
		RequestParams params = new RequestParams();
		params.put("engineerId", masterId);
		CarInfoApi carInfoApi = new CarInfoApi(new MasterInfoCallback(this));
		carInfoApi.managerGetEvaluation(params);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.back_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
