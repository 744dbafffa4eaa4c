/*
 * Shows a list of recommended people to invite to answer a question, then submits the question
 * with the ones the user picked. On start, the screen binds an adapter to an initially empty list,
 * reads the question's request parameters and car id from the intent, and asks
 * `QuestionApi2.recommendMaster` for candidates. `InviteMasterCallback` receives that reply.
 * Tapping the title action copies the adapter's selected ids and names into the intent's
 * parameters and sends them through `QuestionApi.addQuestion`. A static flag is shared by every
 * instance of the screen, and it keeps a second submit from starting while it is set.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.InviteMasterAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.InviteMasterData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 邀请师傅回答提问
 */
public class InviteMasterAnswerActivity extends BaseActivity {

	List<InviteMasterData> dataList = new ArrayList<InviteMasterData>();
	InviteMasterAdapter adapter;
	RequestParams params;
	private String carId;

	/**
	 * The handler is built with this activity, so its messages act on this screen's state.
	 */
	Handler handler = new InviteHandler(this);

	/** 邀请列表 */
	private ListView listView;
	private TextView tipView;

	/**
	 * Static, so one flag is shared by all instances of this activity rather than one per screen.
	 */
	static AtomicBoolean submitting = new AtomicBoolean(false);
	

	private ImageView backButton;

	private TextView titleText;

	private TextView submitButton;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-40");
		setContentView(R.layout.activity_invite_master);

		tipView = (TextView) findViewById(R.id.tip);
		listView = (ListView) findViewById(R.id.list);
		adapter = new InviteMasterAdapter(this, dataList);
		listView.setAdapter(adapter);

		// `submitInvite` writes into this object, so the screen expects the caller to pass the
		// question's parameters under "params".
		params = (RequestParams) getIntent().getSerializableExtra("params");
		carId = getIntent().getStringExtra("carId");

		loadInviterList();
		initTitleBar();
		
		String tipFormat = getResources().getString(R.string.invite_master_tip);
		String tip1="（最多可邀请3人）";
		String tip2 = "邀请专业人士回答，可获得更专业的答案";
		int fc1 = getResources().getColor(R.color.bright_red);
		int fc2 = getResources().getColor(R.color.middle_gray);
		tipView.setText(SpanUtils.highlightTwoColors(tipFormat,fc1,fc2,tip2,tip1));

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.title_action:		
			// `compareAndSet(false, true)` succeeds only while the flag is false, so a quick
			// second tap finds it true and sends nothing.
			if(submitting.compareAndSet(false, true)){
				// The adapter supplies both strings, so the ids and names sent always reflect the
				// rows selected at tap time.
				submitInvite(adapter.getSelectedIds(),adapter.getSelectedMentions());	 
				NetUtils.logPoint("180-4");
			}	
			break;
		default:
			break;
		}
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title);	
		titleText.setText("提问");
		backButton = (ImageView) findViewById(R.id.title_back);
		View line = this.findViewById(R.id.title_line);
		line.setBackgroundColor(getResources().getColor(R.color.title));
		backButton.setOnClickListener(new BackClickListener2(this));
		submitButton = (TextView) findViewById(R.id.title_action);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
		
	}

	/** 获取师傅列表 */
	void loadInviterList() {
		RequestParams requestParams = new RequestParams();
		// The member id comes from `userInfo` first, then `currentUser`; with neither signed in,
		// the request goes out without a member id.
		if (App.userInfo != null) {
			requestParams.put("memberId", App.userInfo.id);
		} else if (App.currentUser != null) {
			requestParams.put("memberId", App.currentUser.memberId);
		}
		if (!TextUtils.isEmpty(carId)) {
			requestParams.put("carId", carId);
		}
		// A coordinate of exactly 0 is treated as unknown and left out, so a point on the equator
		// or prime meridian would not be sent.
		if(Constant.longitude!=0){
			requestParams.put("lng", Constant.longitude+"");
		}
		if(Constant.latitude!=0){
			requestParams.put("lat", Constant.latitude+"");
		}
		QuestionApi2 questionApi = new QuestionApi2(new InviteMasterCallback(this));
		questionApi.recommendMaster(requestParams);
		showLoadingDialog("");
	}
	/** 提交邀请 */
	public void submitInvite(String ids,String mentions) {
		QuestionApi api = new QuestionApi(new InviteSubmitCallback(
				InviteMasterAnswerActivity.this));
		// These keys are put on the intent's shared params object, so a repeated submit overwrites
		// the earlier values.
		params.put("inviterList", ids);
		params.put("inviterName", mentions);
		api.addQuestion(params);
		showLoadingDialog("请稍候");
	}

	/** 上报搜索关键字日志 */
	final void searchInviter(String key) {
		QuestionApi api = new QuestionApi(new EmptyCallback(this));
		RequestParams params = new RequestParams();
		// Without a signed-in user the method returns before building or sending the log.
		if (App.currentUser != null) { 
		}else{
			return;
		}
		params.put("operationMember", App.currentUser.memberId);
		params.put("key", key);

			// `expand2` always carries the page index; `expand3` is added only for pages 2, 3, 4
			// or 8 with a non-empty default text. For example, page 3 with text "abc" sends both
			// keys, while page 5 sends only `expand2`.
			params.put("expand2", Constant.pageIndex + "");
			if((Constant.pageIndex==2||Constant.pageIndex==3||
					Constant.pageIndex==4||Constant.pageIndex==8)
					&&!TextUtils.isEmpty(App.defaultText)){
				params.put("expand3",App.defaultText);
			}

		api.uploadBizLogSixth(params);

	}

}
