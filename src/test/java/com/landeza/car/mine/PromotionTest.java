/*
 * Checks the promotions list opened from the mine tab. A failed first load shows a retry layout,
 * and a tap after the server is back fills two rows with banner bitmaps. A row then opens a web
 * page screen with the promotion's title and address, and that address is fetched over HTTP from
 * the test server. Finally the server's promotions list is emptied to show the empty state's retry
 * text and refilled before its tap. It is restored in a finally block because other tests read the
 * same list.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.DiscountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	private static Drawable bannerOf(ListView list, int row) {
		// getChildAt counts laid-out child views, not adapter positions; the caller first waits
		// for exactly two children, so both rows are on screen.
		return ((ImageView) list.getChildAt(row).findViewById(R.id.image_banner)).getDrawable();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void opensAPromotionsPage() throws Exception {
		logIn("13800130031");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.discounts_view));
		Intent open = AppTestSupport.nextStarted(main);
		assertEquals(DiscountActivity.class.getName(), open.getComponent().getClassName());

		// a failed load shows 网络异常，点击重试; a tap with the network back loads the rows and hides it
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9";
		DiscountActivity discounts = Robolectric.buildActivity(DiscountActivity.class, open).setup().get();
		View retry = discounts.findViewById(R.id.layoutRetry);
		assertTrue(AppTestSupport.runUntil(retry::isShown));
		// As in ReservationsTest, calling server() here is what brings the network back before the
		// retry tap.
		AppTestSupport.server();
		AppTestSupport.click(retry);
		ListView list = (ListView) discounts.findViewById(R.id.banner_list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2 && list.isShown() && !retry.isShown()));
		// each row shows its promotion's banner, the picture the server serves
		assertTrue(AppTestSupport.runUntil(() -> list.getChildCount() == 2
				&& bannerOf(list, 0) instanceof BitmapDrawable && bannerOf(list, 1) instanceof BitmapDrawable));
		AppTestSupport.pick(list, 1);
		Intent next = AppTestSupport.nextStarted(discounts);
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("新用户洗车一元", next.getStringExtra("titleName"));
		// The web screen receives the full address on the test server, so the page can be fetched
		// below.
		assertEquals(AppTestSupport.server().baseUrl() + "/static/promo/wash.html", next.getStringExtra("url"));
		try (InputStream page = new URL(next.getStringExtra("url")).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>新用户洗车一元</h1>"));
		}

		// none running: 暂无活动，点击重试, whose tap loads the rows once there are some
		List<Object> running = (List<Object>) AppTestSupport.server().store().dictionary("promotions.json");
		// dictionary returns the list the server replies from, so clearing it empties the reply;
		// this copy is what gets put back.
		List<Object> saved = new ArrayList<>(running);
		running.clear();
		try {
			// A fresh screen built from the same intent loads while the list is empty.
			DiscountActivity none = Robolectric.buildActivity(DiscountActivity.class, open).setup().get();
			View again = none.findViewById(R.id.tv_net_error_message);
			assertTrue(AppTestSupport.runUntil(again::isShown));
			// The list is refilled before the tap, so the retry has rows to load.
			running.addAll(saved);
			AppTestSupport.click(again);
			ListView rows = (ListView) none.findViewById(R.id.banner_list);
			assertTrue(AppTestSupport.runUntil(() -> rows.getAdapter().getCount() == 2 && !again.isShown()));
		} finally {
			// Restored even when an assertion fails, since later tests read the same list.
			running.clear();
			running.addAll(saved);
		}
	}
}
