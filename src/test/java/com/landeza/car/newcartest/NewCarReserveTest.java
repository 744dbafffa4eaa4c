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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J100 (part): the older car tab's reservation checks on a car's card. */
@RunWith(RobolectricTestRunner.class)
public class NewCarReserveTest {

	@Test
	public void carWithoutBrandGoesToBrandScreen() {
		NewCarTabTest.logIn("13800230021", NewCarTabTest.car("car-23-21", "粤-B23021", null, 0, 1));
		NewCarTestFragment tab = new NewCarTestFragment();
		FragmentActivity activity = NewCarTabTest.host(tab);
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23021") != null));

		AppTestSupport.click(NewCarTabTest.card(tab, "粤-B23021").findViewById(R.id.rl_incomplete));
		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(CarBandActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("car-23-21", next.getStringExtra("carId"));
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
		assertEquals(3, next.getIntExtra("mode", 0));
	}

	@Test
	public void carWithoutPurchaseDateAsksForIt() {
		Map<String, Object> car = NewCarTabTest.car("car-23-23", "粤-B23023", "sery-sagitar", 12000, 1);
		car.remove("buyTime");
		NewCarTabTest.logIn("13800230023", car);
		NewCarTestFragment tab = new NewCarTestFragment();
		NewCarTabTest.host(tab);
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23023") != null));

		AppTestSupport.click(NewCarTabTest.card(tab, "粤-B23023").findViewById(R.id.rl_incomplete));
		Dialog wheels = ShadowDialog.getLatestDialog();
		assertTrue(wheels.isShowing());
		AppTestSupport.click(wheels.findViewById(R.id.ok));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23023") != null && ("购车日期:" + today).equals(
				NewCarTabTest.text(NewCarTabTest.card(tab, "粤-B23023"), R.id.tv_buy_car))));
		assertEquals(today, car.get("buyTime"));
	}
}
