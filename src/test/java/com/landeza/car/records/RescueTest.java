/*
 * Drives the roadside-rescue flow. It covers the request form filled from the member's phone and
 * location, the address picked through a place search, the result screen that dials the rescue
 * number, and the search screen responding to new text. Most tests log in and open the form
 * through open(), which fixes the location first. They then check the stored "aids" rows and the
 * intents each screen starts.
 */
package com.landeza.car.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.model.SearchAddPopup;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.model.SosAddChooseActivity;
import com.landeza.car.activity.model.SosNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RescueTest {

	/**
	 * The location is set before the form is built, and the method waits until the address field
	 * has text, so each test starts with a place filled in.
	 */
	private SosActivity open() {
		FuelNotesTest.locatedInShenzhen();
		// CarFargment's rescue icon
		SosActivity sos = Robolectric.buildActivity(SosActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SosActivity.class)).setup().get();
		// the place comes from the location stand-in
		TextView address = sos.findViewById(R.id.et_sos_address);
		assertTrue(AppTestSupport.runUntil(() -> address.getText().length() > 0));
		return sos;
	}

	@Test
	public void sendsARescueRequestAndCallsTheRescueNumber() {
		FuelNotesTest.logInWithCar("13800090301");
		SosActivity sos = open();
		// The phone field is prefilled with the number the member logged in with.
		assertEquals("13800090301", ((EditText) sos.findViewById(R.id.et_sos_phone)).getText().toString());
		String place = ((TextView) sos.findViewById(R.id.et_sos_address)).getText().toString().trim();
		((EditText) sos.findViewById(R.id.et_sos_remark)).setText("爆胎");

		// The title-bar action stores the request and starts the result screen.
		AppTestSupport.click(sos.findViewById(R.id.tv_tb_action));
		Intent next = AppTestSupport.nextStarted(sos);
		assertEquals(SosNextActivity.class.getName(), next.getComponent().getClassName());
		List<Map<String, Object>> aids = FuelNotesTest.rows("aids", "13800090301");
		assertEquals(1, aids.size());
		assertEquals("13800090301", aids.get(0).get("mobile"));
		assertEquals(place, aids.get(0).get("address"));
		assertEquals("爆胎", aids.get(0).get("remark"));
		// The rescue number reaches the result screen as the "cellphone" extra.
		assertEquals("4008300755", next.getStringExtra("cellphone"));

		SosNextActivity result = Robolectric.buildActivity(SosNextActivity.class, next).setup().get();
		assertTrue(AppTestSupport.screenText(result).contains("4008300755"));
		AppTestSupport.click(result.findViewById(R.id.sos_next_rescue_phone));
		// Confirming the dialog is what starts the call.
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout));
		Intent call = shadowOf(result).getNextStartedActivity();
		// ACTION_CALL dials directly, with the number as a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008300755", call.getDataString());
	}

	@Test
	public void takesThePlaceFromTheSearch() {
		FuelNotesTest.logInWithCar("13800090302");
		SosActivity sos = open();

		AppTestSupport.click(sos.findViewById(R.id.et_sos_address));
		// The address field opens the choose screen for a result.
		Intent next = shadowOf(sos).getNextStartedActivityForResult().intent;
		assertEquals(SosAddChooseActivity.class.getName(), next.getComponent().getClassName());
		SosAddChooseActivity choose = Robolectric.buildActivity(SosAddChooseActivity.class, next).setup().get();
		AppTestSupport.click(choose.findViewById(R.id.sos_addr_search));
		Intent searchIntent = shadowOf(choose).getNextStartedActivity();
		assertEquals(SearchAddPopup.class.getName(), searchIntent.getComponent().getClassName());
		SearchAddPopup search = Robolectric.buildActivity(SearchAddPopup.class, searchIntent).setup().get();
		((EditText) search.findViewById(R.id.et_search_add)).setText("滨海大厦");
		ListView results = search.findViewById(R.id.plv_search_result);
		assertTrue(AppTestSupport.runUntil(() -> results.getAdapter().getCount() > 0));
		// The first result is kept so its title can be compared with the stored address.
		PoiItem found = (PoiItem) results.getAdapter().getItem(0);
		// Picking a result finishes both the search screen and the choose screen.
		AppTestSupport.pick(results, 0);
		assertTrue(search.isFinishing());
		assertTrue(choose.isFinishing());
		TextView address = sos.findViewById(R.id.et_sos_address);
		assertTrue(AppTestSupport.runUntil(() -> address.getText().toString().contains("滨海大厦")));

		AppTestSupport.click(sos.findViewById(R.id.tv_tb_action));
		// the address screen's start is still queued, so wait for the stored request itself
		assertTrue(AppTestSupport.runUntil(() -> !FuelNotesTest.rows("aids", "13800090302").isEmpty()));
		assertNotNull(AppTestSupport.nextStarted(sos));
		String stored = String.valueOf(FuelNotesTest.rows("aids", "13800090302").get(0).get("address"));
		assertTrue(stored, stored.contains(found.getTitle()));
	}

	@Test
	public void sendsNothingWithoutAPhoneNumber() {
		FuelNotesTest.logInWithCar("13800090303");
		SosActivity sos = open();
		((EditText) sos.findViewById(R.id.et_sos_phone)).setText("");
		// With the phone emptied, the action shows a toast and starts nothing.
		AppTestSupport.click(sos.findViewById(R.id.tv_tb_action));
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Idles through runUntil's full wait so that a late send would still show up in the checks
		// below.
		AppTestSupport.runUntil(() -> false);
		assertNull(shadowOf(sos).getNextStartedActivity());
		assertTrue(FuelNotesTest.rows("aids", "13800090303").isEmpty());
	}

	@Test
	public void searchesAfreshWhenTheSearchTextChanges() {
		FuelNotesTest.logInWithCar("13800090304");
		// The search screen is opened on its own, with no form before it.
		SearchAddPopup search = Robolectric.buildActivity(SearchAddPopup.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchAddPopup.class)).setup().get();
		EditText input = search.findViewById(R.id.et_search_add);
		input.setText("滨海大厦");
		ListView results = search.findViewById(R.id.plv_search_result);
		assertTrue(AppTestSupport.runUntil(() -> results.getAdapter().getCount() > 0));
		// a text that finds nothing: the earlier rows go and the hint says so
		input.setText("没有这个地方");
		TextView hint = search.findViewById(R.id.tv_nothing_hint);
		assertTrue(AppTestSupport.runUntil(() -> hint.getText().toString().startsWith("无法找到")));
		// The hint must be visible, not just hold the text.
		assertTrue(hint.isShown());
	}
}
