/*
 * Tests the profile screen reached from the mine tab: renaming through a dialog, and replacing the
 * avatar through the album picker, the crop screen and an upload. Each change is checked on the
 * profile screen, on the server's Member object, and back on the tab. The tab's avatar is read
 * from the image loader's disk cache and compared byte for byte with the uploaded file.
 * openProfile waits for the tab to show the member's name before tapping the account line, and
 * rename fills in and confirms the dialog. A second test checks that a blank name is refused and
 * the stored name stays as it was.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static com.landeza.car.mine.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.EditPhotoActivity;
import com.landeza.car.activity.mine.PersonalIconActivity;
import com.lling.photopicker.PhotoPickerActivity;
import com.qiniu.android.StubQiniu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** The mine tab, with the member's name shown, and the profile screen its account line opens. */
	private static PersonalIconActivity openProfile(MainActivity main, Member member) {
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		// Waiting for name_text to show the member's name ensures the tab has loaded the member
		// before its account line is tapped.
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.name_text).equals(member.name)));
		AppTestSupport.click(main.findViewById(R.id.account_view));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(PersonalIconActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PersonalIconActivity.class, next).setup().get();
	}

	private static void rename(PersonalIconActivity profile, String name) {
		AppTestSupport.click(profile.findViewById(R.id.username_layout));
		// Once the username row is tapped, the rename dialog is the newest dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// the title, the name, then 取消 and 确定
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(dialog.getWindow().getDecorView(),
				R.id.company_name_view, R.id.username_view, R.id.cancel_btn, R.id.confirm_btn);
		((EditText) dialog.findViewById(R.id.username_view)).setText(name);
		// This only submits; callers wait for the reply themselves.
		AppTestSupport.click(dialog.findViewById(R.id.confirm_btn));
	}

	@Test
	public void changesNicknameAndAvatarAndTheTabShowsThem() throws Exception {
		Member member = logIn("13800130051");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PersonalIconActivity profile = openProfile(main, member);
		// The screen opens with the name the server gave the member when creating it.
		assertEquals(member.name, text(profile, R.id.nickname_view));
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(profile, R.id.title_layout, R.id.avatar_layout, R.id.username_layout);

		rename(profile, "小明车主");
		assertTrue(AppTestSupport.runUntil(() -> text(profile, R.id.nickname_view).equals("小明车主")));
		// member is the server's own object, so its changed name shows the server stored the
		// rename, not just the screen.
		assertEquals("小明车主", member.name);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// album -> the picker stand-in hands back a photo -> crop -> upload stand-in -> profile
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A real 40 by 40 PNG is written, so the crop and the upload work on a decodable,
		// non-empty file.
		File photo = File.createTempFile("face", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AppTestSupport.click(profile.findViewById(R.id.avatar_layout));
		// Tapping the avatar row shows a popup window; the album button inside it starts the
		// picker.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppTestSupport.click(popup.getContentView().findViewById(R.id.photo_album_button));
		Intent picker = AppTestSupport.nextStarted(profile);
		assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<>();
		picked.add(photo.getAbsolutePath());
		// Hands the profile screen the picker's result directly: RESULT_OK and one path under
		// picker_result.
		shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));

		Intent crop = AppTestSupport.nextStarted(profile);
		assertEquals(EditPhotoActivity.class.getName(), crop.getComponent().getClassName());
		EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class, crop).setup().get();
		// Waits for the crop image to be laid out with a height; the result is not checked.
		AppTestSupport.runUntil(() -> edit.findViewById(R.id.iv_edit_photo).getHeight() > 0);
		for (int bar : new int[] { R.id.iv_edit_photo_cancel, R.id.tv_title_bar_right }) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(edit, bar, R.id.iv_edit_photo);
		}
		AppTestSupport.click(edit.findViewById(R.id.tv_title_bar_right));
		// The crop screen must set RESULT_OK. Its result intent is then passed back to the profile
		// screen as the crop's result.
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

		// logo stays empty until the upload finishes and the server records the new address.
		assertTrue(AppTestSupport.runUntil(() -> !member.logo.isEmpty()));
		// The key is the part from upload/ onward. For a logo ending in /upload/a.png, indexOf
		// finds /upload/ and the +1 skips its leading slash, giving upload/a.png, a path under
		// StubQiniu.storeDir.
		String key = member.logo.substring(member.logo.indexOf("/upload/") + 1);
		assertTrue(new File(StubQiniu.storeDir, key).length() > 0);
		// The upload is also recorded in the server's uploads table under this member.
		assertEquals(member.id, AppTestSupport.server().store().rows("uploads", member.id).get(0).get("memberId"));

		// the profile screen tells the tab to reload; it shows the new avatar, loaded as it was sent
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.name_text).equals("小明车主")));
		// This is the image loader's disk cache file for the logo address; it may not exist yet,
		// which is why the next line waits.
		File shown = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(member.logo);
		assertTrue(AppTestSupport.runUntil(shown::exists));
		// The cached bytes must equal the stored file's bytes exactly.
		org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(new File(StubQiniu.storeDir, key).toPath()), java.nio.file.Files.readAllBytes(shown.toPath()));
	}

	@Test
	public void refusesAnEmptyNickname() {
		Member member = logIn("13800130052");
		String name = member.name;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PersonalIconActivity profile = openProfile(main, member);
		// Three spaces count as empty, so the dialog refuses them with a toast.
		rename(profile, "   ");
		assertEquals("请输入录入信息", ShadowToast.getTextOfLatestToast());
		// Lets queued work run, so the last check would catch a rename that still reached the
		// server.
		AppTestSupport.runUntil(() -> false);
		assertEquals(name, member.name);
	}
}
