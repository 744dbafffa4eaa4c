/*
 * Robolectric tests that drive a community post's detail screen and the screens it leads to,
 * against the shared in-process API server from AppTestSupport. Each test first calls setUp with
 * its own phone number. setUp creates the logged-in member and a second member who authors two
 * posts, saves the log-in in the CAR preferences, and runs the splash until it starts
 * MainActivity. postPage then opens WebViewGroupActivity on the bundled details page. The tests
 * call the screen's hooks (comment, singUp, clickIcon) directly, as the page's script does, then
 * check the screens that follow and the rows the server stores under the member's id.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.EvaluateActivity;
import com.landeza.car.activity.mine.TalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import apiserver.ApiServer;
import apiserver.Member;

/** A community post's page: comment on it, sign up for its event; a member's posts (TalkActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

	/**
	 * The logged-in member made by setUp; the server rows the screens write are looked up under
	 * its id.
	 */
	private Member member;
	/**
	 * Owner of every post that post() adds; post() reads it, so it must be set before each call.
	 */
	private Member author;

	/**
	 * The phone must be at least nine characters long because of substring(7, 9).
	 */
	private void setUp(String phone) {
		ApiServer server = AppTestSupport.server();
		member = server.store().createMember(phone);
		member.password = "secret15";
		// For "13800150071", substring(7, 9) is "00", so the author's phone is "1380015" + "00" +
		// "99" = "13800150099".
		author = server.store().createMember("1380015" + phone.substring(7, 9) + "99");
		// The two posts differ in created time: the second, at 1600000000000, is the newer one,
		// and listsTheAuthorsPostsAndOpensOne expects it listed first.
		post("post-" + phone + "-1", "周末自驾去海边", 1500000000000L);
		post("post-" + phone + "-2", "洗车小技巧", 1600000000000L);
		// A stored patchVersion keeps the splash away from the guide that GuideTest sees when none
		// is saved; the assertion below requires MainActivity next.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", 0).edit().putString("username", phone)
				.putString("password", "secret15").putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Builds a post row in the server's shape, owned by the current author, and appends it to the
	 * posts table.
	 */
	private void post(String id, String title, long created) {
		Map<String, Object> post = new LinkedHashMap<>();
		post.put("id", id);
		post.put("memberId", author.id);
		post.put("type", 1);
		post.put("catalog", 1);
		post.put("title", title);
		post.put("content", title + "，欢迎大家一起来");
		Map<String, Object> time = new LinkedHashMap<>();
		// created is a nested map whose "time" holds epoch milliseconds as a string, not as a
		// number.
		time.put("time", String.valueOf(created));
		post.put("created", time);
		AppTestSupport.server().store().table("posts").add(post);
	}

	/** The post's page as the message box and the posts list open it. */
	private WebViewGroupActivity postPage(String postId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewGroupActivity.class);
		// The id and the android=1 flag travel in the query string that the page reads.
		String url = "file:///android_asset/www/circle_details.shtml?id=" + postId + "&android=1";
		intent.putExtra("url", url);
		WebViewGroupActivity page = Robolectric.buildActivity(WebViewGroupActivity.class, intent).setup().get();
		// the page the WebView loads is in the app's assets and calls the screen's hooks
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		// Reading the asset ties the direct hook calls in these tests to calls the page's script
		// really makes.
		try (Scanner in = new Scanner(page.getAssets().open("www/circle_details.shtml"), "UTF-8")) {
			// With the "\A" delimiter, the scanner's single token is the whole file.
			String html = in.useDelimiter("\\A").next();
			assertTrue(html.contains("someThing.comment(postId") && html.contains("someThing.singUp(postId"));
		} catch (IOException e) {
			// A missing or unreadable asset fails the test rather than being skipped.
			throw new AssertionError(e);
		}
		return page;
	}

	@Test
	public void commentsOnAPost() {
		setUp("13800150071");
		String postId = "post-13800150071-1";
		WebViewGroupActivity page = postPage(postId);
		// The hook opens the comment editor; getNextStartedActivity below takes the intent it
		// started.
		page.comment(postId, "");
		Intent write = shadowOf(page).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), write.getComponent().getClassName());

		EvaluateActivity comment = Robolectric.buildActivity(EvaluateActivity.class, write).setup().get();
		assertTrue(AppTestSupport.screenText(comment).contains("发评论"));
		// Checks that the title bar's send text lies above the photo and content fields.
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(comment, R.id.main_head_right_txt, R.id.eva_photo, R.id.eva_content);
		// Sending with empty content must only toast, without finishing or storing a comment.
		AppTestSupport.click(comment.findViewById(R.id.main_head_right_txt));
		assertEquals("大哥大姐，您还没有输入您的评论呢！", ShadowToast.getTextOfLatestToast());

		((EditText) comment.findViewById(R.id.eva_content)).setText("去哪个海边？");
		AppTestSupport.click(comment.findViewById(R.id.main_head_right_txt));
		// The send is asynchronous; runUntil waits until the editor finishes after the server
		// replies.
		assertTrue(AppTestSupport.runUntil(comment::isFinishing));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(postId, shadowOf(comment).getResultIntent().getStringExtra("id"));
		// Only this member's comments are read, so exactly one row means the single send stored a
		// single comment.
		List<Map<String, Object>> comments = AppTestSupport.server().store().rows("comments", member.id);
		assertEquals(1, comments.size());
		assertEquals("去哪个海边？", comments.get(0).get("content"));
		assertEquals(postId, comments.get(0).get("postId"));
	}

	@Test
	public void signsUpForThePostsEvent() {
		setUp("13800150072");
		String postId = "post-13800150072-1";
		WebViewGroupActivity page = postPage(postId);
		// The hook shows the sign-up dialog rather than starting a screen.
		page.singUp(postId);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Confirming with the fields empty is refused with a toast that asks for the name.
		AppTestSupport.click(dialog.findViewById(R.id.dialog_sign_up_ok));
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.sign_up_name)).setText("张三");
		((EditText) dialog.findViewById(R.id.sign_up_phone)).setText("13800150072");
		AppTestSupport.click(dialog.findViewById(R.id.dialog_sign_up_ok));
		// The sign-up request is asynchronous, so the test waits for the success toast before
		// reading the server.
		assertTrue(AppTestSupport.runUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
		List<Map<String, Object>> signUps = AppTestSupport.server().store().rows("postSignUps", member.id);
		assertEquals(1, signUps.size());
		assertEquals("张三", signUps.get(0).get("name"));
		assertEquals(postId, signUps.get(0).get("postId"));
	}

	@Test
	public void listsTheAuthorsPostsAndOpensOne() {
		setUp("13800150073");
		WebViewGroupActivity page = postPage("post-13800150073-1");
		// Tapping the author's icon must open that member's post list, TalkActivity.
		page.clickIcon(author.id);
		Intent posts = shadowOf(page).getNextStartedActivity();
		assertEquals(TalkActivity.class.getName(), posts.getComponent().getClassName());

		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, posts).setup().get();
		ListView list = (ListView) talk.findViewById(R.id.lv_talk);
		// The list fills asynchronously; 2 is the number of posts setUp gave the author.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		// Both the back arrow and the title must sit above the list.
		for (int bar : new int[] {R.id.titlebar_back__img_back, R.id.titlebar_back__tv_title}) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(talk, bar, R.id.lv_talk);
		}
		String text = AppTestSupport.screenText(talk);
		// The newer post must appear before the older one; on failure the screen text is the
		// message.
		assertTrue(text, text.indexOf("洗车小技巧") >= 0 && text.indexOf("洗车小技巧") < text.indexOf("周末自驾去海边"));

		// Position 1 is the older post, whose id ends in "-1"; the "&" in the check keeps a longer
		// id from matching.
		AppTestSupport.pick(list, 1);
		Intent open = shadowOf(talk).getNextStartedActivity();
		assertEquals(WebViewGroupActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("url").contains("id=post-13800150073-1&"));
	}

	@Test
	public void myPostsAreMineOnly() {
		setUp("13800150074");
		// Pointing author at the member makes post() store this row under the member; author is
		// then cleared because nothing after needs it.
		author = member;
		post("post-13800150074-mine", "我的第一篇话题", 1700000000000L);
		author = null;
		// Started without extras, TalkActivity lists the logged-in member's own posts.
		TalkActivity talk = Robolectric.setupActivity(TalkActivity.class);
		ListView list = (ListView) talk.findViewById(R.id.lv_talk);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		// After the list fills, exactly one row must show, so the author's two posts are left out.
		assertEquals(1, list.getAdapter().getCount());
		String text = AppTestSupport.screenText(talk);
		assertTrue(text, text.contains("我的第一篇话题") && !text.contains("洗车小技巧"));
	}

	@Test
	public void signsUpWhenThePageCallsFromItsOwnThread() throws Exception {
		setUp("13800150075");
		String postId = "post-13800150075-1";
		WebViewGroupActivity page = postPage(postId);
		// A dialog from an earlier test may still be the latest, so the new one is told apart from
		// it.
		Dialog before = ShadowDialog.getLatestDialog();
		Thread bridge = new Thread(() -> page.singUp(postId)); // the WebView calls its hooks on a thread of its own
		bridge.start();
		// join makes sure the hook call has returned; the dialog it asks for must then show on the
		// main thread, which runUntil drives.
		bridge.join();
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("报名", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sign_up_title)).getText().toString());
	}
}
