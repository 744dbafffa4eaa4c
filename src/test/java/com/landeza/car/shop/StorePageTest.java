package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.Gson;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.entitys.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.AccountHandler;
import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** The service tab: stores and masters near the member (J63). */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

	/** A member of the server, logged in as the app's log-in leaves it. */
	private static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		App.currentUser = new Gson().fromJson(Json.write(AccountHandler.user(server.store(), member)), User.class);
		App.currentUser.memberId = App.currentUser.id;
		App.serverUrl = App.currentUser.token;
		return member;
	}

	@Test
	public void showsMastersOfTheShopsNearTheMember() {
		logIn("13800120001");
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
	}
}
