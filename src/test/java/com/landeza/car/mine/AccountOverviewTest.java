/*
 * Checks that the mine tab shows a logged-in member's account overview. The overview covers the
 * member's name, balance, car count, booking-status tiles and the latest booking's shop, status
 * and time span. The balance, a car and several bookings are written into the server's store
 * before the main activity is built. The test then clicks the tab and uses runUntil to wait for
 * the load to finish. A cancelled booking added later is picked up once the tab is left and shown
 * again.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static com.landeza.car.mine.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class AccountOverviewTest {

	@Test
	public void showsNameBalanceCountsBookingTilesAndLatestBooking() {
		Member member = logIn("13800130001");
		ApiServer server = AppTestSupport.server();
		// Set on the member before the screen loads; 88.5 is expected back with two decimals, as
		// 88.50.
		member.balance = 88.5;
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-13-1");
		car.put("memberId", member.id);
		car.put("plate", "粤-B13001");
		server.store().table("cars").add(car);
		// bookings waiting for payment, acceptance and completion, and a rated one, before the latest
		for (int status : new int[] {0, 1, 2, 4}) {
			server.store().table("reservations").add(BaseHandler.obj("id", "res-13-0" + status, "memberId", member.id, "status", status));
		}
		Map<String, Object> res = new LinkedHashMap<>();
		res.put("id", "res-13-1");
		res.put("memberId", member.id);
		res.put("status", 1);
		res.put("shopName", "南山店");
		res.put("planDate", "2026-12-20 09:00:00");
		res.put("planEndDate", "2026-12-20 11:00:00");
		// This is the only booking with a shop, so the 南山店 label in the wallet area can only come
		// from it.
		server.store().table("reservations").add(res);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.name_text).equals(member.name)
				&& main.findViewById(R.id.wallet_layout).getVisibility() == View.VISIBLE
				&& text(main, R.id.wallet_title_text).contains("88.50") && text(main, R.id.wallet_label_text).equals("南山店")));
		assertEquals("1", text(main, R.id.car_count_text));
		assertEquals("待受理", text(main, R.id.wallet_amount_text));
		// Both planned times lose their seconds, the end keeps only its time of day, and the two
		// are joined by a dash after the date.
		assertEquals("2026-12-20 09:00-11:00", text(main, R.id.wallet_notice_text));
		// 待受理 and 待完成 count the bookings in those statuses; 待付款 and 已取消 only show a mark
		assertEquals("2", text(main, R.id.maintain_count_text_1));
		assertEquals("1", text(main, R.id.maintain_count_text_2));
		assertEquals(View.VISIBLE, main.findViewById(R.id.maintain_count_text_0).getVisibility());
		// The status 4 booking does not light the 已取消 mark; only the status 5 booking added below
		// does.
		assertEquals(View.GONE, main.findViewById(R.id.maintain_count_text_4).getVisibility());
		// a cancelled booking (as ServiceHandler's cancel leaves it) marks 已取消 when the tab is shown again
		server.store().table("reservations").add(BaseHandler.obj("id", "res-13-05", "memberId", member.id, "status", "5"));
		AppTestSupport.click(main.findViewById(R.id.tte_rl_store));
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		assertTrue(AppTestSupport.runUntil(() -> main.findViewById(R.id.maintain_count_text_4).getVisibility() == View.VISIBLE));
	}
}
