/*
 * Wallet screen. initView binds the views and loads the wallet page through MemberApi with
 * WalletInfoCallback; showWalletInfo then renders the stored WalletInfo: titles, a sized balance
 * and one detail text built from colored pieces. showRechargeDialog builds a bottom sheet that
 * preselects WeChat or Alipay from payType and shows the amount in balance. The listener and
 * callback classes each receive this activity and can reach its package-visible fields. Back
 * navigation returns to a pending maintenance order when one was passed in.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.adapter.WalletMoneyAdapter;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.entitys.TextProperties;
import com.landeza.car.entitys.WalletInfo;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.BottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 我的钱包界面
 * 
 */
public class WalletActivity extends BaseActivity {

	
	
	/**
	 * Null until assigned; showWalletInfo reads it without a null check, so it must be set before
	 * that call.
	 */
	WalletInfo walletInfo;
	/**
	 * Amount shown in the recharge dialog; being a float it prints with a decimal, for example 50
	 * shows as "50.0".
	 */
	float balance;
	private String maintenanceId;
	private String extraText;

	Dialog rechargeDialog;
	private RelativeLayout wechatLayout;
	private Button payButton;
	private RadioGroup payTypeGroup;
	RadioButton wechatRadio;
	RadioButton alipayRadio;
	private RelativeLayout alipayLayout;
	private RelativeLayout unionPayLayout;
	private RelativeLayout agreementLayout;
	private CheckBox agreementCheckBox;
	private TextView rechargeAmountView;
	private TextView amountLabel;
	private View dialogView;
	TextView titleView;
	ImageView backButton;
	FrameLayout emptyLayout;
	private FrameLayout retryLayout;
	private TextView subtitleView;
	private TextView balanceView;
	private TextView detailsView;

	private ListView detailList;
	private BottomButton bottomButton;
	private WalletMoneyAdapter walletAdapter;

	
	Handler handler = new WalletHandler(this);
	String rechargeNote = "";
	Map<String, String> extraParams = new HashMap<String, String>();
	/**
	 * Payment channel to preselect: 0 checks WeChat, 1 checks Alipay, and any other value checks
	 * neither; it starts at 1.
	 */
	int payType=1;
	cn.beecloud.a.a_2 payCallback = new PaySuccessCallback(this);
	cn.beecloud.a.a_2 queryCallback = new PayResultCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化beecloud
		cn.beecloud.q.a("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
		cn.beecloud.i.a(this, "YOUR_WECHAT_APP_ID");

	}

	@Override
	protected void initView() {
		setContentView(R.layout.wallet_activity);
		findViewById(R.id.wallet_detail).setOnClickListener(this);
		Intent getIntent = getIntent();
		// Either extra may be absent; maintenanceId decides where back goes and extraText decides
		// whether a result is set.
		maintenanceId = getIntent.getStringExtra("ID");
		extraText = getIntent.getStringExtra("text");
		bottomButton = (BottomButton) findViewById(R.id.bottom_btn);
		bottomButton.setBackgroundColor26();
		subtitleView = (TextView) findViewById(R.id.wallet_subtitle);
		balanceView = (TextView) findViewById(R.id.wallet_balance);
		detailsView = (TextView) findViewById(R.id.wallet_details_text);
		detailList = (ListView) findViewById(R.id.wallet_details);
		emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
		retryLayout = (FrameLayout) findViewById(R.id.empty_click_layout);
		retryLayout.setOnClickListener(this);
		// walletInfo is still null here; showWalletInfo later passes the stored info in through
		// setWalletInfo.
		walletAdapter = new WalletMoneyAdapter(this, walletInfo,
				new RechargeAmountListener(this));
		detailList.setAdapter(walletAdapter);
		bottomButton.setOnClickListener(new RechargeClickListener2(this));
		initTitle();
		// Called last so every view is bound before the request goes out.
		loadWalletInfo();

	}

	final void requestSerialNo() {
		RequestParams params = new RequestParams();
		// The serial-number request carries bizNo "03", and WalletBalanceCallback receives the
		// reply.
		params.put("bizNo", "03");

		PayApi paymentAPI = new PayApi(new WalletBalanceCallback(this));
		paymentAPI.getSerialNo(params);
	}

	private void initTitle() {
		titleView = (TextView) findViewById(R.id.titletxt);
		backButton = (ImageView) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);
		titleView.setText("钱包");
		findViewById(R.id.titlelayout).setBackgroundColor(
				getResources().getColor(R.color.title_voucher));
	}

	@Override
	public void onBackPressed() {
		// With a maintenance id, back opens SubscribeInfoNeedPayActivity for that id and finishes
		// this screen instead of the normal back.
		if (!TextUtils.isEmpty(maintenanceId)) {
			Intent intent = new Intent(WalletActivity.this,
					SubscribeInfoNeedPayActivity.class);
			intent.putExtra("maintenanceId", maintenanceId);
			startActivity(intent);
			finish();
		} else {
			if (!TextUtils.isEmpty(extraText))
				setResult(50);
			super.onBackPressed();
		}

	}

	final void showWalletInfo() {
		if (!TextUtils.isEmpty(walletInfo.title1))
			titleView.setText(walletInfo.title1);
		if (!TextUtils.isEmpty(walletInfo.title2))
			subtitleView.setText(walletInfo.title2);

		// Example: walletMoney 12.5 gives "￥12.5"; the sign at 0..1 gets 17dp, and "12.5" at 1..5
		// gets 30dp bold. indexOf finds the digits right after the sign.
		String balanceText = "￥" + walletInfo.walletMoney;
		String digitsText = "" + walletInfo.walletMoney;
		SpannableStringBuilder balanceSpannable = new SpannableStringBuilder(
				balanceText);
		balanceSpannable.setSpan(new AbsoluteSizeSpan(17, true),
				balanceText.indexOf("￥"), balanceText.indexOf("￥") + "￥".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceSpannable.setSpan(
				new AbsoluteSizeSpan(30, true),
				balanceText.indexOf(digitsText),
				balanceText.indexOf(digitsText) + digitsText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		balanceSpannable.setSpan(
				new StyleSpan(Typeface.BOLD),
				balanceText.indexOf(digitsText),
				balanceText.indexOf(digitsText) + digitsText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceView.setText(balanceSpannable);
		walletAdapter.setWalletInfo(walletInfo);
		List<TextProperties> textPropertyList = new ArrayList<TextProperties>();

		// contentList1 is a list of lists, flattened in order so that one joined string and one
		// running offset cover every piece.
		for (List<TextProperties> details : walletInfo.contentList1) {
			textPropertyList.addAll(details);
		}

		StringBuilder detailText = new StringBuilder();
		for (TextProperties textProperties : textPropertyList) {
			detailText.append(textProperties.content);
		}

		String content = detailText.toString();

		// Spans are applied over the joined text, and pieceStart tracks where each piece begins in
		// it.
		SpannableStringBuilder textSpanable = new SpannableStringBuilder(content);
		int pieceStart = 0;
		for (TextProperties textProperties : textPropertyList) {

			if (!TextUtils.isEmpty(textProperties.content)) {
				// color is hex without the leading '#', e.g. "FF6600" becomes "#FF6600". fontSize
				// is in dp, and bold applies only when isBold is 1. Ranges use each piece's own
				// position in the joined text.
				textSpanable.setSpan(
						new ForegroundColorSpan(Color.parseColor("#"
								+ textProperties.color)),
						pieceStart,
						pieceStart
								+ textProperties.content.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textSpanable.setSpan(new AbsoluteSizeSpan(
						(int) textProperties.fontSize, true),
						pieceStart,
						pieceStart
								+ textProperties.content.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (textProperties.isBold == 1) {
					textSpanable.setSpan(
							new StyleSpan(Typeface.BOLD),
							pieceStart,
							pieceStart
									+ textProperties.content.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// Advanced for every piece, including empty ones. A null content is appended as "null"
			// by StringBuilder and String.valueOf also gives "null", so offsets stay aligned with
			// the joined text.
			pieceStart += String.valueOf(textProperties.content).length();
		}

		detailsView.setText(textSpanable);

	}

	@Override
	public void onClickId(int id) {
		// One Intent is built for every click, but only the bill detail case uses it.
		Intent intent = new Intent();
		switch (id) {
		// 返回按钮
		case R.id.backbutton:
			NetUtils.logPoint("247-1");
			onBackPressed();
			break;
		// 账单明细
		case R.id.wallet_detail:
			NetUtils.logPoint("247-2");
			intent.setClass(WalletActivity.this, BalanceDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.empty_click_layout:
			// The retry layout reloads the whole wallet page.
			loadWalletInfo();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取钱包首页信息
	 */
	final void loadWalletInfo() {
		MemberApi accountAPI = new MemberApi(new WalletInfoCallback(this));

		accountAPI.getWalletPageInfo();
		// The request is sent before the loading dialog appears.
		showLoadingDialog();
	}

	@SuppressWarnings("deprecation")
	final void showRechargeDialog() {
		// A new dialog and views are inflated on each call, and the fields always point at the
		// latest ones.
		rechargeDialog = new Dialog(this, R.style.coupondialog);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater.inflate(R.layout.dialog_recharge, null);
		rechargeDialog.setContentView(dialogView);
		wechatLayout = (RelativeLayout) dialogView
				.findViewById(R.id.wechat_layout);
		wechatRadio = (RadioButton) dialogView.findViewById(R.id.wechat);
		alipayRadio = (RadioButton) dialogView.findViewById(R.id.alipay);
		alipayLayout = (RelativeLayout) dialogView
				.findViewById(R.id.alipay_layout);
		unionPayLayout = (RelativeLayout) dialogView
				.findViewById(R.id.unionpay_layout);
		agreementLayout = (RelativeLayout) dialogView
				.findViewById(R.id.agreement_layout);
		agreementCheckBox = (CheckBox) dialogView.findViewById(R.id.agreement);
		// The agreement row and its checkbox are hidden every time.
		agreementLayout.setVisibility(View.GONE);
		agreementCheckBox.setVisibility(View.GONE);
		payTypeGroup = (RadioGroup) dialogView
				.findViewById(R.id.pay_type_group);
		payButton = (Button) dialogView.findViewById(R.id.pay_btn);

		rechargeAmountView = (TextView) dialogView
				.findViewById(R.id.recharge_amount);
		amountLabel = (TextView) dialogView.findViewById(R.id.amount_label);
		amountLabel.setText("充值金额:");
		rechargeAmountView.setText(balance + "");
		// The preselect happens before the check-change listener is attached below, so it is not
		// reported to WalletTypeCheckedListener.
		switch (payType) {
		case 0:
			wechatRadio.setChecked(true);
			break;
		case 1:
			alipayRadio.setChecked(true);
			break;

		default:
			break;
		}
		wechatLayout.setOnClickListener(new DismissClickListener5(this));
		alipayLayout.setOnClickListener(new CheckFirstOptionClickListener(this));
		unionPayLayout
				.setOnClickListener(new CheckSecondOptionClickListener(this));

		payTypeGroup
				.setOnCheckedChangeListener(new WalletTypeCheckedListener(this));
		payButton.setOnClickListener(new PayClickListener2(this));
		// Gravity is set before show, width and padding after; the window is stretched to full
		// width with no decor padding so it sits at the bottom as a sheet.
		rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);
		rechargeDialog.show();

		Window dialogWindow = rechargeDialog.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		// PayDialogDismissListener runs whenever this dialog is dismissed.
		rechargeDialog.setOnDismissListener(new PayDialogDismissListener(this));

	}

}
