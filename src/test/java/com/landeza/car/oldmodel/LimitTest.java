/*
 * Checks that the restriction lookup fills the plate field from the first car in App.userInfo, and
 * that confirming the second entry of the city picker sets the city label.
 */
package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.model.LimitActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driving-restriction lookup: the first car's plate and a city from the picker. */
@RunWith(RobolectricTestRunner.class)
public class LimitTest {

	@Test
	public void prefillsThePlateAndPicksACity() {
		// The log-in comes from PartsFirstBookingTest's helper. The profile the screen reads is
		// set separately below.
		PartsFirstBookingTest.logIn("13800190021");
		// the member's profile as the app's profile load leaves it
		App.userInfo = new Gson().fromJson("{\"cars\":[{\"plateNo\":\"粤B19021\"}]}", UserInfo.class);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), LimitActivity.class);
		LimitActivity limit = Robolectric.buildActivity(LimitActivity.class, start).setup().get();
		assertEquals("限行查询", ((TextView) limit.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("粤B19021", ((EditText) limit.findViewById(R.id.et_limit_input)).getText().toString());
		AppTestSupport.click(limit.findViewById(R.id.tv_limit_city));
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		((WheelView) picker.getContentView().findViewById(R.id.action_sheet_wheel)).setCurrentItem(1);
		AppTestSupport.click(picker.getContentView().findViewById(R.id.action_sheet_confirm));
		TextView city = (TextView) limit.findViewById(R.id.tv_limit_city);
		assertTrue(AppTestSupport.runUntil(() -> "上海市".equals(city.getText().toString())));
		// The static profile is cleared so that later tests start without it.
		App.userInfo = null;
	}
}
