/*
 * The profile page PersonalActivity is exercised against a member logged in through
 * SettingsTest.logIn and a car seeded by BrandListTest.carOf. Each edit goes through the page's
 * own dialogs. The test then waits for the change both in the shared car map held by the server
 * store and in the page's text views. The model change hands the page's started intent to
 * CarBandPActivity and picks through BrandListTest.pick. The plate test walks the three-change
 * limit. The photo test writes a picture where the camera intent asked, returns RESULT_OK, and
 * follows the bytes to the upload row, the member's logo and ImageLoader's disk cache.
 */
package com.landeza.car.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.CarBandPActivity;
import com.landeza.car.activity.mine.PersonalActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The legacy profile page (PersonalActivity, opened by the web pages' bindPhone hook). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	/** As WebViewActivity.bindPhone starts it. */
	private static PersonalActivity open() {
		// The page is opened with a bare intent and no extras; it loads the logged-in member's
		// data itself.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		return personal;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void editsTheFirstCarOnTheProfilePage() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140061", "secret61");
		Map<String, Object> car = BrandListTest.carOf(server, member, "粤-B14061");
		PersonalActivity personal = open();
		// The page fills after its request is answered, so the plate text appearing is the sign
		// that the profile has loaded.
		assertTrue(AppTestSupport.runUntil(() -> text(personal, R.id.plate_number_view).equals("粤-B14061")));
		// The brand line joins the car's sery and model with one space: "速腾" + " " + "2018款 1.6L
		// 自动舒适型".
		assertEquals("速腾 2018款 1.6L 自动舒适型", text(personal, R.id.car_brand_view));
		assertEquals("30000", text(personal, R.id.mileage));
		assertEquals("2018-05-01", text(personal, R.id.purchase_date_view));

		// mileage
		AppTestSupport.click(personal.findViewById(R.id.car_action_layout));
		// The mileage dialog is checked for reading order first: its title, the field, then 取消 and
		// 确定.
		Dialog input = ShadowDialog.getLatestDialog();
		// the title, the field, then 取消 and 确定
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(input.getWindow().getDecorView(),
				R.id.company_name_view, R.id.username_view, R.id.cancel_btn, R.id.confirm_btn);
		((EditText) input.findViewById(R.id.username_view)).setText("31000");
		AppTestSupport.click(input.findViewById(R.id.confirm_btn));
		// The server stores mileage as an Integer, so the check compares with Integer 31000 and
		// not with the typed string.
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(31000).equals(car.get("mileage"))));
		assertTrue(AppTestSupport.runUntil(() -> text(personal, R.id.mileage).equals("31000")));

		// purchase date
		AppTestSupport.click(personal.findViewById(R.id.purchase_date_layout));
		Dialog date = ShadowDialog.getLatestDialog();
		// The first child of picker_view holds the year, month and day wheels in that order; 2018,
		// 6 and 1 become "2018-06-01" in the car row and on the page.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) date.findViewById(R.id.picker_view)).getChildAt(0);
		((NumberPicker) wheels.getChildAt(0)).setValue(2018);
		((NumberPicker) wheels.getChildAt(1)).setValue(6);
		((NumberPicker) wheels.getChildAt(2)).setValue(1);
		AppTestSupport.click(date.findViewById(R.id.dialog_confirm_btn));
		assertTrue(AppTestSupport.runUntil(() -> "2018-06-01".equals(car.get("buyTime"))));
		assertTrue(AppTestSupport.runUntil(() -> text(personal, R.id.purchase_date_view).equals("2018-06-01")));

		// the car's model, through the brand list
		AppTestSupport.click(personal.findViewById(R.id.car_brand_layout));
		// The page starts the brand list itself; its intent, extras and all, is handed unchanged
		// to CarBandPActivity, so the page decides the list's mode.
		Intent next = shadowOf(personal).getNextStartedActivity();
		assertEquals(CarBandPActivity.class.getName(), next.getComponent().getClassName());
		CarBandPActivity brands = Robolectric.buildActivity(CarBandPActivity.class, next).setup().get();
		BrandListTest.pick(brands, "大众", "高尔夫", "2017款 1.6L 自动时尚型", true);
		assertTrue(AppTestSupport.runUntil(brands::isFinishing));
		assertEquals("model-golf-16", car.get("modelId"));
	}

	@Test
	public void changesThePlateThreeTimesAtMost() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140062", "secret62");
		Map<String, Object> car = BrandListTest.carOf(server, member, "粤-B14062");
		PersonalActivity personal = open();
		assertTrue(AppTestSupport.runUntil(() -> text(personal, R.id.plate_number_view).equals("粤-B14062")));

		// Each round confirms the count-down dialog and sets the number "B1406" + (2 + left). Left
		// 3 gives B14065, 2 gives B14064 and 1 gives B14063. The last value, "粤-B14063", is what
		// the refused fourth try must leave in place.
		for (int left = 3; left >= 1; left--) {
			AppTestSupport.click(personal.findViewById(R.id.plate_number_layout));
			// The question dialog appears only after the server reports how many changes remain,
			// so it is waited for rather than read at once.
			Dialog ask = waitForDialog();
			assertEquals("您还剩余" + left + "次修改车牌机会，点击确定确认修改！", ((TextView) ask.findViewById(R.id.message_view)).getText().toString());
			AppTestSupport.click(ask.findViewById(R.id.dialog_confirm_btn));
			Dialog plate = ShadowDialog.getLatestDialog();
			// The plate dialog splits the plate: the province part comes filled with 粤 and only
			// city_view is set.
			assertEquals("粤", ((TextView) plate.findViewById(R.id.province_view)).getText().toString());
			String number = "B1406" + (2 + left);
			((TextView) plate.findViewById(R.id.city_view)).setText(number);
			AppTestSupport.click(plate.findViewById(R.id.dialog_confirm_btn));
			assertTrue(AppTestSupport.runUntil(() -> ("粤-" + number).equals(car.get("plate"))));
			assertTrue(AppTestSupport.runUntil(() -> text(personal, R.id.plate_number_view).equals("粤-" + number)));
			assertEquals("车牌修改成功", ShadowToast.getTextOfLatestToast());
		}
		// A fourth tap gets the 只可修改3次 message instead of the question; confirming it opens no
		// plate dialog and the plate stays as the third change left it.
		AppTestSupport.click(personal.findViewById(R.id.plate_number_layout));
		Dialog refused = waitForDialog();
		assertEquals("车牌号只可修改3次，您已经修改过3次", ((TextView) refused.findViewById(R.id.message_view)).getText().toString());
		AppTestSupport.click(refused.findViewById(R.id.dialog_confirm_btn));
		assertEquals("粤-B14063", car.get("plate"));
	}

	/** The next dialog the screen shows (after the server answered). */
	private static Dialog waitForDialog() {
		// The dialog showing before the wait is remembered so that only a different, showing
		// dialog counts. A screen that reshows the same Dialog object would make this wait time
		// out.
		Dialog before = ShadowDialog.getLatestDialog();
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void uploadsAPhotoTakenWithTheCamera() throws Exception {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140063", "secret63");
		BrandListTest.carOf(server, member, "粤-B14063");
		PersonalActivity personal = open();
		// The condition is never met, so the wait runs its whole span and lets the profile load
		// before the avatar is tapped.
		AppTestSupport.runUntil(() -> false);

		AppTestSupport.click(personal.findViewById(R.id.avatar_layout));
		// The photo choices sit in a PopupWindow kept in the page's photoPopup field.
		PopupWindow photos = (PopupWindow) AppTestSupport.field(personal, "photoPopup");
		AppTestSupport.click(photos.getContentView().findViewById(R.id.photograph_button));
		Intent camera = shadowOf(personal).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its picture where it was asked to
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
		File file = new File(out.getPath());
		// The directory of the output path may not exist yet, so it is created before writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), jpeg);
		// The result carries no data intent, so the page has to read the picture from the file it
		// named.
		shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);

		// The upload lands in the store's "uploads" rows for the member with type "1", the file's
		// own name and the same bytes.
		assertTrue(AppTestSupport.runUntil(() -> !server.store().rows("uploads", member.id).isEmpty()));
		Map<String, Object> upload = server.store().rows("uploads", member.id).get(0);
		assertEquals("1", upload.get("type"));
		assertEquals(file.getName(), upload.get("name"));
		assertArrayEquals(jpeg, (byte[]) upload.get("data"));
		// the uploaded picture becomes the member's avatar
		assertTrue(AppTestSupport.runUntil(() -> upload.get("path").equals(member.logo)));
		assertTrue(AppTestSupport.runUntil(() -> upload.get("path").equals(com.landeza.car.app.App.userInfo.logo)));
		// the screen loads it from apiHost + the path, the mine tab from the address personalCenter gives
		ImageLoader images = ImageLoader.getInstance();
		// ImageLoader's disk cache is keyed by Constant.apiHost followed by the logo path; the
		// cached file must appear and hold the uploaded bytes.
		File loaded = images.getDiskCache().get(Constant.apiHost + member.logo);
		assertTrue(AppTestSupport.runUntil(loaded::exists));
		assertArrayEquals(jpeg, Files.readAllBytes(loaded.toPath()));
		// Both caches are cleared so that the mine tab must fetch the picture again, making the
		// second check a proof of its own load.
		images.clearMemoryCache();
		images.clearDiskCache();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		assertTrue(AppTestSupport.runUntil(loaded::exists));
		assertArrayEquals(jpeg, Files.readAllBytes(loaded.toPath()));
	}
}
