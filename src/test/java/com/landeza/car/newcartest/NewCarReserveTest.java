/*
 * Checks where a tap on a car card leads on the car tab; each test stores one car with its own
 * plate. A car without brand data opens CarBandActivity with its id, and picking brand, series and
 * model there writes them to the stored car. A complete car opens StoreReserveActivity in mode 3.
 * A complete car without buyTime opens a date dialog, and confirming it stores today's date.
 */
package com.landeza.car.newcartest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.CarBandActivity;
import com.landeza.car.activity.car.NewCarTestFragment;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.oldcar.CarPickersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The older car tab's reservation checks on a car's card. */
@RunWith(RobolectricTestRunner.class)
public class NewCarReserveTest {

	@Test
	public void carWithoutBrandGoesToBrandScreen() {
		// A null seryId gives a car with only a plate, at 0 km.
		Map<String, Object> car = NewCarTabTest.car("car-23-21", "粤-B23021", null, 0, 1);
		NewCarTabTest.logIn("13800230021", car);
		NewCarTestFragment tab = new NewCarTestFragment();
		FragmentActivity activity = NewCarTabTest.host(tab);
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23021") != null));

		// On a brandless card, rl_incomplete starts the brand screen. The test builds that screen
		// from the recorded intent.
		AppTestSupport.click(NewCarTabTest.card(tab, "粤-B23021").findViewById(R.id.rl_incomplete));
		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(CarBandActivity.class.getName(), next.getComponent().getClassName());
		// The carId extra carries this car's id, so the chosen model is saved to this car's row.
		assertEquals("car-23-21", next.getStringExtra("carId"));

		// the brand list beside its letter bar, then the series and the model, tapped on the rows shown
		CarBandActivity brands = org.robolectric.Robolectric.buildActivity(CarBandActivity.class, next).setup().get();
		android.widget.ListView list = brands.findViewById(R.id.listtab);
		// The picker helpers tap rows that are laid out, so at least two must be drawn first.
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> list.getChildCount() >= 2));
		CarPickersTest.brandsBesideTheBar(brands, R.id.listtab, R.id.sidrbar);
		CarPickersTest.pickSeries(list, "大众", "朗逸");
		CarPickersTest.pickModel("2019款 1.5L 自动舒适版");
		// The brand screen finishes once a model is picked. The stored map then holds the new
		// modelId and series name.
		assertTrue(AppTestSupport.runUntil(brands::isFinishing));
		assertEquals("model-lavida-15", car.get("modelId"));
		assertEquals("朗逸", car.get("sery"));
	}

	@Test
	public void completeCarGoesToReservation() {
		NewCarTabTest.logIn("13800230022", NewCarTabTest.car("car-23-22", "粤-B23022", "sery-sagitar", 12000, 1));
		NewCarTestFragment tab = new NewCarTestFragment();
		FragmentActivity activity = NewCarTabTest.host(tab);
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23022") != null));

		AppTestSupport.click(NewCarTabTest.card(tab, "粤-B23022").findViewById(R.id.complete_car));
		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		// 0 is the default, so a missing extra fails as 0 rather than matching 3.
		assertEquals(3, next.getIntExtra("mode", 0));
	}

	@Test
	public void carWithoutPurchaseDateAsksForIt() {
		Map<String, Object> car = NewCarTabTest.car("car-23-23", "粤-B23023", "sery-sagitar", 12000, 1);
		// Without buyTime, the same rl_incomplete tap opens a date dialog instead of the brand
		// screen.
		car.remove("buyTime");
		NewCarTabTest.logIn("13800230023", car);
		NewCarTestFragment tab = new NewCarTestFragment();
		NewCarTabTest.host(tab);
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23023") != null));

		AppTestSupport.click(NewCarTabTest.card(tab, "粤-B23023").findViewById(R.id.rl_incomplete));
		Dialog wheels = ShadowDialog.getLatestDialog();
		assertTrue(wheels.isShowing());
		// Confirming without turning the wheels takes today's date.
		AppTestSupport.click(wheels.findViewById(R.id.ok));
		// The same yyyy-MM-dd form as the stored "2020-05-01". It is used both for the card label
		// and for the stored buyTime.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23023") != null && ("购车日期:" + today).equals(
				NewCarTabTest.text(NewCarTabTest.card(tab, "粤-B23023"), R.id.tv_buy_car))));
		assertEquals(today, car.get("buyTime"));
	}
}
