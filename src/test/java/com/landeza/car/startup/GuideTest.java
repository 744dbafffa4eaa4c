/*
 * Robolectric test of a logged-in start with no saved patchVersion: the splash opens
 * GuideUpdateActivity and saves config_version as patchVersion. The test then checks that the
 * fourth dot changes its image as the pager moves on and off the last page. Skip on that page must
 * open MainActivity.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.GuideUpdateActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The first start of a new config_version pages through the guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void pagesThroughTheGuideToTheMainScreen() {
		ApiServer server = AppTestSupport.server();
		// The server is shared, so the member is created only when it is not already known.
		if (server.member("13800150021") == null) {
			server.store().createMember("13800150021").password = "secret15";
		}
		Context app = RuntimeEnvironment.getApplication();
		// Unlike the other startup tests, no patchVersion is saved here, which is what sends the
		// splash to the guide.
		app.getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", "13800150021").putString("password", "secret15").commit();

		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(GuideUpdateActivity.class.getName(), next.getComponent().getClassName());
		int version = Integer.parseInt(app.getString(R.string.config_version));
		// The splash records the current config_version, so a later start with the same value
		// skips the guide.
		assertEquals(version, app.getSharedPreferences("CAR", Context.MODE_PRIVATE).getInt("patchVersion", 0));

		GuideUpdateActivity guide = Robolectric.buildActivity(GuideUpdateActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
		ImageView dot4 = (ImageView) guide.findViewById(R.id.guide_iv_dot4);
		pager.setCurrentItem(3);
		// Lets pending main-thread work run, so the dot shows the page change before its drawable
		// is read.
		AppTestSupport.runUntil(() -> true);
		// The fourth dot takes one image resource while page 3 is current and another once the
		// pager leaves it.
		assertEquals(2130903484, shadowOf(dot4.getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(0);
		AppTestSupport.runUntil(() -> true);
		assertEquals(2130903483, shadowOf(dot4.getDrawable()).getCreatedFromResId());

		// Skip is pressed from the last page.
		pager.setCurrentItem(3);
		AppTestSupport.runUntil(() -> true);
		AppTestSupport.click(guide.findViewById(R.id.guide_skip_btn));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(guide).getComponent().getClassName());
	}
}
