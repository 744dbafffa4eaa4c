/*
 * Voucher screen. It shows any vouchers passed in the "voucher" extra at once, then fetches the
 * list through MemberApi with VoucherListCallback; offline with nothing cached, it shows an empty
 * view that reloads on tap. A typed exchange code goes to bindSalePerson behind the canExchange
 * flag. useCoupon requests a coupon's description and showCouponDialog renders a coupon with given
 * HTML text in a dialog.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.adapter.CouponAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.entitys.Vouchers.CouponDraw;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

public class VoucherActivity extends BaseActivity {

	TextView titleView;
	ImageView backButton;
	ListView voucherList;
	CouponAdapter voucherAdapter;
	Vouchers vouchers;
	// 兑换码编辑布局
	private RelativeLayout exchangeLayout;
	private EditText exchangeCodeInput;

	FrameLayout emptyLayout;
	private FrameLayout emptyClickLayout;
	/**
	 * Set to false before an exchange request goes out so repeated taps send nothing; this class
	 * never sets it back to true.
	 */
	boolean canExchange=true;
	Handler handler = new VoucherHandler(this);
	

	@Override
	protected void initView() {
		NetUtils.logPoint("184-22");
		setContentView(R.layout.vouchers_activity);
		emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
		emptyClickLayout = (FrameLayout) findViewById(R.id.empty_click_layout);
		emptyLayout.setVisibility(View.GONE);
		mContext = this;


		// Null when the extra is absent; voucherAdapter then stays null and no adapter is set
		// here.
		vouchers = (Vouchers) getIntent().getSerializableExtra("voucher");
		voucherList = (ListView) findViewById(R.id.voucher_list);
		if (vouchers != null) {
			voucherAdapter = new CouponAdapter(this, vouchers.couponDraw);
			voucherList.setAdapter(voucherAdapter);

		}
		initTitle();
		// Runs after any passed-in list is bound, so those vouchers stay visible while the request
		// is in flight.
		loadVouchers();
		voucherList.setOnItemClickListener(new VoucherItemClickListener(this));
		
		//兑换代金券
		exchangeLayout=(RelativeLayout) findViewById(R.id.rl_exchange);
		exchangeCodeInput=(EditText) findViewById(R.id.et_exchange_code);
		exchangeLayout.setOnClickListener(this);
	}

	private void initTitle() {
		titleView = (TextView) findViewById(R.id.titletxt);
		backButton = (ImageView) findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);
		findViewById(R.id.titlelayout).setBackgroundColor(
				getResources().getColor(R.color.title_voucher));
		titleView.setText("代金券");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		// 返回
		case R.id.backbutton:
			NetUtils.logPoint("133-1");
			onBackPressed();
			break;
		case R.id.rl_exchange:
			String exchangeCode=exchangeCodeInput.getText().toString().trim();
			// An empty code only shows a toast and leaves canExchange unchanged.
			if(TextUtils.isEmpty(exchangeCode)){
				Toast.makeText(this, "请输入兑换码", Toast.LENGTH_SHORT).show();
			}else{
				NetUtils.logPoint("133-3");
				NetUtils.logPoint("21-1");
			if(canExchange){
				canExchange=false;
				exchangeVoucher(exchangeCode);
			}
			}
			break;
			
		}

	}

	/**
	 * 
	 * 获取代金券
	 * 
	 */
	final void loadVouchers() {
		if (!NetUtils.isNetworkUsable(this)) {
			Toast.makeText(this, R.string.bad_network, Toast.LENGTH_SHORT)
					.show();
			// The bad-network toast always shows, but the empty view only when nothing is cached:
			// a null holder, a null list or size 0.
			if (vouchers == null || vouchers.couponDraw == null
					|| vouchers.couponDraw.size() <= 0)
				showEmptyView();
		} else {
			MemberApi voucherApi = new MemberApi(
					new VoucherListCallback(this));
			// The loading dialog is shown just before the query is issued.
			showLoadingDialog("请稍后");
			voucherApi.queryAllCoupons();

		}
	}

	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		// A new RefreshClickListener is attached each time the empty view is shown.
		emptyClickLayout.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * These views are rebound every time showCouponDialog runs, so they refer only to the most
	 * recent dialog.
	 */
	private View couponView;
	private TextView couponPriceView;
	private TextView expireDateView;
	private TextView descriptionView;
	private TextView shopNameView;
	private TextView exchangeCodeView;
	private TextView couponNameView;

	/**
	 * Holds the most recently shown coupon dialog.
	 */
	Dialog couponDialog;

	@SuppressWarnings("deprecation")
	void showCouponDialog(CouponDraw couponDraw, String text) {
		NetUtils.logPoint("133-2");
		couponView = View.inflate(this, R.layout.coupon_dialog, null);
		couponDialog = new Dialog(this, R.style.coupondialog);
		couponDialog.setContentView(couponView);
		// The dialog is shown before its fields are filled; the views are set later in the same
		// call.
		couponDialog.show();

		couponPriceView = (TextView) couponView.findViewById(R.id.coupon_price);
		expireDateView = (TextView) couponView.findViewById(R.id.expire_date);
		descriptionView = (TextView) couponView.findViewById(R.id.description);
		shopNameView = (TextView) couponView.findViewById(R.id.shop_name);
		exchangeCodeView = (TextView) couponView
				.findViewById(R.id.exchange_code);
		couponNameView = (TextView) couponView.findViewById(R.id.txt_coupon_name);
		if (couponDraw.coupon != null)
			couponNameView.setText(couponDraw.coupon.name);

		// The date line is set only when expireTime and its time text are present.
		if (couponDraw.expireTime != null
				&& !TextUtils.isEmpty(couponDraw.expireTime.time))
			expireDateView.setText("截止日期："
					+ CommonUtils.formatChineseDate(couponDraw.expireTime.time,
							1));
		if (couponDraw.coupon != null) {
			if (!TextUtils.isEmpty(couponDraw.coupon.price))
				couponPriceView.setText(couponDraw.coupon.price + "元");
			// The description body is the text argument rendered as HTML; couponDesc only decides
			// whether it is shown.
			if (!TextUtils.isEmpty(couponDraw.coupon.couponDesc)) {
				descriptionView.setText(Html.fromHtml(text));
			}
			// The exchange code row is hidden when empty, but only while coupon is present; with
			// no coupon the row keeps its layout default.
			if (!TextUtils.isEmpty(couponDraw.exchangeCode))
				exchangeCodeView.setText(couponDraw.exchangeCode);
			else
				exchangeCodeView.setVisibility(View.GONE);
		}
		// Each link of salePerson.shop.name is checked, so any missing one leaves the shop text as
		// laid out.
		if (couponDraw.salePerson != null
				&& couponDraw.salePerson.shop != null
				&& !TextUtils.isEmpty(couponDraw.salePerson.shop.name))
			shopNameView.setText(couponDraw.salePerson.shop.name);
		couponView.findViewById(R.id.cancel_btn).setOnClickListener(
				new CancelDialogClickListener2(this));
		couponView.findViewById(R.id.btnClose).setOnClickListener(
				new CloseDialogClickListener2(this));

	}

	/**
	 * couponDraw.coupon must be non-null. Its id goes with descType "1" to showCouponDesc, and
	 * VoucherUseCallback receives the couponDraw along with the reply.
	 */
	void useCoupon(CouponDraw couponDraw) {
		RequestParams params = new RequestParams();
		params.put("couponId", couponDraw.coupon.id);
		params.put("descType", 1 + "");
		MemberApi voucherApi = new MemberApi(new VoucherUseCallback(this,
				couponDraw));
		voucherApi.showCouponDesc(params);
	}

	/**
	 * 
	 * 兑换代金券
	 * 
	 * @param code
	 */
	private void exchangeVoucher(String code) {
		// The code is sent as the saleSN parameter, and the loading dialog appears after the
		// request is issued.
		MemberApi voucherApi = new MemberApi(new VoucherExchangeCallback(this));
		RequestParams params = new RequestParams();
		params.put("saleSN", code);
		voucherApi.bindSalePerson(params);
		showLoadingDialog("请稍后");
	}

}
