package com.landeza.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * The README's start command: starts the API stand-in server, launches the app in Robolectric from
 * its launcher (the manifest's Application and SplashActivity), pointed at the server, and prints
 * what each screen shows as the app moves on. With -Dphone=... -Dpassword=... the member is
 * registered on the server and the log-in saved, as after an earlier log-in.
 * Run: mvn -q test -Dtest=Launch [-Dphone=13800000000 -Dpassword=abc123]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		ApiServer server = AppTestSupport.server();
		System.out.println("API stand-in server: " + server.baseUrl());
		String phone = System.getProperty("phone", "");
		String password = System.getProperty("password", "");
		if (!phone.isEmpty() && !password.isEmpty()) {
			if (server.member(phone) == null) {
				server.store().createMember(phone).password = password;
			}
			RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
					.putString("username", phone).putString("password", password).putInt("patchVersion", 1).commit();
		}
		Activity screen = Robolectric.setupActivity(SplashActivity.class);
		for (int i = 0; i < 5 && screen != null; i++) {
			AppTestSupport.runUntil(() -> false);
			System.out.println("== " + screen.getClass().getSimpleName());
			System.out.println(AppTestSupport.screenText(screen));
			Intent next = AppTestSupport.nextStarted(screen);
			if (next == null || next.getComponent() == null) {
				break;
			}
			screen = start(next);
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
