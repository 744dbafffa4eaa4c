package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.model.MaintenanceActivity;
import com.landeza.car.activity.model.MaintenanceAddActivity;
import com.landeza.car.activity.model.MasterActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.ShopInfo;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** Booking maintenance from a web page: the page's Reservation() hook, then parts, shop, master, time and coupon. */
@RunWith(RobolectricTestRunner.class)
public class WebBookingTest {

	/** A member with a default car, logged in as the app's log-in leaves it, with the regions and the place the app's start leaves. */
	private static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Shop.addDefaultCar(member, phone, "粤-B24001", 15000);
		AppTestSupport.logIn(member);
		App.currentUser.memberId = App.currentUser.id;
		App.userInfo = null;
		Shop.regions();
		Constant.selectedKeyValue = null;
		return member;
	}

	/** A voucher the member got from a shop's consultant, as the coupon code binding keeps it (for shopId's shop only, or any when ""). */
	private static void voucher(Member member, String id, String price, String shopId) {
		Map<String, Object> coupon = new LinkedHashMap<>();
		coupon.put("id", id);
		coupon.put("memberId", member.id);
		coupon.put("shopId", shopId);
		coupon.put("status", "0");
		coupon.put("coupon", Map.of("id", "coupon-" + price, "name", "保养代金券", "fullName", price + "元保养代金券", "price", price));
		coupon.put("salePerson", Map.of("shop", Map.of("id", "shop-1", "name", "福田快修店")));
		AppTestSupport.server().store().table("coupons").add(coupon);
	}

	private static WebViewActivity page() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", "http://www.vehicleservice.example/static/maintain.html");
		intent.putExtra("titleName", "保养");
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	/** The booking screen as the page's JS opens it (someThing.Reservation()), its due parts loaded. */
	private static MaintenanceActivity book(WebViewActivity page) {
		page.Reservation();
		return booking(shadowOf(page).getNextStartedActivity());
	}

	private static MaintenanceActivity booking(Intent next) {
		assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
		MaintenanceActivity booking = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
		TextView parts = (TextView) booking.findViewById(R.id.remark);
		assertTrue(AppTestSupport.runUntil(() -> parts.getText().length() > 0));
		return booking;
	}

	private static String text(MaintenanceActivity booking, int id) {
		return ((TextView) booking.findViewById(id)).getText().toString();
	}

	/** The shop screen the shop row opens, its located city's two shops listed. */
	private static MaintenanceAddActivity shopScreen(MaintenanceActivity booking) {
		AppTestSupport.click(booking.findViewById(R.id.hospital));
		Intent pick = shadowOf(booking).getNextStartedActivity();
		assertEquals(MaintenanceAddActivity.class.getName(), pick.getComponent().getClassName());
		MaintenanceAddActivity shops = Robolectric.buildActivity(MaintenanceAddActivity.class, pick).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		return shops;
	}

	/** The shop chosen on the shop screen, handed back as that screen returns it; marked: the shop whose row reads 上次预约 ("": none). */
	private static StoreList pickShop(MaintenanceActivity booking, String name, String marked) {
		MaintenanceAddActivity shops = shopScreen(booking);
		Intent pick = shops.getIntent();
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		int at = ((StoreList) list.getAdapter().getItem(0)).name.equals(name) ? 0 : 1;
		StoreList shop = (StoreList) list.getAdapter().getItem(at);
		AppTestSupport.rowsFit(list); // 福田快修店's two activities too
		// 上次预约 on the row of the shop of the member's latest booking only
		for (int i = 0; i < 2; i++) {
			TextView last = (TextView) AppTestSupport.row(list, i).findViewById(R.id.tv_ranking);
			assertEquals(((StoreList) list.getAdapter().getItem(i)).name.equals(marked), last.isShown() && "上次预约".equals(last.getText().toString()));
		}
		AppTestSupport.pick(list, at);
		shadowOf(booking).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
		return shop;
	}

	/** 广州市 picked on the shop screen: 天河汽修店, which takes no bookings, shows its mark and a tap on it is refused. */
	private static void refusesTheClosedShop(MaintenanceActivity booking) {
		MaintenanceAddActivity shops = shopScreen(booking);
		ListView list = (ListView) shops.findViewById(R.id.listView_store);
		AppTestSupport.click(shops.findViewById(R.id.city));
		WheelPopupWindow cities = (WheelPopupWindow) AppTestSupport.field(shops, "cityPopup");
		((WheelView) cities.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(shops.cityNames.indexOf("广州市"));
		cities.getContentView().findViewById(R.id.action_sheet_confirm).performClick();
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1
				&& "天河汽修店".equals(((StoreList) list.getAdapter().getItem(0)).name)));
		android.widget.ImageView mark = (android.widget.ImageView) AppTestSupport.row(list, 0).findViewById(R.id.iv_appointment);
		assertTrue(mark.isShown() && mark.getHeight() > 0 && mark.getDrawable() != null);
		AppTestSupport.pick(list, 0);
		assertEquals("店铺已打烊", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
		assertTrue(!shops.isFinishing());
	}

	/** The time wheels of the time row, turned to the day at 15:00. */
	private static void pickTime(MaintenanceActivity booking, Calendar day) {
		AppTestSupport.click(booking.findViewById(R.id.time));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.wheelContainer)).getChildAt(0);
		int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 15, 0};
		for (int i = 0; i < values.length; i++) {
			((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
		}
		AppTestSupport.click(dialog.findViewById(R.id.select_submit));
	}

	/** The shop's master list opened from the master row, and the chosen master's page. */
	private static MasterHomepageActivity masterPage(MaintenanceActivity booking, String shopId, String name) {
		AppTestSupport.click(booking.findViewById(R.id.master));
		Intent pick = shadowOf(booking).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(shopId, ((ShopInfo) pick.getSerializableExtra("shopinfo")).id);
		assertEquals(text(booking, R.id.time), pick.getStringExtra("time"));
		MasterActivity masters = Robolectric.buildActivity(MasterActivity.class, pick).setup().get();
		ListView list = (ListView) masters.findViewById(R.id.listView_master);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		int at = 0;
		while (!((MasterInfo) list.getAdapter().getItem(at)).name.equals(name)) {
			at++;
		}
		AppTestSupport.pick(list, at);
		Intent open = shadowOf(masters).getNextStartedActivity();
		assertEquals(MasterHomepageActivity.class.getName(), open.getComponent().getClassName());
		MasterHomepageActivity home = Robolectric.buildActivity(MasterHomepageActivity.class, open).setup().get();
		// his page and its reviews loaded
		assertTrue(AppTestSupport.runUntil(() -> {
			android.support.v4.app.Fragment reviews = (android.support.v4.app.Fragment) AppTestSupport.field(home, "supportFragment");
			return reviews != null && reviews.getView() != null && !(Boolean) AppTestSupport.field(reviews, "loading");
		}));
		return home;
	}

	/** The master's page (预 约) hands him back to the booking. */
	private static void pickMaster(MaintenanceActivity booking, String shopId, String name) {
		MasterHomepageActivity home = masterPage(booking, shopId, name);
		android.app.Activity masters = MasterActivity.activityInstance; // the list the page was opened from
		AppTestSupport.click(home.findViewById(R.id.master_homepage_bottom));
		assertTrue(AppTestSupport.runUntil(() -> name.equals(text(booking, R.id.master_name))));
		assertTrue(masters.isFinishing() && home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void booksTheDuePartsAtTheChosenShopMasterTimeAndCoupon() {
		Member member = logIn("13800240001");
		voucher(member, "draw-24a", "50", "");
		voucher(member, "draw-24b", "100", "");
		voucher(member, "draw-24c", "30", "shop-2");
		WebViewActivity page = page();
		MaintenanceActivity booking = book(page);
		assertEquals("预约服务", text(booking, R.id.top_bar_title));
		// the car's due parts, and the member's phone
		assertEquals("机油,机油滤清器,空气滤清器,", text(booking, R.id.remark));
		assertEquals("13800240001", text(booking, R.id.mobile));

		// the third of 南山养护中心's vouchers, then a shop with two: its first is shown
		pickShop(booking, "南山养护中心", "");
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店50元代金券".equals(text(booking, R.id.cold_service))));
		AppTestSupport.click(booking.findViewById(R.id.cold_service));
		WheelPopupWindow coupons = (WheelPopupWindow) AppTestSupport.field(booking, "servicePopup");
		((WheelView) coupons.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(2);
		coupons.getContentView().findViewById(R.id.action_sheet_confirm).performClick();
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店30元代金券".equals(text(booking, R.id.cold_service))));
		StoreList shop = pickShop(booking, "福田快修店", "");
		assertEquals("福田快修店", text(booking, R.id.hospital_name));
		assertEquals(shop.address, text(booking, R.id.hospital));
		// the member's vouchers for the shop, the first one preselected
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店50元代金券".equals(text(booking, R.id.cold_service))));
		// the 100 yuan voucher instead
		AppTestSupport.click(booking.findViewById(R.id.cold_service));
		((WheelView) coupons.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(1);
		coupons.getContentView().findViewById(R.id.action_sheet_confirm).performClick();
		assertTrue(AppTestSupport.runUntil(() -> "福田快修店100元代金券".equals(text(booking, R.id.cold_service))));

		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 5);
		String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 15:00";
		pickTime(booking, day);
		assertEquals(when, text(booking, R.id.time));
		pickMaster(booking, "shop-1", "赵师傅");
		assertEquals("福田快修店100元代金券", text(booking, R.id.cold_service));

		((EditText) booking.findViewById(R.id.mileage)).setText("15200");

		AppTestSupport.click(booking.findViewById(R.id.top_bar_menu_item2));
		Intent next = AppTestSupport.nextStarted(booking);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

		assertEquals(1, Shop.reservations(member).size());
		Map<String, Object> booked = Shop.reservations(member).get(0);
		assertEquals("shop-1", booked.get("shopId"));
		assertEquals("master-4", booked.get("masterId"));
		assertEquals(when + ":00", booked.get("planDate"));
		assertEquals("机油,机油滤清器,空气滤清器,", booked.get("remark"));
		assertEquals("15200", booked.get("mileage"));
		assertEquals("13800240001", booked.get("mobile"));
		assertEquals("car-13800240001", booked.get("carId"));
		assertEquals("0", booked.get("category"));
		assertEquals("draw-24b", booked.get("couponDrawId"));
		assertEquals("1", AppTestSupport.server().store().rows("coupons", member.id).get(1).get("status"));

		// the page's "not yet served" link lists it among the member's bookings
		page.NonConsumption();
		MaintenanActivity mine = Robolectric.buildActivity(MaintenanActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.listview);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		View row = AppTestSupport.row(list, 0);
		assertEquals("福田快修店", ((TextView) row.findViewById(R.id.tv_maintenance_shopname)).getText().toString());

		// booking again from the page shows this one as the last maintenance
		MaintenanceActivity again = book(page);
		assertTrue(AppTestSupport.runUntil(() -> text(again, R.id.price).equals(when.split(" ")[0])));
		// 赵师傅 is booked at that time now; 福田快修店's row reads 上次预约
		pickShop(again, "福田快修店", "福田快修店");
		pickTime(again, day);
		AppTestSupport.click(masterPage(again, "shop-1", "赵师傅").findViewById(R.id.master_homepage_bottom));
		assertEquals("档期已满!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void asksForPhoneShopAndMasterBeforeSending() {
		Member member = logIn("13800240002");
		// the message box's page has the same hook
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGroupActivity.class);
		intent.putExtra("url", "http://www.vehicleservice.example/static/maintain.html");
		WebViewGroupActivity page = Robolectric.buildActivity(WebViewGroupActivity.class, intent).setup().get();
		page.Reservation();
		MaintenanceActivity booking = booking(shadowOf(page).getNextStartedActivity());
		View submit = booking.findViewById(R.id.top_bar_menu_item2);
		((EditText) booking.findViewById(R.id.mobile)).setText("");
		AppTestSupport.click(submit);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) booking.findViewById(R.id.mobile)).setText("13800240002");
		AppTestSupport.click(submit);
		assertEquals("请选择预约地址", ShadowToast.getTextOfLatestToast());
		// no master list before a shop is chosen
		AppTestSupport.click(booking.findViewById(R.id.master));
		assertEquals("请选择预约地址", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(booking).getNextStartedActivity());

		refusesTheClosedShop(booking);
		pickShop(booking, "南山养护中心", "");
		AppTestSupport.click(submit);
		assertEquals("请选择师傅", ShadowToast.getTextOfLatestToast());
		// a master chosen for one time is dropped when the time changes; the first time is tomorrow's, as the
		// repair booking (RepairBookingTest) may have taken 王师傅 for this minute, the booking's default time
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		pickTime(booking, day);
		pickMaster(booking, "shop-2", "王师傅");
		day.add(Calendar.DATE, 1);
		pickTime(booking, day);
		assertEquals("", text(booking, R.id.master_name));
		AppTestSupport.click(submit);
		assertEquals("请选择师傅", ShadowToast.getTextOfLatestToast());
		assertNull(AppTestSupport.nextStarted(booking));
		assertTrue(Shop.reservations(member).isEmpty());
	}
}
