/*
 * Checks the voucher screen against the test API server. Each test logs a member in and walks from
 * the main screen's mine tab into the voucher list. It then submits one exchange code and checks
 * two things: the toast, and the member's rows in the server's "coupons" table. openVouchers sets
 * a connected WiFi network before anything is built, and waits until the member holds exactly one
 * coupon, so each test starts from a single list row. exchange clears older toasts first, so the
 * toast read afterwards answers that submission.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

	/** The mine tab's voucher line opens the member's vouchers (the one the main screen's master coupon gave), on WiFi (the screen refuses 2G). */
	private static VoucherActivity openVouchers() {
		// The network must be in place before MainActivity is built, since the screens read it as
		// they start. The arguments are, in order: detailed state, network type, subtype,
		// availability and state.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The member starts with this one coupon row. The list wait below and the counts in each
		// test build on it: 1 before a redemption, 2 after.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.server().store().rows("coupons", App.currentUser.id).size() == 1));
		// The mine tab is tapped first so that vouchers_view is the one on screen when it is
		// clicked.
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.vouchers_view));
		// Robolectric records the intent but does not launch it, so the test builds
		// VoucherActivity from that intent itself.
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(VoucherActivity.class.getName(), next.getComponent().getClassName());
		VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class, next).setup().get();
		// The adapter is set only after the list request answers, so the wait covers both a null
		// adapter and a row count that is not yet 1.
		assertTrue(AppTestSupport.runUntil(() -> ((ListView) vouchers.findViewById(R.id.voucher_list)).getAdapter() != null
				&& ((ListView) vouchers.findViewById(R.id.voucher_list)).getAdapter().getCount() == 1));
		return vouchers;
	}

	private static void exchange(VoucherActivity vouchers, String code) {
		// Without this reset, a toast left from an earlier exchange would end the wait below at
		// once.
		ShadowToast.reset();
		((EditText) vouchers.findViewById(R.id.et_exchange_code)).setText(code);
		AppTestSupport.click(vouchers.findViewById(R.id.rl_exchange));
		// The result is not asserted here. A caller with no new toast fails on the text it
		// compares next.
		AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void redeemsACodeAndReadsTheVouchersTerms() {
		Member member = logIn("13800130021");
		VoucherActivity vouchers = openVouchers();

		// Typed in lower case, while the terms dialog later shows "LDZ50". So the second exchange,
		// typed in upper case, meets the same stored code.
		exchange(vouchers, "ldz50");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) vouchers.findViewById(R.id.voucher_list);
		// A successful exchange reloads the list from one row to two, matching the server's coupon
		// count going from 1 to 2.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertEquals(2, AppTestSupport.server().store().rows("coupons", member.id).size());
		// Row 0 holds the redeemed voucher, so it is listed ahead of the coupon the member started
		// with.
		View row = AppTestSupport.row(list, 0);
		assertEquals("50", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
		assertEquals("保养代金券", ((TextView) row.findViewById(R.id.status_text)).getText().toString());

		// Picking the row opens the terms dialog filled from that coupon: its description, its
		// shop and its exchange code.
		AppTestSupport.pick(list, 0);
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog terms = ShadowDialog.getLatestDialog();
		assertEquals("满300元可用，每单限用一张", ((TextView) terms.findViewById(R.id.description)).getText().toString());
		assertEquals("福田快修店", ((TextView) terms.findViewById(R.id.shop_name)).getText().toString());
		assertEquals("LDZ50", ((TextView) terms.findViewById(R.id.exchange_code)).getText().toString());
		AppTestSupport.click(terms.findViewById(R.id.btnClose));
		assertTrue(!terms.isShowing());

		// a code is redeemed once
		exchange(vouchers, "LDZ50");
		// The refusal leaves the member's coupons at 2, the count after the first redemption.
		assertEquals("该兑换码已兑换过了", ShadowToast.getTextOfLatestToast());
		assertEquals(2, AppTestSupport.server().store().rows("coupons", member.id).size());
	}

	@Test
	public void showsTheServersMessageForAWrongCode() {
		Member member = logIn("13800130022");
		VoucherActivity vouchers = openVouchers();
		exchange(vouchers, "NOPE123");
		// The toast carries the server's text for an unknown code, and the member keeps the single
		// starting coupon.
		assertEquals("兑换码无效，请核对后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppTestSupport.server().store().rows("coupons", member.id).size());
	}

	@Test
	public void asksForACodeWhenNoneIsTyped() {
		Member member = logIn("13800130023");
		VoucherActivity vouchers = openVouchers();
		// Input of only spaces is treated as no code: the screen shows its own prompt and the
		// coupon count stays at 1.
		exchange(vouchers, "  ");
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppTestSupport.server().store().rows("coupons", member.id).size());
	}
}
