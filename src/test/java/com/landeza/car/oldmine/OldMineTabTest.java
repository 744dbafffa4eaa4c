/*
 * Covers the older mine tab and its reservation lists against the test server. Each test logs in a
 * fresh member and seeds reservations with chosen statuses. It hosts a fragment in a plain
 * FragmentActivity and waits for the fragment's list or labels to fill. The accept and evaluate
 * tabs are reached by tapping the mine tab's entry, building ActiveActivity from the captured
 * intent and finding the tab fragment by its tag. Tapping a row starts MaintenanceInfoActivity,
 * which is built from that intent and checked. The pull-to-refresh tests seed new rows between
 * pulls and expect each booking to be listed once.
 */
package com.landeza.car.oldmine;

import static com.landeza.car.oldmine.OldMine.host;
import static com.landeza.car.oldmine.OldMine.logIn;
import static com.landeza.car.oldmine.OldMine.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.ActiveActivity;
import com.landeza.car.activity.mine.MaintenanceInfoActivity;
import com.landeza.car.activity.mine.MineFragment;
import com.landeza.car.activity.mine.fragment.ExpiredFragment;
import com.landeza.car.activity.mine.fragment.PendingFragment;
import com.landeza.car.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The older mine tab, its reservation tabs and the reservation detail, cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class OldMineTabTest {

	/**
	 * Stores a reservation with the given status and fixed shop, plate, plan window and an expense
	 * of 200. The tests use these statuses: 1 lists in the accept tab, 2 in the pending tab, 3 in
	 * the evaluate tab, and 4 and 5 in the expired tab. The map is the stored row, so later puts
	 * change what the server serves.
	 */
	private static Map<String, Object> reservation(Member member, String id, int status) {
		Map<String, Object> res = row("id", id, "memberId", member.id, "status", status, "type", 1,
				"shopId", "shop-1", "shopName", "福田快修店", "masterId", "master-1", "masterName", "李师傅",
				"planDate", "2026-12-20 09:00:00", "planEndDate", "2026-12-20 11:00:00", "plate", "粤-B17501",
				"remark", "换机油", "expense", 200);
		AppTestSupport.server().store().table("reservations").add(res);
		return res;
	}

	/**
	 * Unlike OldMine.text, this reads from any view, so it also works on fragment roots, list rows
	 * and window decor views.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void mineTabShowsStatusAndOpensReservations() {
		Member member = logIn("13800170401");
		ApiServer server = AppTestSupport.server();
		// Balance and coin are set on the Member object itself. The tab shows the balance with two
		// decimals, so 88 becomes 88.00.
		member.balance = 88;
		member.coin = 150;
		server.store().table("coupons").add(row("id", "cp-17-1", "memberId", member.id));
		server.store().table("messages").add(row("id", "msg-17-7", "memberId", member.id, "type", "1", "text", "通知",
				"status", 0));
		server.store().table("collections").add(row("id", "post-17-7", "memberId", member.id, "title", "机油怎么选",
				"type", 1));

		MineFragment mine = new MineFragment();
		FragmentActivity activity = host(mine);
		View root = mine.getView();
		// Waits for both the balance and the footer, which shows the one followed post as a count
		// after a dash.
		assertTrue(AppTestSupport.runUntil(() -> text(root, R.id.mine_balance_text).equals("88.00")
				&& text(root, R.id.group_comment_footer_text).equals("我围观的-1")));
		assertEquals("1", text(root, R.id.mine_vouchers_text));
		assertEquals("150", text(root, R.id.mine_score_text));
		// With 150 coins, the prestige label reads 少侠.
		assertEquals("少侠", text(root, R.id.mine_prestige_text));
		// The seeded message has status 0, so the dot on the item is visible.
		assertEquals(View.VISIBLE, root.findViewById(R.id.tv_mine_item_dot).getVisibility());

		// The finished entry must start ActiveActivity with TAG_DAIWANCHENG under the TAG extra.
		AppTestSupport.click(root.findViewById(R.id.rl_mine_finished));
		Intent next = AppTestSupport.nextStarted(activity);
		assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("TAG_DAIWANCHENG", next.getStringExtra("TAG"));
	}

	@Test
	public void acceptTabOpensReservation() {
		Member member = logIn("13800170402");
		reservation(member, "res-17-2", 1);

		MineFragment mine = new MineFragment();
		FragmentActivity mineHost = host(mine);
		// This entry starts ActiveActivity. The captured intent is then used to build a real
		// ActiveActivity, so its tab fragments exist.
		AppTestSupport.click(mine.getView().findViewById(R.id.ll_mine_item_three));
		Intent next = AppTestSupport.nextStarted(mineHost);
		ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, next).setup().resume().get();
		// The accept tab is found by its fragment tag, TAG_DAISHOULI.
		Fragment accept = active.getSupportFragmentManager().findFragmentByTag("TAG_DAISHOULI");
		ListView list = (ListView) accept.getView().findViewById(R.id.nearby_list);
		// The adapter is checked for null before its count, since the list may have none until its
		// first load.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		// the list alone: none of a maintenance record's title bar, form or 删除, no 暂无预约 or retry (activity_maintenance)
		assertFalse(accept.getView().findViewById(R.id.btn_edit).isShown() || accept.getView().findViewById(R.id.bt_delete).isShown()
				|| accept.getView().findViewById(R.id.bottom).isShown() || accept.getView().findViewById(R.id.retry).isShown());

		// Tapping row 0 must start MaintenanceInfoActivity, which is then built from that same
		// intent.
		AppTestSupport.pick(list, 0);
		next = AppTestSupport.nextStarted(active);
		assertEquals(MaintenanceInfoActivity.class.getName(), next.getComponent().getClassName());
		MaintenanceInfoActivity detail = Robolectric.buildActivity(MaintenanceInfoActivity.class, next).setup().get();
		// A status 1 booking reads 待受理 on the detail screen.
		assertTrue(AppTestSupport.runUntil(() -> text(detail.getWindow().getDecorView(), R.id.status_text).equals("待受理")));
		View screen = detail.getWindow().getDecorView();
		assertEquals("福田快修店", text(screen, R.id.shop_name_text));
		assertEquals("粤-B17501", text(screen, R.id.plate_text));
		assertEquals("李师傅", text(screen, R.id.engineer_name_text));
		// no word of the layout's own: the Java never fills the id line, and fills the cancel reason only for a cancelled booking
		String shown = AppTestSupport.screenText(detail);
		// The failure message is the whole screen text, so the stray word can be found in it.
		assertFalse(shown, shown.contains("获取验证码") || shown.contains("取消"));
	}

	@Test
	public void pendingAndExpiredTabsOpenTheirReservation() {
		Member member = logIn("13800170403");
		reservation(member, "res-17-3a", 2);
		Map<String, Object> cancelled = reservation(member, "res-17-3b", 5);
		// The reason is put into the already stored row after seeding, so the server serves it
		// with that row.
		cancelled.put("cancelReason", "临时有事");

		PendingFragment pending = new PendingFragment();
		FragmentActivity pendingHost = host(pending);
		ListView pendingList = (ListView) pending.getView().findViewById(R.id.order_list_view);
		// Only one of the two bookings lists here: the status 2 booking. The cancelled one appears
		// in the expired tab below.
		assertTrue(AppTestSupport.runUntil(() -> pendingList.getAdapter().getCount() == 1));
		View row = AppTestSupport.row(pendingList, 0);
		// no retry of PayFragment's (fragment_order_base)
		assertFalse(pending.getView().findViewById(R.id.bcs_retry_view).isShown());
		// Status 2 reads 已受理 in the list, but 待消费 on the detail screen below.
		assertEquals("已受理", text(row, R.id.tv_reservation_status));
		AppTestSupport.pick(pendingList, 0);
		Intent next = AppTestSupport.nextStarted(pendingHost);
		// The row's reservation id travels under the maintenanceid extra.
		assertEquals("res-17-3a", next.getStringExtra("maintenanceid"));
		MaintenanceInfoActivity detail = Robolectric.buildActivity(MaintenanceInfoActivity.class, next).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> text(detail.getWindow().getDecorView(), R.id.status_text).equals("待消费")));

		ExpiredFragment expired = new ExpiredFragment();
		FragmentActivity expiredHost = host(expired);
		ListView expiredList = (ListView) expired.getView().findViewById(R.id.nearby_list);
		assertTrue(AppTestSupport.runUntil(() -> expiredList.getAdapter().getCount() == 1));
		row = AppTestSupport.row(expiredList, 0);
		assertFalse(expired.getView().findViewById(R.id.record_date).isShown() || expired.getView().findViewById(R.id.retry).isShown());
		assertEquals("已取消", text(row, R.id.tv_reservation_status));
		AppTestSupport.pick(expiredList, 0);
		next = AppTestSupport.nextStarted(expiredHost);
		MaintenanceInfoActivity cancelledDetail = Robolectric.buildActivity(MaintenanceInfoActivity.class, next).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> text(cancelledDetail.getWindow().getDecorView(), R.id.status_text).equals("已取消")));
		// Only the cancelled booking has a reason, and its detail shows that reason.
		assertEquals("临时有事", text(cancelledDetail.getWindow().getDecorView(), R.id.cancel_text));
	}

	@Test
	public void acceptTabListsAnAddedPartWithoutColour() {
		Member member = logIn("13800170404");
		Map<String, Object> res = reservation(member, "res-17-4", 1);
		// The one added part has an empty rgb. The row must still show the part's name.
		res.put("addParts", java.util.List.of(row("partName", "刹车片", "partPrice", "120", "partType", 0, "rgb", "")));

		MineFragment mine = new MineFragment();
		FragmentActivity mineHost = host(mine);
		AppTestSupport.click(mine.getView().findViewById(R.id.ll_mine_item_three));
		Intent next = AppTestSupport.nextStarted(mineHost);
		ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, next).setup().resume().get();
		Fragment accept = active.getSupportFragmentManager().findFragmentByTag("TAG_DAISHOULI");
		ListView list = (ListView) accept.getView().findViewById(R.id.nearby_list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		// a part with no colour still lists, in the tag's own colour
		assertEquals("刹车片", text(AppTestSupport.row(list, 0), R.id.part_name));
	}

	@Test
	public void acceptTabCanBePulledAgain() {
		Member member = logIn("13800170405");
		reservation(member, "res-17-5a", 1);

		MineFragment mine = new MineFragment();
		FragmentActivity mineHost = host(mine);
		AppTestSupport.click(mine.getView().findViewById(R.id.ll_mine_item_three));
		Intent next = AppTestSupport.nextStarted(mineHost);
		ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, next).setup().resume().get();
		Fragment accept = active.getSupportFragmentManager().findFragmentByTag("TAG_DAISHOULI");
		ListView list = (ListView) accept.getView().findViewById(R.id.nearby_list);
		PullToRefreshView pull = (PullToRefreshView) accept.getView().findViewById(R.id.pullToRefreshView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		// The first pull finds nothing new. The unasserted wait after it lets that refresh finish
		// before the next row is seeded.
		pull.headerRefreshing();
		AppTestSupport.runUntil(() -> false);
		// a second pull, after a new booking, lists it too
		reservation(member, "res-17-5b", 1);
		pull.headerRefreshing();
		// The second pull must list both bookings: 1 + 1 = 2.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
	}

	@Test
	public void mineTabLeftBeforeItsPostsArrive() {
		Member member = logIn("13800170406");
		AppTestSupport.server().store().table("collections").add(row("id", "post-17-6", "memberId", member.id, "title", "刹车油多久换",
				"type", 1));
		// Cleared so the wait below only passes once this tab's own load has set the posts.
		com.landeza.car.app.App.watchedPosts = null;

		MineFragment mine = new MineFragment();
		FragmentActivity activity = host(mine);
		// the user leaves the tab before the followed posts come back: their answer is kept, nothing breaks
		activity.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
		// The fragment is already removed, yet the single followed post must still be stored.
		assertTrue(AppTestSupport.runUntil(() -> com.landeza.car.app.App.watchedPosts != null
				&& com.landeza.car.app.App.watchedPosts.size() == 1));
	}

	@Test
	public void expiredTabOpensTheRowTapped() {
		Member member = logIn("13800170407");
		reservation(member, "res-17-7a", 4);
		// a newer booking still pending comes first in the member's bookings, but is no row of this tab
		reservation(member, "res-17-7b", 2);

		ExpiredFragment expired = new ExpiredFragment();
		FragmentActivity expiredHost = host(expired);
		ListView expiredList = (ListView) expired.getView().findViewById(R.id.nearby_list);
		// Only the status 4 booking lists here, although two are seeded.
		assertTrue(AppTestSupport.runUntil(() -> expiredList.getAdapter().getCount() == 1));
		AppTestSupport.pick(expiredList, 0);
		Intent next = AppTestSupport.nextStarted(expiredHost);
		// The extra must hold the tapped row's id, res-17-7a, and not the id of the member's other
		// booking.
		assertEquals("res-17-7a", next.getStringExtra("maintenanceid"));
	}

	@Test
	public void evaluateTabCanBePulledAgain() {
		Member member = logIn("13800170408");
		reservation(member, "res-17-8a", 3);

		MineFragment mine = new MineFragment();
		FragmentActivity mineHost = host(mine);
		AppTestSupport.click(mine.getView().findViewById(R.id.ll_mine_item_three));
		Intent next = AppTestSupport.nextStarted(mineHost);
		ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, next).setup().resume().get();
		// The evaluate tab holds the status 3 booking and is found by the tag TAG_DAIPINGJIA.
		Fragment evaluate = active.getSupportFragmentManager().findFragmentByTag("TAG_DAIPINGJIA");
		ListView list = (ListView) evaluate.getView().findViewById(R.id.evaluate_list);
		PullToRefreshView pull = (PullToRefreshView) evaluate.getView().findViewById(R.id.pullToRefreshView);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		pull.headerRefreshing();
		// Moves the main looper's clock on two seconds, so work that the refresh delays also runs
		// before the next pull.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		AppTestSupport.runUntil(() -> false);
		// a second pull, after another booking done, lists it too
		reservation(member, "res-17-8b", 3);
		pull.headerRefreshing();
		// After another status 3 booking is seeded, a second pull must list 1 + 1 = 2 rows.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
	}

	@Test
	public void expiredTabPulledUpListsEachBookingOnce() {
		Member member = logIn("13800170409");
		reservation(member, "res-17-9a", 5);

		ExpiredFragment expired = new ExpiredFragment();
		host(expired);
		ListView expiredList = (ListView) expired.getView().findViewById(R.id.nearby_list);
		assertTrue(AppTestSupport.runUntil(() -> expiredList.getAdapter().getCount() == 1));
		// The status 4 booking is added only after the first load, so only a reload can list it.
		reservation(member, "res-17-9b", 4);
		PullToRefreshView pull = (PullToRefreshView) expired.getView().findViewById(R.id.pullToRefreshView);
		((PullToRefreshView.OnFooterRefreshListener) AppTestSupport.field(pull, "mOnFooterRefreshListener")).onFooterRefresh(pull);
		// the reload lists the two bookings, the first not twice
		assertTrue(AppTestSupport.runUntil(() -> expiredList.getAdapter().getCount() >= 2));
		// The wait stops at two or more rows. Exactly two then means the footer refresh added
		// res-17-9b without listing res-17-9a again.
		assertEquals(2, expiredList.getAdapter().getCount());
	}
}
