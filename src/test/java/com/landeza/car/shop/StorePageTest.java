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

import apiserver.Member;

/** The service tab: stores and masters near the member. */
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

	/** The names of the masters whose card shows its mark, each mark reading 上次预约 in full. */
	private static String markedMasters(ListView list) {
		String names = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView mark = (TextView) AppTestSupport.row(list, i).findViewById(R.id.store_card_mark);
			if (!mark.isShown()) continue;
			names += ((StoreMainPage) list.getAdapter().getItem(i)).name;
			assertEquals("上次预约", mark.getText().toString());
			assertTrue(mark.getWidth() + "x" + mark.getHeight(), mark.getWidth() >= mark.getPaint().measureText("上次预约")
					&& mark.getRight() <= ((View) mark.getParent()).getWidth());
		}
		return names;
	}

	/** The activity types of the master's card. */
	private static String activities(ListView list, String master) {
		String types = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StoreMainPage card = (StoreMainPage) list.getAdapter().getItem(i);
			if (!master.equals(card.name)) continue;
			for (StoreMainPage.Actives a : card.shop.activity) types += a.type + " ";
		}
		return types.trim();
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
		// 福田快修店's masters list its activities as its page does (首单减20, 洗车)
		assertEquals("首单减20 洗车", activities(list, "李师傅"));
		assertEquals("首单减20 洗车", activities(list, "赵师傅"));
		// no booking yet: no card is marked as the last booked
		assertEquals("", markedMasters(list));
		// the master's title logo (master/title.png, 20 px) draws at its size
		View titleLogo = AppTestSupport.row(list, 0).findViewById(R.id.store_card_image_right_logo);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(titleLogo, 20)));
		int size = Math.round(20 * titleLogo.getResources().getDisplayMetrics().density);
		assertEquals(size + "x" + size, titleLogo.getWidth() + "x" + titleLogo.getHeight());
	}

	@Test
	public void marksTheMasterOfTheLatestBooking() {
		Member member = Shop.logIn("13800120002");
		StoreListTest.booked(member, "shop-2", "master-2");
		StoreListTest.booked(member, "shop-1", "master-1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_store));
		ListView list = (ListView) main.findViewById(R.id.home_lv2);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1));
		// the latest booking was with 李师傅: his card alone reads 上次预约
		assertEquals("李师傅", markedMasters(list));
	}
}
