/*
 * Checks the mileage dialog reached from the car tab. Each test stores one car at 12000 km through
 * NewCarTabTest, hosts a new NewCarTestFragment, and opens the dialog from layout_mileage once
 * that car's page data and card are present. The first test saves a higher value and checks both
 * the card text and the stored car map. The second test tries an empty value, an over-long value
 * and a lower value. The lower value brings up a new dialog prefilled with the stored mileage.
 */
package com.landeza.car.newcartest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.NewCarTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The older car tab's mileage dialog saves the car's mileage on the server. */
@RunWith(RobolectricTestRunner.class)
public class NewCarMileageTest {

	/**
	 * Both tests use the same plate, so only the id check against mainPageData tells this car's
	 * page from the earlier one. The latest dialog is returned without checking that it is
	 * showing.
	 */
	private static Dialog openMileageDialog(NewCarTestFragment tab, Map<String, Object> car) {
		// the tab's page data and cards are static: until this car's page is in, an earlier test's car (same plate) shows
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTestFragment.mainPageData != null
				&& car.get("id").equals(NewCarTestFragment.mainPageData.car.id) && NewCarTabTest.card(tab, "粤-B23011") != null));
		AppTestSupport.click(tab.getView().findViewById(R.id.layout_mileage));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void savesMileageFromDialog() {
		Map<String, Object> car = NewCarTabTest.car("car-23-11", "粤-B23011", "sery-sagitar", 12000, 1);
		NewCarTabTest.logIn("13800230011", car);
		NewCarTestFragment tab = new NewCarTestFragment();
		NewCarTabTest.host(tab);
		Dialog dialog = openMileageDialog(tab, car);
		EditText mileage = (EditText) dialog.findViewById(R.id.edt_mileage);
		// Prefilled with the stored mileage of 12000.
		assertEquals("12000", mileage.getText().toString());

		mileage.setText("15000");
		// Clicking btn_cancel is what submits the typed value in this dialog.
		AppTestSupport.click(dialog.findViewById(R.id.btn_cancel));
		// the card may be away for a moment while the tab rebinds its cards
		assertTrue(NewCarTabTest.waitFor(() -> NewCarTabTest.card(tab, "粤-B23011") != null && "15000km".equals(
				NewCarTabTest.text(NewCarTabTest.card(tab, "粤-B23011"), R.id.tv_last_maintenance))));
		// The test stored this map itself in the cars table, so the saved 15000 can be read
		// straight from it.
		assertEquals(15000, ((Number) car.get("mileage")).intValue());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void refusesMileageBelowTheLastOne() {
		Map<String, Object> car = NewCarTabTest.car("car-23-12", "粤-B23011", "sery-sagitar", 12000, 1);
		NewCarTabTest.logIn("13800230012", car);
		NewCarTestFragment tab = new NewCarTestFragment();
		NewCarTabTest.host(tab);
		Dialog dialog = openMileageDialog(tab, car);

		((EditText) dialog.findViewById(R.id.edt_mileage)).setText("");
		AppTestSupport.click(dialog.findViewById(R.id.btn_cancel));
		// An empty field is refused at once with a prompt, and the wait needs no server.
		assertEquals("请输入里程", ShadowToast.getTextOfLatestToast());
		// a number too long for a mileage is refused, in both of the tab's dialogs
		((EditText) dialog.findViewById(R.id.edt_mileage)).setText("99999999999");
		AppTestSupport.click(dialog.findViewById(R.id.btn_cancel));
		// Eleven digits get the same toast as a value not above zero, and no request follows.
		assertEquals("里程需大于0", ShadowToast.getTextOfLatestToast());

		((EditText) dialog.findViewById(R.id.edt_mileage)).setText("9000");
		AppTestSupport.click(dialog.findViewById(R.id.btn_cancel));
		// 9000 is below the stored 12000, so the refusal quotes 12000. waitFor is used because
		// this answer arrives later than the local checks above.
		assertTrue(NewCarTabTest.waitFor(() -> "里程不能小于上次记录的12000公里".equals(ShadowToast.getTextOfLatestToast())));
		Dialog again = ShadowDialog.getLatestDialog();
		// The refusal replaces the dialog with a new one instead of keeping the first open.
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		assertEquals(12000, ((Number) car.get("mileage")).intValue());
		// Neither the stored car nor its card changed from 12000.
		assertEquals("12000km", NewCarTabTest.text(NewCarTabTest.card(tab, "粤-B23011"), R.id.tv_last_maintenance));
		assertEquals("12000", ((EditText) again.findViewById(R.id.edt_mileage)).getText().toString());
		((EditText) again.findViewById(R.id.edt_mileage)).setText("99999999999");
		AppTestSupport.click(again.findViewById(R.id.btn_cancel));
		assertEquals("里程需大于0", ShadowToast.getTextOfLatestToast());
		// The new dialog applies the same length rule and stays open after refusing.
		assertTrue(again.isShowing());
	}
}
