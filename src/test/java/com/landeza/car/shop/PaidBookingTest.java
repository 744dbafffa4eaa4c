/*
 * A maintenance booking is driven from the car tab's detection result through the shop, staff,
 * time and pay screens against AppTestSupport's API server. logIn gives the member a default car,
 * the regions and a location near a shop. openShops reaches the shop pager, openOrder picks the
 * second shop, its first master and a free time, and placeOrder opens the pay dialog. Tests then
 * check the store's "reservations" and "orders" rows and the member's balance. pickFirstFreeTime
 * walks forward day by day because reservations from earlier tests stay on the same shops.
 */
package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.subscribe.FromMainSelectMasterActivity;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.activity.subscribe.SubscribeOrderMainActivity;
import com.landeza.car.activity.subscribe.SubscribeRepairOrMaintenanceActivity;
import com.landeza.car.activity.subscribe.SubscribeRepairActivity;
import com.landeza.car.activity.subscribe.FromPingCeSelectMasterActivity;
import com.landeza.car.activity.subscribe.SubscribeOrderActivity;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.activity.store.SelectDateActivity;
import com.landeza.car.widget.TimePickerDialog;
import android.widget.ListView;
import android.widget.TextView;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.widget.RecyclerViewPager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.landeza.car.activity.subscribe.PayFailureActivity;
import com.landeza.car.activity.subscribe.PaySuccessActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.app.App;
import com.landeza.car.oldcar.AddCarByPlateTest;
import com.landeza.car.oldmine.MyCarDetailTest;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MaintenanceDiscount;
import com.landeza.car.entitys.StoreMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** A paid maintenance booking from the car tab: shop with part prices, staff, time, payment. */
@RunWith(RobolectricTestRunner.class)
public class PaidBookingTest {

	/** A member with a default car, logged in, with the place and regions the app's start leaves. */
	private static Member logIn(String phone) {
		// Unlike SettingsTest.logIn, this signs in through AppTestSupport.logIn, not the log-in
		// screen, after giving the member a default car with plate 粤-B54321 and mileage 15000.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Shop.addDefaultCar(member, phone, "粤-B54321", 15000);
		AppTestSupport.logIn(member);
		// memberId is given the value of id before any booking screen opens.
		App.currentUser.memberId = App.currentUser.id;
		// the regions (/newapi/address/get) and the located place, as MainActivity leaves them
		Shop.regions();
		// near the Futian shop
		Constant.latitude = 22.5400;
		// These coordinates place the member near the Futian shop, so the shop list opens on it.
		Constant.longitude = 114.0500;
		return member;
	}

	/** The car tab's detection result (/newapi/detection/index) for the member's car: the parts due at the next maintenance. */
	private static IndexInfo dueParts() {
		try {
			// Posts as the logged-in member with the first car's carId and parses the answer's
			// "result" string into IndexInfo with the app's Gson; any failure becomes an
			// IllegalStateException, so callers need no throws clause.
			String answer = AppTestSupport.post(AppTestSupport.server().member(App.currentUser.mobile), "/newapi/detection/index",
					"carId", App.currentUser.memberCar.get(0).getCarId());
			return App.getGson().fromJson(new org.json.JSONObject(answer).getString("result"), IndexInfo.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The car tab's booking button (after the mileage dialog), then "maintenance": the shops for the due parts. */
	private static FromMainSelectStoreActivity openShops() {
		// The type screen gets the detection result as its indexInfo extra; rltv_repair leads to
		// the maintenance shop list, while booksARepairAtAShop taps rltv_pingce for repairs.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SubscribeRepairOrMaintenanceActivity.class);
		start.putExtra("indexInfo", dueParts());
		SubscribeRepairOrMaintenanceActivity type = Robolectric.buildActivity(SubscribeRepairOrMaintenanceActivity.class, start).setup().get();
		AppTestSupport.click(type.findViewById(R.id.rltv_repair));
		Intent next = shadowOf(type).getNextStartedActivity();
		assertEquals(FromMainSelectStoreActivity.class.getName(), next.getComponent().getClassName());
		FromMainSelectStoreActivity shops = Robolectric.buildActivity(FromMainSelectStoreActivity.class, next).setup().get();
		// The shops load after the app's request, so the first shop's name appearing is the sign
		// that the pager is filled.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("福田快修店")));
		titleBarOnTop(shops, R.id.storePager, R.id.nextButton, R.id.provinceSelector);
		return shops;
	}

	/** Next from the shop screen, then the first of the shop's staff: the screen that comes next. */
	private static Intent pickFirstMaster(FromMainSelectStoreActivity shops) {
		// The screen this returns depends on the shop: StoreReserveActivity for the first shop and
		// SubscribeOrderMainActivity for the second.
		AppTestSupport.click(shops.findViewById(R.id.nextButton));
		Intent next = shadowOf(shops).getNextStartedActivity();
		assertEquals(FromMainSelectMasterActivity.class.getName(), next.getComponent().getClassName());
		FromMainSelectMasterActivity masters = Robolectric.buildActivity(FromMainSelectMasterActivity.class, next).setup().get();
		ListView list = (ListView) masters.findViewById(R.id.dataListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		titleBarOnTop(masters, R.id.dataListView);
		// no 重新加载 after a good load
		assertTrue(!masters.findViewById(R.id.retryLayout).isShown());
		AppTestSupport.pick(list, 0);
		return shadowOf(masters).getNextStartedActivity();
	}

	/**
	 * LEVELS, LEVELLED and TAGS are read by the same index: master i gets level LEVELS[i], name
	 * LEVELLED[i] and tag view TAGS[i].
	 */
	private static final String[] LEVELS = {"金级", "银级", "资深"}, LEVELLED = {"钱师傅", "孙师傅", "周师傅"};
	private static final int[] TAGS = {R.id.gold_tag, R.id.silver_tag, R.id.senior_tag};

	/** Three masters of the shop's own, levelled 金级, 银级 and 资深 with scores 5, 3 and 1 (copies of one of its masters.json masters under new ids and names), in the stand-in's masters.json until closed. */
	@SuppressWarnings("unchecked")
	public static AutoCloseable levelledMasters(String shopId) {
		// The dictionary list is changed in place. The own.isEmpty() guard copies only the first
		// master whose shop id matches, three times, with new id, name and level and the score 5 -
		// 2i (5, 3, 1); mobile is dropped. With no match nothing is added.
		List<Object> masters = (List) AppTestSupport.server().store().dictionary("masters.json"), own = new java.util.ArrayList<>();
		for (Object m : masters) {
			if (own.isEmpty() && shopId.equals(((Map<?, ?>) ((Map<?, ?>) m).get("shop")).get("id"))) {
				for (int i = 0; i < LEVELS.length; i++) {
					Map<String, Object> master = new java.util.LinkedHashMap<>((Map<String, Object>) m);
					master.remove("mobile");
					master.put("id", "master-levelled-" + i);
					master.put("name", LEVELLED[i]);
					master.put("levelName", LEVELS[i]);
					master.put("score", 5 - 2 * i);
					own.add(master);
				}
			}
		}
		masters.addAll(own);
		// Closing removes the maps equal to the three copies, whose ids are new, leaving the
		// dictionary as it was.
		return () -> masters.removeAll(own);
	}

	/** Each levelled master's row in a staff picker's list shows its level's tag with its word, and its score bar: the score part first, side by side with the rest, in proportion (score*10 : 50-score*10); each row fits the list. */
	public static void showsLevelAndScore(ListView list) {
		int found = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Rows whose item is not a StoreMainPage or whose name is not one of LEVELLED are
			// skipped; all three levelled masters must be found.
			int level = item instanceof StoreMainPage ? java.util.Arrays.asList(LEVELLED).indexOf(((StoreMainPage) item).name) : -1;
			if (level < 0) continue;
			found++;
			android.view.View row = AppTestSupport.row(list, i), first = row.findViewById(R.id.bar_first_layout), rest = row.findViewById(R.id.bar_second_layout);
			TextView tag = (TextView) row.findViewById(TAGS[level]);
			assertTrue(LEVELLED[level] + "'s tag: " + tag.getText(), tag.isShown() && tag.getWidth() > 0 && LEVELS[level].equals(tag.getText().toString()));
			// The bar's first part must hold score/5 of the whole width within 1 px. With score 3
			// and a whole of 200, first.getWidth() * 5 must be 600 ± 5, so the first part is 120
			// px. The two parts must share a parent and top, and the first part's right edge must
			// meet the second's left.
			int score = ((StoreMainPage) item).score, whole = first.getWidth() + rest.getWidth();
			assertTrue(LEVELLED[level] + "'s bar, score " + score + ": " + first.getLeft() + "+" + first.getWidth() + "x" + first.getHeight() + ", "
					+ rest.getLeft() + "+" + rest.getWidth() + "x" + rest.getHeight(), first.isShown() && first.getHeight() > 0 && whole > 0
					&& rest.getParent() == first.getParent() && first.getRight() == rest.getLeft() && first.getTop() == rest.getTop()
					&& Math.abs(first.getWidth() * 5 - whole * score) <= 5);
		}
		assertEquals(LEVELS.length, found);
		AppTestSupport.rowsFit(list);
	}

	/** The shop or staff screen's title and back button, above these views. */
	private static void titleBarOnTop(android.app.Activity screen, int... below) {
		// Each of the title and the back button must sit above every listed view.
		for (int bar : new int[] {R.id.title, R.id.backButton}) {
			AddCarByPlateTest.titleBarOnTop(screen, bar, below);
		}
	}

	/** The order screen of the shop that takes online payment (the second shop of the pager), with a time chosen. */
	private static SubscribeOrderMainActivity openOrder() {
		FromMainSelectStoreActivity shops = openShops();
		((RecyclerViewPager) shops.findViewById(R.id.storePager)).scrollToPosition(1);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("全合成机油")));
		// no 重新加载 and none of the other shop's section (3个配件, its activity); the total, the part rows,
		// 工时费 with the labour's own price (the shop's 60) struck beside it, the unpriced parts, then 下一步
		String screen = AppTestSupport.screenText(shops);
		assertTrue(screen, !screen.contains("重新加载") && !screen.contains("3个配件") && !screen.contains("工时费8折"));
		// screenText joins texts with " | ", so this reads the labour row: its price ￥50.0
		// followed by the struck shop price ￥60.0.
		assertTrue(screen, screen.contains("工时费 | ￥50.0 | ￥60.0"));
		AddCarByPlateTest.inFillingOrder(shops, R.id.storePager, R.id.mileageText, R.id.itemLayoutOne, R.id.itemTitleOne,
				R.id.partsText, R.id.nextButton);
		// a part row (its check, name and prices on one line, its choices in one row under it) fits the window
		android.view.ViewGroup rows = (android.view.ViewGroup) shops.findViewById(R.id.itemLayoutOne);
		// Each part row must stay under 400 px tall, which holds only when its name and prices
		// share a line.
		for (int i = 0; i < rows.getChildCount(); i++) assertTrue("row " + rows.getChildAt(i).getHeight(), rows.getChildAt(i).getHeight() < 400);
		// one check box a row: the tap's (check) over the shop's (item_part_check), in the same place
		android.view.View check = rows.getChildAt(0).findViewById(R.id.check), shopCheck = rows.getChildAt(0).findViewById(R.id.item_part_check);
		int[] at = new int[2], shopAt = new int[2];
		check.getLocationInWindow(at);
		shopCheck.getLocationInWindow(shopAt);
		assertTrue(java.util.Arrays.toString(at) + " " + java.util.Arrays.toString(shopAt), java.util.Arrays.equals(at, shopAt)
				&& check.getParent() == shopCheck.getParent()
				&& ((android.view.ViewGroup) check.getParent()).indexOfChild(check) > ((android.view.ViewGroup) check.getParent()).indexOfChild(shopCheck));
		Intent next = pickFirstMaster(shops);
		assertEquals(SubscribeOrderMainActivity.class.getName(), next.getComponent().getClassName());
		SubscribeOrderMainActivity order = Robolectric.buildActivity(SubscribeOrderMainActivity.class, next).setup().get();
		TextView price = (TextView) order.findViewById(R.id.priceText);
		// The order total ￥378.0 and the walletInfo field must both be loaded before a time is
		// picked; the pay tests rely on that total.
		assertTrue(AppTestSupport.runUntil(() -> "￥378.0".equals(price.getText().toString())
				&& AppTestSupport.field(order, "walletInfo") != null));
		pickFirstFreeTime(order);
		return order;
	}

	@Test
	public void booksAShopWithoutOnlinePayThroughTheStoreBooking() throws Exception {
		Member member = logIn("13800120041");
		// The first shop of the pager takes no online pay, so its section lists the due parts and
		// shows no price rows.
		FromMainSelectStoreActivity shops = openShops();
		// its own section (the due parts), none of the priced section's words, no 重新加载
		String screen = AppTestSupport.screenText(shops);
		assertTrue(screen, screen.contains("3个配件") && !screen.contains("| 配件 |") && !screen.contains("| 车辆 |") && !screen.contains("重新加载"));
		// to the shop with online pay and back: again only this shop's section, none of the other's prices
		RecyclerViewPager pager = (RecyclerViewPager) shops.findViewById(R.id.storePager);
		pager.scrollToPosition(1);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("全合成机油")));
		pager.scrollToPosition(0);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("3个配件")));
		screen = AppTestSupport.screenText(shops);
		assertTrue(screen, !screen.contains("全合成机油") && !screen.contains("| 配件 |") && !screen.contains("| 合计 |") && !screen.contains("| 工时费 |"));
		// its staff, with levelled masters of the shop's own: each one's tag and score bar, and each row fits the list
		AppTestSupport.click(shops.findViewById(R.id.nextButton));
		try (AutoCloseable own = levelledMasters("shop-2")) {
			ListView staff = (ListView) Robolectric.buildActivity(FromMainSelectMasterActivity.class, shadowOf(shops).getNextStartedActivity())
					.setup().get().findViewById(R.id.dataListView);
			assertTrue(AppTestSupport.runUntil(() -> staff.getAdapter().getCount() > 0));
			showsLevelAndScore(staff);
		}
		Intent next = pickFirstMaster(shops);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		// Mode 2 on StoreReserveActivity is the booking for a shop without online pay.
		assertEquals(2, next.getIntExtra("mode", 0));
		StoreReserveActivity reserve = Robolectric.buildActivity(StoreReserveActivity.class, next).setup().get();
		assertEquals("南山养护中心", ((TextView) reserve.findViewById(R.id.store_reserve_shop)).getText().toString());
		assertEquals("王师傅", ((TextView) reserve.findViewById(R.id.store_reserve_master)).getText().toString());
		pickFirstFreeTime(reserve, R.id.store_reserve_time);
		// The car list is kept before submitting so that carListReplaced can compare against it
		// afterwards.
		List<MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		next = AppTestSupport.nextStarted(reserve);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppTestSupport.carListReplaced(before));
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals(1, booked.size());
		assertEquals("shop-2", booked.get(0).get("shopId"));
		assertEquals("master-2", booked.get(0).get("masterId"));
		assertEquals("1", booked.get(0).get("status"));
	}

	@Test
	public void leavesOutTheOilsChoiceOnceItIsTappedOff() {
		logIn("13800120047");
		FromMainSelectStoreActivity shops = openShops();
		((RecyclerViewPager) shops.findViewById(R.id.storePager)).scrollToPosition(1);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("全合成机油")));
		android.view.ViewGroup rows = (android.view.ViewGroup) shops.findViewById(R.id.itemLayoutOne);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Only the 机油 row's first choice is tapped; unticking it leaves "mat-2" alone in the
			// materielIds extra passed on by Next.
			if ("机油".equals(((TextView) rows.getChildAt(i).findViewById(R.id.item_part_name)).getText().toString())) {
				android.view.ViewGroup choices = (android.view.ViewGroup) rows.getChildAt(i).findViewById(R.id.item_parts_choice_list);
				AppTestSupport.click(choices.getChildAt(0).findViewById(R.id.sub_subscribe_item_container_layout));
			}
		}
		AppTestSupport.click(shops.findViewById(R.id.nextButton));
		assertEquals("mat-2", shadowOf(shops).getNextStartedActivity().getStringExtra("materielIds"));
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp")
	public void showsTheLastShopOnceItIsDraggedIn() {
		logIn("13800120048");
		FromMainSelectStoreActivity shops = openShops();
		// frames come only as the clock moves on, so a scroll that never comes to rest cannot hold the looper
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		// on a phone 360dp wide a finger drags the cards left until the last one (narrower than the pager) is in, and lets go
		RecyclerViewPager pager = (RecyclerViewPager) shops.findViewById(R.id.storePager);
		// Every event comes 300 ms after the one before: down at x 340, moves to 300 and 10, up at
		// 10, all at the pager's vertical middle.
		long down = android.os.SystemClock.uptimeMillis(), t = down;
		int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, 340}, {android.view.MotionEvent.ACTION_MOVE, 300},
				{android.view.MotionEvent.ACTION_MOVE, 10}, {android.view.MotionEvent.ACTION_UP, 10}};
		for (int[] step : steps) {
			pager.dispatchTouchEvent(android.view.MotionEvent.obtain(down, t += 300, step[0], step[1], pager.getHeight() / 2f, 0));
		}
		// Two seconds of looper time let the drag settle; position 1, the last card, must then be
		// current.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(1, pager.getCurrentPosition());
		// Frames are restored before waiting for the second shop's content to show.
		org.robolectric.shadows.ShadowChoreographer.setPaused(false);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("全合成机油")));
	}

	@Test
	public void paysAtTheStore() {
		Member member = logIn("13800120042");
		SubscribeOrderMainActivity order = openOrder();
		// Tapping agreeRow turns the bottom button into 到店支付 and the shown price from ￥378.0 into
		// ￥425.0.
		AppTestSupport.click(order.findViewById(R.id.agreeRow));
		TextView button = (TextView) order.findViewById(R.id.bottomButton);
		assertEquals("到店支付", button.getText().toString());
		assertEquals("￥425.0", ((TextView) order.findViewById(R.id.priceText)).getText().toString());
		AppTestSupport.click(button);
		Intent next = AppTestSupport.nextStarted(order);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals(1, booked.size());
		assertEquals("shop-1", booked.get(0).get("shopId"));
		assertEquals("1", booked.get(0).get("status"));
		// The booking is saved for the car logIn created, whose id is "car-" followed by the phone
		// number.
		assertEquals("car-13800120042", booked.get(0).get("carId"));
	}

	/** The pay dialog of the order screen after the order is placed. */
	private static android.app.Dialog placeOrder(SubscribeOrderMainActivity order) {
		AppTestSupport.click(order.findViewById(R.id.bottomButton));
		// Only a showing dialog with a confirmButton counts as the pay dialog, so other dialogs
		// that come first are not taken for it.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void payingOnlineFailsAndTheOrderStaysUnpaid() {
		Member member = logIn("13800120043");
		// a wallet that covers the order; only Alipay is installed; the pay stand-in answers unpaid
		member.balance = 500;
		android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
		SubscribeOrderMainActivity order = openOrder();
		android.app.Dialog pay = placeOrder(order);
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals(1, booked.size());
		// Placing the order already saves a reservation with status "0" and expense 378 before
		// anything is paid.
		assertEquals("0", booked.get(0).get("status"));
		assertEquals(378.0, (Double) booked.get(0).get("expense"), 0.001);
		android.widget.CompoundButton wechat = (android.widget.CompoundButton) pay.findViewById(R.id.cashRadio);
		android.widget.CompoundButton balance = (android.widget.CompoundButton) pay.findViewById(R.id.balanceCheck);
		assertEquals("微信支付", wechat.getText().toString());
		// With a balance that covers the order, the wallet check starts ticked.
		assertTrue(balance.isChecked());
		// the amount and the wallet, the pay ways, 确定, then 关闭
		MyCarDetailTest.inReadingOrder(pay.getWindow().getDecorView(), R.id.payAmountText, R.id.balanceCheck, R.id.balanceText,
				R.id.wechatRow, R.id.aliRow, R.id.payTypeGroup, R.id.confirmButton, R.id.rootBg);
		// two pay ways to choose; the third radio is the wallet-pays-all state, never offered
		assertEquals(2, Shop.shownRadios(pay));
		// choosing a radio clears 余额支付; choosing 支付宝支付 unticks 微信支付
		AppTestSupport.click(wechat);
		// Choosing a pay radio clears the wallet check, so the confirm below pays online instead
		// of from the wallet.
		assertTrue(!balance.isChecked());
		AppTestSupport.click(pay.findViewById(R.id.balanceRadio));
		assertTrue(!wechat.isChecked());

		AppTestSupport.click(pay.findViewById(R.id.confirmButton));
		Intent next = AppTestSupport.nextStarted(order);
		// A failed online payment opens PayFailureActivity with the reservation's id; the status
		// stays "0" and the balance is untouched at 500.
		assertEquals(PayFailureActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(booked.get(0).get("id"), next.getStringExtra("maintenanceId"));
		assertEquals("0", booked.get(0).get("status"));
		assertEquals(500.0, member.balance, 0.001);
	}

	@Test
	public void offersARechargeWithTheWalletsOfferWhenTheBalanceFallsShort() {
		logIn("13800120046");
		android.app.Dialog pay = placeOrder(openOrder());
		// With the balance logIn leaves, the pay dialog offers a recharge with the wallet's offer
		// text.
		assertEquals("点我充值", ((TextView) pay.findViewById(R.id.rechargeText)).getText().toString());
		assertEquals("享巨额优惠", ((TextView) pay.findViewById(R.id.activityText)).getText().toString());
	}

	@Test
	public void paysFromTheWallet() {
		Member member = logIn("13800120044");
		member.balance = 500;
		SubscribeOrderMainActivity order = openOrder();
		android.app.Dialog pay = placeOrder(order);
		AppTestSupport.click(pay.findViewById(R.id.confirmButton));
		Intent next = AppTestSupport.nextStarted(order);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals("1", booked.get(0).get("status"));
		// The wallet pays the whole order: 500 - 378 leaves 122, and one "pay" row for 378 is
		// written to "orders".
		assertEquals(122.0, member.balance, 0.001);
		List<Map<String, Object>> payments = AppTestSupport.server().store().rows("orders", member.id);
		assertEquals(1, payments.size());
		assertEquals("pay", payments.get(0).get("kind"));
		assertEquals(378.0, (Double) payments.get(0).get("price"), 0.001);
	}

	@Test
	public void refusesAWalletPaymentTheBalanceNoLongerCovers() {
		Member member = logIn("13800120045");
		member.balance = 500;
		SubscribeOrderMainActivity order = openOrder();
		android.app.Dialog pay = placeOrder(order);
		// spent elsewhere meanwhile
		member.balance = 100;
		AppTestSupport.click(pay.findViewById(R.id.confirmButton));
		assertTrue(AppTestSupport.runUntil(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast())));
		// The refusal shows only the 钱包余额不足 toast: no screen starts, the status stays "0" and the
		// balance stays 100.
		assertEquals(null, shadowOf(order).getNextStartedActivity());
		assertEquals("0", AppTestSupport.server().store().rows("reservations", member.id).get(0).get("status"));
		assertEquals(100.0, member.balance, 0.001);
	}
	/**
	 * Places the order, fails to pay online, and opens the order's page from the failure screen,
	 * the member's wallet then holding balance.
	 */
	/** Opens the unpaid order's pay sheet with 立刻付款, once the page has its wallet answer. */
	private static android.app.Dialog openPaySheet(SubscribeInfoNeedPayActivity page) {
		// The pay sheet needs the page's wallet answer, so the walletData field must be set before
		// id_cancelPay is tapped.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.field(page, "walletData") != null));
		AppTestSupport.click(page.findViewById(R.id.id_cancelPay));
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm_pay) != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	private static SubscribeInfoNeedPayActivity openUnpaidOrder(Member member, double balance) {
		// Only the package named here is installed, and the order is placed with logIn's balance,
		// so the confirm leads to PayFailureActivity.
		android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		SubscribeOrderMainActivity order = openOrder();
		AppTestSupport.click(placeOrder(order).findViewById(R.id.confirmButton));
		Intent next = AppTestSupport.nextStarted(order);
		assertEquals(PayFailureActivity.class.getName(), next.getComponent().getClassName());
		PayFailureActivity failure = Robolectric.buildActivity(PayFailureActivity.class, next).setup().get();
		for (int bar : new int[] {R.id.backBtn, R.id.titleView}) {
			AddCarByPlateTest.titleBarOnTop(failure, bar, R.id.iconView, R.id.messageView, R.id.actionButton);
		}
		// The balance is set after the failure, before the order's page opens, so the page's
		// wallet answer carries the new amount.
		member.balance = balance;
		AppTestSupport.click(failure.findViewById(R.id.actionButton));
		next = shadowOf(failure).getNextStartedActivity();
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), next.getComponent().getClassName());
		SubscribeInfoNeedPayActivity page = Robolectric.buildActivity(SubscribeInfoNeedPayActivity.class, next).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("福田快修店")));
		return page;
	}

	/** Cancels the order from its page, confirming the question, and waits for the page to show it cancelled. */
	private static void cancel(SubscribeInfoNeedPayActivity page) {
		// The left button of the question dialog confirms the cancel; the page then shows 已取消.
		AppTestSupport.click(page.findViewById(R.id.id_payCancel));
		android.app.Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		AppTestSupport.click(confirm.findViewById(R.id.dialogButtonLeft));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("已取消")));
	}

	@Test
	public void showsAnUnpaidOrderAndCancelsIt() {
		Member member = logIn("13800120051");
		SubscribeInfoNeedPayActivity page = openUnpaidOrder(member, 0);
		String screen = AppTestSupport.screenText(page);
		assertTrue(screen, screen.contains("待付款"));
		assertTrue(screen, screen.contains("粤-B54321"));
		assertTrue(screen, screen.contains("机油"));
		assertTrue(screen, screen.contains("立刻付款"));
		// its pay sheet: two pay ways, each row checks its own and clears the other
		android.app.Dialog pay = openPaySheet(page);
		assertEquals(2, Shop.shownRadios(pay));
		android.widget.CompoundButton alipay = (android.widget.CompoundButton) pay.findViewById(R.id.id_wallet);
		android.widget.CompoundButton wechat = (android.widget.CompoundButton) pay.findViewById(R.id.id_wechat);
		assertEquals("支付宝支付", alipay.getText().toString());
		AppTestSupport.click(pay.findViewById(R.id.id_walletll));
		// Each pay row's tap checks its own radio and clears the other; id_wallet's text reads
		// 支付宝支付.
		assertTrue(alipay.isChecked() && !wechat.isChecked());
		AppTestSupport.click(pay.findViewById(R.id.id_wechatll));
		assertTrue(wechat.isChecked() && !alipay.isChecked());
		// id_need_pay closes the pay sheet without paying.
		AppTestSupport.click(pay.findViewById(R.id.id_need_pay));
		assertTrue(!pay.isShowing());
		cancel(page);
		assertTrue(AppTestSupport.screenText(page).contains("用户取消预约"));
		// After the cancel the page shows 用户取消预约 and the reservation's status becomes "5".
		assertEquals("5", AppTestSupport.server().store().rows("reservations", member.id).get(0).get("status"));
	}

	@Test
	public void paysAnUnpaidOrderFromTheWalletOnItsPage() {
		Member member = logIn("13800120052");
		SubscribeInfoNeedPayActivity page = openUnpaidOrder(member, 400);
		android.app.Dialog pay = openPaySheet(page);
		assertEquals(2, Shop.shownRadios(pay));
		AppTestSupport.click(pay.findViewById(R.id.id_confirm_pay));
		Intent next = AppTestSupport.nextStarted(page);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", AppTestSupport.server().store().rows("reservations", member.id).get(0).get("status"));
		// The page's sheet pays from the wallet: 400 - 378 leaves 22.
		assertEquals(22.0, member.balance, 0.001);
	}

	@Test
	public void refundsThePartsOfAPaidOrderWhenCancelled() {
		Member member = logIn("13800120053");
		member.balance = 500;
		SubscribeOrderMainActivity order = openOrder();
		AppTestSupport.click(placeOrder(order).findViewById(R.id.confirmButton));
		Intent next = AppTestSupport.nextStarted(order);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
		AddCarByPlateTest.titleBarOnTop(success, R.id.titleView, R.id.iconView, R.id.messageView, R.id.actionButton);
		AppTestSupport.click(success.findViewById(R.id.actionButton));
		next = shadowOf(success).getNextStartedActivity();
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), next.getComponent().getClassName());
		SubscribeInfoNeedPayActivity page = Robolectric.buildActivity(SubscribeInfoNeedPayActivity.class, next).setup().get();
		// After payment from a balance of 500 (122 left), the order's page shows 待受理.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("待受理")));

		cancel(page);
		// The cancel shows refund lines of ￥288.0 and ￥40.0; the balance returns to 500, so the
		// whole ￥378 comes back, and the last "orders" row is a "refund".
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("退￥288.0")));
		String screen = AppTestSupport.screenText(page);
		assertTrue(screen, screen.contains("退￥40.0"));
		// the parts come folded under 退回配件; its arrow shows their rows and hides them again
		android.view.View parts = page.findViewById(R.id.id_ll_refund_parts_container);
		android.view.View arrow = page.findViewById(R.id.id_img_refund_parts);
		// A second of looper time lets the fold settle: the parts container starts at height 0,
		// opens with rows taller than 0 on the first arrow tap, and shuts again on the second.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(0, parts.getHeight());
		AppTestSupport.click(arrow);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(parts.getHeight() > 0 && ((android.view.ViewGroup) parts).getChildAt(0).getHeight() > 0);
		AppTestSupport.click(arrow);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(0, parts.getHeight());
		// This checks 已退款 in the text read right after the cancel, not after the fold taps.
		assertTrue(screen, screen.contains("已退款"));
		assertEquals(500.0, member.balance, 0.001);
		List<Map<String, Object>> payments = AppTestSupport.server().store().rows("orders", member.id);
		assertEquals("refund", payments.get(payments.size() - 1).get("kind"));
	}

	@Test
	public void ratesTheMasterOfAServedOrder() {
		Member member = logIn("13800120054");
		member.balance = 500;
		SubscribeOrderMainActivity order = openOrder();
		AppTestSupport.click(placeOrder(order).findViewById(R.id.confirmButton));
		Intent paid = AppTestSupport.nextStarted(order);
		// the shop has served the car
		Map<String, Object> booked = AppTestSupport.server().store().rows("reservations", member.id).get(0);
		// Status "3" is set straight on the store row, and the order's page is opened anew by
		// maintenanceId, so it loads the served state.
		booked.put("status", "3");
		SubscribeInfoNeedPayActivity page = Robolectric.buildActivity(SubscribeInfoNeedPayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SubscribeInfoNeedPayActivity.class)
						.putExtra("maintenanceId", paid.getStringExtra("maintenanceId"))).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("待评价")));
		// On a served order the same id_cancelPay button opens NewMasterEvaluateActivity with the
		// reservation's id and the master's name.
		AppTestSupport.click(page.findViewById(R.id.id_cancelPay));
		Intent rate = shadowOf(page).getNextStartedActivity();
		assertEquals(NewMasterEvaluateActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals(booked.get("id"), rate.getStringExtra("maintenanceId"));
		assertEquals("李师傅", rate.getStringExtra("mastername"));
	}

	@Test
	public void booksARepairAtAShop() {
		Member member = logIn("13800120061");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SubscribeRepairOrMaintenanceActivity.class);
		start.putExtra("indexInfo", dueParts());
		SubscribeRepairOrMaintenanceActivity type = Robolectric.buildActivity(SubscribeRepairOrMaintenanceActivity.class, start).setup().get();
		AppTestSupport.click(type.findViewById(R.id.rltv_pingce));
		Intent next = shadowOf(type).getNextStartedActivity();
		assertEquals(SubscribeRepairActivity.class.getName(), next.getComponent().getClassName());
		// the shops first fail to load: 重新加载 shows, and loads them once the network is back
		Constant.apiHost = "http://127.0.0.1:9";
		SubscribeRepairActivity repair = Robolectric.buildActivity(SubscribeRepairActivity.class, next).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(repair).contains("重新加载")));
		// Calling AppTestSupport.server() again makes the retry reach the server, as the load
		// asserted after it shows.
		AppTestSupport.server();
		AppTestSupport.click(repair.findViewById(R.id.fl_service_title));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(repair).contains("刹车片更换")));
		// each section's words show with it only: the shop's one activity unfolds no list, it has no invitation, no region reads 添加
		for (int[] part : new int[][] {{R.id.title_layout, R.id.fl_service_title}, {R.id.ll_bottom, R.id.fl_address_panel},
				{R.id.ll_service_layout, R.id.txt_service_title}, {R.id.ll_service_content_layout, R.id.txt_count},
				{R.id.el_addon_list, R.id.ll_service_items_layout}, {R.id.ll_time_layout, R.id.txt_start_time}}) {
			assertEquals(repair.getResources().getResourceEntryName(part[1]), repair.findViewById(part[0]).isShown(), repair.findViewById(part[1]).isShown());
		}
		String screen = AppTestSupport.screenText(repair);
		assertTrue(screen, !screen.contains("重新加载") && !screen.contains("个活动") && !screen.contains("添加") && !repair.findViewById(R.id.ll_time_layout).isShown());
		AddCarByPlateTest.inFillingOrder(repair, R.id.txt_title, R.id.rvp_parts, R.id.content_layout, R.id.btn_sure);
		android.view.ViewGroup projects = (android.view.ViewGroup) repair.findViewById(R.id.content_layout);
		for (int i = 0; i < projects.getChildCount(); i++) {
			// Project rows carry their RepairProjectListBean as the view tag; only the 刹车片更换 row
			// is tapped, giving repairProjectIds "repair-1".
			Object project = projects.getChildAt(i).getTag();
			if (project instanceof RepairProjectListBean && "刹车片更换".equals(((RepairProjectListBean) project).name)) {
				AppTestSupport.click(projects.getChildAt(i));
			}
		}
		AppTestSupport.click(repair.findViewById(R.id.btn_sure));
		next = shadowOf(repair).getNextStartedActivity();
		assertEquals(FromPingCeSelectMasterActivity.class.getName(), next.getComponent().getClassName());
		// the staff first fail to load (the network is down): 重新加载 shows, and loads them once the network is back
		Constant.apiHost = "http://127.0.0.1:9";
		FromPingCeSelectMasterActivity masters = Robolectric.buildActivity(FromPingCeSelectMasterActivity.class, next).setup().get();
		android.view.View retry = masters.findViewById(R.id.retryLayout);
		assertTrue(AppTestSupport.runUntil(retry::isShown));
		AppTestSupport.server();
		AppTestSupport.click(retry);
		ListView list = (ListView) masters.findViewById(R.id.dataListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		assertTrue(!retry.isShown());
		titleBarOnTop(masters, R.id.dataListView);
		AppTestSupport.pick(list, 0);
		next = shadowOf(masters).getNextStartedActivity();
		assertEquals(SubscribeOrderActivity.class.getName(), next.getComponent().getClassName());
		SubscribeOrderActivity order = Robolectric.buildActivity(SubscribeOrderActivity.class, next).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(order).contains("南山养护中心")));
		AddCarByPlateTest.barRowOnTop(order, new int[] {R.id.title_bar_back, R.id.title_bar_tv}, R.id.ic_storeName_txt);
		pickFirstFreeTime(order, R.id.ic_time_picker_txt);
		AppTestSupport.click(order.findViewById(R.id.home_bottom_btn));
		next = AppTestSupport.nextStarted(order);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals(1, booked.size());
		assertEquals("shop-2", booked.get(0).get("shopId"));
		// A repair booking is saved with category "1" at the second shop with status "1".
		assertEquals("1", booked.get(0).get("category"));
		assertEquals("repair-1", booked.get(0).get("repairProjectIds"));
		assertEquals("1", booked.get(0).get("status"));
	}

	/** Picks the first free slot from tomorrow on in the date screen the order screen opens, and hands it back. */
	public static void pickFirstFreeTime(android.app.Activity order) {
		pickFirstFreeTime(order, R.id.reserveTimeText);
	}

	/**
	 * The search starts tomorrow: the day moves forward before each request. Any time dialog left
	 * from the last day is dismissed first. The row scan stops at the first slot whose getIsFull()
	 * is not 1. If every slot is full, free equals the count and the loop tries the next day, with
	 * no limit on days.
	 */
	private static void pickFirstFreeTime(android.app.Activity order, int timeView) {
		AppTestSupport.click(order.findViewById(timeView));
		Intent pick = shadowOf(order).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), pick.getComponent().getClassName());
		SelectDateActivity date = Robolectric.buildActivity(SelectDateActivity.class, pick).setup().get();
		java.util.Calendar day = java.util.Calendar.getInstance();
		ListView slots;
		int free;
		do { // the whole run books at the same shops: a day whose slots are all taken moves to the next
			if (ShadowDialog.getLatestDialog() instanceof TimePickerDialog) ShadowDialog.getLatestDialog().dismiss();
			day.add(java.util.Calendar.DATE, 1);
			date.requestTimesForDate(day.getTime());
			assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog
					&& ShadowDialog.getLatestDialog().isShowing()));
			// The time dialog's slots are the first child of its content view.
			slots = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			free = 0;
			while (free < slots.getAdapter().getCount()
					&& ((MaintenanceDiscount.ShopTimeDiscountListBean) slots.getAdapter().getItem(free)).getIsFull() == 1) {
				free++;
			}
		} while (free == slots.getAdapter().getCount());
		// Booking a slot finishes the date screen; its result code and intent are handed back to
		// the order screen by hand, as the platform would.
		AppTestSupport.click(AppTestSupport.row(slots, free).findViewById(R.id.button_book));
		assertTrue(date.isFinishing());
		shadowOf(order).receiveResult(pick, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
	}

	/** The regions are not cached yet (a first start): the shops for the due parts still load while the regions are fetched. */
	@Test
	public void showsTheShopsBeforeTheRegionsAreCached() {
		logIn("13800120071");
		// An empty saved address list and a null selectedKeyValue stand for a first start with no
		// regions stored yet.
		com.landeza.car.util.CommonUtils.saveToCarPrefs(new java.util.ArrayList<com.landeza.car.entitys.Address>(), "address");
		Constant.selectedKeyValue = null;
		openShops();
	}

	@Test
	public void showsTheCentsLeftToPayOnlineAfterTheWalletPaysPart() {
		Member member = logIn("13800120072");
		// a wallet that covers part of the ￥378 order, leaving ￥277.5
		member.balance = 100.5;
		for (String app : new String[] {"com.eg.android.AlipayGphone", "com.tencent.mm"}) {
			android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
			installed.packageName = app;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		}
		SubscribeOrderMainActivity order = openOrder();
		android.app.Dialog pay = placeOrder(order);
		// The wallet check is ticked by a tap before confirming, and the test checks that the tap
		// leaves it ticked.
		AppTestSupport.click(pay.findViewById(R.id.balanceCheck));
		assertTrue(((android.widget.CompoundButton) pay.findViewById(R.id.balanceCheck)).isChecked());
		AppTestSupport.click(pay.findViewById(R.id.confirmButton));
		TextView amount = (TextView) pay.findViewById(R.id.payAmountText);
		// After confirm the dialog's amount changes from ￥378.0 to the ￥277.5 left for online pay.
		assertTrue(AppTestSupport.runUntil(() -> !"￥378.0".equals(amount.getText().toString())));
		assertEquals("￥277.5", amount.getText().toString());
	}
}
