package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void opensWelcomeWhenNothingIsSaved() {
		AppTestSupport.server();
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void logsInBySavedPhoneAndPasswordAndShowsTheMainScreen() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000011");
		member.password = "secret11";
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", "13800000011").putString("password", "secret11")
				// the guide of this config_version was seen on an earlier start
				.putInt("patchVersion", 1).commit();

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
		assertEquals("2", member.lastLoginType);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		AppTestSupport.runUntil(() -> false);
		String screen = AppTestSupport.screenText(main);
		assertTrue(screen, screen.contains("我的"));
	}
}
