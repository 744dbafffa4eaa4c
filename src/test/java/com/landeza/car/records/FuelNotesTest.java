/*
 * Exercises the fuel-record screens under Robolectric against the in-process server: the month
 * list, adding a fill-up, the detail editor, the spending curve and the station picker. The static
 * helpers create a member with one default car and log him in, add past fill-ups straight to the
 * oilNotes table, and set the location fields. Each test starts screens by hand from the intents
 * it reads back. Screens started for a result get their result fed back with receiveResult.
 * Assertions check both the server's rows and the text on screen. Before each save the test keeps
 * the user's car list and passes it to carListReplaced afterwards. App.currentUser, the
 * StubLocation fields and BaseActivity's cached city are static and shared by every test.
 */
package com.landeza.car.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.AddOilNotesActivity;
import com.landeza.car.activity.car.MianOilActivity;
import com.landeza.car.activity.car.OilCurveActivity;
import com.landeza.car.activity.car.OilStationActivity;
import com.landeza.car.activity.model.SearchAddPopup;
import com.amap.api.location.StubLocation;
import com.amap.api.services.core.PoiItem;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.ShowOilItemDetailActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OilDetail;
import com.landeza.car.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class FuelNotesTest {

	/** A member with one complete car on the server, logged in as the app's log-in leaves it. */
	static MemberCar logInWithCar(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Map<String, Object> car = new LinkedHashMap<>();
		String carId = server.store().newId();
		car.put("id", carId);
		car.put("carId", carId);
		car.put("memberId", member.id);
		// The plate takes the phone's last five digits, so "13800090001" gives "粤-B90001" and each
		// test's car has its own plate.
		car.put("plate", "粤-B" + phone.substring(phone.length() - 5));
		car.put("brand", "大众");
		car.put("sery", "朗逸");
		car.put("seryId", "sery-langyi");
		car.put("model", "1.6L 自动");
		car.put("modelId", "model-16");
		// The buy date is 1 January of the current year, so it is never after today.
		car.put("buyTime", new SimpleDateFormat("yyyy").format(new Date()) + "-01-01");
		car.put("mileage", 12000);
		car.put("userEngineno", "E123456");
		car.put("userChassisno", "LSV123456789");
		car.put("isDefault", 1);
		server.store().table("cars").add(car);
		AppTestSupport.logIn(member);
		// editsANote saves its fuel list under App.currentUser.memberId, which this line sets to
		// the user's id.
		App.currentUser.memberId = App.currentUser.id;
		// The member is newly created with one car, so the first car after log-in is the one added
		// here.
		return App.currentUser.memberCar.get(0);
	}

	/** The location stand-in's fix in Shenzhen (Nanshan), to be asked for afresh by the next screen. */
	static void locatedInShenzhen() {
		StubLocation.errorCode = 0;
		StubLocation.lat = 22.5431;
		StubLocation.lng = 113.9298;
		StubLocation.province = "广东省";
		StubLocation.city = "深圳市";
		StubLocation.district = "南山区";
		StubLocation.cityCode = "0755";
		StubLocation.street = "科技园路";
		StubLocation.address = "广东省深圳市南山区科技园路";
		// Clearing the cached city code and city is what makes the next screen ask for a location
		// fix again.
		BaseActivity.mCity_Code = null;
		BaseActivity.mCity = null;
	}

	/**
	 * Unlike QuestionTab.member, this only looks the member up, so the phone must already have
	 * been created by logInWithCar.
	 */
	static Member member(String phone) {
		return AppTestSupport.server().member(phone);
	}

	static List<Map<String, Object>> rows(String table, String phone) {
		return AppTestSupport.server().store().rows(table, member(phone).id);
	}

	/** A fill-up the member recorded before. */
	static Map<String, Object> seedNote(String phone, MemberCar car, String id, double volume, double price, int mileage, String time) {
		Map<String, Object> note = new LinkedHashMap<>();
		note.put("id", id);
		note.put("memberId", member(phone).id);
		note.put("carId", car.getCarId());
		note.put("oilId", "oil-95");
		note.put("volume", volume);
		// The amount is litres times price: 35 litres at 7.5 gives 262.5, the figure deletesANote
		// waits for.
		note.put("expense", volume * price);
		note.put("prices", price);
		note.put("mileage", mileage);
		note.put("station", "中石化");
		note.put("refuelTime", time);
		// The map is returned after it is stored. editsANote reads it again after saving and
		// expects the edited values there.
		AppTestSupport.server().store().table("oilNotes").add(note);
		return note;
	}

	/**
	 * The pattern gives a 19-character timestamp; editsANote checks that length after an edit.
	 */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private MianOilActivity openMonthList(MemberCar car) {
		// CarFargment's fuel icon: MianOilActivity with the default car
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MianOilActivity.class).putExtra("memberCar", car);
		return Robolectric.buildActivity(MianOilActivity.class, intent).setup().get();
	}

	@Test
	public void recordsAFillUpThatShowsInTheMonthList() {
		MemberCar car = logInWithCar("13800090001");
		MianOilActivity month = openMonthList(car);
		// The month total reads "￥0" before any note exists.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(month).contains("￥0")));

		AppTestSupport.click(month.findViewById(R.id.add_notes_btn));
		// The add screen is started for a result, so its intent is read from the for-result record
		// and its result is fed back further down.
		Intent next = shadowOf(month).getNextStartedActivityForResult().intent;
		assertEquals(AddOilNotesActivity.class.getName(), next.getComponent().getClassName());
		AddOilNotesActivity add = Robolectric.buildActivity(AddOilNotesActivity.class, next).setup().get();
		com.landeza.car.cartab.AddCarTest.refusesLetters((EditText) add.findViewById(R.id.ac_car_add_oil_notes_mileage_edit));
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_mileage_edit)).setText("12400");
		// a price keeps two whole digits: a third one keyed in is cut off
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_price_edit)).setText("123.45");
		assertEquals("12.", ((EditText) add.findViewById(R.id.ac_car_add_oil_notes_price_edit)).getText().toString());
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_price_edit)).setText("7.5");
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_volume_edit)).setText("40");
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_amount_edit)).setText("300");
		// Kept before saving, so carListReplaced can compare it with the list after the save.
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_save));
		assertTrue(AppTestSupport.runUntil(add::isFinishing));

		List<Map<String, Object>> notes = rows("oilNotes", "13800090001");
		assertEquals(1, notes.size());
		assertEquals(300.0, (Double) notes.get(0).get("expense"), 0.01);
		assertEquals(40.0, (Double) notes.get(0).get("volume"), 0.01);
		// Mileage is stored as an int, so the check compares it with 12400 and not a double.
		assertEquals(12400, notes.get(0).get("mileage"));
		assertEquals(car.getCarId(), notes.get(0).get("carId"));

		// Handing the add screen's result to the month list makes it reload, so it then shows ￥300
		// and one row.
		shadowOf(month).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(month).contains("￥300")));
		assertEquals(1, ((ListView) month.findViewById(R.id.records_list)).getAdapter().getCount());
		assertTrue(AppTestSupport.screenText(month).contains("40"));
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	@Test
	public void refusesAFillUpWithoutAmountOrLitres() {
		MemberCar car = logInWithCar("13800090002");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOilNotesActivity.class).putExtra("memberCar", car);
		AddOilNotesActivity add = Robolectric.buildActivity(AddOilNotesActivity.class, intent).setup().get();
		// litres and amount left empty (the price is filled in from the fuel type)
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_save));
		assertEquals("请输入加油金额", ShadowToast.getTextOfLatestToast());

		// an amount fills in the litres; emptying the litres empties the amount too
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_amount_edit)).setText("300");
		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_volume_edit)).setText("");
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_save));
		// The second save is refused with the same message as the first: emptying the litres also
		// emptied the amount.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请输入加油金额", ShadowToast.getTextOfLatestToast());
		// Lets the pending work run before checking that the screen stayed open and stored
		// nothing.
		AppTestSupport.runUntil(() -> false);
		assertFalse(add.isFinishing());
		assertTrue(rows("oilNotes", "13800090002").isEmpty());
	}

	@Test
	public void deletesANoteFromTheMonthList() {
		MemberCar car = logInWithCar("13800090003");
		seedNote("13800090003", car, "note-1", 35, 7.5, 12300, now());
		MianOilActivity month = openMonthList(car);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(month).contains("262.5")));

		ListView list = month.findViewById(R.id.records_list);
		// Calls the long-click listener directly for position 0, with a null view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertNotNull(ShadowDialog.getLatestDialog());
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonLeft));
		assertTrue(AppTestSupport.runUntil(() -> rows("oilNotes", "13800090003").isEmpty()));
		assertTrue(AppTestSupport.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
				&& AppTestSupport.screenText(month).contains("￥0")));
	}

	@Test
	public void editsANote() {
		MemberCar car = logInWithCar("13800090004");
		// the fuel list MainActivity keeps at start-up
		CommonUtils.saveToPrefs(App.currentUser.memberId, App.getGson().fromJson(
				Json.write(AppTestSupport.server().store().dictionary("oils.json")), OilDetail[].class), "oiltype");
		seedNote("13800090004", car, "note-a", 30, 7.5, 12200, now());
		Map<String, Object> note = seedNote("13800090004", car, "note-b", 35, 7.5, 12500, now());
		MianOilActivity month = openMonthList(car);
		// The two notes add up to 30 × 7.5 + 35 × 7.5 = 225 + 262.5 = 487.50.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(month).contains("487.50")));

		// the newest note comes first: tap it
		ListView list = month.findViewById(R.id.records_list);
		AppTestSupport.pick(list, 0);
		Intent next = shadowOf(month).getNextStartedActivityForResult().intent;
		assertEquals(ShowOilItemDetailActivity.class.getName(), next.getComponent().getClassName());
		ShowOilItemDetailActivity detail = Robolectric.buildActivity(ShowOilItemDetailActivity.class, next).setup().get();
		// A mileage of 12500 confirms that row 0 is note-b.
		assertEquals("12500", ((EditText) detail.findViewById(R.id.et_mileage)).getText().toString());
		assertTrue(AppTestSupport.screenText(detail).contains("95#汽油"));
		com.landeza.car.cartab.AddCarTest.refusesLetters((EditText) detail.findViewById(R.id.et_mileage));
		((EditText) detail.findViewById(R.id.et_mileage)).setText("12600");
		// without a price, litres keep the amount and give the price: 262.5 / 42 = 6.25
		String amount = ((EditText) detail.findViewById(R.id.et_expense)).getText().toString();
		((EditText) detail.findViewById(R.id.et_oil_price)).setText("");
		((EditText) detail.findViewById(R.id.et_volume)).setText("42");
		assertEquals(amount, ((EditText) detail.findViewById(R.id.et_expense)).getText().toString());
		assertEquals("6.25", ((EditText) detail.findViewById(R.id.et_oil_price)).getText().toString());
		((EditText) detail.findViewById(R.id.et_oil_price)).setText("7.5");
		((EditText) detail.findViewById(R.id.et_volume)).setText("40");
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(detail.findViewById(R.id.btn_save));
		assertTrue(AppTestSupport.runUntil(detail::isFinishing));

		// The edit changes the stored row returned by seedNote: mileage, litres and amount are
		// updated, and the fuel type stays oil-95.
		assertEquals(12600, note.get("mileage"));
		assertEquals(40.0, (Double) note.get("volume"), 0.01);
		assertEquals(300.0, (Double) note.get("expense"), 0.01);
		assertEquals("oil-95", note.get("oilId"));
		// The refuel time keeps today's date in its full 19-character form.
		assertEquals(now().substring(0, 10), String.valueOf(note.get("refuelTime")).substring(0, 10));
		assertEquals(19, String.valueOf(note.get("refuelTime")).length());

		shadowOf(month).receiveResult(next, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// The new month total is note-a's 225 plus the edited 300, which is 525.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(month).contains("￥525")));
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	@Test
	public void showsSpendingPerMonthAndYear() {
		MemberCar car = logInWithCar("13800090005");
		String thisMonth = now().substring(0, 7);
		String january = now().substring(0, 4) + "-01-02 10:00:00";
		seedNote("13800090005", car, "note-jan", 20, 8, 12100, january);
		seedNote("13800090005", car, "note-now-1", 30, 7.5, 12400, now());
		seedNote("13800090005", car, "note-now-2", 10, 7.5, 12500, now());
		// This month's notes are 30 × 7.5 = 225 and 10 × 7.5 = 75, which gives 300. The January
		// note (20 × 8 = 160) counts only when the test runs in January, giving 460.
		double monthSum = (january.startsWith(thisMonth) ? 160 : 0) + 225 + 75;
		MianOilActivity month = openMonthList(car);

		AppTestSupport.click(month.findViewById(R.id.right_image_btn));
		// The curve screen is not started for a result, so it is read from the plain
		// started-activity record.
		Intent next = shadowOf(month).getNextStartedActivity();
		assertEquals(OilCurveActivity.class.getName(), next.getComponent().getClassName());
		OilCurveActivity curve = Robolectric.buildActivity(OilCurveActivity.class, next).setup().get();
		TextView sum = curve.findViewById(R.id.OilCurveValueText);
		// The sum is cast to int because the screen shows a whole number: 300.0 becomes "300元".
		assertTrue(AppTestSupport.runUntil(() -> sum.getText().toString().equals((int) monthSum + "元")));

		AppTestSupport.click(curve.findViewById(R.id.OilToggleButton));
		// The year view adds up all three notes: 160 + 225 + 75 = 460 yuan, and 20 + 30 + 10 = 60
		// litres.
		assertTrue(AppTestSupport.runUntil(() -> sum.getText().toString().equals("460元")));
		assertEquals("60升", ((TextView) curve.findViewById(R.id.OilCurveUnitText)).getText().toString());
	}

	@Test
	public void picksTheGasStationNearbyOrBySearch() {
		MemberCar car = logInWithCar("13800090006");
		// The location is set before the add screen starts, so the station list searches around
		// Nanshan.
		locatedInShenzhen();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOilNotesActivity.class).putExtra("memberCar", car);
		AddOilNotesActivity add = Robolectric.buildActivity(AddOilNotesActivity.class, intent).setup().get();

		// the stations near the located place (the location stand-in is in Shenzhen)
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_station_layout));
		Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(OilStationActivity.class.getName(), next.getComponent().getClassName());
		OilStationActivity stations = Robolectric.buildActivity(OilStationActivity.class, next).setup().get();
		ListView list = stations.findViewById(R.id.lvStations);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		assertTrue(AppTestSupport.screenText(stations), AppTestSupport.screenText(stations).contains("加油站"));
		// The first station is kept so its title can be compared with the one the add screen
		// shows.
		PoiItem first = (PoiItem) list.getAdapter().getItem(0);
		AppTestSupport.pick(list, 0);
		assertTrue(stations.isFinishing());
		// The station screen's result is delivered to the add screen by hand.
		shadowOf(add).receiveResult(next, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
		assertEquals(first.getTitle(), ((TextView) add.findViewById(R.id.ac_car_add_oil_notes_station_text)).getText().toString());

		// another one by search
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_station_layout));
		next = shadowOf(add).getNextStartedActivityForResult().intent;
		stations = Robolectric.buildActivity(OilStationActivity.class, next).setup().get();
		AppTestSupport.click(stations.findViewById(R.id.fab_addStation));
		Intent searchIntent = shadowOf(stations).getNextStartedActivity();
		assertEquals(SearchAddPopup.class.getName(), searchIntent.getComponent().getClassName());
		SearchAddPopup search = Robolectric.buildActivity(SearchAddPopup.class, searchIntent).setup().get();
		((EditText) search.findViewById(R.id.et_search_add)).setText("中国石油");
		ListView results = search.findViewById(R.id.plv_search_result);
		assertTrue(AppTestSupport.runUntil(() -> results.getAdapter().getCount() > 0));
		PoiItem found = (PoiItem) results.getAdapter().getItem(0);
		assertTrue(found.getTitle(), found.getTitle().startsWith("中国石油加油站"));
		AppTestSupport.pick(results, 0);
		// Picking a search result finishes both the search popup and the station list. No result
		// is fed back here, so the test waits until the add screen's station text shows the found
		// title.
		assertTrue(search.isFinishing());
		assertTrue(stations.isFinishing());
		assertTrue(AppTestSupport.runUntil(() -> found.getTitle().equals(
				((TextView) add.findViewById(R.id.ac_car_add_oil_notes_station_text)).getText().toString())));

		((EditText) add.findViewById(R.id.ac_car_add_oil_notes_amount_edit)).setText("300");
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(add.findViewById(R.id.ac_car_add_oil_notes_save));
		assertTrue(AppTestSupport.runUntil(add::isFinishing));
		// The stored note keeps the station title picked by search.
		assertEquals(found.getTitle(), rows("oilNotes", "13800090006").get(0).get("station"));
		assertTrue(AppTestSupport.carListReplaced(cars));
	}
}
