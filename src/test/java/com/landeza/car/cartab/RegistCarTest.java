/*
 * Drives the registration screens under Robolectric against the API server from
 * AppTestSupport.server(), then checks which screen starts next and which rows that server's cars
 * table holds. RegistAddCarActivity is built as a new member reaches it; it is then either filled
 * in and saved or skipped. RegistConfirmCarActivity is set up only after CarTab.car has created
 * cars tagged with a partner shop id and CarTab.refreshUser has loaded them into the session. The
 * tests then walk through those cars one at a time, confirming, correcting or deleting each. Each
 * test logs in with its own phone number, so its cars rows stay apart from every other test's.
 */
package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.RegistAddCarActivity;
import com.landeza.car.activity.login.RegistConfirmCarActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.oldcar.AddCarByPlateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import apiserver.Member;

/** The first car after sign-up (or skip), confirming the cars a partner shop registered. */
@RunWith(RobolectricTestRunner.class)
public class RegistCarTest {

	/** As SetPwdActivity starts it for a new member without cars. */
	private static RegistAddCarActivity registAddCar() {
		// afterCreate 13 is the value the confirm screen sends when it hands over to this screen,
		// as the confirm test asserts, so both ways in build the screen alike.
		Intent intent = new Intent().putExtra("afterCreate", 13);
		// The component is set by hand, so the intent names the activity the way a started one
		// would.
		intent.setClassName("com.landeza.car", RegistAddCarActivity.class.getName());
		// setup() takes the activity through create, start, resume and visible, so the returned
		// screen is already laid out and taking clicks.
		return Robolectric.buildActivity(RegistAddCarActivity.class, intent).setup().get();
	}

	@Test
	public void addsTheFirstCarAfterSignUp() {
		Member member = CarTab.logIn("13800080021");
		RegistAddCarActivity add = registAddCar();
		// the title bar on top; plate, model, date, mileage, engine, chassis, then 确定
		AddCarByPlateTest.titleBarOnTop(add, R.id.layout_title, R.id.text_plate_province, R.id.edit_mileage);
		// The fields must stand from top to bottom in the order a member fills them, ending with
		// the bottom button.
		AddCarByPlateTest.inFillingOrder(add, R.id.text_plate_province, R.id.btn_car, R.id.text_buydate, R.id.edit_mileage,
				R.id.edit_engine_no, R.id.edit_chassis_no, R.id.bottom_button);
		TextView number = add.findViewById(R.id.text_plate_number);
		// The number field reads B only after the screen's startup work has run. Waiting for it
		// first means the typed 67890 follows that letter, which gives the plate 粤B-67890 checked
		// below.
		assertTrue(AppTestSupport.runUntil(() -> "B".equals(number.getText().toString())));
		AddCarTest.typePlate(add, R.id.text_plate_number, "platePopup", "67890");
		assertTrue(AppTestSupport.screenText(add).contains("选择车型"));
		// Picks the entry at index 1 under 丰田; the sery 凯美瑞 stored on the server comes from this
		// choice.
		AddCarTest.pickModel(add, R.id.btn_car, "丰田", 1);
		AppTestSupport.click(add.findViewById(R.id.text_buydate));
		// Closes the purchase-date dialog through its cancel area, so the date stays as the screen
		// set it.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelLayout).performClick();
		// The mileage field must drop letters; the 800 set next is what the server then stores as
		// the integer 800.
		AddCarTest.refusesLetters(add.findViewById(R.id.edit_mileage));
		((EditText) add.findViewById(R.id.edit_mileage)).setText("800");
		// Keeps the current car list object, so carListReplaced can tell after the save that a new
		// list took its place.
		List<MemberCar> before = App.currentUser.memberCar;
		AppTestSupport.click(add.findViewById(R.id.bottom_button));

		// A successful save starts MainActivity.
		Intent next = AppTestSupport.nextStarted(add);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppTestSupport.carListReplaced(before));
		// Reads this member's cars rows straight from the server, so the check does not depend on
		// what the app shows.
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(1, cars.size());
		assertEquals("粤B-67890", cars.get(0).get("plate"));
		assertEquals("凯美瑞", cars.get(0).get("sery"));
		assertEquals(800, cars.get(0).get("mileage"));
	}

	@Test
	public void skipsAddingACar() {
		Member member = CarTab.logIn("13800080022");
		RegistAddCarActivity add = registAddCar();
		assertEquals("跳过", ((TextView) add.findViewById(R.id.tv_title_right)).getText().toString());
		AppTestSupport.click(add.findViewById(R.id.tv_title_right));
		Intent next = AppTestSupport.nextStarted(add);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Skipping must leave the member with no car row.
		assertTrue(AppTestSupport.server().store().rows("cars", member.id).isEmpty());
	}

	@Test
	public void confirmsOneCarOfThePartnerShopAndRemovesTheOther() {
		Member member = CarTab.logIn("13800080023");
		// a partner shop registered two cars for this phone
		Map<String, Object> first = CarTab.car(member, "粤B-55551", 15000, LocalDate.now().minusYears(1).toString());
		// Both cars carry the same partner shop id, which makes them the cars the confirm screen
		// walks through in turn.
		Map<String, Object> second = CarTab.car(member, "粤B-55552", 30000, LocalDate.now().minusYears(3).toString());
		first.put("carId4S", "shop-1");
		second.put("carId4S", "shop-1");
		CarTab.refreshUser(member);

		// No extras are passed: the screen takes its cars from the session that CarTab.refreshUser
		// filled, and shows the first of them.
		RegistConfirmCarActivity confirm = Robolectric.setupActivity(RegistConfirmCarActivity.class);
		AddCarByPlateTest.titleBarOnTop(confirm, R.id.common_titlebar_layout, R.id.com_plate_province, R.id.form_mileage);
		AddCarByPlateTest.inFillingOrder(confirm, R.id.com_plate_province, R.id.com_model_group, R.id.com_buytime, R.id.form_mileage,
				R.id.form_engine_no, R.id.form_chassis_no, R.id.next);
		assertEquals("粤", ((TextView) confirm.findViewById(R.id.com_plate_province)).getText().toString());
		assertEquals("B·55551", ((TextView) confirm.findViewById(R.id.com_plate_number)).getText().toString());
		// The mileage 15000 is shown with a km suffix.
		assertEquals("15000km", ((EditText) confirm.findViewById(R.id.form_mileage)).getText().toString());
		// the member corrects the model of the first car and confirms it
		AddCarTest.pickModel(confirm, R.id.com_model_group, "大众", 4);
		// Confirming the first car moves the form on to the second. The plate check waits for that
		// switch, because it only happens once the confirmation has been answered.
		AppTestSupport.click(confirm.findViewById(R.id.next));
		TextView number = confirm.findViewById(R.id.com_plate_number);
		assertTrue(AppTestSupport.runUntil(() -> "B·55552".equals(number.getText().toString())));
		// Index 4 under 大众 is stored on the first car as model-lavida-15.
		assertEquals("model-lavida-15", first.get("modelId"));
		AddCarTest.refusesLetters(confirm.findViewById(R.id.form_mileage));
		// The first car's row is marked confirmed with 1.
		assertEquals(1, first.get("confirmed"));

		// the second one is not the member's
		AppTestSupport.click(confirm.findViewById(R.id.com_delete_button));
		// Deleting the last car leaves nothing to confirm, so the screen hands over to adding a
		// car and passes afterCreate 13.
		Intent next = AppTestSupport.nextStarted(confirm);
		assertEquals(RegistAddCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(13, next.getIntExtra("afterCreate", 0));
		// Only the confirmed car remains: the delete removed the second row on the server.
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(1, cars.size());
		assertEquals("粤B-55551", cars.get(0).get("plate"));
	}

	@Test
	public void clearsThePlateWhenThePartnerShopsNextCarHasNone() {
		Member member = CarTab.logIn("13800080024");
		// a partner shop registered two cars for this phone, the second without a plate
		CarTab.car(member, "粤B-55561", 15000, LocalDate.now().minusYears(1).toString()).put("carId4S", "shop-1");
		// The second car's plate is the empty string.
		CarTab.car(member, "", 30000, LocalDate.now().minusYears(3).toString()).put("carId4S", "shop-1");
		CarTab.refreshUser(member);

		RegistConfirmCarActivity confirm = Robolectric.setupActivity(RegistConfirmCarActivity.class);
		// Confirms the first car unchanged, to move on to the second.
		AppTestSupport.click(confirm.findViewById(R.id.next));
		EditText mileage = confirm.findViewById(R.id.form_mileage);
		// The second car's mileage, 30000, shows that the form has switched cars.
		assertTrue(AppTestSupport.runUntil(() -> "30000km".equals(mileage.getText().toString())));
		// the first car's plate number does not stay on the form of the next
		assertEquals("", ((TextView) confirm.findViewById(R.id.com_plate_number)).getText().toString());
	}
}
