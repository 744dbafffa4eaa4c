package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.store.StoreActivity;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreMainPage;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.BaseHandler;
import apiserver.Member;

/** Finding stores and staff from the service tab, by area and sort. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

	/** Opens the service tab and clicks one of its two entries; the store screen's loads go to host (null: the server). */
	private static StoreActivity openFromServiceTab(int entry, String host) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_store));
		ListView masters = (ListView) main.findViewById(R.id.home_lv2);
		assertTrue(AppTestSupport.runUntil(() -> masters.getAdapter().getCount() > 0));
		AppTestSupport.click(main.findViewById(entry));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
		if (host != null) {
			Constant.apiHost = host;
		}
		return Robolectric.buildActivity(StoreActivity.class, next).setup().get();
	}

	/** The drop-down the screen keeps in a field of its own. */
	private static PopupWindow popup(StoreActivity stores, String field) {
		try {
			java.lang.reflect.Field f = StoreActivity.class.getDeclaredField(field);
			f.setAccessible(true);
			return (PopupWindow) f.get(stores);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Picks a city in the filter drop-down: its province, then the city by name. */
	private static void pickCity(StoreActivity stores, int province, String city) {
		AppTestSupport.click(stores.findViewById(R.id.filterTab));
		PopupWindow filter = popup(stores, "filterPopup");
		AppTestSupport.pick((ListView) filter.getContentView().findViewById(R.id.city_picker_province_list), province);
		ListView cities = (ListView) filter.getContentView().findViewById(R.id.city_picker_city_list);
		assertTrue(AppTestSupport.runUntil(() -> row(cities, city) >= 0));
		AppTestSupport.pick(cities, row(cities, city));
	}

	private static int row(ListView cities, String city) {
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if (city.equals(((KeyValue) cities.getAdapter().getItem(i)).name)) return i;
		}
		return -1;
	}

	private static String names(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			out.append(item instanceof StoreList ? ((StoreList) item).name : String.valueOf(item)).append(',');
		}
		return out.toString();
	}

	/** A booking of the member at the shop with the master, stored after his earlier ones. */
	static void booked(Member member, String shopId, String masterId) {
		AppTestSupport.server().store().table("reservations").add(BaseHandler.obj("id", "res-" + member.mobile + "-" + masterId,
				"memberId", member.id, "shopId", shopId, "masterId", masterId, "status", "1"));
	}

	/** The names of the rows that show their mark (the view of that id) of the member's latest booking. */
	private static String lastMarked(ListView list, int mark) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (!AppTestSupport.row(list, i).findViewById(mark).isShown()) continue;
			Object item = list.getAdapter().getItem(i);
			out.append(item instanceof StoreList ? ((StoreList) item).name : ((StoreMainPage) item).name).append(',');
		}
		return out.toString();
	}

	/** The row's logo is the served picture (shop/N.png, 40 px), not the default one. */
	private static boolean logoDrawn(ListView list, int row) {
		return AppTestSupport.drawsPicture(list.getChildAt(row).findViewById(R.id.store_logo), 40);
	}

	@Test
	public void listsTheCitysStoresNearestFirstThenByScore() throws Exception {
		Shop.logIn("13800120011");
		// the first load hangs (a port that takes the call and never answers): no no-result box
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		StoreActivity stores = openFromServiceTab(R.id.chain_store, "http://127.0.0.1:" + silent.getLocalPort());
		Fragment fragment = stores.fragments.get("TAG_STORE");
		assertTrue(!fragment.getView().findViewById(R.id.no_result_layout).isShown());
		// then it fails: 重新加载 shows, no no-result words; once the network is back it loads the shops
		silent.close();
		View retry = fragment.getView().findViewById(R.id.retry_layout);
		assertTrue(AppTestSupport.runUntil(() -> retry.isShown() && !(Boolean) AppTestSupport.field(fragment, "loading")));
		assertTrue(!AppTestSupport.screenText(stores).contains("暂无店铺"));
		AppTestSupport.server();
		AppTestSupport.click(retry);
		ListView list = (ListView) stores.findViewById(R.id.brandList);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		assertEquals("南山养护中心,福田快修店,", names(list));
		// no bookings: no 上次预约 mark
		assertEquals("", lastMarked(list, R.id.store_last_hint));
		// no 重新加载 after a good load
		assertTrue(!AppTestSupport.screenText(stores).contains("重新加载"));

		AppTestSupport.click(stores.findViewById(R.id.sortTab));
		PopupWindow sort = popup(stores, "sortPopup");
		AppTestSupport.click(sort.getContentView().findViewById(R.id.rl_nearby_shop));
		assertTrue(AppTestSupport.runUntil(() -> names(list).equals("福田快修店,南山养护中心,")));
		assertEquals("评分最高", ((android.widget.TextView) stores.findViewById(R.id.sortLabel)).getText().toString());
	}

	@Test
	public void filtersStoresByAnotherCity() {
		Shop.logIn("13800120012");
		StoreActivity stores = openFromServiceTab(R.id.chain_store, null);
		ListView list = (ListView) stores.findViewById(R.id.brandList);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));

		pickCity(stores, 0, "广州市");
		assertTrue(AppTestSupport.runUntil(() -> names(list).equals("天河汽修店,")));

		// 上海市 has no shops: the no-result words, no 重新加载
		pickCity(stores, 2, "上海市");
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(stores).contains("暂无店铺")));
		assertTrue(!AppTestSupport.screenText(stores).contains("重新加载"));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void opensAStoreFromTheList() {
		Member member = Shop.logIn("13800120013");
		booked(member, "shop-2", "master-2");
		booked(member, "shop-1", "master-4");
		StoreActivity stores = openFromServiceTab(R.id.chain_store, null);
		ListView list = (ListView) stores.findViewById(R.id.brandList);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		AppTestSupport.rowsFit(list);
		// 上次预约 on the shop of his latest booking only
		assertEquals("福田快修店,", lastMarked(list, R.id.store_last_hint));
		assertEquals("上次预约", ((android.widget.TextView) AppTestSupport.row(list, 1).findViewById(R.id.store_last_hint)).getText().toString());
		// each shop's logo, the picture the server serves
		assertTrue(AppTestSupport.runUntil(() -> list.getChildCount() == 2 && logoDrawn(list, 0) && logoDrawn(list, 1)));
		AppTestSupport.pick(list, 1);
		Intent next = shadowOf(stores).getNextStartedActivity();
		assertEquals(TestStoreDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shop-1", next.getExtras().getSerializable("storeId"));
	}

	@Test
	public void listsTheStaffOfTheCitysStores() {
		Member member = Shop.logIn("13800120014");
		booked(member, "shop-1", "master-1");
		booked(member, "shop-2", "master-2");
		StoreActivity staff = openFromServiceTab(R.id.sa_store, null);
		ListView list = (ListView) staff.findViewById(R.id.listView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
		// the mark on the master of his latest booking only
		assertEquals("王师傅,", lastMarked(list, R.id.store_card_mark));
		assertEquals("王师傅", ((StoreMainPage) list.getAdapter().getItem(0)).name);
		assertEquals("李师傅", ((StoreMainPage) list.getAdapter().getItem(1)).name);
		assertTrue(AppTestSupport.screenText(staff).contains("南山养护中心"));
		// 福田快修店's masters list its activities as its page and the 服务 tab do (首单减20, 洗车)
		for (int i = 1; i < 3; i++) {
			StoreMainPage master = (StoreMainPage) list.getAdapter().getItem(i);
			String types = "";
			for (StoreMainPage.Actives a : master.shop.activity) types += a.type + " ";
			assertEquals(master.name, "首单减20 洗车", types.trim());
		}
		assertTrue(!AppTestSupport.screenText(staff).contains("重新加载"));
		AppTestSupport.rowsFit(list);

		// 上海市's shops have no staff: the no-result words, no 重新加载
		pickCity(staff, 2, "上海市");
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(staff).contains("暂无服务人员")));
		assertTrue(!AppTestSupport.screenText(staff).contains("重新加载"));
		assertEquals(0, list.getAdapter().getCount());
	}
}
