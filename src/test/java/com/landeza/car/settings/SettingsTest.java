/*
 * Log-out, about-us and feedback on SetActivity are tested here. logIn, which the other settings
 * and booking tests reuse, creates a member in the server store. It signs the member in through
 * LoginActivity's password tab and returns once the screen starts MainActivity. Assertions then
 * read the app's "CAR" SharedPreferences, App's static user, JPushInterface's alias and the
 * store's "suggestions" rows.
 */
package com.landeza.car.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.mine.AbouUsActivity;
import com.landeza.car.activity.mine.OptionsActivity;
import com.landeza.car.activity.mine.SetActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import apiserver.ApiServer;
import apiserver.Member;

/** The settings screen of the mine tab: log out, about us, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Creates the member on the server and logs it in through the app's log-in screen. */
	static Member logIn(String phone, String password) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		// The password is set on the member the store returned, and the log-in screen is then
		// filled with the same phone and password.
		member.password = password;
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// The log-in screen has to be switched to its password tab before the username and
		// password fields are filled.
		AppTestSupport.click(login.findViewById(R.id.activity_login_tag_password_layout));
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText(phone);
		((EditText) login.findViewById(R.id.activity_login_password_edit)).setText(password);
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		// Log-in succeeds only if MainActivity is the next started screen; the assert fails the
		// calling test otherwise.
		Intent main = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		return member;
	}

	private static SharedPreferences prefs() {
		// The app keeps its log-in values in the private preferences file named "CAR".
		return RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE);
	}

	@Test
	public void logOutClearsTheSavedLogInAndShowsTheWelcomePages() {
		Member member = logIn("13800140001", "secret01");
		assertEquals("secret01", prefs().getString("password", ""));
		// The alias is set by hand to the member's id, so the log-out's reset of it to "" can be
		// seen.
		JPushInterface.alias = member.id;

		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		assertTrue(AppTestSupport.screenText(set).contains("退出登录"));
		AppTestSupport.click(set.findViewById(R.id.btn_logoff));
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(set.isFinishing());
		assertNull(App.currentUser);
		// Reading with a null default shows that the password, token and UID keys are written as
		// "" on log-out, not removed.
		assertEquals("", prefs().getString("password", null));
		assertEquals("", prefs().getString("token", null));
		assertEquals("", prefs().getString("UID", null));
		assertEquals("", JPushInterface.alias);

		// the next start does not log in by itself
		prefs().edit().putInt("patchVersion", 1).commit();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		next = AppTestSupport.nextStarted(splash);
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void showsAboutUs() {
		// The server is started but no one logs in; the about screen needs no member.
		AppTestSupport.server();
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		AppTestSupport.click(set.findViewById(R.id.ll_aboutus));
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(AbouUsActivity.class.getName(), next.getComponent().getClassName());
		AbouUsActivity about = Robolectric.buildActivity(AbouUsActivity.class, next).setup().get();
		String screen = AppTestSupport.screenText(about);
		assertTrue(screen, screen.contains("关于我们"));
		// The about screen shows the app's version string from R.string.version.
		assertTrue(screen, screen.contains(about.getString(R.string.version)));
	}

	@Test
	public void sendsFeedback() {
		ApiServer server = AppTestSupport.server();
		Member member = logIn("13800140002", "secret02");
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		AppTestSupport.click(set.findViewById(R.id.ll_options));
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(OptionsActivity.class.getName(), next.getComponent().getClassName());

		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, next).setup().get();
		((EditText) options.findViewById(R.id.options_content)).setText("希望增加夜间模式");
		((EditText) options.findViewById(R.id.contact)).setText("13800140002");
		AppTestSupport.click(options.findViewById(R.id.options_submit));
		assertTrue(AppTestSupport.runUntil(options::isFinishing));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> rows = server.store().rows("suggestions", member.id);
		assertEquals(1, rows.size());
		assertEquals("希望增加夜间模式", rows.get(0).get("content"));
		assertEquals("13800140002", rows.get(0).get("otherContact"));
	}

	@Test
	public void refusesEmptyFeedback() {
		ApiServer server = AppTestSupport.server();
		Member member = logIn("13800140003", "secret03");
		// The feedback screen is opened directly here, without going through SetActivity.
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		((EditText) options.findViewById(R.id.options_content)).setText("   ");
		AppTestSupport.click(options.findViewById(R.id.options_submit));
		// The condition is never met, so the wait runs its whole span before the toast and the
		// store are checked.
		AppTestSupport.runUntil(() -> false);
		assertEquals("您还没有输入您的宝贵建议呢！", ShadowToast.getTextOfLatestToast());
		assertTrue(!options.isFinishing());
		assertTrue(server.store().rows("suggestions", member.id).isEmpty());
	}
}
