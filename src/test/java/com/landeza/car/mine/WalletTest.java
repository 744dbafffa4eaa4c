/*
 * Checks the wallet and balance-detail screens against the test API server. openWallet goes from
 * the main screen's mine tab into WalletActivity and waits until the balance text equals the
 * member's balance formatted with "￥%.2f". That is why a test sets member.balance before opening
 * it. The recharge test follows the amount list, the pay dialog and its pay buttons, and checks
 * that the balance never moves. send calls PayApi directly so that a payment and a refund exist
 * before the detail screen lists them. The last test opens the detail screen for a member with no
 * records.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static com.landeza.car.mine.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.BalanceDetailActivity;
import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.api.PayApi;
import com.landeza.car.callback.TextSelectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/** The mine tab's wallet line opens the wallet, which shows the stored balance. */
	private static WalletActivity openWallet(Member member) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.point_layout));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
		// For a balance of 120 the wait expects "￥120.00". Waiting is needed because the balance
		// arrives from a request after setup.
		assertTrue(AppTestSupport.runUntil(() -> text(wallet, R.id.wallet_balance).equals(String.format("￥%.2f", member.balance))));
		return wallet;
	}

	@Test
	public void rechargesByThePayMethodTickedAndThePayStandInLeavesTheBalanceUnchanged() {
		Member member = logIn("13800130011");
		// Set on the server's member before the wallet opens, so the screen loads 120 from the
		// server.
		member.balance = 120;
		WalletActivity wallet = openWallet(member);
		assertEquals("我的钱包", text(wallet, R.id.titletxt));
		// 充值 after the balance and the amounts it recharges
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(wallet, R.id.wallet_balance, R.id.wallet_details, R.id.bottom_btn);

		// without an amount nothing is asked of the server
		AppTestSupport.click(wallet.findViewById(R.id.bottom_btn));
		// Read right after the click with no wait, since this check runs without a request.
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

		ListView amounts = (ListView) wallet.findViewById(R.id.wallet_details);
		// The server offers two recharge amounts. Row 0 is the one the test ticks.
		assertEquals(2, amounts.getAdapter().getCount());
		View first = AppTestSupport.row(amounts, 0);
		assertEquals("充1000送50", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// the row of an amount to tick: none of a cost book row's views (list_item)
		assertTrue(first.findViewById(R.id.check).isShown());
		assertFalse(first.findViewById(R.id.date).isShown() || first.findViewById(R.id.subject).isShown());
		// Ticking the row chooses its amount. The next 充值 press opens the pay dialog showing it as
		// "1000.0".
		AppTestSupport.click(first.findViewById(R.id.check));
		AppTestSupport.click(wallet.findViewById(R.id.bottom_btn));
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("1000.0", ((TextView) pay.findViewById(R.id.recharge_amount)).getText().toString());
		// the amount, the pay ways, 支付, then 关闭
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(pay.getWindow().getDecorView(), R.id.amount_label, R.id.recharge_amount,
				R.id.alipay_layout, R.id.unionpay_layout, R.id.pay_type_group, R.id.pay_btn, R.id.wechat_layout);
		// Opening the pay dialog has already stored a serial row with bizNo "03" for this member
		// on the server.
		assertTrue(AppTestSupport.server().store().rows("serials", member.id).stream().anyMatch(s -> "03".equals(s.get("bizNo"))));

		// the phone has Alipay only: 微信 asks for WeChat, 支付宝 pays by Alipay, which the pay stand-in answers unpaid
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		// Only this one package is put into the shadow package manager, so one pay app counts as
		// installed and the other does not.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
		AppTestSupport.click(pay.findViewById(R.id.wechat));
		AppTestSupport.click(pay.findViewById(R.id.pay_btn));
		// Choosing the way whose app is absent ends at this toast, before any payment is
		// attempted.
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		AppTestSupport.click(pay.findViewById(R.id.alipay));
		// Counted before paying, so the equality below shows the pay answer brought no toast at
		// all.
		int toasts = ShadowToast.shownToastCount();
		AppTestSupport.click(pay.findViewById(R.id.pay_btn));
		// The condition never holds, so this just keeps running the loopers until runUntil gives
		// up. That lets the pay request and its answer finish.
		AppTestSupport.runUntil(() -> false);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertTrue(pay.isShowing());
		// Both the server's member and the screen still show 120, since an unpaid answer credits
		// nothing.
		assertEquals(120.0, member.balance, 0.001);
		assertEquals("￥120.00", text(wallet, R.id.wallet_balance));
	}

	/** Sends the app's own wallet request and waits for the server's answer. */
	private static void send(java.util.function.BiConsumer<PayApi, RequestParams> request, String... params) {
		// A one-element array, because the anonymous callback cannot assign a captured local
		// variable.
		boolean[] answered = {false};
		RequestParams p = new RequestParams();
		// params must come in name, value pairs. For example, "price", "45.5" puts price=45.5.
		for (int i = 0; i < params.length; i += 2) p.put(params[i], params[i + 1]);
		// request is a method reference such as PayApi::pay, given a new PayApi and the params.
		// Either callback method counts as an answer, whatever it carries.
		request.accept(new PayApi(new TextSelectCallback() {
			@Override
			public void onTextSelected(String text) {
				answered[0] = true;
			}

			@Override
			public void onIndexedTextSelected(int code, String text) {
				answered[0] = true;
			}
		}), p);
		assertTrue(AppTestSupport.runUntil(() -> answered[0]));
	}

	@Test
	public void listsTheWalletsPaymentsAndRefundsNewestFirst() {
		Member member = logIn("13800130012");
		member.balance = 100;
		// The reservation row is stored first, with payPrice 45.5 and status "0", so that pay and
		// cancelReservation have a booking under this member's id.
		AppTestSupport.server().store().table("reservations").add(BaseHandler.obj("id", "res-13-12", "memberId", member.id,
				"status", "0", "payPrice", "45.5", "shopName", "福田快修店"));
		// a ￥45.5 booking paid from the wallet, then cancelled
		send(PayApi::pay, "reservationId", "res-13-12", "price", "45.5");
		// Cancelled after paying, so the refund is the newer record and is expected as row 0.
		send(PayApi::cancelReservation, "id", "res-13-12");
		WalletActivity wallet = openWallet(member);

		AppTestSupport.click(wallet.findViewById(R.id.wallet_detail));
		Intent next = AppTestSupport.nextStarted(wallet);
		assertEquals(BalanceDetailActivity.class.getName(), next.getComponent().getClassName());
		BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class, next).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.balance_detail_list_view);
		// One row for each of the two send calls.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		View refund = AppTestSupport.row(list, 0);
		assertEquals("订单退款", ((TextView) refund.findViewById(R.id.text_balance_detail_type)).getText().toString());
		// The refund is shown without a sign and the payment with a leading minus. The amount
		// keeps its single decimal, as in "45.5".
		assertEquals("￥45.5", ((TextView) refund.findViewById(R.id.text_balance_detail_amount)).getText().toString());
		View payment = AppTestSupport.row(list, 1);
		assertEquals("订单支付", ((TextView) payment.findViewById(R.id.text_balance_detail_type)).getText().toString());
		assertEquals("-￥45.5", ((TextView) payment.findViewById(R.id.text_balance_detail_amount)).getText().toString());
	}

	@Test
	public void saysSoWhenThereAreNoRecords() {
		Member member = logIn("13800130013");
		// No balance is set and nothing is paid, so the member has no wallet records.
		WalletActivity wallet = openWallet(member);
		AppTestSupport.click(wallet.findViewById(R.id.wallet_detail));
		BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class, AppTestSupport.nextStarted(wallet)).setup().get();
		// With no records the screen toasts "没有更多了". It still sets an adapter, whose count is read
		// as 0 below.
		assertTrue(AppTestSupport.runUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, ((ListView) detail.findViewById(R.id.balance_detail_list_view)).getAdapter().getCount());
	}
}
