/*
 * Robolectric tests of the violation query screen and its city picker, run against the in-process
 * test server from AppTestSupport. Each test logs a member in with a car, seeds server rows with
 * addViolation, opens ViolateRegulationActivity through open, and reads its labels through text
 * and words. The app queries asynchronously, so every check of a result first waits with runUntil.
 * The city picker is built from the very intent the violation screen started. Its result is handed
 * back with receiveResult, and that triggers the second query.
 */
package com.landeza.car.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.car.ViolationAddCityActivity;
import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViolationsTest {

	/** A violation the traffic data holds for the plate. */
	public static void addViolation(String plate, String city, String act, int money, int points, String time, int status) {
		// The row is built in insertion order. Money and points are stored as strings, while
		// status stays an int.
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("plate", plate);
		v.put("city", city);
		// The code is "10" followed by the points, so 3 points give "103" and 0 points give "100".
		v.put("code", "10" + points);
		v.put("act", act);
		// The area is the city name with a fixed suffix appended.
		v.put("area", city + "市区");
		v.put("money", String.valueOf(money));
		v.put("fen", String.valueOf(points));
		v.put("fineTime", time);
		v.put("status", status);
		// The row goes straight into the server's table, so it must be added before the screen is
		// opened for the screen's first query to include it.
		AppTestSupport.server().store().table("violations").add(v);
	}

	private ViolateRegulationActivity open(MemberCar car) {
		// CarFargment's violation icon: the screen with the default car
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolateRegulationActivity.class)
				.putExtra("memberCar", car);
		// setup() drives the activity through create, start and resume, so its query is already
		// sent when this returns; callers wait for the answer.
		return Robolectric.buildActivity(ViolateRegulationActivity.class, intent).setup().get();
	}

	private static String text(ViolateRegulationActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The words a control shows with it: its own and those laid over or beside it in its parent. */
	public static String words(android.view.View control) {
		StringBuilder out = new StringBuilder();
		// The walk starts at the parent, so the text of sibling views is gathered along with the
		// control's own.
		collect((android.view.View) control.getParent(), out);
		return out.toString();
	}

	private static void collect(android.view.View view, StringBuilder out) {
		// A hidden view ends the walk for its whole subtree, so only text actually on screen is
		// gathered.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// Each text is followed by " | ", so two labels A and B give "A | B | ".
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof android.view.ViewGroup) {
			// Children are visited depth-first in their index order, which fixes the order of the
			// gathered words.
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void showsTheCarsViolationsAndChoosesTheCitiesToQuery() {
		MemberCar car = FuelNotesTest.logInWithCar("13800090201");
		String plate = car.getPlate();
		// Seeds two Shenzhen rows (status 1 and 2) and one Guangzhou row for this plate, plus one
		// for another plate that must never be counted.
		addViolation(plate, "深圳", "机动车违反禁止标线指示的", 200, 3, "2026-11-02 09:00:00", 1);
		addViolation(plate, "深圳", "机动车违反规定停放", 150, 0, "2026-10-01 18:00:00", 2);
		addViolation(plate, "广州", "机动车超速", 200, 6, "2026-11-20 10:00:00", 1);
		addViolation("粤-B00000", "深圳", "另一辆车的违章", 500, 12, "2026-11-21 10:00:00", 1);

		ViolateRegulationActivity screen = open(car);
		// a Shenzhen plate is queried in Shenzhen: one unhandled violation of two
		assertTrue(AppTestSupport.runUntil(() -> text(screen, R.id.fineText).equals("违章：1")));
		// Only the status-1 Shenzhen row enters the totals: 1 violation, 3 points, 200 money.
		assertEquals("扣分：3", text(screen, R.id.scoreText));
		assertEquals("罚款：200", text(screen, R.id.moneyText));
		assertEquals("深圳", text(screen, R.id.cityText));
		ListView list = screen.findViewById(R.id.violateListView);
		// Both Shenzhen rows are listed, although the summary counted only one.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		assertTrue(MaintenanceRecordsTest.shows(screen, "机动车违反禁止标线指示的"));
		// a row fits within the list
		AppTestSupport.rowFits(list, 0);

		// the title bar's FAQ button reads 常见问题 and opens the questions page
		android.view.View faq = screen.findViewById(R.id.faqIcon);
		// The gathered words serve as the failure message, so a miss shows what was actually
		// there.
		assertTrue(words(faq), words(faq).contains("常见问题"));
		AppTestSupport.click(faq);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals("常见问题", page.getStringExtra("titleName"));

		// add Guangzhou to the cities
		AppTestSupport.click(screen.findViewById(R.id.cityLayout));
		// The city screen is started for a result; this intent is reused below to build that
		// screen and to deliver its result back.
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(ViolationAddCityActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("深圳", next.getStringExtra("ViolationCity"));
		ViolationAddCityActivity cities = Robolectric.buildActivity(ViolationAddCityActivity.class, next).setup().get();
		ListView cityList = cities.findViewById(R.id.list_city);
		// Three cities are offered.
		assertEquals(3, cityList.getAdapter().getCount());
		// a tap a while after the last one (the list drops fast taps), on the row the list shows
		AppTestSupport.pick(cityList, 1);
		AppTestSupport.click(cities.findViewById(R.id.txt_submit));
		// Saving the cities is asynchronous; the picker finishes only once it is done.
		assertTrue(AppTestSupport.runUntil(cities::isFinishing));
		List<Map<String, Object>> stored = FuelNotesTest.rows("fineAreas", "13800090201");
		// The cities are stored joined by an underscore, the existing one first and the picked one
		// after it.
		assertEquals("深圳_广州", stored.get(0).get("citys"));

		// the next query uses them
		shadowOf(screen).receiveResult(next, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		// Shenzhen and Guangzhou status-1 rows now count: 1+1 = 2 violations, 3+6 = 9 points,
		// 200+200 = 400 money.
		assertTrue(AppTestSupport.runUntil(() -> text(screen, R.id.fineText).equals("违章：2")));
		assertEquals("扣分：9", text(screen, R.id.scoreText));
		assertEquals("罚款：400", text(screen, R.id.moneyText));
		assertEquals("深圳  广州", text(screen, R.id.cityText));
		// Two Shenzhen rows plus one Guangzhou row make 3; the other plate's row stays out.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
	}

	@Test
	public void sendsACarWithoutEngineNumberToTheCarEditor() {
		FuelNotesTest.logInWithCar("13800090202");
		// The engine number is blanked both in the server row and in the cached car, so the screen
		// and the server agree.
		Map<String, Object> serverCar = AppTestSupport.server().store().rows("cars", FuelNotesTest.member("13800090202").id).get(0);
		serverCar.put("userEngineno", "");
		App.currentUser.memberCar.get(0).setUserEngineno("");
		MemberCar car = App.currentUser.memberCar.get(0);

		ViolateRegulationActivity screen = open(car);
		// Without an engine number the screen shows a prompt to edit the car instead of results.
		assertTrue(MaintenanceRecordsTest.shows(screen, "修改车辆信息"));
		assertTrue(AppTestSupport.screenText(screen).contains("查询违章需要完整的发动机号和车架号"));
		AppTestSupport.click(screen.findViewById(R.id.secondTipText));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());
		// The car id travels under "memberCarId".
		assertEquals(car.getCarId(), next.getStringExtra("memberCarId"));
	}

	@Test
	public void savesTheCitiesOfACarThatHasNoneYet() {
		MemberCar car = FuelNotesTest.logInWithCar("13800090203");
		// 更改城市 on a summary that names no cities: the car goes along, no cities
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationAddCityActivity.class)
				.putExtra("ViolationCity", "").putExtra("carId", car.getCarId());
		ViolationAddCityActivity cities = Robolectric.buildActivity(ViolationAddCityActivity.class, intent).setup().get();
		// Row 1 is picked. With an empty current city, the stored value below is that city alone,
		// with no leading separator.
		AppTestSupport.pick((ListView) cities.findViewById(R.id.list_city), 1);
		AppTestSupport.click(cities.findViewById(R.id.txt_submit));
		assertTrue(AppTestSupport.runUntil(cities::isFinishing));
		assertEquals("广州", FuelNotesTest.rows("fineAreas", "13800090203").get(0).get("citys"));
	}
}
