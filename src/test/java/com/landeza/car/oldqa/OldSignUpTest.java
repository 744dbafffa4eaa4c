/*
 * Robolectric tests of the older sign-up flows. They cover adding a car by plate, model and
 * mileage, a partner shop's car being confirmed, re-modelled or removed, and third-party accounts
 * signed up while picking a car. Each screen is built from the intent the previous one started,
 * and results are handed back with receiveResult, since no screen launches another here. The model
 * pickers are driven through pickModel and models, which tap rows found by text in popups located
 * by popupList. Outcomes are checked in the server store afterwards: the member's car rows, or the
 * member found by its third-party uid.
 */
package com.landeza.car.oldqa;

import static com.landeza.car.oldqa.OldQa.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.CarBandRActivity;
import com.landeza.car.activity.login.CarSeriesActivity;
import com.landeza.car.activity.login.RegistCarInfoActivity;
import com.landeza.car.activity.login.RegistAddMileageActivity;
import com.landeza.car.activity.login.RegistAddPlateActivity;
import com.landeza.car.activity.login.RegistSelectCarModelActivity;
import com.landeza.car.activity.login.SelectCarActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.ThirdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.Json;
import apiserver.Member;

/** The older sign-up flows: a partner shop's car confirmed or removed, then plate, model and mileage of a new car; a third-party account with its car. */
@RunWith(RobolectricTestRunner.class)
public class OldSignUpTest {

	@Test
	public void addsACarByPlateThenModelThenMileage() {
		// The car added below must end up under this member's id.
		Member member = logIn("13800180021");
		RegistAddPlateActivity plate = Robolectric.setupActivity(RegistAddPlateActivity.class);
		// the plate letter of the place the phone is in arrives first; then the member types
		assertTrue(AppTestSupport.runUntil(() -> "B".equals(((TextView) plate.findViewById(R.id.city)).getText().toString())));
		((TextView) plate.findViewById(R.id.province)).setText("粤");
		((TextView) plate.findViewById(R.id.city)).setText("B18021");
		// pickAgain true runs the 重新选择 path once before the final pick.
		pickModel(plate, "丰田", true);
		AppTestSupport.click(plate.findViewById(R.id.next_step));
		Intent next = AppTestSupport.nextStarted(plate);
		assertEquals(RegistAddMileageActivity.class.getName(), next.getComponent().getClassName());
		// Province 粤 and the typed "B18021" reach the mileage screen as "粤B-18021", with a dash
		// after the first letter.
		assertEquals("粤B-18021", next.getStringExtra("car.plateNo"));
		assertEquals("sery-camry", next.getStringExtra("car.category.id"));

		RegistAddMileageActivity mileage = Robolectric.buildActivity(RegistAddMileageActivity.class, next).setup().get();
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(mileage, R.id.title_bar, R.id.buy_time, R.id.mileage_edit,
				R.id.engine_edit, R.id.chassis_edit);
		AppTestSupport.click(mileage.findViewById(R.id.buy_time));
		// Confirms the date in the latest dialog with a direct performClick.
		ShadowDialog.getLatestDialog().findViewById(R.id.date_select_layout).performClick();
		// The mileage field must refuse letters before the figure is typed.
		com.landeza.car.cartab.AddCarTest.refusesLetters(mileage.findViewById(R.id.mileage_edit));
		((EditText) mileage.findViewById(R.id.mileage_edit)).setText("3000");
		AppTestSupport.click(mileage.findViewById(R.id.login));
		next = AppTestSupport.nextStarted(mileage);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Exactly one car row must exist, holding the plate, series, model id and the mileage as
		// an integer.
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(1, cars.size());
		assertEquals("粤B-18021", cars.get(0).get("plate"));
		assertEquals("凯美瑞", cars.get(0).get("sery"));
		assertEquals("model-camry-20", cars.get(0).get("modelId"));
		assertEquals(3000, cars.get(0).get("mileage"));
	}

	@Test
	public void refusesAPlateAnotherMemberHolds() {
		// The first log-in makes the member who holds the plate; the second switches the app to
		// the member who tries the same plate.
		Member other = logIn("13800180022");
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-oldqa-18022");
		car.put("memberId", other.id);
		car.put("plate", "粤B-18022");
		// The row needs only an owner and the plate to clash with.
		AppTestSupport.server().store().table("cars").add(car);
		Member member = logIn("13800180023");

		RegistAddPlateActivity plate = Robolectric.setupActivity(RegistAddPlateActivity.class);
		// the plate letter of the place the phone is in arrives first; then the member types
		assertTrue(AppTestSupport.runUntil(() -> "B".equals(((TextView) plate.findViewById(R.id.city)).getText().toString())));
		((TextView) plate.findViewById(R.id.province)).setText("粤");
		((TextView) plate.findViewById(R.id.city)).setText("B18022");
		pickModel(plate, "丰田", false);
		AppTestSupport.click(plate.findViewById(R.id.next_step));
		// A dialog must show; the plate screen starts nothing and no car row is made for the
		// second member.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		assertNull(shadowOf(plate).getNextStartedActivity());
		assertTrue(AppTestSupport.server().store().rows("cars", member.id).isEmpty());
	}

	@Test
	public void asksForTheMileageBeforeAddingTheCar() {
		Member member = logIn("13800180024");
		// The extras are the ones the plate screen sends, including a model id, so only buy time
		// and mileage remain to fill.
		Intent intent = new Intent().putExtra("car.plateNo", "粤B-18024").putExtra("car.category.id", "sery-camry")
				.putExtra("car.model.id", "model-camry-20");
		intent.setClassName("com.landeza.car", RegistAddMileageActivity.class.getName());
		RegistAddMileageActivity mileage = Robolectric.buildActivity(RegistAddMileageActivity.class, intent).setup().get();
		AppTestSupport.click(mileage.findViewById(R.id.buy_time));
		ShadowDialog.getLatestDialog().findViewById(R.id.date_select_layout).performClick();
		// Submitted after the date but without mileage, so the mileage toast is the one shown.
		AppTestSupport.click(mileage.findViewById(R.id.login));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		// the 0 key puts a letter O at the cursor of the chassis number and keeps what was typed
		EditText chassis = mileage.findViewById(R.id.chassis_edit);
		chassis.setText("LSV");
		// The cursor is placed after the three letters; the key events go through dispatchKeyEvent
		// as keyboard input would.
		chassis.setSelection(3);
		chassis.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
		chassis.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
		// The 0 key puts an O at cursor position 3, after "LSV".
		assertEquals("LSVO", chassis.getText().toString());
		AppTestSupport.runUntil(() -> false);
		assertNull(shadowOf(mileage).getNextStartedActivity());
		assertTrue(AppTestSupport.server().store().rows("cars", member.id).isEmpty());
	}

	@Test
	public void signsUpAThirdPartyAccountWithItsCarModel() {
		AppTestSupport.server();
		// The ThirdData carries the account's display name and uid; the member is later looked up
		// by that uid.
		Intent intent = new Intent().putExtra("login", new ThirdData("微信车友18031", "wx-oldqa-18031", "", "2"));
		intent.setClassName("com.landeza.car", SelectCarActivity.class.getName());
		SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class, intent).setup().get();
		ListView brands = select.findViewById(R.id.car_brand_list);
		// Two items in the adapter and then two laid-out children, so the rows exist as views
		// before position reads their text.
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2));
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> brands.getChildCount() == 2));
		com.landeza.car.oldcar.CarPickersTest.brandsBesideTheBar(select, R.id.car_brand_list, R.id.sidrbar);
		AppTestSupport.pick(brands, position(brands, "大众"));
		ListView series = popupList(R.id.list_comment);
		// Row 0 of the series popup is the maker's header, so at least two rows are awaited before
		// row 1 is picked.
		assertTrue(AppTestSupport.runUntil(() -> series.getAdapter() != null && series.getAdapter().getCount() > 1));
		// the maker's header first, then its series
		AppTestSupport.pick(series, 1);
		// The condition never holds and the result is dropped; the wait runs before popupList
		// searches for the model popup.
		AppTestSupport.runUntil(() -> false);
		ListView models = popupList(R.id.listView);
		assertTrue(AppTestSupport.runUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0));
		AppTestSupport.pick(models, 0);
		Intent next = AppTestSupport.nextStarted(select);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// No log-in here: the member must have been created by the sign-up itself.
		Member member = AppTestSupport.server().store().byUid("wx-oldqa-18031");
		assertNotNull(member);
		assertEquals("微信车友18031", member.name);
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(1, cars.size());
		assertEquals("速腾", cars.get(0).get("sery"));
		assertEquals("model-sagitar-16", cars.get(0).get("modelId"));
	}

	@Test
	public void confirmsTheCarAPartnerShopRegistered() {
		Member member = logIn("13800180025");
		Map<String, Object> car = partnerCar(member, "粤B-18025");
		RegistCarInfoActivity info = registCarInfo(car);
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(info, R.id.title_layout, R.id.car_plate_text, R.id.car_model_text);
		// the introduction, then the rows it introduces, 取消 and 保存 last
		assertTrue(((TextView) info.findViewById(R.id.car_tip_text)).getText().toString().contains("速腾"));
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(info, R.id.car_tip_text, R.id.plate_row, R.id.model_layout,
				R.id.buy_time_layout, R.id.mileage_layout, R.id.registry_car_casel, R.id.registry_save_car);
		// the plate dialog reads province, plate, 取消, 确定; 取消 keeps the plate
		AppTestSupport.click(info.findViewById(R.id.plate_row));
		android.app.Dialog plate = ShadowDialog.getLatestDialog();
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(plate.getWindow().getDecorView(), R.id.plate_province, R.id.plate_number,
				R.id.bottom_layout, R.id.key_word_dialog_start);
		AppTestSupport.click(plate.findViewById(R.id.bottom_layout));
		assertTrue(!plate.isShowing());
		// The plate is shown with a space where the stored plate has a dash.
		assertEquals("粤B 18025", ((TextView) info.findViewById(R.id.car_plate_text)).getText().toString());
		assertEquals("2018款 1.6L 自动舒适型", ((TextView) info.findViewById(R.id.car_model_text)).getText().toString());
		assertTrue(AppTestSupport.screenText(info).contains("购车时间"));
		// the mileage dialog reads field, 取消, 确定 and keeps only figures; 取消 keeps the partner shop's mileage
		AppTestSupport.click(info.findViewById(R.id.mileage_layout));
		android.app.Dialog mileage = ShadowDialog.getLatestDialog();
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(mileage.getWindow().getDecorView(), R.id.et_mileage, R.id.btn_cancel, R.id.btn_confirm);
		// captioned as the mileage, above its field
		java.util.ArrayList<View> caption = new java.util.ArrayList<>();
		// Exactly one view in the dialog may carry the caption text, and its top y must be smaller
		// than the field's, placing it higher in the window.
		mileage.getWindow().getDecorView().findViewsWithText(caption, "当前里程", View.FIND_VIEWS_WITH_TEXT);
		int[] captionAt = new int[2], fieldAt = new int[2];
		assertEquals(caption.toString(), 1, caption.size());
		caption.get(0).getLocationInWindow(captionAt);
		mileage.findViewById(R.id.et_mileage).getLocationInWindow(fieldAt);
		assertTrue(captionAt[1] + " " + fieldAt[1], caption.get(0).isShown() && captionAt[1] < fieldAt[1]);
		com.landeza.car.cartab.AddCarTest.refusesLetters(mileage.findViewById(R.id.et_mileage));
		AppTestSupport.click(mileage.findViewById(R.id.btn_cancel));
		// Cancel leaves the partner shop's 26000 in place.
		assertEquals("26000", ((TextView) info.findViewById(R.id.car_mileage_text)).getText().toString());
		AppTestSupport.click(info.findViewById(R.id.registry_save_car));
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// car is the very map added to the cars table, so the server's confirmation shows on it as
		// confirmed = 1, and the member still has one car row.
		assertEquals(1, car.get("confirmed"));
		assertEquals(1, AppTestSupport.server().store().rows("cars", member.id).size());
	}

	@Test
	public void picksAnotherModelOfThePartnerCarsSeries() {
		Member member = logIn("13800180027");
		RegistCarInfoActivity info = registCarInfo(partnerCar(member, "粤B-18027"));
		AppTestSupport.click(info.findViewById(R.id.model_layout));
		Intent pick = AppTestSupport.nextStarted(info);
		assertEquals(RegistSelectCarModelActivity.class.getName(), pick.getComponent().getClassName());
		RegistSelectCarModelActivity models = Robolectric.buildActivity(RegistSelectCarModelActivity.class, pick).setup().get();
		ListView list = models.findViewById(R.id.selectmodel_activity_list);
		// The series holds two models in the server's data.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(models, R.id.common_titlebar_layout, R.id.selectmodel_activity_list);
		// no 点击刷新 after a good load
		assertTrue(!models.findViewById(R.id.fl_layer_unwork).isShown());
		// Picked by the text "1.4T" inside a row rather than by a fixed index.
		AppTestSupport.pick(list, position(list, "1.4T"));
		// The result is handed back by hand, since the two activities were built separately and
		// Robolectric delivers no result between them.
		shadowOf(info).receiveResult(pick, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
		assertEquals("2018款 1.4T 自动豪华型", ((TextView) info.findViewById(R.id.car_model_text)).getText().toString());
	}

	@Test
	public void removesAPartnerCarThatIsNotTheMembersAndGoesOnToAddOne() {
		Member member = logIn("13800180026");
		Map<String, Object> car = partnerCar(member, "粤B-18026");
		RegistCarInfoActivity info = registCarInfo(car);
		// Cancel removes the partner car and moves on to adding a car by plate, leaving the member
		// with no car rows.
		AppTestSupport.click(info.findViewById(R.id.registry_car_casel));
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(RegistAddPlateActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppTestSupport.server().store().rows("cars", member.id).isEmpty());
	}

	@Test
	public void signsUpAThirdPartyAccountFromTheSeriesList() {
		AppTestSupport.server();
		CarBrand brand = new CarBrand();
		brand.id = "brand-toyota";
		brand.name = "丰田";
		// The series screen gets the brand and the third-party account in one intent.
		Intent intent = new Intent().putExtra("CarBrand", brand)
				.putExtra("login", new ThirdData("QQ车友18032", "qq-oldqa-18032", "", "3"));
		intent.setClassName("com.landeza.car", CarSeriesActivity.class.getName());
		CarSeriesActivity series = Robolectric.buildActivity(CarSeriesActivity.class, intent).setup().get();
		assertEquals("丰田", ((TextView) series.findViewById(R.id.brandName)).getText().toString());
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(series, R.id.text_title, R.id.brandName, R.id.seriesList);
		ListView list = series.findViewById(R.id.seriesList);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		// Picking a series signs the account up and starts MainActivity, with no model step.
		AppTestSupport.pick(list, 0);
		Intent next = AppTestSupport.nextStarted(series);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Member member = AppTestSupport.server().store().byUid("qq-oldqa-18032");
		assertNotNull(member);
		assertEquals("QQ车友18032", member.name);
	}

	/** As the sign-up opens it for a car a partner shop registered under the member's phone. */
	private static RegistCarInfoActivity registCarInfo(Map<String, Object> car) {
		// The map goes through JSON into the app's MemberCar, so the extra is what the app would
		// parse from the server.
		Intent intent = new Intent().putExtra("car", App.getGson().fromJson(Json.write(car), MemberCar.class));
		intent.setClassName("com.landeza.car", RegistCarInfoActivity.class.getName());
		return Robolectric.buildActivity(RegistCarInfoActivity.class, intent).setup().get();
	}

	private static Map<String, Object> partnerCar(Member member, String plate) {
		Map<String, Object> car = new LinkedHashMap<>();
		// The id is built from the plate, so cars made with different plates get different ids.
		car.put("id", "car-oldqa-" + plate);
		car.put("carId", car.get("id"));
		car.put("carId4S", "shop-1");
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("brandLogo", "");
		car.put("sery", "速腾");
		car.put("seryId", "sery-sagitar");
		car.put("model", "2018款 1.6L 自动舒适型");
		car.put("modelId", "model-sagitar-16");
		car.put("buyTime", "2023-03-01");
		// The confirm test expects this mileage to survive a cancelled edit.
		car.put("mileage", 26000);
		car.put("isDefault", 1);
		car.put("isValid", 1);
		AppTestSupport.server().store().table("cars").add(car);
		return car;
	}

	/**
	 * Opens CarBandRActivity from the plate screen, picks the brand, its first series and first model (pickAgain: after
	 * 重新选择 once), hands the choice back.
	 */
	private static void pickModel(Activity from, String brand, boolean pickAgain) {
		// The band_series field starts CarBandRActivity, which is then built from the recorded
		// intent.
		AppTestSupport.click(from.findViewById(R.id.band_series));
		Intent pick = AppTestSupport.nextStarted(from);
		assertEquals(CarBandRActivity.class.getName(), pick.getComponent().getClassName());
		CarBandRActivity band = Robolectric.buildActivity(CarBandRActivity.class, pick).setup().get();
		ListView brands = band.findViewById(R.id.country_lvcountry);
		// Two brands in the adapter and two laid-out rows, so position can read row text.
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2));
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> brands.getChildCount() == 2));
		com.landeza.car.oldcar.CarPickersTest.brandsBesideTheBar(band, R.id.country_lvcountry, R.id.sidrbar);
		ListView models = models(brands, brand);
		if (pickAgain) {
			// the models' 重新选择 closes the series and its models, and the member picks anew
			TextView again = models.getRootView().findViewById(R.id.btnRetry);
			assertEquals("重新选择", again.getText().toString());
			AppTestSupport.click(again);
			// Both popup fields of CarBandRActivity are read by name and must be hidden after the
			// retry.
			for (String popup : new String[] { "bottomPopup", "dropDownPopup" }) {
				assertTrue(popup, !((android.widget.PopupWindow) AppTestSupport.field(band, popup)).isShowing());
			}
			// models now holds the list of the popup opened by the second pick.
			models = models(brands, brand);
		}
		AppTestSupport.pick(models, 0);
		// Picking a model finishes the picker with a result, which is then handed back to the
		// calling screen.
		assertTrue(band.isFinishing());
		shadowOf(from).receiveResult(pick, shadowOf(band).getResultCode(), shadowOf(band).getResultIntent());
	}

	/** Taps the brand and its first series; the popup's list of that series' models, loaded. */
	private static ListView models(ListView brands, String brand) {
		// The brand row is found by its text; row 1 of the series popup is taken, skipping the
		// header at row 0.
		AppTestSupport.pick(brands, position(brands, brand));
		ListView series = popupList(R.id.list_comment);
		assertTrue(AppTestSupport.runUntil(() -> series.getAdapter() != null && series.getAdapter().getCount() > 1));
		AppTestSupport.pick(series, 1);
		AppTestSupport.runUntil(() -> false);
		ListView models = popupList(R.id.listView);
		assertTrue(AppTestSupport.runUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0));
		return models;
	}

	/** The list of the latest shown window (a popup) that has one with this id. */
	@SuppressWarnings("unchecked")
	private static ListView popupList(int id) {
		try {
			// The root view list of WindowManagerGlobal is its private mViews field, read by
			// reflection.
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			java.lang.reflect.Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			List<View> roots = (List<View>) views.get(instance);
			// Scanned from the end, so the most recently added shown root with a list of this id
			// wins, and an earlier popup left under it is passed over.
			for (int i = roots.size() - 1; i >= 0; i--) {
				View found = roots.get(i).findViewById(id);
				// A match that is not a ListView, or a root that is not shown, is skipped; rows
				// are not required, so callers wait for them afterwards.
				if (found instanceof ListView && roots.get(i).isShown()) {
					return (ListView) found;
				}
			}
		} catch (ReflectiveOperationException e) {
			// Reflection failures become an IllegalStateException carrying the cause.
			throw new IllegalStateException(e);
		}
		throw new AssertionError("no window with " + id);
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row's texts are joined and searched with contains, so the first row whose text
			// includes the target wins: "1.4T" matches a row reading "2018款 1.4T 自动豪华型".
			if (texts(AppTestSupport.row(list, i)).contains(text)) {
				return i;
			}
		}
		// The failure message is the text that no row contained.
		throw new AssertionError(text);
	}

	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// Depth first, a view's own text comes before its children's, each followed by " | "; a
		// row whose only text is "大众" gives "大众 | ".
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(texts(group.getChildAt(i)));
			}
		}
		return out.toString();
	}
}
