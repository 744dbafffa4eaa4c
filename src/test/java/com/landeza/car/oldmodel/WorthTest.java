/*
 * Robolectric tests of the car value estimate. They open WorthActivity and fill its inputs: the
 * model picker, the date dialog, mileage, the accident count and the phone number. They then check
 * the intent that reaches WorthResultActivity and what that screen shows. pickModel walks
 * CarTypeActivity's brand list and the two popups it opens, using shownList to find each popup's
 * list among the window roots. modelPrice reads the expected new price from the same car.json
 * dictionary the test server holds. One test reads the server's request log instead of the screen,
 * swapping the log stream and restoring it in finally.
 */
package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.StubLocation;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.model.CarModelActivity;
import com.landeza.car.activity.model.CarTypeActivity;
import com.landeza.car.activity.model.WorthActivity;
import com.landeza.car.activity.model.WorthResultActivity;
import com.landeza.car.entitys.CarBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Estimate a car's value: model from the brand list, purchase date, mileage, accidents. */
@RunWith(RobolectricTestRunner.class)
public class WorthTest {

	/**
	 * Built through setup(), so the activity is created, started and resumed before it is
	 * returned; the intent carries no extras.
	 */
	private static WorthActivity open() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WorthActivity.class);
		return Robolectric.buildActivity(WorthActivity.class, start).setup().get();
	}

	/** The list with the given id in the newest shown window (a popup) that has one with rows. */
	private static ListView shownList(int listId) {
		// A one-element array, because the lambda below may only capture effectively final locals
		// yet must hand its match back out.
		ListView[] found = new ListView[1];
		assertTrue(AppTestSupport.runUntil(() -> {
			// Cleared on every pass, so a list found on an earlier pass that has since closed or
			// emptied is not returned.
			found[0] = null;
			for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
				View root = WindowManagerGlobal.getInstance().getRootView(name);
				ListView l = root == null ? null : (ListView) root.findViewById(listId);
				// Each match overwrites found[0], so of several matching roots the last in
				// getViewRootNames order wins. A list with no adapter or zero rows keeps the wait
				// going.
				if (l != null && l.isShown() && l.getAdapter() != null && l.getAdapter().getCount() > 0) found[0] = l;
			}
			return found[0] != null;
		}));
		// Non-null here, because the assertTrue above fails the test when runUntil returns false.
		return found[0];
	}

	/** Brand, series and model picked through the car type screen the estimate screen starts. */
	private static void pickModel(WorthActivity worth) {
		// Tapping the model field records a start of CarTypeActivity, which is then built by hand
		// from that intent, since Robolectric does not launch it.
		AppTestSupport.click(worth.findViewById(R.id.worth_carmodel));
		Intent next = shadowOf(worth).getNextStartedActivity();
		assertEquals(CarTypeActivity.class.getName(), next.getComponent().getClassName());
		CarTypeActivity types = Robolectric.buildActivity(CarTypeActivity.class, next).setup().get();
		ListView brands = (ListView) types.findViewById(R.id.brand_list);
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0));
		// Rows that are not CarBrand items are skipped, so first ends at the index of the first
		// brand row; with a brand at row 0 it stays 0.
		int first = 0;
		while (!(brands.getAdapter().getItem(first) instanceof com.landeza.car.entitys.CarBrand)) first++;
		AppTestSupport.pick(brands, first);
		// The brand tap opens a popup of series; the wait ends once that popup's list has rows.
		ListView series = shownList(R.id.list_comment);
		// row 0 is the first section's header, row 1 its first series
		AppTestSupport.pick(series, 1);
		ListView models = shownList(R.id.listView);
		AppTestSupport.pick(models, 0);
		// Picking a model finishes CarTypeActivity, and the choice reaches the estimate screen as
		// text that is awaited, not read at once.
		assertTrue(types.isFinishing());
		TextView carType = (TextView) worth.findViewById(R.id.worth_carmodel);
		assertTrue(AppTestSupport.runUntil(() -> carType.getText().length() > 0));
	}

	@SuppressWarnings("unchecked")
	private static double modelPrice(String name) {
		// Walks brands, makers, series and models in that order and returns the price of the first
		// model whose name ends the given car type text, since that text ends with the model name.
		// Dictionary order decides which model matches first.
		Object brands = AppTestSupport.server().store().dictionary("car.json", "brands");
		for (Map<String, Object> b : (List<Map<String, Object>>) brands)
			for (Map<String, Object> maker : (List<Map<String, Object>>) b.get("makers"))
				for (Map<String, Object> s : (List<Map<String, Object>>) maker.get("series"))
					for (Map<String, Object> md : (List<Map<String, Object>>) s.get("models"))
						if (name.endsWith(String.valueOf(md.get("name")))) return ((Number) md.get("price")).doubleValue();
		// Reached only when no model name ends the text.
		throw new AssertionError("no model " + name);
	}

	@Test
	public void estimatesTheChosenModelsValue() {
		PartsFirstBookingTest.logIn("13800190011");
		WorthActivity worth = open();
		pickModel(worth);
		// Kept because modelPrice looks it up and the result screen must show it unchanged.
		String carType = ((TextView) worth.findViewById(R.id.worth_carmodel)).getText().toString();
		// purchase date: the picker's date (today)
		AppTestSupport.click(worth.findViewById(R.id.worth_purchase_date));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping this layout in the latest dialog confirms the date the picker shows and fills
		// the purchase date field.
		AppTestSupport.click(dialog.findViewById(R.id.health_dialog_home_layout));
		TextView date = (TextView) worth.findViewById(R.id.worth_purchase_date);
		assertTrue(AppTestSupport.runUntil(() -> date.getText().length() > 0));
		((EditText) worth.findViewById(R.id.worth_current_mileage)).setText("30000");
		// One tap on the accident row sets the count to one; the estimate below depends on that
		// single accident.
		AppTestSupport.click(worth.findViewById(R.id.worth_inc_layout));
		assertTrue(AppTestSupport.runUntil(() -> "事故1次".equals(((TextView) worth.findViewById(R.id.worth_choosen_num)).getText().toString())));
		((EditText) worth.findViewById(R.id.worth_phone_number)).setText("13800190011");
		AppTestSupport.click(worth.findViewById(R.id.title_worth_detail));
		Intent next = AppTestSupport.nextStarted(worth);
		assertEquals(WorthResultActivity.class.getName(), next.getComponent().getClassName());
		// new price less 30 % for 30000 km in the first year and 3 % for the accident
		String expected = String.format("%.2f万元", modelPrice(carType) * 0.67);
		assertEquals(expected, next.getStringExtra("worth"));
		WorthResultActivity result = Robolectric.buildActivity(WorthResultActivity.class, next).setup().get();
		assertEquals(expected, ((TextView) result.findViewById(R.id.tv_worth_result)).getText().toString());
		// Mileage and car type are read from the intent the estimate screen started, so they too
		// travel as extras, with the unit already appended to the mileage.
		assertEquals("30000公里", ((TextView) result.findViewById(R.id.tv_mileage)).getText().toString());
		assertEquals(carType, ((TextView) result.findViewById(R.id.tv_cartype)).getText().toString());
	}

	@Test
	public void asksForTheReplacementPhoneWhereTheUserIs() {
		PartsFirstBookingTest.logIn("13800190014");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WorthResultActivity.class).putExtra("worth", "8.50万元");
		WorthResultActivity result = Robolectric.buildActivity(WorthResultActivity.class, start).setup().get();
		// the request as the server reads it: its log line
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// Redirects the server's log into seen so the request it received can be read; autoflush
		// makes each println land at once.
		AppTestSupport.server().setLog(new PrintStream(seen, true, StandardCharsets.UTF_8));
		try {
			AppTestSupport.click(result.findViewById(R.id.relative_query_phone));
			assertTrue(AppTestSupport.runUntil(() -> seen.toString(StandardCharsets.UTF_8).contains("/car/replacementCar.action")));
		} finally {
			// Restored even when the wait fails, so later tests do not write into this buffer. The
			// log goes to System.out when the apilog system property is true, else to null.
			AppTestSupport.server().setLog(Boolean.getBoolean("apilog") ? System.out : null);
		}
		String sent = seen.toString(StandardCharsets.UTF_8);
		// Cuts the log down to the single line that starts at the first replacement request path
		// and ends at its newline, so the checks below cannot match another request.
		sent = sent.substring(sent.indexOf("/car/replacementCar.action"));
		sent = sent.substring(0, sent.indexOf('\n'));
		// the place the location stand-in reports
		assertTrue(sent, sent.contains("province=" + StubLocation.province));
		assertTrue(sent, sent.contains("city=" + StubLocation.city));
		assertTrue(sent, sent.contains("aid.lat=" + StubLocation.lat));
		assertTrue(sent, sent.contains("aid.lng=" + StubLocation.lng));
	}

	@Test
	public void asksForThePhoneAndTheModelFirst() {
		PartsFirstBookingTest.logIn("13800190012");
		WorthActivity worth = open();
		// Submitted with nothing filled: the phone is checked first, so its toast shows even
		// though no model is picked either.
		AppTestSupport.click(worth.findViewById(R.id.title_worth_detail));
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) worth.findViewById(R.id.worth_phone_number)).setText("13800190012");
		AppTestSupport.click(worth.findViewById(R.id.title_worth_detail));
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		// Neither refused submit may start an activity.
		assertNull(shadowOf(worth).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void takesTheModelPickedOnTheModelScreen() {
		// This test does not log in first.
		WorthActivity worth = open();
		// The first brand, its first maker and that maker's first series come from the server's
		// own dictionary, so the model screen loads models the server knows.
		Map<String, Object> brand = ((List<Map<String, Object>>) AppTestSupport.server().store().dictionary("car.json", "brands")).get(0);
		Map<String, Object> sery = ((List<Map<String, Object>>) ((List<Map<String, Object>>) brand.get("makers")).get(0).get("series")).get(0);
		CarBrand series = new CarBrand();
		series.id = String.valueOf(sery.get("id"));
		series.name = String.valueOf(sery.get("name"));
		// as the series screen starts the model screen
		Intent start = new Intent(RuntimeEnvironment.getApplication(), CarModelActivity.class)
				.putExtra("CarBrand", series).putExtra("content", brand.get("name") + series.name);
		// The content extra is brand name plus series name with no separator; the estimate
		// screen's text becomes that plus the model name.
		CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class, start).setup().get();
		ListView list = (ListView) models.findViewById(R.id.list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		String model = ((CarBrand) list.getAdapter().getItem(0)).name;
		AppTestSupport.pick(list, 0);
		// The estimate screen is given no activity result here, yet its text is expected to
		// change.
		assertTrue(models.isFinishing());
		TextView carType = (TextView) worth.findViewById(R.id.worth_carmodel);
		assertTrue(AppTestSupport.runUntil(() -> (brand.get("name") + series.name + model).equals(carType.getText().toString())));
		((EditText) worth.findViewById(R.id.worth_phone_number)).setText("13800190013");
		AppTestSupport.click(worth.findViewById(R.id.title_worth_detail));
		// Only the absence of the model toast is checked; any other toast passes.
		assertNotEquals("请选择车型", ShadowToast.getTextOfLatestToast());
	}
}
