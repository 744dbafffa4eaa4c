package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.subscribe.FromMainSelectMasterActivity;
import com.landeza.car.activity.subscribe.FromPingCeSelectMasterActivity;
import com.landeza.car.activity.subscribe.FromPingCeSelectStoreActivity;
import com.landeza.car.activity.subscribe.SelelctSubscribePartsActivity;
import com.landeza.car.activity.subscribe.SelelctSubscribePartsFromMainActivity;
import com.landeza.car.activity.subscribe.SubscribeOrderMainActivity;
import com.landeza.car.activity.subscribe.SubscribeSelectStoreActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.shop.PaidBookingTest;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.widget.RecyclerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** The parts-first paid booking: shops that serve the due parts, then the shop's staff. */
@RunWith(RobolectricTestRunner.class)
public class PartsFirstBookingTest {

	/** A member logged in as the app's log-in leaves it, with a car, the regions and the place the app's start leaves. */
	static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-" + phone);
		car.put("carId", "car-" + phone);
		car.put("memberId", member.id);
		car.put("plate", "粤-B19001");
		car.put("brand", "大众");
		car.put("seryId", "sery-1");
		car.put("sery", "朗逸");
		car.put("mileage", 15000);
		car.put("isDefault", "1");
		server.store().table("cars").add(car);
		AppTestSupport.logIn(member);
		App.currentUser.memberId = App.currentUser.id;
		List<Address> regions = new Gson().fromJson(Json.write(server.store().dictionary("address.json")),
				new TypeToken<List<Address>>() { }.getType());
		CommonUtils.saveToCarPrefs(regions, "address");
		Constant.plateLetterCode = "广东省";
		Constant.cityCode = "深圳市";
		Constant.selectedKeyValue = null;
		Constant.latitude = 22.5400;
		Constant.longitude = 114.0500;
		return member;
	}

	/** The detection result's maintenance: the parts due next. */
	private static CheckCarInfo.MaintenanceBean dueParts() {
		return new Gson().fromJson("{\"maintTime\":1,\"nextParts\":[{\"id\":\"part-oil\"},{\"id\":\"part-oilfilter\"}]}",
				CheckCarInfo.MaintenanceBean.class);
	}

	@Test
	public void listsTheShopsForTheDuePartsAndOpensTheChosenShopsStaff() {
		logIn("13800190001");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FromPingCeSelectStoreActivity.class);
		// the air filter too, which 福田快修店 (two activities) has no price for
		start.putExtra("nextParts", new Gson().fromJson("{\"maintTime\":1,\"nextParts\":[{\"id\":\"part-oil\"},"
				+ "{\"id\":\"part-oilfilter\"},{\"id\":\"part-airfilter\"}]}", CheckCarInfo.MaintenanceBean.class));
		FromPingCeSelectStoreActivity shops = Robolectric.buildActivity(FromPingCeSelectStoreActivity.class, start).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.storeListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		String screen = AppTestSupport.screenText(shops);
		assertTrue(screen, screen.contains("福田快修店") && screen.contains("缺1配件") && screen.contains("保养送洗车一次"));
		AppTestSupport.rowsFit(list); // each shop's row fits in the list, its two activities and its missing part too
		// the missing part's name (空气滤清器) shows once 缺1配件 is tapped, not before; no 展开全部 besides
		int futian = "福田快修店".equals(((StoreList) list.getAdapter().getItem(0)).name) ? 0 : 1;
		View row = AppTestSupport.row(list, futian);
		assertTrue(shownText(row), !shownText(row).contains("空气滤清器") && !shownText(row).contains("展开全部"));
		AppTestSupport.click(row.findViewById(R.id.line_divider));
		assertTrue(shownText(row), AppTestSupport.runUntil(() -> shownText(row).contains("空气滤清器")));
		StoreList first = (StoreList) list.getAdapter().getItem(0);
		AppTestSupport.pick(list, 0);
		Intent next = shadowOf(shops).getNextStartedActivity();
		assertEquals(FromPingCeSelectMasterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(first.id, ((StoreList) next.getSerializableExtra("store")).id);

		// for the parts it prices all of, 福田快修店 shows no toggle
		start.putExtra("nextParts", dueParts());
		FromPingCeSelectStoreActivity priced = Robolectric.buildActivity(FromPingCeSelectStoreActivity.class, start).setup().get();
		ListView pricedList = (ListView) priced.findViewById(R.id.storeListView);
		assertTrue(AppTestSupport.runUntil(() -> pricedList.getAdapter().getCount() > 0));
		View shop = AppTestSupport.row(pricedList, "福田快修店".equals(((StoreList) pricedList.getAdapter().getItem(0)).name) ? 0 : 1);
		assertTrue(shownText(shop), !shownText(shop).contains("配件") && !shownText(shop).contains("展开全部"));
	}

	@Test
	public void pricesTheDuePartsAtTheShopAndHandsThemBack() {
		logIn("13800190002");
		StoreList shop = new StoreList();
		shop.id = "shop-1";
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SelelctSubscribePartsActivity.class);
		start.putExtra("maintenanceParts", dueParts());
		start.putExtra("store", shop);
		SelelctSubscribePartsActivity parts = Robolectric.buildActivity(SelelctSubscribePartsActivity.class, start).setup().get();
		ListView list = (ListView) parts.findViewById(R.id.partListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1));
		// one header (当前里程 … 处于第N次保养, 合计) above all the parts, and no 重新加载 once the prices came
		assertTrue(!AppTestSupport.row(list, 1).findViewById(R.id.sub_maintain_mileage_layout).isShown());
		AppTestSupport.row(list, 0);
		String screen = AppTestSupport.screenText(parts);
		assertEquals(screen, 1, StoreMainReserveTest.count(screen, "当前里程"));
		assertEquals(screen, 1, StoreMainReserveTest.count(screen, "合计"));
		assertTrue(screen, !screen.contains("重新加载"));
		AppTestSupport.click(parts.findViewById(R.id.bottomButton));
		assertTrue(parts.isFinishing());
		PartPrice priced = (PartPrice) shadowOf(parts).getResultIntent().getSerializableExtra("partPrice");
		assertEquals(list.getAdapter().getCount(), priced.partPrices.size());
		assertTrue(priced.partPrices.size() > 0);
	}

	/** A maintenance of the car done a number of months ago, at a mileage, of one part. */
	private static void maintained(Member member, int monthsAgo, int mileage, String partId) {
		AppTestSupport.server().store().table("maintenances").add(new LinkedHashMap<>(Map.of("memberId", member.id,
				"carId", "car-" + member.mobile, "outDate", java.time.LocalDate.now().minusMonths(monthsAgo).toString(),
				"mileage", mileage, "details", List.of(partId))));
	}

	/** The texts that a row of a list shows, in order. */
	private static String shownText(View view) {
		if (!view.isShown() || view.getHeight() == 0) {
			return "";
		}
		String text = view instanceof TextView ? ((TextView) view).getText() + " | " : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += shownText(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	@Test
	public void plansTheDuePartsAtTheTypedMileageAndBooksThemAtTheChosenShop() throws Exception {
		Member member = logIn("13800190003");
		// 61300 km: the oil was changed at 60000 km, the air filter at 52000 km, the oil filter never
		AppTestSupport.server().store().rows("cars", member.id).get(0).put("mileage", 61300);
		App.currentUser.memberCar.get(0).setMileage(61300);
		maintained(member, 1, 60000, "part-oil");
		maintained(member, 4, 52000, "part-airfilter");
		String answer = AppTestSupport.post(member, "/newapi/detection/index", "carId", "car-13800190003");
		IndexInfo info = App.getGson().fromJson(new org.json.JSONObject(answer).getString("result"), IndexInfo.class);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SelelctSubscribePartsFromMainActivity.class);
		start.putExtra("indexInfo", info);
		SelelctSubscribePartsFromMainActivity parts = Robolectric.buildActivity(SelelctSubscribePartsFromMainActivity.class, start).setup().get();
		ListView list = (ListView) parts.findViewById(R.id.partListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1));
		// one header above the parts; none of the priced list's views (合计, 重新加载, the parts without a price)
		assertTrue(!AppTestSupport.row(list, 1).findViewById(R.id.sub_maintain_mileage_layout).isShown());
		AppTestSupport.row(list, 0);
		String screen = AppTestSupport.screenText(parts);
		assertEquals(screen, 1, StoreMainReserveTest.count(screen, "当前里程"));
		assertTrue(screen, screen.contains("机油滤清器") && screen.contains("空气滤清器") && !screen.contains("机油 |"));
		assertTrue(screen, !screen.contains("合计") && !screen.contains("重新加载") && !screen.contains("暂无报价"));

		// 更新里程: 64100 km typed; the oil falls due too, and the car keeps the mileage
		AppTestSupport.click(AppTestSupport.row(list, 0).findViewById(R.id.sub_maintain_mileage_layout));
		android.app.Dialog mileage = ShadowDialog.getLatestDialog();
		// the field first, then 取消 and 确定
		assertTrue(AppTestSupport.runUntil(() -> mileage.findViewById(R.id.mileage_edit).getHeight() > 0));
		int[] field = new int[2], button = new int[2];
		mileage.findViewById(R.id.mileage_edit).getLocationInWindow(field);
		for (int id : new int[] {R.id.dialog_cancel, R.id.dialog_confirm}) {
			mileage.findViewById(id).getLocationInWindow(button);
			assertTrue(field[1] + " " + button[1], field[1] < button[1]);
		}
		((TextView) mileage.findViewById(R.id.mileage_edit)).setText("64100");
		List<com.landeza.car.entitys.MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(mileage.findViewById(R.id.dialog_confirm));
		assertTrue(AppTestSupport.carListReplaced(before));
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
		AppTestSupport.row(list, 0);
		screen = AppTestSupport.screenText(parts);
		assertTrue(screen, screen.contains("64100") && screen.contains("机油 |"));
		assertEquals(64100, AppTestSupport.server().store().rows("cars", member.id).get(0).get("mileage"));

		// 下一步: the shops that take these parts paid online, a card each under the title; the card picked is booked
		AppTestSupport.click(parts.findViewById(R.id.bottomButton));
		Intent next = shadowOf(parts).getNextStartedActivity();
		assertEquals(SubscribeSelectStoreActivity.class.getName(), next.getComponent().getClassName());
		SubscribeSelectStoreActivity shops = Robolectric.buildActivity(SubscribeSelectStoreActivity.class, next).setup().get();
		RecyclerViewPager pager = (RecyclerViewPager) shops.findViewById(R.id.rvp_parts);
		assertTrue(AppTestSupport.runUntil(() -> pager.getChildCount() > 0));
		TextView name = (TextView) pager.getChildAt(0).findViewById(R.id.store_name);
		assertEquals("福田快修店", name.getText().toString());
		assertTrue(name.getHeight() > 0 && name.getGlobalVisibleRect(new Rect()));
		assertTrue(shops.findViewById(R.id.txt_title).getGlobalVisibleRect(new Rect()));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(shops).contains("全合成机油")));
		// the card set again loads the whole list again; the switch waits for it (its wheel gone), or its late answer puts the total back
		pager.scrollToPosition(0);
		assertTrue(AppTestSupport.runUntil(() -> !shops.findViewById(R.id.img_loading).isShown()));
		// every part row: the totals and the oil over the first, the oil filter, the labour and the unpriced air filter under the last
		RecyclerView rows = (RecyclerView) shops.findViewById(R.id.rv_parts);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View last = rows.getLayoutManager().findViewByPosition(1);
		assertTrue("no row 1", last != null);
		String first = shownText(rows.getLayoutManager().findViewByPosition(0));
		assertTrue(first, first.contains("￥378.0") && first.contains("机油 |") && first.contains("全合成机油"));
		String second = shownText(last);
		assertTrue(second, second.contains("机油滤清器") && second.contains("工时费") && second.contains("空气滤清器"));
		// the labour's own price before discount (the shop's 60) struck beside 工时费
		assertEquals("￥60.0", ((TextView) last.findViewById(R.id.text_limit)).getText().toString());
		// the oil filter's switch takes it out of the total
		AppTestSupport.click(last.findViewById(R.id.layout_detail));
		assertTrue(AppTestSupport.runUntil(() -> shownText(rows.getLayoutManager().findViewByPosition(0)).contains("￥338.0")));

		AppTestSupport.click(shops.findViewById(R.id.btn_sure));
		next = shadowOf(shops).getNextStartedActivity();
		assertEquals(FromMainSelectMasterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shop-1", ((StoreList) next.getSerializableExtra("store")).id);
		// the shop's first staff member, then the order page at the typed mileage, booked paying at the shop
		FromMainSelectMasterActivity masters = Robolectric.buildActivity(FromMainSelectMasterActivity.class, next).setup().get();
		ListView staff = (ListView) masters.findViewById(R.id.dataListView);
		assertTrue(AppTestSupport.runUntil(() -> staff.getAdapter().getCount() > 0));
		AppTestSupport.pick(staff, 0);
		SubscribeOrderMainActivity order = Robolectric.buildActivity(SubscribeOrderMainActivity.class,
				shadowOf(masters).getNextStartedActivity()).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.field(order, "walletInfo") != null));
		assertTrue(AppTestSupport.screenText(order).contains("当前里程:64100km"));
		PaidBookingTest.pickFirstFreeTime(order);
		AppTestSupport.click(order.findViewById(R.id.agreeRow));
		AppTestSupport.click(order.findViewById(R.id.bottomButton));
		assertEquals(MaintenanActivity.class.getName(), AppTestSupport.nextStarted(order).getComponent().getClassName());
		assertEquals("64100", AppTestSupport.server().store().rows("reservations", member.id).get(0).get("mileage"));
	}

	@Test
	public void keepsTheMileageDialogOpenForATypedMileageThatIsNotAWholeNumber() throws Exception {
		Member member = logIn("13800190005");
		String answer = AppTestSupport.post(member, "/newapi/detection/index", "carId", "car-13800190005");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SelelctSubscribePartsFromMainActivity.class);
		start.putExtra("indexInfo", App.getGson().fromJson(new org.json.JSONObject(answer).getString("result"), IndexInfo.class));
		SelelctSubscribePartsFromMainActivity parts = Robolectric.buildActivity(SelelctSubscribePartsFromMainActivity.class, start).setup().get();
		ListView list = (ListView) parts.findViewById(R.id.partListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1));
		AppTestSupport.click(AppTestSupport.row(list, 0).findViewById(R.id.sub_maintain_mileage_layout));
		android.app.Dialog mileage = ShadowDialog.getLatestDialog();
		((TextView) mileage.findViewById(R.id.mileage_edit)).setText("64100.5");
		AppTestSupport.click(mileage.findViewById(R.id.dialog_confirm));
		assertTrue(mileage.isShowing());
		assertEquals("请输入里程", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(15000, AppTestSupport.server().store().rows("cars", member.id).get(0).get("mileage"));
	}

	@Test
	public void listsTheShopsForThePartsWhileTheRegionsAreNotLoadedYet() {
		logIn("13800190004");
		// no regions kept yet: the screen loads them in the background, the city still unknown
		CommonUtils.saveToCarPrefs(null, "address");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SubscribeSelectStoreActivity.class);
		SubscribeSelectStoreActivity shops = Robolectric.buildActivity(SubscribeSelectStoreActivity.class, start).setup().get();
		RecyclerViewPager pager = (RecyclerViewPager) shops.findViewById(R.id.rvp_parts);
		assertTrue(AppTestSupport.runUntil(() -> pager.getChildCount() > 0));
	}
}
