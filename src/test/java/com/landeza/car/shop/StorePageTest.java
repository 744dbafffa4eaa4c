package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.entitys.StoreMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service tab: stores and masters near the member (J63). */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

	@Test
	public void showsMastersOfTheShopsNearTheMember() {
		Shop.logIn("13800120001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_store));
		ListView list = (ListView) main.findViewById(R.id.home_lv2);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1));
		// nearest first from the located place (Nanshan): the Nanshan shop's master
		assertEquals("王师傅", ((StoreMainPage) list.getAdapter().getItem(0)).name);
		assertEquals("1.1km", ((StoreMainPage) list.getAdapter().getItem(0)).shop.distance);
		String screen = AppTestSupport.screenText(main);
		assertTrue(screen, screen.contains("王师傅"));
		assertTrue(screen, screen.contains("南山养护中心"));
		AppTestSupport.rowsFit(list);
		// the master's title logo (master/title.png, 20 px) draws at its size
		View titleLogo = AppTestSupport.row(list, 0).findViewById(R.id.store_card_image_right_logo);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(titleLogo, 20)));
		int size = Math.round(20 * titleLogo.getResources().getDisplayMetrics().density);
		assertEquals(size + "x" + size, titleLogo.getWidth() + "x" + titleLogo.getHeight());
	}
}
