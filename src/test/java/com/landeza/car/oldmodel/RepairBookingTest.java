/*
 * Drives the repair booking screen through choosing a shop, a voucher and a master, then books it
 * and checks the reservation the test server stores. Each child screen is built as its own
 * activity from the intent the repair screen started. Its result is then handed back through
 * receiveResult, because Robolectric does not deliver results between separately built activities.
 * Vouchers are seeded straight into the coupons table, so the voucher the screen offers can be
 * traced shop by shop. The second test submits an empty form and checks the order of the
 * missing-field checks: phone, then shop, then master.
 */
package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.model.MaintenanceAddActivity;
import com.landeza.car.activity.model.MasterActivity;
import com.landeza.car.activity.model.RepairActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.Member;

/** The old repair booking: repair type, shop, master, phone; stored as the service keeps reservations. */
@RunWith(RobolectricTestRunner.class)
public class RepairBookingTest {

	/**
	 * Builds the repair screen with a plain intent and takes it through its full setup lifecycle.
	 */
	private static RepairActivity open() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class);
		return Robolectric.buildActivity(RepairActivity.class, start).setup().get();
	}

	/** A voucher of the member (for shopId's shop only, or for any when ""), named by the shop that sold it. */
	private static void voucher(Member member, String id, String shopId, String price) {
		// Adds an unused voucher (status "0") for the member; an empty shopId makes it a voucher
		// for any shop. Every voucher names 福田快修店 as its seller, so the label only tells vouchers
		// apart by price.
		AppTestSupport.server().store().table("coupons").add(new HashMap<>(Map.of("id", id, "memberId", member.id,
				"status", "0", "shopId", shopId, "coupon", Map.of("price", price), "salePerson", Map.of("shop", Map.of("name", "福田快修店")))));
	}

	/** The shop at position picked on the shop screen the booking starts, handed back as that screen returns it. */
	private static StoreList pickShop(RepairActivity repair, int position) {
		// Tapping the address field opens the shop list; the shop picked is read from the adapter
		// first, so its id and address can be compared later.
		AppTestSupport.click(repair.findViewById(R.id.tv_repair_address));
		Intent pick = shadowOf(repair).getNextStartedActivity();
		assertEquals(MaintenanceAddActivity.class.getName(), pick.getComponent().getClassName());
		MaintenanceAddActivity shops = Robolectric.buildActivity(MaintenanceAddActivity.class, pick).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		StoreList shop = (StoreList) list.getAdapter().getItem(position);
		AppTestSupport.row(list, position);
		assertTrue(AppTestSupport.screenText(shops).contains(shop.name));
		AppTestSupport.pick(list, position);
		// Hands the shop screen's result code and intent back to the repair screen, as if that
		// screen had closed.
		shadowOf(repair).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
		return shop;
	}

	@Test
	public void booksARepairAtTheChosenShopWithItsMaster() {
		Member member = PartsFirstBookingTest.logIn("13800190031");
		voucher(member, "draw-any", "", "20");
		voucher(member, "draw-shop1", "shop-1", "50");
		voucher(member, "draw-shop2", "shop-2", "30");
		RepairActivity repair = open();
		assertEquals("维修预约", ((TextView) repair.findViewById(R.id.tv_tb_title)).getText().toString());
		// the second of shop-1's vouchers, then shop-2: its first is shown; its second, picked, stays past the master
		assertEquals("shop-1", pickShop(repair, 0).id);
		TextView coupon = (TextView) repair.findViewById(R.id.tv_repair_time_action);
		// For shop-1 the member has the any-shop 20 voucher and the shop-1 50 voucher; the 20 one
		// is shown first.
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店20元代金券".equals(coupon.getText().toString())));
		AppTestSupport.click(coupon);
		// The voucher wheel is read from the field named datePopup, which holds the popup after
		// the voucher is tapped.
		WheelPopupWindow coupons = (WheelPopupWindow) AppTestSupport.field(repair, "datePopup");
		((WheelView) coupons.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(1);
		AppTestSupport.click(coupons.getContentView().findViewById(R.id.action_sheet_confirm));
		// Wheel item 1 of shop-1's vouchers is the 50 voucher, so confirming shows it.
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店50元代金券".equals(coupon.getText().toString())));
		StoreList shop = pickShop(repair, 1);
		// Picking shop-2 drops the shop-1 choice and shows the 20 voucher again. The vouchers
		// offered are now the 20 and the 30 ones.
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店20元代金券".equals(coupon.getText().toString())));
		AppTestSupport.click(coupon);
		((WheelView) coupons.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(1);
		AppTestSupport.click(coupons.getContentView().findViewById(R.id.action_sheet_confirm));
		// The address field shows the picked shop's address, not its name.
		assertEquals(shop.address, ((TextView) repair.findViewById(R.id.tv_repair_address)).getText().toString());

		// the master: the shop's master list, then 确定 on the master's page (from=5)
		AppTestSupport.click(repair.findViewById(R.id.rl_repair_master));
		// The master button opens the shop's master list only once a shop is chosen; the second
		// test checks the refusal before that.
		Intent pick = shadowOf(repair).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), pick.getComponent().getClassName());
		MasterActivity masters = Robolectric.buildActivity(MasterActivity.class, pick).setup().get();
		ListView list = (ListView) masters.findViewById(R.id.listView_master);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		MasterInfo master = (MasterInfo) list.getAdapter().getItem(0);
		AppTestSupport.row(list, 0);
		assertTrue(AppTestSupport.screenText(masters).contains(master.name));
		AppTestSupport.pick(list, 0);
		// Picking a master opens that master's homepage instead of returning at once; its bottom
		// button confirms the choice.
		Intent open = shadowOf(masters).getNextStartedActivity();
		assertEquals(MasterHomepageActivity.class.getName(), open.getComponent().getClassName());
		MasterHomepageActivity home = Robolectric.buildActivity(MasterHomepageActivity.class, open).setup().get();
		// Waits until the homepage has loaded its masterIndex data before the confirm button is
		// tapped.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.field(home, "masterIndex") != null));
		AppTestSupport.click(home.findViewById(R.id.master_homepage_bottom));
		TextView masterName = (TextView) repair.findViewById(R.id.tv_repair_name);
		// No result is handed back here by hand; the test only waits until the repair screen shows
		// the master's name.
		assertTrue(AppTestSupport.runUntil(() -> master.name.equals(masterName.getText().toString())));
		// Choosing the master keeps the shop-2 30 voucher picked before it.
		assertEquals("福田快修店30元代金券", coupon.getText().toString());

		((EditText) repair.findViewById(R.id.et_repair_phone)).setText("13800190031");
		((EditText) repair.findViewById(R.id.et_repair_remark)).setText("刹车异响");
		AppTestSupport.click(repair.findViewById(R.id.tv_tb_action));
		Intent next = AppTestSupport.nextStarted(repair);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		// The reservation stores the shop, master, phone, remark and category "1". Its
		// couponDrawId is the id of the voucher picked, draw-shop2.
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals(1, booked.size());
		assertEquals(shop.id, booked.get(0).get("shopId"));
		assertEquals(master.id, booked.get(0).get("masterId"));
		assertEquals("1", booked.get(0).get("category"));
		assertEquals("13800190031", booked.get(0).get("mobile"));
		assertEquals("刹车异响", booked.get(0).get("remark"));
		assertEquals("draw-shop2", booked.get(0).get("couponDrawId"));

		// a second booking shows this one as the last repair
		RepairActivity again = open();
		// A fresh repair screen fills tv_repair_car once the stored reservation has loaded, which
		// shows the booking is read back as the last repair.
		TextView lastItem = (TextView) again.findViewById(R.id.tv_repair_car);
		assertTrue(AppTestSupport.runUntil(() -> lastItem.getText().length() > 0));
	}

	@Test
	public void asksForPhoneShopAndMasterInTurn() {
		Member member = PartsFirstBookingTest.logIn("13800190032");
		RepairActivity repair = open();
		// The empty form is refused on the phone first, before the shop or master are checked.
		AppTestSupport.click(repair.findViewById(R.id.tv_tb_action));
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) repair.findViewById(R.id.et_repair_phone)).setText("13800190032");
		AppTestSupport.click(repair.findViewById(R.id.tv_tb_action));
		assertEquals("请选择预约地址", ShadowToast.getTextOfLatestToast());
		// Without a shop, the master button refuses with the same message and opens nothing.
		AppTestSupport.click(repair.findViewById(R.id.rl_repair_master));
		assertEquals("请选择预约地址", ShadowToast.getTextOfLatestToast());
		pickShop(repair, 0);
		AppTestSupport.click(repair.findViewById(R.id.tv_tb_action));
		assertEquals("请选择师傅", ShadowToast.getTextOfLatestToast());
		// None of the refused submits stored a reservation.
		assertTrue(AppTestSupport.server().store().rows("reservations", member.id).isEmpty());
	}
}
