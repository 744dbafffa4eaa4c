/*
 * Checks the message box reached from the mine tab. It covers the unread badge and the red
 * question dot on the tab, opening each kind of message, marking it read, and recovering from a
 * failed first load. Messages and reservations go into the server's store, openMessages opens the
 * box from the main activity, and open picks a row and returns the intent it starts. For a message
 * linking to a booking, its mguid parameter names that booking, and the booking's state decides
 * between the rating screen and a toast.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.NewsActivity;
import com.landeza.car.activity.mine.VoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

	/**
	 * Stores an unread message (status 0) of type 1 for the member, stamped with the current time
	 * in milliseconds as a string. It returns the map so the test can read the message's status
	 * later.
	 */
	private static Map<String, Object> message(Member member, String id, String text, String url) {
		Map<String, Object> msg = BaseHandler.obj("id", id, "memberId", member.id, "type", "1", "text", text, "paramValue", "",
				"url", url, "status", 0, "created", BaseHandler.obj("time", String.valueOf(System.currentTimeMillis())));
		AppTestSupport.server().store().table("messages").add(msg);
		return msg;
	}

	/**
	 * The mine tab shows the unread count beside 消息, and a red question as a dot in the 我的问题 row (not in the bar);
	 * its message line opens the message box (offline: with the network down).
	 */
	private static NewsActivity openMessages(int unread, boolean offline, boolean redQuestion) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		TextView badge = (TextView) main.findViewById(R.id.news_badge);
		assertTrue(AppTestSupport.runUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("" + unread)));
		TextView dot = (TextView) main.findViewById(R.id.header_title_text);
		assertTrue(AppTestSupport.runUntil(() -> dot.isShown() == redQuestion));
		if (redQuestion) {
			Rect at = new Rect(), row = new Rect();
			dot.getGlobalVisibleRect(at);
			main.findViewById(R.id.questions_layout).getGlobalVisibleRect(row);
			// The dot must lie inside the 我的问题 row and be no wider than 8dp, converted to pixels
			// with the display density.
			assertTrue("dot " + at + " in the 我的问题 row " + row, row.contains(at) && at.width() <= 8 * dot.getResources().getDisplayMetrics().density);
			assertEquals("", dot.getText().toString());
		}
		View entry = main.findViewById(R.id.news_layout);
		// Position and width are taken before the click, so they can be compared once the badge
		// has gone and layout has settled.
		int left = entry.getLeft(), width = entry.getWidth();
		AppTestSupport.click(entry);
		Intent next = AppTestSupport.nextStarted(main);
		// the badge went as the box opened: 消息 stood in the same place, the same size, while it showed
		assertTrue(AppTestSupport.runUntil(() -> !badge.isShown() && !entry.isLayoutRequested()));
		assertEquals(left + "+" + width, entry.getLeft() + "+" + entry.getWidth());
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
		// The host is changed only after the mine tab has loaded its counts and before the box is
		// built, so only the box's first load fails.
		if (offline) {
			com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		}
		return Robolectric.buildActivity(NewsActivity.class, next).setup().get();
	}

	private static Intent open(NewsActivity news, int position) {
		ListView list = (ListView) news.findViewById(R.id.lv_news);
		AppTestSupport.pick(list, position);
		return AppTestSupport.nextStarted(news);
	}

	@Test
	public void opensWhatAMessageLinksToAndMarksItRead() {
		Member member = logIn("13800130041");
		Map<String, Object> voucherMsg = message(member, "msg-13-1", "您获得一张代金券", "app://myVoucher");
		Map<String, Object> rateMsg = message(member, "msg-13-2", "保养已完成，请评价技师", "http://m.example/reservation?mguid=res-13-41");
		AppTestSupport.server().store().table("reservations").add(BaseHandler.obj("id", "res-13-41", "memberId", member.id,
				"status", 3, "shopName", "南山店", "masterName", "王师傅", "masterLogo", ""));

		NewsActivity news = openMessages(2, false, false);
		ListView list = (ListView) news.findViewById(R.id.lv_news);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		// no 点击刷新 after a good load
		assertTrue(!news.findViewById(R.id.inbox_header).isShown());
		// Row 0 holds the message stored second.
		assertEquals("保养已完成，请评价技师", ((TextView) AppTestSupport.row(list, 0)
				.findViewById(R.id.tv_news_content)).getText().toString());

		Intent next = open(news, 1);
		assertEquals(VoucherActivity.class.getName(), next.getComponent().getClassName());
		// The status goes through String.valueOf, so either 1 or "1" counts as read.
		assertTrue(AppTestSupport.runUntil(() -> "1".equals(String.valueOf(voucherMsg.get("status")))));

		next = open(news, 0);
		assertEquals(NewMasterEvaluateActivity.class.getName(), next.getComponent().getClassName());
		// The booking id comes from the mguid parameter of the message's address, and the master
		// name from that booking's masterName.
		assertEquals("res-13-41", next.getStringExtra("maintenanceId"));
		assertEquals("王师傅", next.getStringExtra("mastername"));
		assertTrue(AppTestSupport.runUntil(() -> "1".equals(String.valueOf(rateMsg.get("status")))));
	}

	@Test
	public void saysSoWhenTheBookingIsAlreadyRated() {
		Member member = logIn("13800130042");
		message(member, "msg-13-3", "保养已完成，请评价技师", "http://m.example/reservation?mguid=res-13-42");
		// Status 4 with isComment 1 marks a booking already rated, which is expected to end in a
		// toast rather than the rating screen.
		AppTestSupport.server().store().table("reservations").add(BaseHandler.obj("id", "res-13-42", "memberId", member.id,
				"status", 4, "masterName", "李师傅", "isComment", 1));

		// the messages first fail to load: 点击刷新 shows, and loads them once the network is back
		// one of the member's questions has news: the 我的问题 row's red dot
		AppTestSupport.server().store().table("questions").add(BaseHandler.obj("id", "q-13-42", "memberId", member.id, "isRed", "1"));
		NewsActivity news = openMessages(1, true, true);
		View retry = news.findViewById(R.id.inbox_header);
		assertTrue(AppTestSupport.runUntil(retry::isShown));
		// Its result is discarded; it is called only for what it does to the app before the retry.
		AppTestSupport.server();
		AppTestSupport.click(retry);
		ListView list = (ListView) news.findViewById(R.id.lv_news);
		// After the retry the one stored message loads and the retry header hides.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		assertTrue(!retry.isShown());
		AppTestSupport.pick(list, 0);
		assertTrue(AppTestSupport.runUntil(() -> "您已评论过该预约！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void opensOnlyTheChatForAnAnswerMessage() {
		Member member = logIn("13800130043");
		message(member, "msg-13-4", "技师回复了您的追问", "app://answerAsk?questionId=q-13-43&answerId=a-13-43");
		NewsActivity news = openMessages(1, false, false);
		ListView list = (ListView) news.findViewById(R.id.lv_news);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		Intent next = open(news, 0);
		assertEquals(ChartActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("a-13-43", next.getStringExtra("answerId"));
		// No second activity was started, so the answer message opens the chat alone.
		assertNull(org.robolectric.Shadows.shadowOf(news).getNextStartedActivity());
	}
}
