/*
 * Runs a single conversation thread under a question: it loads the thread's messages by answerID
 * through QuestionApi2, sends text replies, lets the user pick a photo to upload and offers to
 * adopt the other party's answer. initView reads the question or questionId and the answer ids
 * from the Intent and publishes them in App.token, App.defaultText and App.refreshToken. It then
 * requests the message list and the question status and registers refreshReceiver for
 * REFRESH_CHART_ACTION broadcasts. Network results come back through callback classes that hold
 * this activity, while image and reload work goes through several Handler fields. onDestroy resets
 * App.token and App.refreshToken and unregisters the receiver, so it must stay paired with
 * initView.
 */
package com.landeza.car.activity.group;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.group.adapter.ChatAdapter;
import com.landeza.car.activity.mine.PhotoPickerPopup;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.AdoptAnswer;
import com.landeza.car.entitys.ChartMsg;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionStatus;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChartActivity extends BaseNoTitleStatusActivity {

	ListView listView;
	TextView rightText;
	private TextView titleText;
	private ImageView backButton;
	LinearLayout chatLayout;
	FrameLayout emptyLayout;
	private FrameLayout refreshLayout;

	PullToRefreshView refreshView;
	Button sendButton;
	EditText inputEdit;
	private ImageView moreButton;

	ChatAdapter chatAdapter;
	Question question;
	QuestionStatus questionStatus;

	// 对话回答ID
	String answerID;
	/**
	 * Starts empty and is forced back to "" in initView when the extra is missing, so ChatAdapter
	 * never receives null for it.
	 */
	String answerMemberId = "";

	List<ChartMsg> messages = new ArrayList<ChartMsg>();

	boolean loading = false;
	int pageIndex = 1;
	boolean hasMore = false;

	List<String> pendingImages;

	Handler refreshHandler = new ChartHandler(this);
	boolean flagN = false;
	// 确认界面
	private Dialog adoptDialog;
	Dialog confirmDialog;

	PhotoPickerPopup pickerPopup;
	String pickedImagePath;
	Uri imageUri;
	/**
	 * Id of this thread's question, taken from the Question object when one was passed and from
	 * the questionId extra otherwise.
	 */
	public String questionId = "";
	public String answerName = "";
	public boolean flagI = false;
	public boolean flagJ = true;

	public Handler messageHandler = new AdoptMessageHandler(this);

	// 对话消息动态记录
	public static String REFRESH_CHART_ACTION = "XIAOBAICAR_REFRSHCHARTNEWS";

	Runnable pollTask = new ReloadTask(this);
	Handler handlerN = new ChartMessageHandler(this);

	@Override
	protected void initView() {
		NetUtils.logPoint("184-35");
		setContentView(R.layout.activity_conversation);
		activityContext = this;
		emptyLayout = (FrameLayout) findViewById(R.id.no_data_layout);
		refreshLayout = (FrameLayout) findViewById(R.id.btn_refresh);
		refreshLayout.setOnClickListener(this);
		// The serialized Question is optional; without it the adapter gets an empty asker id and
		// questionId comes from a plain extra.
		question = (Question) getIntent().getSerializableExtra("question");
		answerMemberId = getIntent().getStringExtra("answerMemberId");
		answerName = getIntent().getStringExtra("answerName");
		if (question == null) {
			questionId = getIntent().getStringExtra("questionId");
		} else {
			questionId = question.getId();
		}
		// Global copies of the current thread's ids; token and refreshToken are reset to "" in
		// onDestroy, defaultText is not.
		App.token = questionId;
		App.defaultText = questionId;
		answerID = getIntent().getStringExtra("answerID");
		// Accepts the answer id under either "answerID" or "answerId", trying "answerID" first.
		if (TextUtils.isEmpty(answerID)) {
			answerID = getIntent().getStringExtra("answerId");
		}
		App.refreshToken = answerID;
		listView = (ListView) findViewById(R.id.conversation_lv);
		if (TextUtils.isEmpty(answerMemberId)) {
			answerMemberId = "";
		}
		// The adapter shares the messages list and receives the asker's member id (empty when no
		// Question was passed) and the answerer's.
		chatAdapter = new ChatAdapter(this, messages,
				question != null ? question.getMemberId() : "", answerMemberId);
		listView.setAdapter(chatAdapter);

		refreshView = (PullToRefreshView) findViewById(R.id.conversation_prlv);
		// REFRESH mode with the footer removed allows only pull-down, which is handled by
		// HeaderRefreshListener2.
		refreshView.setMode(PtrFrameLayout.Mode.REFRESH);
		refreshView.removeFootView();

		refreshView
				.setOnHeaderRefreshListener(new HeaderRefreshListener2(this));

		chatLayout = (LinearLayout) findViewById(R.id.conversation_button_layout);

		findTitleViews();
		// Messages are requested before the send and more buttons are bound; both requests made in
		// initView are asynchronous.
		loadMessages();

		sendButton = (Button) findViewById(R.id.conversation_send);
		inputEdit = (EditText) findViewById(R.id.conversation_input);
		moreButton = (ImageView) findViewById(R.id.conversation_more);

		sendButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		loadQuestionStatus();

		// 注册动态刷新广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(REFRESH_CHART_ACTION);
		// Must stay paired with unregisterReceiver in onDestroy, or Android reports the receiver
		// as leaked.
		registerReceiver(refreshReceiver, filter);

	}

	/**
	 * Needs a non-null App.currentUser, because memberId is read without a check.
	 */
	public void loadQuestionStatus() {
		RequestParams params = new RequestParams();
		params.put("questionId", questionId);
		params.put("memberId", App.currentUser.memberId);
		QuestionApi2 questionApi2 = new QuestionApi2(
				new QuestionStatusCallback(this));
		questionApi2.getQuestionState(params);
	}

	/**
	 * Sends the given string as the questionId parameter and adds memberId only when it is
	 * non-empty; the result goes to AnswerStatusCallback through getQuestionIdentity.
	 */
	void loadStatusFor(final String answer) {
		RequestParams params = new RequestParams();
		params.put("questionId", answer);
		if (!TextUtils.isEmpty(App.currentUser.memberId)) {
			params.put("memberId", App.currentUser.memberId);
		}
		QuestionApi2 questionApi2 = new QuestionApi2(new AnswerStatusCallback(
				this));
		questionApi2.getQuestionIdentity(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 重置对话类参数
		App.token = "";
		App.refreshToken = "";

		unregisterReceiver(refreshReceiver);
	}

	private void findTitleViews() {
		titleText = (TextView) findViewById(R.id.inc_title_txt);
		rightText = (TextView) findViewById(R.id.inc_title_right_txt);
		titleText.setText("对话详情");
		backButton = (ImageView) findViewById(R.id.inc_title_iv);
		findViewById(R.id.inc_title_layout).setBackgroundColor(
				getResources().getColor(R.color.second_theme_color));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	// 点击事件
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.inc_title_right_txt:
			NetUtils.logPoint("120-4");
			// With no name from the Intent, the loop keeps overwriting answerName, so it ends as
			// the askName of the last message not sent by the current user. Example: senders [me,
			// A "Li", B "Wang"] give "Wang"; a thread holding only my messages leaves it empty and
			// no dialog opens.
			if (TextUtils.isEmpty(answerName)) {
				for (ChartMsg msg : messages) {
					if (!msg.memberId.equals(App.currentUser.memberId)) {
						answerName = msg.askName;
					}
				}
			}
			if (!TextUtils.isEmpty(answerName)) {
				showAdoptDialog();
			}
			break;
		case R.id.btn_refresh:
			// Hides the empty placeholder and starts a header refresh from code, taking the same
			// path as a pull-down.
			emptyLayout.setVisibility(View.GONE);
			refreshView.headerRefreshing();
			break;
		case R.id.conversation_send:
			NetUtils.logPoint("120-3");
			sendMessage();
			break;
		case R.id.conversation_more:

			NetUtils.logPoint("120-2");
			// Calling showSoftInput and then hideSoftInputFromWindow with the button's window
			// token closes the keyboard before the picker popup opens at the bottom.
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager.isActive()) {
				inputMethodManager.showSoftInput(moreButton,
						InputMethodManager.SHOW_FORCED);
				inputMethodManager.hideSoftInputFromWindow(
						moreButton.getWindowToken(), 0);
			}
			showPicker();

			break;
		}
	}

	/**
	 * Stored in adoptDialog; the yes/no choice is handled by AdoptDialogCallback.
	 */
	void showAdoptDialog() {
		adoptDialog = DialogFactory.createStyle2Dialog(this, "是否采纳"
				+ answerName + "的回答？", "否", "是", new AdoptDialogCallback(this));
		adoptDialog.show();
	}

	void handleAdopt(AdoptAnswer adoptAnswer) {
		// Nothing happens when the car id is not found by MemberCarHelper.
		MemberCar memberCar = MemberCarHelper
				.findMemberCarById(adoptAnswer.carId);
		if (null != memberCar) {
			// Cars flagged by isZhunCheZhu or isLack get the complete-info dialog instead of the
			// reservation screen.
			if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
				// 弹出补全资料框
				showCompleteInfoDialog(adoptAnswer.shopId,
						adoptAnswer.shopName, adoptAnswer.masterId,
						adoptAnswer.masterName, memberCar);
			} else {
				Intent intent = new Intent(this, StoreReserveActivity.class);
				intent.putExtra("shopId", adoptAnswer.shopId);
				intent.putExtra("shopName", adoptAnswer.shopName);
				intent.putExtra("masterId", adoptAnswer.masterId);
				intent.putExtra("masterName", adoptAnswer.masterName);
				// The reservation screen opens in mode 2 with the shop, master and car data from
				// the adopted answer; Constant.loginState and App.defaultText are set as global
				// state alongside it.
				intent.putExtra("mode", 2);
				Constant.loginState = 6;

				intent.putExtra("carId", adoptAnswer.carId);
				intent.putExtra("mileage", adoptAnswer.mileage);
				intent.putExtra("plate", adoptAnswer.plate);
				App.defaultText = questionId;

				startActivity(intent);
				// The conversation screen is closed only when no messages are loaded.
				if (messages.size() <= 0) {
					finish();
				}
			}
		}
	}

	// 显示补全个人资料提示框
	private void showCompleteInfoDialog(String shopId, String shopName,
			String masterId, String masterName, final MemberCar car) {
		// OpenCarInfoCallback receives the car and the shop and master values for the confirm
		// action.
		Dialog dialog = DialogFactory.createStyle2Dialog(this, "需补全资料才可预约",
				"取消", "去补全", new OpenCarInfoCallback(this, car, shopId,
						shopName, masterId, masterName));

		dialog.show();
	}

	// 发送消息
	private void sendMessage() {
		// Whitespace-only input counts as empty and only triggers a toast.
		String text = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(activityContext, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.put("answerId", answerID);
			params.put("questionId", questionId);
			params.put("askCtx", text);
			params.put("memberId", App.currentUser.memberId);
			QuestionApi2 questionApi2 = new QuestionApi2(
					new ChartSendCallback(this));
			questionApi2.addAskAnswer(params);
			// Once the request is issued, the send button is made unclickable and a loading dialog
			// is shown, which blocks duplicate sends; ChartSendCallback receives the result.
			sendButton.setClickable(false);
			showLoading("发送中...");

			// Same show-then-hide sequence as the more button, here used to close the keyboard
			// after sending.
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager.isActive()) {
				inputMethodManager.showSoftInput(inputEdit,
						InputMethodManager.SHOW_FORCED);
				inputMethodManager.hideSoftInputFromWindow(
						inputEdit.getWindowToken(), 0);
			}
		}
	}

	final void uploadImage(String path) {
		// A null or empty path is ignored; otherwise the single path is wrapped in a list for
		// NetUtils.runInBackground, whose result goes to ChartImagesCallback.
		if (!TextUtils.isEmpty(path)) {
			List<String> files = new ArrayList<String>();
			files.add(path);
			NetUtils.runInBackground(files, new ChartImagesCallback(this));
		}
	}

	// 获取聊天记录列表
	final void loadMessages() {
		// Requests one page keyed by answerID rather than questionId, using pageNumber and
		// pageSize (0 and 100 by default).
		RequestParams params = new RequestParams();
		params.put("answerId", answerID);

		params.put("pageNumbler", "" + pageNumber);
		params.put("pageSize", "" + pageSize);
		QuestionApi2 questionApi2 = new QuestionApi2(new ChartLoadCallback(this));
		questionApi2.getAskAnswerList(params);
	}

	final void markMessagesRead() {
		// Builds a comma-joined id list with a trailing comma, e.g. ids 12 and 15 give "12,15,".
		// With no messages the buffer stays empty and no request is sent.
		StringBuffer buffer = new StringBuffer();
		for (ChartMsg msg : messages) {
			buffer.append(msg.id);
			buffer.append(",");
		}

		if (!TextUtils.isEmpty(buffer.toString())) {
			RequestParams params = new RequestParams();
			params.put("askId", buffer.toString());
			QuestionApi2 api2 = new QuestionApi2(new EmptyChartCallback(this));
			api2.readAskAnswer(params);
		}
	}

	Handler handlerO = new UploadHandler(this);

	// 根据对话的发送时间排序
	List<ChartMsg> sortMessagesByTime(List<ChartMsg> messages) {
		// Groups messages by parsed creation time in milliseconds, sorts the distinct times
		// ascending and concatenates the groups, so messages with equal timestamps keep their
		// input order. Example: a(10:02), b(10:01), c(10:02) becomes b, a, c. A null element makes
		// it return the input list unchanged.
		Map<Long, List<ChartMsg>> maps = new HashMap<Long, List<ChartMsg>>();
		for (ChartMsg msg : messages) {
			if (null != msg) {
				Date date = DateUtils.parseDateTime(msg.createTime);
				if (!maps.containsKey(date.getTime())) {
					maps.put(date.getTime(), new ArrayList<ChartMsg>());
				}
				maps.get(date.getTime()).add(msg);
			} else {
				return messages;
			}
		}
		Set<Long> set = maps.keySet();
		List<Long> list = new ArrayList<Long>();
		for (Long l : set) {
			list.add(l);
		}
		Collections.sort(list);
		List<ChartMsg> msgs = new ArrayList<ChartMsg>();
		for (Long l : list) {
			msgs.addAll(maps.get(l));
		}

		return msgs;
	}

	/**
	 * A new popup is created on each call and anchored bottom-centre over the input field.
	 */
	private void showPicker() {
		pickerPopup = new PhotoPickerPopup(this, new PhotoChoiceClickListener(
				this));
		pickerPopup.showAtLocation(inputEdit,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Default paging for loadMessages: the first page (0), with up to 100 messages.
	 */
	int pageNumber = 0;
	int pageSize = 100;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 carries the picker's list, and only its first path is used. Request 1 carries
		// no data and acts only if pickedImagePath is already set. Both continue through
		// refreshHandler message 1.
		if (requestCode == 2) {
			if (data != null && resultCode == RESULT_OK) {
				ArrayList<String> pickerResult = data
						.getStringArrayListExtra("picker_result");
				if (pickerResult != null && pickerResult.size() > 0) {
					pickedImagePath = pickerResult.get(0);
					refreshHandler.sendEmptyMessage(1);

				}
			}
		} else if (requestCode == 1) {
			if (!TextUtils.isEmpty(pickedImagePath)) {
				refreshHandler.sendEmptyMessage(1);
			}
		}
	}

	// 动态刷新对话问题
	BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

}
