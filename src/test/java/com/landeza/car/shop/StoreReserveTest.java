/*
 * Robolectric tests of booking a store appointment against the test API server; each reads the
 * stored result back through Shop.reservations. A member, with a default car when asked, is logged
 * in. The store page's reserve button opens the booking screen, which fills in the master, time
 * and coupon itself. Other tests pick the staff, time, shop or coupon by hand and feed each child
 * activity's result back with receiveResult, or open the screen in mode 3 with the car's extra.
 * Refusals are covered for no car, no time, and a slot taken meanwhile. App.currentUser and
 * App.serverUrl are global, so the order of log-ins decides whose requests are sent.
 */
package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.store.SaListActivity;
import com.landeza.car.activity.model.MaintenanceAddActivity;
import com.landeza.car.activity.store.SelectDateActivity;
import com.landeza.car.entitys.MaintenanceDiscount;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.TimePickerDialog;
import android.widget.ListView;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** Booking an appointment at a store from its page. */
@RunWith(RobolectricTestRunner.class)
public class StoreReserveTest {

	/** A member of the server (with a default car when withCar), logged in as the app's log-in leaves it. */
	private static Member logIn(String phone, boolean withCar) {
		// With withCar, the member gets a default car with mileage 12000, which the booking screen
		// must later show in its mileage field.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		if (withCar) {
			Shop.addDefaultCar(member, phone, "粤-B12345", 12000);
		}
		AppTestSupport.logIn(member);
		// After log-in, memberId is set to the same value as id on the current user.
		App.currentUser.memberId = App.currentUser.id;
		return member;
	}

	/**
	 * Unlike a plain page open, this also waits for 预约, so the reserve button is known to be
	 * present before anyone clicks it.
	 */
	private static TestStoreDetailActivity openStore(String storeId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestStoreDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("storeId", storeId);
		intent.putExtras(bundle);
		TestStoreDetailActivity detail = Robolectric.buildActivity(TestStoreDetailActivity.class, intent).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(detail).contains("预约")
				&& AppTestSupport.screenText(detail).contains("师傅")));
		return detail;
	}

	/** The booking screen as the store page's reserve button opens it, with its master and time filled in. */
	private static StoreReserveActivity reserveAt(String storeId) {
		TestStoreDetailActivity detail = openStore(storeId);
		AppTestSupport.click(detail.findViewById(R.id.reserve));
		// The intent the store page started is captured and used to build the booking activity, so
		// its extras (store, master and so on) reach it unchanged.
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		StoreReserveActivity reserve = Robolectric.buildActivity(StoreReserveActivity.class, next).setup().get();
		TextView time = (TextView) reserve.findViewById(R.id.store_reserve_time);
		// The master and time are filled in after setup by the screen's own requests; a non-empty
		// time shows that loading has finished.
		assertTrue(AppTestSupport.runUntil(() -> time.getText().length() > 0));
		// one title bar, one form, one 提交预约: none of StoreMainReserveActivity's, which shares the layout
		String screen = AppTestSupport.screenText(reserve);
		for (String word : new String[] {"预约订单", "手机号", "车牌", "当前里程", "预约店铺", "服务人员", "预约时间", "代金券", "备注", "提交预约"}) {
			// Each label must occur exactly once: 0 means a field is missing and 2 means part of
			// the form shows twice.
			assertEquals(screen, 1, Shop.count(screen, word));
		}
		// This button must stay hidden; submit_button is the one the tests click.
		assertTrue(!reserve.findViewById(R.id.reserve_submit).isShown());
		return reserve;
	}

	/**
	 * Walks the view tree depth-first and appends each TextView's text followed by '|', so a
	 * dialog holding a title and a message gives "title|message|"; this reaches text that is not
	 * in the activity's own screen.
	 */
	private static void texts(android.view.View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * Checks that a coupon for this store is chosen by itself, that the first free master and time
	 * are taken, and that submitting stores a reservation that uses the coupon.
	 */
	@Test
	public void booksTheStoresFirstFreeTimeWithACoupon() {
		Member member = logIn("13800120031", true);
		// The map is kept after being added so that its status can be read after booking; the test
		// expects it to move from "0" to "1".
		Map<String, Object> coupon = new LinkedHashMap<>();
		coupon.put("id", "draw-31");
		coupon.put("memberId", member.id);
		coupon.put("shopId", "shop-1");
		coupon.put("status", "0");
		coupon.put("coupon", Map.of("id", "coupon-1", "name", "保养券", "fullName", "20元保养代金券", "price", "20"));
		AppTestSupport.server().store().table("coupons").add(coupon);

		StoreReserveActivity reserve = reserveAt("shop-1");
		TextView coupons = (TextView) reserve.findViewById(R.id.store_reserve_coupon);
		assertTrue(AppTestSupport.runUntil(() -> "20元保养代金券".equals(coupons.getText().toString())));
		String master = ((TextView) reserve.findViewById(R.id.store_reserve_master)).getText().toString();
		// The offered master is whichever has the first free time, so either of the store's two
		// masters is accepted, and the expected masterId further down is chosen to match.
		assertTrue(master, master.equals("李师傅") || master.equals("赵师傅"));
		assertEquals("福田快修店", ((TextView) reserve.findViewById(R.id.store_reserve_shop)).getText().toString());
		assertEquals("12000", ((EditText) reserve.findViewById(R.id.store_reserve_mileage)).getText().toString());
		String time = ((TextView) reserve.findViewById(R.id.store_reserve_time)).getText().toString();
		((EditText) reserve.findViewById(R.id.store_reserve_remark)).setText("换机油");

		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		Intent next = AppTestSupport.nextStarted(reserve);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

		assertEquals(1, Shop.reservations(member).size());
		Map<String, Object> booked = Shop.reservations(member).get(0);
		assertEquals("1", booked.get("status"));
		assertEquals("shop-1", booked.get("shopId"));
		assertEquals(master.equals("李师傅") ? "master-1" : "master-4", booked.get("masterId"));
		assertEquals("car-13800120031", booked.get("carId"));
		assertEquals("13800120031", booked.get("mobile"));
		assertEquals("换机油", booked.get("remark"));
		// For a time shown as "<day> 09:00-10:00", splitting on the space gives "<day>" and
		// "09:00-10:00", and the part before "-" is 09:00, so planDate must be "<day> 09:00:00".
		assertEquals(time.split(" ")[0] + " " + time.split(" ")[1].split("-")[0] + ":00", booked.get("planDate"));
		assertEquals("draw-31", booked.get("couponDrawId"));
		assertEquals("1", coupon.get("status"));

		// the mine tab shows it as the latest booking
		com.landeza.car.activity.MainActivity main = Robolectric.buildActivity(com.landeza.car.activity.MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(main).contains("福田快修店")));
		assertTrue(AppTestSupport.screenText(main).contains(time));

		// the next booking at this store is not offered the same master at the same time
		StoreReserveActivity again = reserveAt("shop-1");
		// The time and master text are joined and compared as one string, so the test passes if
		// either the time or the master differs from the first booking.
		assertTrue(!(time + master).equals(((TextView) again.findViewById(R.id.store_reserve_time)).getText().toString()
				+ ((TextView) again.findViewById(R.id.store_reserve_master)).getText()));
	}

	/**
	 * Checks that the master, the time and the coupon can each be picked by hand, and that the
	 * choices are what gets booked.
	 */
	@Test
	public void booksWithTheStaffTimeAndCouponChosenByHand() throws Exception {
		Member member = logIn("13800120034", true);
		for (String[] c : new String[][] {{"draw-34a", "30元保养代金券", "30"}, {"draw-34b", "10元洗车券", "10"}}) {
			Map<String, Object> coupon = new LinkedHashMap<>();
			coupon.put("id", c[0]);
			coupon.put("memberId", member.id);
			coupon.put("shopId", "");
			// An empty shopId; the test still expects both coupons to be offered for shop-1.
			coupon.put("status", "0");
			coupon.put("coupon", Map.of("id", c[0], "name", c[1], "fullName", c[1], "price", c[2]));
			AppTestSupport.server().store().table("coupons").add(coupon);
		}
		StoreReserveActivity reserve = reserveAt("shop-1");
		TextView coupons = (TextView) reserve.findViewById(R.id.store_reserve_coupon);
		assertTrue(AppTestSupport.runUntil(() -> "30元保养代金券".equals(coupons.getText().toString())));

		// the staff: 赵师傅 from the store's staff list
		AppTestSupport.click(reserve.findViewById(R.id.store_reserve_master));
		Intent pick = shadowOf(reserve).getNextStartedActivity();
		assertEquals(SaListActivity.class.getName(), pick.getComponent().getClassName());
		SaListActivity staff = Robolectric.buildActivity(SaListActivity.class, pick).setup().get();
		ListView list = (ListView) staff.findViewById(R.id.sa_list_content_list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		for (int bar : new int[] {R.id.back, R.id.title_text}) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(staff, bar, R.id.main_pull_refresh_view);
		}
		// The staff list's order is not fixed, so 赵师傅's row is found by name.
		int zhao = ((StoreMainPage) list.getAdapter().getItem(0)).name.equals("赵师傅") ? 0 : 1;
		AppTestSupport.pick(list, zhao);
		// Passes the staff list's result code and intent to the booking screen as the answer to
		// the pick intent, which is what sets the chosen master.
		shadowOf(reserve).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
		assertEquals("赵师傅", ((TextView) reserve.findViewById(R.id.store_reserve_master)).getText().toString());
		// a levelled master's row shows its level's tag and its score bar, and fits the list
		try (AutoCloseable own = PaidBookingTest.levelledMasters("shop-1")) {
			// A second staff list is built from the same pick intent, so it asks for the same
			// store's staff while the levelled masters exist.
			ListView levelled = (ListView) Robolectric.buildActivity(SaListActivity.class, pick).setup().get().findViewById(R.id.sa_list_content_list);
			assertTrue(AppTestSupport.runUntil(() -> levelled.getAdapter().getCount() == 5));
			PaidBookingTest.showsLevelAndScore(levelled);
		}

		// the time: a free hour the day after tomorrow
		AppTestSupport.click(reserve.findViewById(R.id.store_reserve_time));
		pick = shadowOf(reserve).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), pick.getComponent().getClassName());
		// master-4 is the id that the first test maps to 赵师傅, so the date screen asks for the
		// hand-picked master's times.
		assertEquals("master-4", pick.getStringExtra("masterId"));
		SelectDateActivity date = Robolectric.buildActivity(SelectDateActivity.class, pick).setup().get();
		// The month title ending in 月 is the sign that the calendar has loaded.
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) date.findViewById(R.id.nextMonthTitle)).getText().toString().endsWith("月")));
		// back and 预约到店时间 on top, each month's title above its calendar, no 刷新 after a good load
		for (int bar : new int[] {R.id.back, R.id.title_text}) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(date, bar, R.id.currentMonthTitle);
		}
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(date, R.id.currentMonthTitle, R.id.currentMonthView, R.id.nextMonthTitle, R.id.nextMonthView);
		assertTrue(!date.findViewById(R.id.refresh_bt).isShown());
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.add(java.util.Calendar.DATE, 2);
		// The date is passed straight to requestTimesForDate, two days ahead, instead of being
		// tapped in the calendar.
		date.requestTimesForDate(day.getTime());
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		ListView slots = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		int free = 0;
		// Skips the full slots (getIsFull() == 1); the test needs at least one slot that is not
		// full on that day.
		while (((MaintenanceDiscount.ShopTimeDiscountListBean) slots.getAdapter().getItem(free)).getIsFull() == 1) {
			free++;
		}
		AppTestSupport.click(AppTestSupport.row(slots, free).findViewById(R.id.button_book));
		shadowOf(reserve).receiveResult(pick, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
		String time = ((TextView) reserve.findViewById(R.id.store_reserve_time)).getText().toString();
		String dayText = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		assertTrue(time, time.startsWith(dayText + " "));

		// the coupon: the 10 yuan one (row 2, under 不使用代金券 and 30元保养代金券) instead of the preselected 30 yuan one
		AppTestSupport.click(reserve.findViewById(R.id.store_reserve_coupon));
		android.widget.PopupWindow popup = (android.widget.PopupWindow) AppTestSupport.field(reserve, "couponPopup");
		ListView couponList = (ListView) popup.getContentView().findViewById(R.id.listview);
		AppTestSupport.pick(couponList, 2);
		AppTestSupport.click(popup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("10元洗车券", coupons.getText().toString());

		// Holds the current car list so the test can check after submitting that it was replaced.
		List<MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		Intent next = AppTestSupport.nextStarted(reserve);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppTestSupport.carListReplaced(before));
		Map<String, Object> booked = Shop.reservations(member).get(0);
		assertEquals("master-4", booked.get("masterId"));
		assertEquals("draw-34b", booked.get("couponDrawId"));
		assertEquals(dayText + " " + time.split(" ")[1].split("-")[0] + ":00", booked.get("planDate"));
	}

	@Test
	public void booksAfterAddingACarByPickingTheShop() {
		Member member = logIn("13800120037", true);
		Shop.regions();
		// as the add-car screen opens it once the car is added
		Intent start = new Intent(RuntimeEnvironment.getApplication(), StoreReserveActivity.class);
		// Mode 3 with a memberCar extra is how the add-car screen opens booking; no store is set,
		// so the shop field starts empty.
		start.putExtra("mode", 3);
		start.putExtra("memberCar", App.currentUser.memberCar.get(0));
		StoreReserveActivity reserve = Robolectric.buildActivity(StoreReserveActivity.class, start).setup().get();
		assertEquals("", ((TextView) reserve.findViewById(R.id.store_reserve_shop)).getText().toString());
		AppTestSupport.click(reserve.findViewById(R.id.store_reserve_shop));
		Intent pick = shadowOf(reserve).getNextStartedActivity();
		assertEquals(MaintenanceAddActivity.class.getName(), pick.getComponent().getClassName());
		MaintenanceAddActivity shops = Robolectric.buildActivity(MaintenanceAddActivity.class, pick).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		// the located city's shops that take bookings
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		// The shop list's order is not fixed, so 南山养护中心's row is found by name.
		int nanshan = ((StoreList) list.getAdapter().getItem(0)).name.equals("南山养护中心") ? 0 : 1;
		AppTestSupport.pick(list, nanshan);
		shadowOf(reserve).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
		assertEquals("南山养护中心", ((TextView) reserve.findViewById(R.id.store_reserve_shop)).getText().toString());
		// the shop's master with the first free time
		TextView master = (TextView) reserve.findViewById(R.id.store_reserve_master);
		// Choosing the shop makes the screen load that shop's first free master, so the test waits
		// for 王师傅.
		assertTrue(AppTestSupport.runUntil(() -> "王师傅".equals(master.getText().toString())));

		List<MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		Intent next = AppTestSupport.nextStarted(reserve);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppTestSupport.carListReplaced(before));
		Map<String, Object> booked = Shop.reservations(member).get(0);
		// 南山养护中心 is booked as shop-2 and 王师傅 as master-2.
		assertEquals("shop-2", booked.get("shopId"));
		assertEquals("master-2", booked.get("masterId"));
		assertEquals("car-13800120037", booked.get("carId"));
	}

	@Test
	public void asksForACarBeforeBooking() {
		Member member = logIn("13800120032", false);
		TestStoreDetailActivity detail = openStore("shop-1");
		AppTestSupport.click(detail.findViewById(R.id.reserve));
		// Without a car no screen is started; the dialog is shown instead.
		assertNull(shadowOf(detail).getNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		StringBuilder text = new StringBuilder();
		// The dialog's text lies outside the activity's views, so it is gathered from the dialog's
		// own decor view.
		texts(dialog.getWindow().getDecorView(), text);
		assertTrue(text.toString(), text.toString().contains("需添加车辆才可预约服务"));
		assertEquals(0, Shop.reservations(member).size());
	}

	@Test
	public void refusesATimeBookedMeanwhile() {
		Member first = logIn("13800120035", true);
		// The second logIn replaces the global server URL and current user, so the first member's
		// values are saved here to be put back before the first member submits.
		String firstToken = App.serverUrl;
		User firstUser = App.currentUser;
		StoreReserveActivity mine = reserveAt("shop-2");
		Member second = logIn("13800120036", true);
		StoreReserveActivity theirs = reserveAt("shop-2");
		String time = ((TextView) theirs.findViewById(R.id.store_reserve_time)).getText().toString();
		// Both screens are opened before either books, so both offer the same first free time.
		assertEquals(time, ((TextView) mine.findViewById(R.id.store_reserve_time)).getText().toString());

		// the other member books that time first
		List<MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(theirs.findViewById(R.id.submit_button));
		assertEquals(MaintenanActivity.class.getName(), AppTestSupport.nextStarted(theirs).getComponent().getClassName());
		// the booking asks for the car list anew; its answer is to land on their user, not on mine
		assertTrue(AppTestSupport.carListReplaced(before));
		assertEquals(1, Shop.reservations(second).size());

		// With these restored, the next submit is sent as the first member, for the time the
		// second member has just booked.
		App.serverUrl = firstToken;
		App.currentUser = firstUser;
		AppTestSupport.click(mine.findViewById(R.id.submit_button));
		// The refusal comes back from the server, so the toast is polled for and not read at once.
		assertTrue(AppTestSupport.runUntil(() -> "该时段已约满，请选择其他时间".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(mine).getNextStartedActivity());
		assertEquals(0, Shop.reservations(first).size());
	}

	@Test
	public void refusesABookingWithoutATime() {
		Member member = logIn("13800120033", true);
		StoreReserveActivity reserve = reserveAt("shop-1");
		((TextView) reserve.findViewById(R.id.store_reserve_time)).setText("");
		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reserve).getNextStartedActivity());
		assertEquals(0, Shop.reservations(member).size());
	}

	/** Mode 3 keeps the time it first offers ("day hh:mm", no end) when no free slot replaces it: that time is booked. */
	@Test
	public void booksThePresetTimeOfAShopPickedByHand() {
		Member member = logIn("13800120038", true);
		Shop.regions();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), StoreReserveActivity.class);
		start.putExtra("mode", 3);
		start.putExtra("memberCar", App.currentUser.memberCar.get(0));
		StoreReserveActivity reserve = Robolectric.buildActivity(StoreReserveActivity.class, start).setup().get();
		TextView time = (TextView) reserve.findViewById(R.id.store_reserve_time);
		// The preset is "day hh:mm" with no end part, so both the stored start and the stored end
		// must be the preset with ":00" appended.
		String preset = time.getText().toString();
		AppTestSupport.click(reserve.findViewById(R.id.store_reserve_shop));
		Intent pick = shadowOf(reserve).getNextStartedActivity();
		MaintenanceAddActivity shops = Robolectric.buildActivity(MaintenanceAddActivity.class, pick).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		AppTestSupport.pick(list, 0);
		shadowOf(reserve).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
		TextView master = (TextView) reserve.findViewById(R.id.store_reserve_master);
		assertTrue(AppTestSupport.runUntil(() -> master.getText().length() > 0));
		time.setText(preset); // as when the shop had no free slot to offer

		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		assertEquals(MaintenanActivity.class.getName(), AppTestSupport.nextStarted(reserve).getComponent().getClassName());
		Map<String, Object> booked = Shop.reservations(member).get(0);
		assertEquals(preset + ":00", booked.get("planDate"));
		// There is no end time to split off, so the end equals the start.
		assertEquals(preset + ":00", booked.get("planEndDate"));
	}
}
