/*
 * Tests rating a master after a finished booking. openRating puts the booking into the server's
 * reservations table, opens the bookings list from the mine tab's tile and taps the row's action
 * button to reach the rating screen. The main test sets five stars, adds two photos through the
 * album picker and submits. It then checks the server's masterComments row, the uploaded files
 * under StubQiniu.storeDir, the booking's new status, and the master's homepage, where the new
 * review and its photos must appear. The second test checks the two comment refusals and that
 * nothing was saved.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.entitys.Evaluation;
import com.lling.photopicker.PhotoPickerActivity;
import com.qiniu.android.StubQiniu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class RateMasterTest {

	/** A finished booking to rate; the mine tab's "to rate" tile, its row's rate button, the rating screen. */
	private static NewMasterEvaluateActivity openRating(Member member, Map<String, Object> booking) {
		// The booking must be in the table before the screens are built, because the list loads
		// when it opens and is then expected to hold exactly one row.
		AppTestSupport.server().store().table("reservations").add(booking);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.maintain_layout_3));
		MaintenanActivity bookings = Robolectric.buildActivity(MaintenanActivity.class, AppTestSupport.nextStarted(main)).setup().get();
		ListView list = (ListView) bookings.findViewById(R.id.listview);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		AppTestSupport.click(AppTestSupport.row(list, 0).findViewById(R.id.btn_maintenance_action));
		Intent next = AppTestSupport.nextStarted(bookings);
		assertEquals(NewMasterEvaluateActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(NewMasterEvaluateActivity.class, next).setup().get();
	}

	/** Not master-1: the older rating screen (oldmine) shows the last review of master-1 in place of his name. */
	private static Map<String, Object> booking(Member member, String id) {
		// Status 3 is the state whose row button leads to the rating screen, and master-2 is the
		// masterId the saved comment must carry.
		return BaseHandler.obj("id", id, "memberId", member.id, "type", 1, "status", 3, "shopId", "shop-2",
				"shopName", "南山养护中心", "planDate", "2026-12-20 09:00:00", "planEndDate", "2026-12-20 11:00:00",
				"price", 300, "masterId", "master-2", "masterName", "王师傅", "masterLogo", "");
	}

	private static void submit(NewMasterEvaluateActivity rating, String comment) {
		// Clearing the toasts first means the latest toast can only come from this submit.
		ShadowToast.reset();
		((EditText) rating.findViewById(R.id.provide_info_edittv)).setText(comment);
		AppTestSupport.click(rating.findViewById(R.id.submit));
	}

	@Test
	public void ratesTheMasterWithStarsTextAndAPhoto() throws Exception {
		Member member = logIn("13800130071");
		Map<String, Object> res = booking(member, "res-13-71");
		NewMasterEvaluateActivity rating = openRating(member, res);
		assertEquals("王师傅", ((TextView) rating.findViewById(R.id.master_name)).getText().toString());
		// This is the description the screen shows before any star is tapped.
		assertEquals("较满意", ((TextView) rating.findViewById(R.id.score_desc)).getText().toString());

		// The fifth star sets this description and, on submit, a score of 5.
		AppTestSupport.click(rating.findViewById(R.id.rb_5));
		assertEquals("非常满意", ((TextView) rating.findViewById(R.id.score_desc)).getText().toString());

		// two photos from the picker stand-in, the second from the empty slot after the first
		LinearLayout photos = (LinearLayout) rating.findViewById(R.id.container_layout);
		for (int i = 1; i <= 2; i++) {
			File photo = File.createTempFile("work", ".png");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				// Heights of 41 and 42 pixels make the two PNG files differ, so each upload has
				// its own content.
				Bitmap.createBitmap(40, 40 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// The first photo starts from add_photo. The second starts from the image view in the
			// container's second child, the empty slot left after the first photo.
			AppTestSupport.click(i == 1 ? rating.findViewById(R.id.add_photo) : photos.getChildAt(1).findViewById(R.id.imageview));
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			AppTestSupport.click(popup.getContentView().findViewById(R.id.photo_album_button));
			Intent picker = AppTestSupport.nextStarted(rating);
			assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
			ArrayList<String> picked = new ArrayList<>();
			picked.add(photo.getAbsolutePath());
			// The picker result is handed straight to the rating screen, as in the profile test.
			shadowOf(rating).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
			// After photo i the container holds i photos plus one empty slot: 2 children after the
			// first, 3 after the second. This copy is effectively final so the lambda can use it.
			int shown = i + 1;
			assertTrue(AppTestSupport.runUntil(() -> photos.getVisibility() == View.VISIBLE && photos.getChildCount() == shown));
		}

		submit(rating, "师傅很专业，保养做得很仔细");
		// The screen closes itself once the rating is accepted.
		assertTrue(AppTestSupport.runUntil(rating::isFinishing));
		AppTestSupport.runUntil(() -> ShadowToast.shownToastCount() > 1); // a second rating, refused
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		List<Map<String, Object>> comments = AppTestSupport.server().store().rows("masterComments", member.id);
		assertEquals(1, comments.size());
		assertEquals(5, comments.get(0).get("score"));
		assertEquals("master-2", comments.get(0).get("masterId"));
		assertEquals("师傅很专业，保养做得很仔细", comments.get(0).get("content"));
		// The photo addresses are stored as one comma-joined string, one address per uploaded
		// photo.
		String[] urls = ((String) comments.get(0).get("images")).split(",");
		assertEquals(2, urls.length);
		for (String url : urls) {
			assertTrue(url, url.startsWith(Constant.imageHost + "/upload/"));
			// Stripping the image host and the slash leaves the storage key (host H and address
			// H/upload/k give upload/k), and that file must not be empty.
			assertTrue(new File(StubQiniu.storeDir, url.substring(Constant.imageHost.length() + 1)).length() > 0);
		}
		// res is the same map the test put in the table, so the server's change of status from 3
		// to 4 is visible here.
		assertEquals(4, res.get("status"));

		// his page counts the rating with his review in question_data.json and lists it after that
		MasterHomepageActivity page = Robolectric.buildActivity(MasterHomepageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MasterHomepageActivity.class).putExtra("masterId", "master-2")).setup().get();
		// Counts master-2's comments in the store, including the new one; this gives 1 when no
		// other test has added one.
		long ratings = AppTestSupport.server().store().table("masterComments").stream().filter(c -> "master-2".equals(c.get("masterId"))).count();
		// The expected title counts one more for the review in question_data.json, so with ratings
		// at 1 it reads 服务评价(2). On failure, the message is the whole screen text.
		assertTrue(AppTestSupport.screenText(page), AppTestSupport.runUntil(() -> AppTestSupport.screenText(page).contains("服务评价(" + (1 + ratings) + ")")));
		ListView reviews = (ListView) page.findViewById(R.id.master_evaluates);
		// With the file's review listed first, the new one sits at index ratings, which is 1 in
		// the example above.
		assertEquals("师傅很专业，保养做得很仔细", ((Evaluation) reviews.getAdapter().getItem((int) ratings)).getContent());
		// its photos show there, loaded as they were sent
		reviews.getAdapter().getView((int) ratings, null, reviews);
		for (String url : urls) {
			File shown = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
			assertTrue(url, AppTestSupport.runUntil(shown::exists));
			// Each cached image must match its uploaded file byte for byte.
			org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(new File(StubQiniu.storeDir, url.substring(Constant.imageHost.length() + 1)).toPath()), java.nio.file.Files.readAllBytes(shown.toPath()));
		}
	}

	@Test
	public void refusesAnEmptyOrShortComment() {
		Member member = logIn("13800130072");
		NewMasterEvaluateActivity rating = openRating(member, booking(member, "res-13-72"));
		// An empty comment and a two-character one get different toasts.
		submit(rating, "");
		assertEquals("请写点什么吧", ShadowToast.getTextOfLatestToast());
		submit(rating, "很好");
		assertEquals("评论内容过短", ShadowToast.getTextOfLatestToast());
		// Lets queued work run before checking that the server saved no comment.
		AppTestSupport.runUntil(() -> false);
		assertEquals(0, AppTestSupport.server().store().rows("masterComments", member.id).size());
	}
}
