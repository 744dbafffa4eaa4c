/*
 * Robolectric tests for the favourites list, the prestige rank, the master rating screen and the
 * two message tabs. Each test seeds rows straight into the server store's tables with OldMine.row,
 * which builds a map from key/value pairs. It then opens an activity, or hosts a fragment with
 * OldMine.host, and waits with runUntil until the list adapter reaches the expected count. Rows
 * are read through rowText, picked with AppTestSupport.pick, and the Intent started in response is
 * inspected. Some tests keep the seeded map itself and check it afterwards, because the server
 * updates that same object. saysWhatItDoes is also used by AccountSecurityTest.
 */
package com.landeza.car.oldmine;

import static com.landeza.car.oldmine.OldMine.host;
import static com.landeza.car.oldmine.OldMine.logIn;
import static com.landeza.car.oldmine.OldMine.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.ActiveActivity;
import com.landeza.car.activity.mine.CareActivity;
import com.landeza.car.activity.mine.MasterEvaluateActivity;
import com.landeza.car.activity.mine.PrestigeActivity;
import com.landeza.car.oldcar.AddCarByPlateTest;
import com.landeza.car.activity.mine.fragment.NewsFragment;
import com.landeza.car.activity.mine.fragment.NewsNotifyFragment;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.Member;

/** Favourites, prestige rank, the older master rating and the message tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRatingMessagesTest {

	private static String rowText(ListView list, int position, int id) {
		// The row view comes from AppTestSupport.row for that position. The id must name a
		// TextView in it, or the cast or the lookup fails.
		View row = AppTestSupport.row(list, position);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The image button shows the image that says what it does (返回: the title bars' back image), not the gallery picture. */
	static void saysWhatItDoes(Activity screen, int id, int image, String word) {
		ImageView button = (ImageView) screen.findViewById(id);
		assertEquals(word, button.getContentDescription());
		// The word also labels a failure of the drawable check. getCreatedFromResId compares the
		// resource the drawable was loaded from, not its pixels.
		assertEquals(word, image, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void listsFavouritesAndOpensOne() {
		Member member = logIn("13800170301");
		// The table is the store's live list, so adding to it seeds what the server returns.
		List<Map<String, Object>> collections = AppTestSupport.server().store().table("collections");
		collections.add(row("id", "post-17-1", "memberId", member.id, "title", "周末自驾游", "path", "", "type", 5,
				"catalog", 1, "created", row("time", "1765000000000")));
		collections.add(row("id", "post-17-2", "memberId", member.id, "title", "机油怎么选", "path", "", "type", 1,
				"catalog", 1, "created", row("time", "1765100000000")));

		CareActivity care = Robolectric.setupActivity(CareActivity.class);
		ListView list = (ListView) care.findViewById(R.id.lv_care_list);
		// Loading is asynchronous, so the test waits until both seeded favourites are in the
		// adapter.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		for (int bar : new int[] { R.id.tv_title_bar_text, R.id.iv_title_bar_left }) {
			// Each title-bar view is checked separately against the list.
			AddCarByPlateTest.titleBarOnTop(care, bar, R.id.lv_care_list);
		}
		saysWhatItDoes(care, R.id.iv_title_bar_left, R.drawable.ph_blue, "返回");
		// Newer first: post-17-2 (type 1, later time) is row 0 and reads 【话题】. post-17-1 (type 5)
		// is row 1 and reads 【活动】.
		assertEquals("机油怎么选", rowText(list, 0, R.id.text_care_title));
		assertEquals("【话题】", rowText(list, 0, R.id.text_care_type));
		assertEquals("【活动】", rowText(list, 1, R.id.text_care_type));

		// Row 1 is post-17-1, so the started Intent's url must carry id=post-17-1.
		AppTestSupport.pick(list, 1);
		Intent next = AppTestSupport.nextStarted(care);
		assertTrue(next.getStringExtra("url").contains("id=post-17-1"));
	}

	@Test
	public void showsPrestigeRank() {
		Member member = logIn("13800170302");
		// With a million coins this member is expected first, and the rank text is awaited as 第1名.
		member.coin = 1000000;
		PrestigeActivity prestige = Robolectric.setupActivity(PrestigeActivity.class);
		TextView rank = (TextView) prestige.findViewById(R.id.tv_rank);
		assertTrue(AppTestSupport.runUntil(() -> rank.getText().toString().equals("您的排名：第1名")));
		for (int bar : new int[] { R.id.titlebar_back__tv_title, R.id.titlebar_back__img_back }) {
			AddCarByPlateTest.titleBarOnTop(prestige, bar, R.id.tv_name, R.id.tv_rank);
		}
		saysWhatItDoes(prestige, R.id.titlebar_back__img_back, R.drawable.ph_blue, "返回");
	}

	private static Intent rateIntent(String reservationId) {
		// The rating screen's extras: master-1, the given reservation id, type "2" and a plan date
		// that matches the reservation seeded in ratesMasterOfReservation.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterEvaluateActivity.class);
		intent.putExtra("masterid", "master-1");
		intent.putExtra("maintenceid", reservationId);
		intent.putExtra("type", "2");
		intent.putExtra("date", "2026-12-01");
		return intent;
	}

	@Test
	public void ratesMasterOfReservation() {
		Member member = logIn("13800170303");
		// The reservation starts at status 3; a successful rating moves it to 4.
		Map<String, Object> res = row("id", "res-17-3", "memberId", member.id, "status", 3, "type", 2,
				"masterId", "master-1", "shopName", "福田快修店", "planDate", "2026-12-01 09:00:00");
		AppTestSupport.server().store().table("reservations").add(res);

		MasterEvaluateActivity rate = Robolectric.buildActivity(MasterEvaluateActivity.class, rateIntent("res-17-3")).setup().get();
		// The master's name 李师傅 comes from the server for master-1, not from the Intent, so the
		// test waits for it.
		assertTrue(AppTestSupport.runUntil(() -> ((TextView) rate.findViewById(R.id.master_name)).getText().toString().equals("李师傅")));
		// Type "2" reads 维修 here; type "1" reads 保养 in newsTabOpensRatingOfReservation.
		assertEquals("维修", ((TextView) rate.findViewById(R.id.reservation_type_txt)).getText().toString());
		saysWhatItDoes(rate, R.id.btnBack, R.drawable.ph_blue, "返回");
		// the master being rated (picture, name, description, type, date), then the stars, the comment and 提交
		AddCarByPlateTest.inFillingOrder(rate, R.id.master_logo, R.id.master_name, R.id.master_description, R.id.reservation_type_txt,
				R.id.reservation_date_txt, R.id.star1, R.id.comment_content, R.id.btn_submit);
		// The fourth star gives the stored review a score of 4.
		AppTestSupport.click(rate.findViewById(R.id.star4));
		((EditText) rate.findViewById(R.id.comment_content)).setText("换油很快");
		AppTestSupport.click(rate.findViewById(R.id.btn_submit));

		Intent next = AppTestSupport.nextStarted(rate);
		assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("TAG_YIGUOQI", next.getStringExtra("TAG"));
		assertEquals(4, res.get("status"));
		Map<String, Object> review = null;
		// The scan keeps the last review whose reservationId matches.
		for (Map<String, Object> c : AppTestSupport.server().store().table("masterComments")) {
			if ("res-17-3".equals(c.get("reservationId"))) review = c;
		}
		assertNotNull(review);
		assertEquals(4, review.get("score"));
		assertEquals("换油很快", review.get("content"));

		// The master's reviews now list this one, and another member's after it, every row laid out (the page scrolls).
		AppTestSupport.server().store().table("masterComments").add(row("id", "review-17-3", "masterId", "master-1",
				"memberName", "周先生", "memberLogo", "", "score", 5, "content", "检查很仔细", "createTime", "2026-12-02 10:00:00"));
		// The screen is opened again so that it reloads the master's reviews, which now include
		// the row added above.
		MasterEvaluateActivity again = Robolectric.buildActivity(MasterEvaluateActivity.class, rateIntent("res-17-3")).setup().get();
		ListView options = (ListView) again.findViewById(R.id.option_list);
		// Both the count and the other member's text are awaited, since the list and its contents
		// may arrive in separate steps.
		assertTrue(AppTestSupport.runUntil(() -> options.getAdapter().getCount() > 1));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(again).contains("检查很仔细")));
		AppTestSupport.showsEveryRow(options);
		// This member's review is row 0, and the other member's review follows it.
		assertEquals("换油很快", rowText(options, 0, R.id.option_master_review));
		// the master still heads the page, not his last reviewer
		TextView description = (TextView) again.findViewById(R.id.master_description);
		// The description is awaited and compared so that a reviewer's data cannot take the
		// master's place at the top.
		assertTrue(AppTestSupport.runUntil(() -> "十二年保养维修经验".equals(description.getText().toString())));
		assertEquals("李师傅", ((TextView) again.findViewById(R.id.master_name)).getText().toString());
	}

	@Test
	public void refusesEmptyRating() {
		logIn("13800170304");
		MasterEvaluateActivity rate = Robolectric.buildActivity(MasterEvaluateActivity.class, rateIntent("res-17-4")).setup().get();
		ShadowToast.reset();
		AppTestSupport.click(rate.findViewById(R.id.btn_submit));
		// The toast is read with no runUntil, so it must appear synchronously from the click on an
		// empty form.
		assertEquals("您还没有输入评价内容呢！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsTabOpensRatingOfReservation() {
		Member member = logIn("13800170305");
		// paramValue carries the rating extras: master-2 becomes masterid, type=1 becomes type,
		// and day becomes date, as asserted below.
		AppTestSupport.server().store().table("messages").add(row("id", "msg-17-5", "memberId", member.id, "type", "2",
				"text", "您的预约已完成，请评价师傅", "url", "reservation", "paramValue", "master-2&s=1&type=1&day=2026-12-02",
				"status", 0, "created", row("time", "1765200000000")));

		NewsFragment news = new NewsFragment();
		// host attaches the fragment to a FragmentActivity, and started Intents are read from that
		// activity.
		FragmentActivity activity = host(news);
		// The host asks the tab to load (ClickCallback).
		news.onClick2();
		ListView list = (ListView) news.getView().findViewById(R.id.newsListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		assertEquals("您的预约已完成，请评价师傅", rowText(list, 0, R.id.tv_news_content));

		AppTestSupport.pick(list, 0);
		Intent next = AppTestSupport.nextStarted(activity);
		assertEquals(MasterEvaluateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("master-2", next.getStringExtra("masterid"));
		assertEquals("1", next.getStringExtra("type"));
		assertEquals("2026-12-02", next.getStringExtra("date"));
		// a maintenance booking (type 1) reads 保养 beside its own plain icon, not the gallery picture or repair's icon
		MasterEvaluateActivity rate = Robolectric.buildActivity(MasterEvaluateActivity.class, next).setup().get();
		assertEquals("保养", ((TextView) rate.findViewById(R.id.reservation_type_txt)).getText().toString());
		ImageView icon = (ImageView) rate.findViewById(R.id.reservation_type_icon);
		// The type-1 icon must be loaded from ph_green.
		assertEquals(R.drawable.ph_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void notifyTabOpensVouchers() {
		Member member = logIn("13800170306");
		AppTestSupport.server().store().table("messages").add(row("id", "msg-17-6", "memberId", member.id, "type", "1",
				"text", "您获得一张代金券", "url", "myVoucher", "paramValue", "", "status", 0,
				"created", row("time", "1765300000000")));

		NewsNotifyFragment notify = new NewsNotifyFragment();
		// host alone does not load this tab's list; the pull below does.
		FragmentActivity activity = host(notify);
		// A pull on the list loads it.
		((PullToRefreshView) notify.getView().findViewById(R.id.pullToRefreshView)).headerRefreshing();
		ListView list = (ListView) notify.getView().findViewById(R.id.newsListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
		assertEquals("您获得一张代金券", rowText(list, 0, R.id.tv_news_content));

		AppTestSupport.pick(list, 0);
		Intent next = AppTestSupport.nextStarted(activity);
		assertEquals(VoucherActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void messageTabsLoadTheSecondPage() {
		Member member = logIn("13800170307");
		// Twelve messages of each type, so each tab's first page of 10 leaves 2 for the footer
		// pull.
		for (int i = 1; i <= 12; i++) {
			for (String type : new String[] {"1", "2"}) {
				AppTestSupport.server().store().table("messages").add(row("id", "msg-17-7-" + type + "-" + i, "memberId", member.id,
						"type", type, "text", "消息" + i, "url", "", "paramValue", "", "status", 0,
						"created", row("time", "1765300000000")));
			}
		}

		NewsNotifyFragment notify = new NewsNotifyFragment();
		host(notify);
		ListView notices = (ListView) notify.getView().findViewById(R.id.newsListView);
		// This tab loads as soon as it is hosted, while NewsFragment below needs onClick2 first.
		assertTrue(AppTestSupport.runUntil(() -> notices.getAdapter().getCount() == 10));
		pullFooter(notify.getView());
		// The footer pull appends the remaining 2, for a total of 12.
		assertTrue(AppTestSupport.runUntil(() -> notices.getAdapter().getCount() == 12));

		NewsFragment news = new NewsFragment();
		host(news);
		news.onClick2();
		ListView newsList = (ListView) news.getView().findViewById(R.id.newsListView);
		assertTrue(AppTestSupport.runUntil(() -> newsList.getAdapter().getCount() == 10));
		pullFooter(news.getView());
		assertTrue(AppTestSupport.runUntil(() -> newsList.getAdapter().getCount() == 12));
	}


	@Test
	public void messageTabsCanBePulledAgain() {
		Member member = logIn("13800170308");
		for (String type : new String[] {"1", "2"}) {
			AppTestSupport.server().store().table("messages").add(row("id", "msg-17-8-" + type, "memberId", member.id,
					"type", type, "text", "消息", "url", "", "paramValue", "", "status", 0, "created", row("time", "1765300000000")));
		}

		NewsNotifyFragment notify = new NewsNotifyFragment();
		host(notify);
		NewsFragment news = new NewsFragment();
		host(news);
		news.onClick2();
		for (android.support.v4.app.Fragment tab : new android.support.v4.app.Fragment[] {notify, news}) {
			ListView list = (ListView) tab.getView().findViewById(R.id.newsListView);
			PullToRefreshView pull = (PullToRefreshView) tab.getView().findViewById(R.id.pullToRefreshView);
			// Each tab first shows its one message. A header pull must still show one, so the
			// refresh replaces the list rather than appending to it.
			assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
			pull.headerRefreshing();
			assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
			// The main looper's clock is advanced two seconds so that delayed work posted by the
			// pull runs before the next tab or pull.
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		}
		// a second pull, after a new message of each kind, lists it too
		for (String type : new String[] {"1", "2"}) {
			// A second message of each type is added, with a later time.
			AppTestSupport.server().store().table("messages").add(row("id", "msg-17-8-" + type + "b", "memberId", member.id,
					"type", type, "text", "新消息", "url", "", "paramValue", "", "status", 0, "created", row("time", "1765400000000")));
		}
		for (android.support.v4.app.Fragment tab : new android.support.v4.app.Fragment[] {notify, news}) {
			ListView list = (ListView) tab.getView().findViewById(R.id.newsListView);
			((PullToRefreshView) tab.getView().findViewById(R.id.pullToRefreshView)).headerRefreshing();
			// After the second pull each tab lists both its messages.
			assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		}
	}


	@Test
	public void notifyTabMarksTheTappedMessageRead() {
		Member member = logIn("13800170309");
		Map<String, Object> message = row("id", "msg-17-9", "memberId", member.id, "type", "1", "text", "保养提醒", "url", "",
				"paramValue", "", "status", 0, "created", row("time", "1765300000000"));
		// The server works on this same map, so its status change is visible through the test's
		// reference.
		AppTestSupport.server().store().table("messages").add(message);

		NewsNotifyFragment notify = new NewsNotifyFragment();
		host(notify);
		ListView list = (ListView) notify.getView().findViewById(R.id.newsListView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		AppTestSupport.pick(list, 0);
		// the message read is no longer unread
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(1).equals(message.get("status"))));
	}

	private static void pullFooter(View root) {
		// The footer listener is read from the view's mOnFooterRefreshListener field through
		// AppTestSupport.field and called directly, as a footer pull would.
		PullToRefreshView pull = (PullToRefreshView) root.findViewById(R.id.pullToRefreshView);
		((PullToRefreshView.OnFooterRefreshListener) AppTestSupport.field(pull, "mOnFooterRefreshListener")).onFooterRefresh(pull);
	}
}
