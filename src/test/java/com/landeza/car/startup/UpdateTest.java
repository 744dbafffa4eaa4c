/*
 * Tests the in-app update under Robolectric. publish adds a release row to the server, withdraw
 * removes it after the test, and start or restart logs a member in and builds MainActivity, which
 * then checks for updates. updateDialog waits for a dialog newer than the one recorded in before.
 * archive mounts external storage and sets the signatures the package manager reports for the
 * installed app and for the download path. The tests cover installing from the popup, dropping a
 * file signed by another key, skipping the offer after "later", and the manual check in
 * SetActivity.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.AdPopupWindow;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.mine.SetActivity;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java.util.ArrayList;
import apiserver.ApiServer;
import apiserver.Member;

/** A newer release is offered by the main screen's popup and by the settings' manual check; the APK is fetched and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/** Main screens started by the test; they go to the background at its end (their car tab stops its refresh timer). */
	private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

	/**
	 * Pauses and then stops each MainActivity built by restart, so their scheduled work ends with
	 * the test.
	 */
	@After
	public void leaveMainScreens() {
		for (ActivityController<MainActivity> screen : mainScreens) {
			screen.pause().stop();
		}
	}

	/**
	 * release is the row published by publish and removed by withdraw. before is the latest dialog
	 * at the time it was recorded, so updateDialog can tell a newly shown update dialog from an
	 * older one.
	 */
	private Map<String, Object> release;
	private Dialog before;

	/** Publishes version 2.0 on the server (withdrawn again after the test). */
	private void publish() {
		ApiServer server = AppTestSupport.server();
		List<Map<String, Object>> releases = server.store().table("releases");
		release = new LinkedHashMap<>();
		release.put("v", "2.0");
		release.put("f", "0");
		release.put("u", "/files/landeza-2.0.apk");
		release.put("l", "修复已知问题@rn新增保养提醒");
		release.put("d", "");
		releases.add(release);
	}

	@After
	public void withdraw() {
		// A test that never published leaves release null, and nothing is removed.
		if (release != null) {
			AppTestSupport.server().store().table("releases").remove(release);
		}
	}

	private MainActivity start(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		member.password = "secret15";
		// Each member started here gets a coupon row before logging in.
		Map<String, Object> coupon = new LinkedHashMap<>();
		coupon.put("memberId", member.id);
		coupon.put("exchangeCode", "LDZ100");
		server.store().table("coupons").add(coupon);
		return restart(member);
	}

	private MainActivity restart(Member member) {
		// Recorded before the splash screen runs, so any dialog shown during this start counts as
		// new.
		before = ShadowDialog.getLatestDialog();
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", 0).edit().putString("username", member.mobile)
				.putString("password", member.password).putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
		mainScreens.add(screen);
		return screen.get();
	}

	private AlertDialog updateDialog() {
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().isShowing()));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The version label must read 新版本：V2.0, built from the published "2.0".
		assertEquals("新版本：V2.0", ((TextView) dialog.findViewById(R.id.dialog_updatebutton_version)).getText().toString());
		return dialog;
	}

	/** What the device's package parser reads from the downloaded file: this app, signed with this app's key or not. */
	private File archive(boolean sameKey) {
		Context app = RuntimeEnvironment.getApplication();
		// the phone has its storage card in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The download is expected at Car/app/<package>.apk on external storage. Storage is
		// mounted first so that this directory is available.
		File apk = new File(Environment.getExternalStorageDirectory(), "Car/app/" + app.getPackageName() + ".apk");
		Signature installed = new Signature("cafe15");
		// The installed app gets one signature. The parsed archive gets either the same Signature
		// object or a different one, and that choice drives the install-or-drop outcome.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {installed};
		PackageInfo parsed = new PackageInfo();
		parsed.packageName = app.getPackageName();
		parsed.signatures = new Signature[] {sameKey ? installed : new Signature("beef15")};
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), parsed);
		return apk;
	}

	private static byte[] served(String name) throws Exception {
		// Reads the file from the test classpath under /apiserver/files/; try-with-resources
		// closes the stream.
		try (InputStream in = UpdateTest.class.getResourceAsStream("/apiserver/files/" + name)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void downloadsAndInstallsTheNewVersionFromThePopup() throws Exception {
		publish();
		// archive runs before start so the archive info is in place when the download completes.
		File apk = archive(true);
		MainActivity main = start("13800150051");
		AlertDialog dialog = updateDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The install request is ACTION_VIEW with the APK MIME type and the downloaded file's
		// path. The file must hold exactly the bytes the server served.
		Intent install = AppTestSupport.nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertArrayEquals(served("landeza-2.0.apk"), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aFileSignedByAnotherKeyIsNotInstalled() {
		publish();
		File apk = archive(false);
		MainActivity main = start("13800150052");
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the file is checked when it is complete, and dropped
		assertTrue(AppTestSupport.runUntil(() -> !apk.exists()));
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void laterIsNotAskedAgainThatDay() {
		publish();
		MainActivity main = start("13800150053");
		// The negative button continues the startup popup chain, shown here by the appearance of
		// the AdPopupWindow.
		updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// the chain goes on with the next popup
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof AdPopupWindow));
		main.finish();
		Member member = AppTestSupport.server().member("13800150053");
		android.widget.PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the promotion may show again (the master's coupon, now the member's, is not offered again): it shows the chain went past the update
		RuntimeEnvironment.getApplication().getSharedPreferences(member.id, 0).edit().remove("act-1time").commit();
		restart(member);
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first));
		// restart recorded before anew, so identity here means no dialog, and so no update offer,
		// was shown on the second start.
		assertTrue(ShadowDialog.getLatestDialog() == before);
	}

	@Test
	public void settingsCheckSaysUpToDateOrOffersTheNewVersion() {
		start("13800150054");
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		AppTestSupport.click(set.findViewById(R.id.ll_checkupdate));
		// With no release published, the manual check only shows the up-to-date toast.
		assertTrue(AppTestSupport.runUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));

		publish();
		// Recorded again so that updateDialog waits for the dialog from this second click.
		before = ShadowDialog.getLatestDialog();
		AppTestSupport.click(set.findViewById(R.id.ll_checkupdate));
		AlertDialog dialog = updateDialog();
		assertFalse(dialog.findViewById(R.id.dialog_updatebutton_notes) == null);
	}
}
