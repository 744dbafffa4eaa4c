package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void opensWelcomeWhenNothingIsSaved() {
		AppTestSupport.server();
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			AppTestSupport.runUntil(() -> true);
			org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
	}
}
