package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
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

import apiserver.AccountHandler;
import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** Booking an appointment at a store from its page (J67). */
@RunWith(RobolectricTestRunner.class)
public class StoreReserveTest {

	/** A member of the server (with a default car when withCar), logged in as the app's log-in leaves it. */
	private static Member logIn(String phone, boolean withCar) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		if (withCar) {
			Map<String, Object> car = new LinkedHashMap<>();
			car.put("id", "car-" + phone);
			car.put("carId", "car-" + phone);
			car.put("memberId", member.id);
			car.put("plate", "粤-B12345");
			car.put("brand", "大众");
			car.put("seryId", "sery-1");
			car.put("sery", "朗逸");
			car.put("mileage", 12000);
			car.put("isDefault", "1");
			server.store().table("cars").add(car);
		}
		App.currentUser = new Gson().fromJson(Json.write(AccountHandler.user(server.store(), member)), User.class);
		App.currentUser.memberId = App.currentUser.id;
		App.serverUrl = App.currentUser.token;
		return member;
	}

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
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		StoreReserveActivity reserve = Robolectric.buildActivity(StoreReserveActivity.class, next).setup().get();
		TextView time = (TextView) reserve.findViewById(R.id.store_reserve_time);
		assertTrue(AppTestSupport.runUntil(() -> time.getText().length() > 0));
		return reserve;
	}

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

	private static List<Map<String, Object>> reservations(Member member) {
		return AppTestSupport.server().store().rows("reservations", member.id);
	}

	@Test
	public void booksTheStoresFirstFreeTimeWithACoupon() {
		Member member = logIn("13800120031", true);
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
		assertEquals("李师傅", ((TextView) reserve.findViewById(R.id.store_reserve_master)).getText().toString());
		assertEquals("福田快修店", ((TextView) reserve.findViewById(R.id.store_reserve_shop)).getText().toString());
		assertEquals("12000", ((EditText) reserve.findViewById(R.id.store_reserve_mileage)).getText().toString());
		String time = ((TextView) reserve.findViewById(R.id.store_reserve_time)).getText().toString();
		((EditText) reserve.findViewById(R.id.store_reserve_remark)).setText("换机油");

		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		Intent next = AppTestSupport.nextStarted(reserve);
		assertEquals(MaintenanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

		assertEquals(1, reservations(member).size());
		Map<String, Object> booked = reservations(member).get(0);
		assertEquals("1", booked.get("status"));
		assertEquals("shop-1", booked.get("shopId"));
		assertEquals("master-1", booked.get("masterId"));
		assertEquals("car-13800120031", booked.get("carId"));
		assertEquals("13800120031", booked.get("mobile"));
		assertEquals("换机油", booked.get("remark"));
		assertEquals(time.split(" ")[0] + " " + time.split(" ")[1].split("-")[0] + ":00", booked.get("planDate"));
		assertEquals("draw-31", booked.get("couponDrawId"));
		assertEquals("1", coupon.get("status"));

		// the mine tab shows it as the latest booking
		com.landeza.car.activity.MainActivity main = Robolectric.buildActivity(com.landeza.car.activity.MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(main).contains("福田快修店")));
		assertTrue(AppTestSupport.screenText(main).contains(time));

		// the next booking at this store is offered the following free time
		StoreReserveActivity again = reserveAt("shop-1");
		assertTrue(!time.equals(((TextView) again.findViewById(R.id.store_reserve_time)).getText().toString()));
	}

	@Test
	public void asksForACarBeforeBooking() {
		Member member = logIn("13800120032", false);
		TestStoreDetailActivity detail = openStore("shop-1");
		AppTestSupport.click(detail.findViewById(R.id.reserve));
		assertNull(shadowOf(detail).getNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		StringBuilder text = new StringBuilder();
		texts(dialog.getWindow().getDecorView(), text);
		assertTrue(text.toString(), text.toString().contains("需添加车辆才可预约服务"));
		assertEquals(0, reservations(member).size());
	}

	@Test
	public void refusesABookingWithoutATime() {
		Member member = logIn("13800120033", true);
		StoreReserveActivity reserve = reserveAt("shop-1");
		((TextView) reserve.findViewById(R.id.store_reserve_time)).setText("");
		AppTestSupport.click(reserve.findViewById(R.id.submit_button));
		AppTestSupport.runUntil(() -> false);
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reserve).getNextStartedActivity());
		assertEquals(0, reservations(member).size());
	}
}
