package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.ChooseCityActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.entitys.CityData;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import apiserver.ApiServer;
import apiserver.Member;

/** The car tab's city label opens the city list; a city chosen is saved, shown on the label and as recent. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

	/** Main screens started by the test; they go to the background at its end (their car tab stops its refresh timer),
	 *  and the city chosen (a static) is cleared, as a new log-in clears it, so later tests list the located city's stores. */
	private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

	@After
	public void leaveMainScreens() {
		for (ActivityController<MainActivity> screen : mainScreens) {
			screen.pause().stop();
		}
		Constant.selectedKeyValue = null;
	}

	private Member member;
	private MainActivity main;

	/** Logs in from the launcher and clicks the car tab's city label. */
	private Intent cityLabel(String phone) {
		ApiServer server = AppTestSupport.server();
		member = server.member(phone);
		if (member == null) {
			member = server.store().createMember(phone);
			member.password = "secret15";
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", phone).putString("password", "secret15").putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
		mainScreens.add(screen);
		main = screen.get();
		AppTestSupport.click(main.findViewById(R.id.area_city));
		Intent city = AppTestSupport.nextStarted(main);
		assertEquals(ChooseCityActivity.class.getName(), city.getComponent().getClassName());
		return city;
	}

	/** Opens the list and lets the server answer (the recent cities shown). */
	private ChooseCityActivity open(Intent intent) {
		ChooseCityActivity screen = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> recentCities(screen).getChildCount() > 0));
		return screen;
	}

	/** The list's header: the located, recent and recommended cities. */
	private ViewGroup recentCities(ChooseCityActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
		View header = AppTestSupport.row(list, 0);
		return (ViewGroup) header.findViewById(R.id.avg_hot_city);
	}

	private String chosen() {
		String out = "";
		for (Map<String, Object> row : AppTestSupport.server().store().rows("cityChoices", member.id)) {
			out += row.get("name") + ";";
		}
		return out;
	}

	@Test
	public void choosesACityFromTheListAndKeepsItAsRecent() {
		// the first visit lists the bundled cities
		ChooseCityActivity screen = open(cityLabel("13800150031"));
		String text = AppTestSupport.screenText(screen);
		assertTrue(text, text.contains("北京市") && text.contains("广州市") && text.contains("深圳市"));

		ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
		// the index strip: "G" (the 7th of 26 letters) moves the list to 广州
		android.view.View letters = screen.findViewById(R.id.sidrbar);
		float y = letters.getHeight() * 6.5f / 26;
		letters.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
		letters.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, y, 0));
		int guangzhou = list.getSelectedItemPosition();
		assertEquals("广州市", ((CityData) list.getAdapter().getItem(guangzhou)).name);
		AppTestSupport.pick(list, guangzhou);
		assertTrue(screen.isFinishing());
		assertTrue(AppTestSupport.runUntil(() -> chosen().equals("广州市;")));
		TextView label = (TextView) main.findViewById(R.id.text_city);
		assertEquals("广州市", label.getText().toString().trim());

		AppTestSupport.click(main.findViewById(R.id.area_city));
		Intent intent = AppTestSupport.nextStarted(main);
		screen = open(intent);
		list = (ListView) screen.findViewById(R.id.country_lvcountry);
		// row 0 is the header (location, recent and recommended cities); the list is sorted by pinyin
		AppTestSupport.pick(list, 1);
		assertTrue(AppTestSupport.runUntil(() -> chosen().equals("广州市;北京市;")));
		assertEquals("北京市", label.getText().toString().trim());
		assertEquals("北京市", member.city);

		ChooseCityActivity again = open(intent);
		TextView recent = (TextView) recentCities(again).getChildAt(0);
		assertEquals("北京市", recent.getText().toString());
	}

	@Test
	public void choosesTheLocatedCity() {
		ChooseCityActivity screen = open(cityLabel("13800150032"));
		ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
		TextView location = (TextView) AppTestSupport.row(list, 0).findViewById(R.id.tv_location);
		assertTrue(AppTestSupport.runUntil(() -> !location.getText().toString().contains("定位中")));
		AppTestSupport.click(location);
		assertTrue(screen.isFinishing());
		assertTrue(AppTestSupport.runUntil(() -> chosen().startsWith("深圳")));
	}
}
