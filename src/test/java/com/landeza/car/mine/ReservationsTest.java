/*
 * Tests the bookings list opened from the mine tab's pending-payment tile and the pay sheet dialog
 * its rows open. Bookings go straight into the server's reservations table, each with a status and
 * one price used as both expense and payPrice. openBookings can first point the app at an address
 * where nothing answers, so the list's failed-load hint and reload button are checked before the
 * real load. openPaySheet waits for the newest dialog that is showing and has a price view, and
 * shownRadios counts the visible radio buttons in it. The tests cover status labels, a failed
 * online payment, a part-paid price, wallet payments to the cent, the wallet tick against online
 * pay, and the exits of both pay result screens.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.activity.subscribe.PayFailureActivity;
import com.landeza.car.activity.subscribe.PaySuccessActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

	/** A booking as the booking screens keep it. */
	private static Map<String, Object> booking(Member member, String id, int status, double price) {
		// price fills both expense and payPrice, so the two amounts always agree in these tests.
		Map<String, Object> res = BaseHandler.obj("id", id, "memberId", member.id, "type", 1, "status", status, "category", 1,
				"shopId", "shop-1", "shopName", "南山服务中心", "planDate", "2026-12-20 09:00:00", "planEndDate", "2026-12-20 11:00:00",
				"expense", price, "payPrice", price, "masterName", "王师傅", "masterLogo", "");
		// The map added to the table is the one returned, so tests can change it afterwards and
		// read the server's changes from it.
		AppTestSupport.server().store().table("reservations").add(res);
		return res;
	}

	private static MaintenanActivity openBookings(int rows) {
		// Online by default: the list loads from the server on the first try.
		return openBookings(rows, false);
	}

	/** The mine tab's "pending payment" tile opens the member's bookings; offline: the network is down while they first load. */
	private static MaintenanActivity openBookings(int rows, boolean offline) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.maintain_layout_0));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		// The tile opens the list with a type extra of "0".
		assertEquals("0", next.getStringExtra("type"));
		if (offline) {
			// Set before the screen is built, so its first load is the one that fails.
			com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		}
		MaintenanActivity bookings = Robolectric.buildActivity(MaintenanActivity.class, next).setup().get();
		ListView list = (ListView) bookings.findViewById(R.id.listview);
		if (offline) {
			// The failure shows in pay_hint, and check_service is relabelled as a reload button.
			assertTrue(AppTestSupport.runUntil(() -> "网络加载失败".equals(text(bookings.getWindow().getDecorView(), R.id.pay_hint))));
			assertEquals("重新加载", text(bookings.getWindow().getDecorView(), R.id.check_service));
			AppTestSupport.server(); // the network is back
			// check_service now reloads the list.
			AppTestSupport.click(bookings.findViewById(R.id.check_service));
		}
		// Waits for the expected number of rows, such as 2 when there is one pending and one
		// finished booking.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == rows));
		// the list alone: no 查看服务 or hint of the failed or empty load above it (MaintenanceHandler 0 hides pay_layout)
		assertFalse(bookings.findViewById(R.id.check_service).isShown() || bookings.findViewById(R.id.pay_hint).isShown());
		return bookings;
	}

	private static View row(MaintenanActivity bookings, int position) {
		return AppTestSupport.row((ListView) bookings.findViewById(R.id.listview), position);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Dialog openPaySheet(MaintenanActivity bookings, int position) {
		AppTestSupport.click(row(bookings, position).findViewById(R.id.btn_maintenance_action));
		// the pay sheet, not a dialog that an earlier screen of the run (the car tab's) may still put up
		assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.price_text) != null && ShadowDialog.getLatestDialog().isShowing()));
		// Returned only after the wait, so the caller gets the pay sheet rather than an older
		// dialog.
		return ShadowDialog.getLatestDialog();
	}

	/** The radio buttons a dialog shows. */
	private static int shownRadios(View view) {
		// Counts this view if it is a radio button on screen, then adds the counts of all its
		// descendants; a group holding two shown radios and one hidden one gives 2.
		int n = view instanceof android.widget.RadioButton && view.isShown() ? 1 : 0;
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				n += shownRadios(((android.view.ViewGroup) view).getChildAt(i));
			}
		}
		return n;
	}

	private static int shownRadios(Dialog dialog) {
		// Starts from the dialog window's decor view, so every view in the dialog is walked.
		return shownRadios(dialog.getWindow().getDecorView());
	}

	@Test
	public void listsBookingsByStatusAndAFailedOnlinePaymentLeavesOnePending() {
		Member member = logIn("13800130061");
		Map<String, Object> pending = booking(member, "res-13-61", 0, 300);
		booking(member, "res-13-62", 3, 200);

		MaintenanActivity bookings = openBookings(2, true);
		// Row 0 is the finished booking (status 3) and row 1 the pending one (status 0).
		View rated = row(bookings, 0);
		assertEquals("待评价", text(rated, R.id.tv_maintenance_status));
		assertEquals("南山服务中心", text(rated, R.id.tv_maintenance_shopname));
		// The date line joins planDate's day and start time with planEndDate's end time.
		assertEquals("2026-12-20 09:00-11:00", text(rated, R.id.tv_maintenance_date));
		assertEquals("待付款", text(row(bookings, 1), R.id.tv_maintenance_status));
		assertEquals("去付款", text(row(bookings, 1), R.id.btn_maintenance_action));

		// a booking to rate opens the rating screen for its master
		AppTestSupport.click(row(bookings, 0).findViewById(R.id.btn_maintenance_action));
		Intent rate = AppTestSupport.nextStarted(bookings);
		assertEquals(NewMasterEvaluateActivity.class.getName(), rate.getComponent().getClassName());
		// The rating screen receives the booking id and the master's name as extras.
		assertEquals("res-13-62", rate.getStringExtra("maintenanceId"));
		assertEquals("王师傅", rate.getStringExtra("mastername"));

		// the pending one: the wallet is empty, online pay (Alipay here) goes to the pay stand-in
		Dialog sheet = openPaySheet(bookings, 1);
		// The price shows as the double 300.0, with one decimal, while the empty wallet shows ￥0.
		assertEquals("￥300.0", ((TextView) sheet.findViewById(R.id.price_text)).getText().toString());
		assertEquals("￥0", ((TextView) sheet.findViewById(R.id.balance_text)).getText().toString());
		// the amount and the wallet, the pay ways, 支付, then 关闭
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(sheet.getWindow().getDecorView(), R.id.price_text, R.id.balance_text,
				R.id.online_pay_layout, R.id.card_pay_layout, R.id.paytype_group, R.id.pay, R.id.wallet_layout);
		// Before paying, the member already has a serials row with bizNo 01.
		assertTrue(AppTestSupport.server().store().rows("serials", member.id).stream().anyMatch(s -> "01".equals(s.get("bizNo"))));
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		// Registering this package name with the shadow package manager makes the app see that pay
		// app as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
		// two pay ways to choose (钱包支付, the third radio, is only the wallet-pays-all state: 使用钱包余额 does that)
		assertEquals(2, shownRadios(sheet));
		AppTestSupport.click(sheet.findViewById(R.id.online_pay_layout));
		// Tapping the layout checks its radio button.
		assertTrue(((android.widget.RadioButton) sheet.findViewById(R.id.online_pay_radio)).isChecked());
		AppTestSupport.click(sheet.findViewById(R.id.pay));
		Intent result = AppTestSupport.nextStarted(bookings);
		// The online payment does not succeed here, so the failure screen starts.
		assertEquals(PayFailureActivity.class.getName(), result.getComponent().getClassName());
		// status stays 0, so the booking is still pending.
		assertEquals(0, ((Number) pending.get("status")).intValue());
	}

	@Test
	public void asksWhatThePartPaymentLeft() {
		Member member = logIn("13800130063");
		// the wallet paid 100 of it
		booking(member, "res-13-64", 0, 300).put("paidPrice", 100.0);
		Dialog sheet = openPaySheet(openBookings(1), 0);
		assertEquals("￥200.0", ((TextView) sheet.findViewById(R.id.price_text)).getText().toString());
	}

	@Test
	public void theWalletPaysABookingItCovers() {
		Member member = logIn("13800130062");
		// member is the server's own object, so setting balance gives the wallet 512.40 directly.
		member.balance = 512.40;
		booking(member, "res-13-65", 0, 275.60);
		Map<String, Object> pending = booking(member, "res-13-63", 0, 236.80);

		MaintenanActivity bookings = openBookings(2);
		// Row 0 is res-13-63, the booking added last, as the result's maintenanceId confirms.
		Dialog sheet = openPaySheet(bookings, 0);
		// The wallet box starts ticked, since 512.40 covers 236.80.
		assertTrue(((CheckBox) sheet.findViewById(R.id.pay_select_wallet_money)).isChecked());
		AppTestSupport.click(sheet.findViewById(R.id.pay));
		Intent result = AppTestSupport.nextStarted(bookings);
		assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("res-13-63", result.getStringExtra("maintenanceId"));
		// status becomes 1, which the row shows as 待受理.
		assertEquals("1", String.valueOf(pending.get("status")));
		// 512.40 − 236.80 = 275.60, exactly the other booking's price.
		assertEquals(275.60, member.balance, 0.001);
		assertTrue(AppTestSupport.runUntil(() -> "待受理".equals(text(row(bookings, 0), R.id.tv_maintenance_status))));

		// the other one takes what is left: the wallet reads ￥0.00 to the cent
		AppTestSupport.click(sheet.findViewById(R.id.wallet_layout));
		sheet = openPaySheet(bookings, 1);
		// A balance of 275.60 against a price of 275.60 still counts as covering it, so the box
		// starts ticked again.
		assertTrue(((CheckBox) sheet.findViewById(R.id.pay_select_wallet_money)).isChecked());
		AppTestSupport.click(sheet.findViewById(R.id.pay));
		assertEquals(PaySuccessActivity.class.getName(), AppTestSupport.nextStarted(bookings).getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.point_layout));
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, AppTestSupport.nextStarted(main)).setup().get();
		// The wallet screen shows two decimals: 275.60 − 275.60 reads ￥0.00, not ￥0.
		assertTrue(AppTestSupport.runUntil(() -> "￥0.00".equals(text(wallet.getWindow().getDecorView(), R.id.wallet_balance))));
	}

	@Test
	public void showsWhatTheWalletLeftToTheCent() {
		Member member = logIn("13800130064");
		member.balance = 100.50;
		// A balance of 100.50 does not cover a price of 300.
		booking(member, "res-13-66", 0, 300);
		MaintenanActivity bookings = openBookings(1);
		Dialog sheet = openPaySheet(bookings, 0);
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
		AppTestSupport.click(sheet.findViewById(R.id.pay_select_wallet_money));
		assertTrue(((CheckBox) sheet.findViewById(R.id.pay_select_wallet_money)).isChecked());
		// With the wallet ticked, paying takes the balance first and leaves the rest: 300 − 100.50
		// = 199.50.
		AppTestSupport.click(sheet.findViewById(R.id.pay));
		TextView price = sheet.findViewById(R.id.price_text);
		// The wait's result is ignored; the assertion after it reports the actual text if it never
		// matched.
		AppTestSupport.runUntil(() -> "￥199.50".equals(price.getText().toString()));
		assertEquals("￥199.50", price.getText().toString());
	}

	@Test
	public void onlinePayUnticksAWalletThatJustCoversTheBooking() {
		Member member = logIn("13800130068");
		// A balance equal to the price, 200.00 against 200.00, counts as covering it, so the box
		// starts ticked.
		member.balance = 200.00;
		booking(member, "res-13-68", 0, 200.00);

		MaintenanActivity bookings = openBookings(1);
		Dialog sheet = openPaySheet(bookings, 0);
		CheckBox wallet = (CheckBox) sheet.findViewById(R.id.pay_select_wallet_money);
		assertTrue(wallet.isChecked());
		// Choosing online pay clears the wallet tick.
		AppTestSupport.click(sheet.findViewById(R.id.online_pay_radio));
		assertFalse(wallet.isChecked());
	}

	@Test
	public void aPayResultScreenGivesWayToTheOrderItOpens() {
		// Built directly from an intent carrying a booking id, with no server or log-in.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PayFailureActivity.class).putExtra("maintenanceId", "res-13-69");
		PayFailureActivity failure = Robolectric.buildActivity(PayFailureActivity.class, in).setup().get();
		AppTestSupport.click(failure.findViewById(R.id.actionButton));
		Intent next = shadowOf(failure).getNextStartedActivity();
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), next.getComponent().getClassName());
		// The order screen is told through from=pay that it was opened from a payment.
		assertEquals("pay", next.getStringExtra("from"));
		// The failure screen finishes after starting the order.
		assertTrue(failure.isFinishing());
		// paid from the car tab's order page: back opens the order and leaves, so the order's back does not come here again
		in = new Intent(in).setClass(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("from", "carFragment");
		PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, in).setup().get();
		success.onBackPressed();
		// Back starts the order screen and finishes this one.
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
		assertTrue(success.isFinishing());
	}
}
