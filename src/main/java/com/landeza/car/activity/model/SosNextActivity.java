/*
 * Shows the rescue details screen, built from the "address" and "cellphone" extras of the
 * launching intent. Whether "cellphone" is empty decides how the screen works. When it is empty,
 * the rescue-phone row and four tiles are routed to onClickId, and each one dials its own fixed
 * number through dialPhone. When it has a value, the tiles and their labels are hidden, the tip
 * and phone text are replaced, and a dedicated listener handles the rescue row. The two dialog
 * helpers store their dialog in a shared field so the listeners, which all receive this activity,
 * can reach it.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.util.NetUtils;

/**
 * 救援详情页
 */
public class SosNextActivity extends BaseActivity {

	/**
	 * A non-empty value switches initView into the merchant-phone mode; null and "" both count as
	 * empty.
	 */
	String cellphone;
	private String address;
	private TextView addressView;
	private TextView rescueLabelView;
	private TextView phoneView;
	/**
	 * Shared by showCallDialog and showMessageDialog; each call overwrites it, so only the most
	 * recently created dialog stays reachable through this field.
	 */
	Dialog dialog;
	private TextView tipView;
	private RelativeLayout dialogConfirmLayout;
	private TextView dialogMessageView;
	private View dialogView;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-53");
		setContentView(R.layout.activity_sos_next);

		address = getIntent().getStringExtra("address");
		cellphone = getIntent().getStringExtra("cellphone");

		addressView = (TextView) findViewById(R.id.sos_next_address_view);
		rescueLabelView = (TextView) findViewById(R.id.sos_next_rescue_phone_label);
		phoneView = (TextView) findViewById(R.id.sos_next_phone_view);
		tipView = (TextView) findViewById(R.id.sos_next_phone_tip);

		// When no address is passed, the layout's default text stays in place.
		if (!TextUtils.isEmpty(address)) {
			addressView.setText(address);
		}

		// Listeners are registered only in this branch, so onClickId's cases can fire only when no
		// cellphone was passed.
		if (TextUtils.isEmpty(cellphone)) {
			findViewById(R.id.sos_next_rescue_phone).setOnClickListener(this);
			findViewById(R.id.sos_count_scanner_paint).setOnClickListener(this);
			findViewById(R.id.sos_count_scanner_beauty).setOnClickListener(this);
			findViewById(R.id.sos_count_scanner_express).setOnClickListener(this);
			findViewById(R.id.sos_count_scanner_movie).setOnClickListener(this);
			tipView.setTextColor(getResources().getColor(R.color.primary_text_color));
		}
		else {
			// INVISIBLE rather than GONE, so the hidden tiles and labels still reserve their space
			// and the rest of the layout does not shift.
			findViewById(R.id.sos_count_scanner_paint).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_beauty).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_express).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_movie).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_paint_label).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_beauty_label).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_express_label).setVisibility(View.INVISIBLE);
			findViewById(R.id.sos_count_scanner_movie_label).setVisibility(View.INVISIBLE);

			tipView.setText("救援信息已发送给商户，如有疑问请拨打下方电话进行处理。");
			rescueLabelView.setText("救援电话");
			phoneView.setText(cellphone);
			// In this mode the rescue row uses its own listener, so onClickId's case for this id
			// is never reached.
			findViewById(R.id.sos_next_rescue_phone).setOnClickListener(new SosNextCallPoliceListener(this));
		}

		// 初始化提交结果
		initResultView();
	}

	/**
	 * Builds a confirm dialog whose title text is the given phone, with the icon removed; the
	 * confirm and cancel areas go to separate listeners that receive this activity.
	 */
	void showCallDialog(String phone) {
		dialog = new Dialog(this, R.style.alert_dlg_theme);
		dialog.setContentView(R.layout.call_confirm);

		dialog.show();

		RelativeLayout homeLayout = (RelativeLayout) dialog.findViewById(R.id.health_dialog_home_layout);
		RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.health_dialog_cancel_layout);
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.health_dialog_text);

		View dialogIcon = dialog.findViewById(R.id.health_dialog_icon);
		dialogIcon.setVisibility(View.GONE);

		dialogTitle.setText(phone);
		homeLayout.setOnClickListener(new SosNextHomeClickListener(this));
		cancelLayout.setOnClickListener(new SosNextDismissClickListener(this));
	}
	
	void showMessageDialog(String message) {
		// The view is inflated here and kept, so the lookups below go through dialogView rather
		// than the dialog.
		dialogView = View.inflate(this, R.layout.dialog_alert, null);
		dialog = new Dialog(this, R.style.alert_dlg_theme);
		dialog.setContentView(dialogView);
		dialog.show();

		dialogMessageView = (TextView) dialogView.findViewById(R.id.dialog_message);
		dialogConfirmLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_confirm_layout);

		dialogMessageView.setText(message);
		dialogConfirmLayout.setOnClickListener(new SosNextDialCallListener(this));
	}

	TextView titleView;
	ImageView backButton;

	/**
	 * Sets up the title bar for both modes; the back button gets a listener but is hidden, which
	 * leaves the finish button as the visible way to leave.
	 */
	private void initResultView() {
		titleView = (TextView) findViewById(R.id.health_indicate_title);
		backButton = (ImageView) findViewById(R.id.health_indicate_back);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.GONE);

		titleView.setText("救援结果");
		TextView submitBtn = (TextView) findViewById(R.id.title_btn_bar_btn);

		View view = findViewById(R.id.title_number_select);
		view.setBackgroundColor(getResources().getColor(R.color.primary_bg_color));
		submitBtn.setText(R.string.finish);

		submitBtn.setOnClickListener(new SosNextSuccessClickListener(this));

	}

	// 点击事件
	@Override
	public void onClickId(int resId) {
		// Each case dials a different fixed number; the ids only reach this switch from the
		// empty-cellphone branch of initView.
		switch (resId) {
		case R.id.sos_next_rescue_phone:
			dialPhone(95511);
			break;
		case R.id.sos_count_scanner_paint:
			dialPhone(95518);
			break;
		case R.id.sos_count_scanner_beauty:
			dialPhone(95500);
			break;
		case R.id.sos_count_scanner_express:
			dialPhone(95585);
			break;
		case R.id.sos_count_scanner_movie:
			dialPhone(95589);
			break;

		default:
			break;
		}
	}

	// 拨打电话搜索的号码
	void dialPhone(int phoneNo) {
		// The int is concatenated directly, for example 95511 becomes "tel:95511". ACTION_CALL
		// places the call without the dialer's confirmation and needs the CALL_PHONE permission.
		Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNo));
		startActivity(localIntent);
	}
}
