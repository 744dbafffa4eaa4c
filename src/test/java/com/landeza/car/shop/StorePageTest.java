package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

	/** The master's row shows exactly these activity tags, each reading its character in full. */
	private static void showsTags(ListView list, String master, String tags) {
		int position = 0;
		while (!master.equals(((StoreMainPage) list.getAdapter().getItem(position)).name)) position++;
		View row = AppTestSupport.row(list, position);
		int[] ids = {R.id.store_card_active_grade, R.id.store_card_active_newcome, R.id.store_card_active_reduce,
				R.id.store_card_active_discount, R.id.store_card_active_fullreduce, R.id.store_card_active_vouchers};
		String words = "评首减折券新";
		for (int i = 0; i < ids.length; i++) {
			TextView tag = (TextView) row.findViewById(ids[i]);
			String word = words.substring(i, i + 1);
			assertEquals(master + " " + word, tags.contains(word), tag.isShown());
			if (tag.isShown()) {
				assertEquals(word, tag.getText().toString());
				assertTrue(word + " " + tag.getWidth() + "x" + tag.getHeight(), tag.getWidth() >= tag.getPaint().measureText(word)
						&& tag.getHeight() >= tag.getLineHeight() && tag.getRight() <= ((View) tag.getParent()).getWidth());
			}
		}
	}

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
		// each shop activity's type shows the tags of its characters: 保养8折, 首单减20
		showsTags(list, "王师傅", "折");
		showsTags(list, "李师傅", "首减");
		// the master's title logo (master/title.png, 20 px) draws at its size
		View titleLogo = AppTestSupport.row(list, 0).findViewById(R.id.store_card_image_right_logo);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(titleLogo, 20)));
		int size = Math.round(20 * titleLogo.getResources().getDisplayMetrics().density);
		assertEquals(size + "x" + size, titleLogo.getWidth() + "x" + titleLogo.getHeight());
	}
}
