/*
 * Robolectric tests of the car evaluation on CarActivity. logInWithCar seeds a member and one
 * default car in the test server, logs in, and loads the car profile through
 * NetUtils.fetchCarInfo, waiting until App.userInfo is set. Tests then open the screen and wait
 * for the animated evaluation to end. They check the score, the checks list and the saved
 * preferences, and drive the plate dialog reached by tapping the tip. The returned car map is the
 * live server row, so tests can edit it or read back what the server wrote.
 */
package com.landeza.car.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.CarActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The car evaluation screen: the score of the member's car, its checks, and the plate dialog. */
@RunWith(RobolectricTestRunner.class)
public class CarEvaluationTest {

	/**
	 * A member with one car (15000 km, never serviced, no fuel notes, bought two years ago less a
	 * hundred days), logged in the way the app's log-in leaves it, its profile loaded by the app.
	 */
	private static Map<String, Object> logInWithCar(String phone, String plate) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		// Going back two years and then forward 100 days leaves the car a little under two years
		// old.
		Calendar bought = Calendar.getInstance();
		bought.add(Calendar.YEAR, -2);
		bought.add(Calendar.DAY_OF_YEAR, 100);
		Map<String, Object> car = new LinkedHashMap<>();
		// One new id serves as both "id" and "carId".
		String carId = server.store().newId();
		car.put("id", carId);
		car.put("carId", carId);
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("sery", "朗逸");
		car.put("seryId", "sery-lavida");
		car.put("model", "2019款 1.5L 自动舒适版");
		car.put("modelId", "model-lavida-15");
		car.put("buyTime", new SimpleDateFormat("yyyy-MM-dd").format(bought.getTime()));
		car.put("mileage", 15000);
		// isDefault 1 makes this the member's default car.
		car.put("isDefault", 1);
		server.store().table("cars").add(car);
		AppTestSupport.logIn(member);
		App.currentUser.memberId = App.currentUser.id;
		// userInfo is cleared before the fetch, so the wait below sees the fresh profile and not
		// one left from an earlier test.
		App.userInfo = null;
		NetUtils.fetchCarInfo();
		assertTrue(AppTestSupport.runUntil(() -> App.userInfo != null));
		return car;
	}

	private static CarActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarActivity.class);
		return Robolectric.buildActivity(CarActivity.class, intent).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Opens the screen and waits for its evaluation to show the tip to fill in the plate. */
	private static Dialog openPlateDialog() {
		CarActivity screen = open();
		View tip = screen.findViewById(R.id.tipLayout);
		// The tip appears only after the evaluation has finished.
		assertTrue(AppTestSupport.runUntil(() -> tip.getVisibility() == View.VISIBLE));
		assertEquals("想获得更精确的用车建议？请补充车牌号！", text(screen.getWindow().getDecorView(), R.id.tipText));
		AppTestSupport.click(screen.findViewById(R.id.tipText));
		// Tapping the tip opens the plate dialog, which is then the most recent dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void evaluatesTheMembersCar() {
		logInWithCar("13800200001", "粤B-20001");
		CarActivity screen = open();
		View root = screen.getWindow().getDecorView();
		assertEquals("用车评测", text(root, R.id.name_text));
		View again = screen.findViewById(R.id.evaluateButton);
		// the score counts up and the checks' texts run by, each on its own thread
		assertTrue(AppTestSupport.runUntil(() -> again.getVisibility() == View.VISIBLE
				&& text(root, R.id.hintText).startsWith("评测时间")));

		// 100 less 20 (15000 km since the last service) and 5 (no fuel notes)
		assertEquals("75", text(root, R.id.scoreText));
		// The summary uses the same number, 75, as a percentage.
		assertEquals("超越了75%车主", text(root, R.id.summaryText));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("评测时间：" + today, text(root, R.id.hintText));
		ExpandableListView list = screen.findViewById(R.id.expandableList);
		// The checks form five groups.
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(0);
		// The result is ignored; the assertion after it carries the check, with the whole screen
		// text as its message.
		AppTestSupport.runUntil(() -> AppTestSupport.screenText(screen).contains("距上次保养已行驶15000公里"));
		String shown = AppTestSupport.screenText(screen);
		// Group title, count, check text, points and advice are joined by " | " in screen order.
		assertTrue(shown, shown.contains("保养 | 1项 | 距上次保养已行驶15000公里 | -20分 | 已超过5000公里，建议尽快保养"));

		// The preferences file is named after the user's id.
		SharedPreferences prefs = screen.getSharedPreferences(App.userInfo.id, Context.MODE_PRIVATE);
		assertEquals("75", prefs.getString("score", ""));
		assertEquals("75%车主", prefs.getString("scorepoints", ""));
		assertEquals(today, prefs.getString("scoredate", ""));

		// evaluating again counts up from 0 to the same score
		AppTestSupport.click(again);
		// While it runs, the button is hidden and the round circle shown; both are reversed once
		// the count ends.
		assertEquals(View.GONE, again.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.roundCircle).getVisibility());
		assertTrue(AppTestSupport.runUntil(() -> again.getVisibility() == View.VISIBLE));
		assertEquals("75", text(root, R.id.scoreText));
		assertEquals(View.GONE, screen.findViewById(R.id.roundCircle).getVisibility());
	}

	@Test
	public void showsTheNewOwnerTip() {
		Map<String, Object> car = logInWithCar("13800200004", "粤B-20004");
		// bought this year: a new car
		car.put("buyTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		CarActivity screen = open();
		View tip = screen.findViewById(R.id.tipLayout);
		assertTrue(AppTestSupport.runUntil(() -> tip.getVisibility() == View.VISIBLE));
		assertEquals("十三件新车主必须知道的事项", text(screen.getWindow().getDecorView(), R.id.tipText));
	}

	@Test
	public void changesThePlateFromTheTip() {
		// An empty plate makes the evaluation show the fill-in-the-plate tip.
		Map<String, Object> car = logInWithCar("13800200002", "");
		Dialog plate = openPlateDialog();
		((TextView) plate.findViewById(R.id.plate_text_1)).setText("粤B");
		((TextView) plate.findViewById(R.id.plate_text_2)).setText("20002");
		// The plate_prefix_layout view acts as the dialog's confirm button, here and in the
		// confirm dialog below.
		AppTestSupport.click(plate.findViewById(R.id.plate_prefix_layout));

		// the quota of plate changes is asked first, then confirmed
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != plate));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您还剩余3次修改车牌机会，点击确定确认修改！", text(confirm.getWindow().getDecorView(), R.id.plate_title));
		AppTestSupport.click(confirm.findViewById(R.id.plate_prefix_layout));

		assertTrue(AppTestSupport.runUntil(() -> "粤B-20002".equals(App.userInfo.cars.get(0).plateNo)));
		assertEquals("车牌修改成功", ShadowToast.getTextOfLatestToast());
		// The server stored the two parts joined by a hyphen: "粤B" and "20002" become "粤B-20002".
		assertEquals("粤B-20002", car.get("plate"));
		assertEquals("粤B-20002", App.userInfo.plateno);
	}

	@Test
	public void refusesAnIncompletePlate() {
		Map<String, Object> car = logInWithCar("13800200003", "");
		Dialog plate = openPlateDialog();
		((TextView) plate.findViewById(R.id.plate_text_1)).setText("粤B");
		// Only the first part is filled, so the plate is refused locally.
		AppTestSupport.click(plate.findViewById(R.id.plate_prefix_layout));

		assertEquals("车牌号码输入不完整，请重新录入", ShadowToast.getTextOfLatestToast());
		// The condition never holds, so this only lets pending background work run out before the
		// checks below.
		AppTestSupport.runUntil(() -> false);
		// No further dialog was opened.
		assertSame(plate, ShadowDialog.getLatestDialog());
		assertEquals("", car.get("plate"));
		// No plate change was recorded on the server.
		assertTrue(AppTestSupport.server().store().rows("plateChanges", (String) car.get("memberId")).isEmpty());
		assertNotNull(App.userInfo);
	}
}
