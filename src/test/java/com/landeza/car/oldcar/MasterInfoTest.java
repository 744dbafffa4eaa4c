/*
 * Robolectric tests for the two master profile screens. Each test logs in a fresh member, seeds
 * review rows in the server store and opens a screen with a MasterInfo extra. It then checks the
 * name, the reviews listed for that master only, and the booking button. A booking is seen through
 * a broadcast receiver registered before the screen opens, which collects the MasterInfo each
 * broadcast carries. A master whose isJob is "0" is refused with a toast, and the screen stays
 * open.
 */
package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.MasterInfoWActivity;
import com.landeza.car.activity.model.MasterInfoActivity;
import com.landeza.car.entitys.MasterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MasterInfoTest {

	/** A review a member left for the master after a booking (as the rating screen stores it). */
	private static void review(String masterId, String member, int score, String content) {
		// Each review gets a fresh store id and a fixed creation time; masterId ties it to the
		// master whose screen should list it.
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("id", AppTestSupport.server().store().newId());
		c.put("masterId", masterId);
		c.put("memberName", member);
		c.put("memberLogo", "");
		c.put("score", score);
		c.put("content", content);
		c.put("createTime", "2026-11-02 10:00:00");
		AppTestSupport.server().store().table("masterComments").add(c);
	}

	/**
	 * isJob is a string flag: the booking tests pass "1", and refusesAFullyBookedMaster passes "0"
	 * to get the refusal.
	 */
	private static MasterInfo master(String id, String name, int score, String isJob) {
		MasterInfo m = new MasterInfo();
		m.id = id;
		m.name = name;
		m.score = score;
		m.logo = "master/1.png";
		m.description = "十年保养维修经验";
		m.isJob = isJob;
		return m;
	}

	/** The master a booking screen receives, as the maintenance and repair screens listen for it. */
	private static List<MasterInfo> listenForBooking() {
		// The list is filled from onReceive as broadcasts arrive, so callers poll its size with
		// runUntil rather than checking once.
		final List<MasterInfo> booked = new ArrayList<>();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The booked master comes as the serializable masterinfo extra of the
				// com.landeza.car.maintenance broadcast.
				booked.add((MasterInfo) intent.getSerializableExtra("masterinfo"));
			}
		}, new IntentFilter("com.landeza.car.maintenance"));
		return booked;
	}

	@Test
	public void showsTheMastersReviewsAndBooksHim() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160201"));
		review("master-1601", "张先生", 5, "换机油很快，讲解清楚");
		review("master-1601", "陈女士", 4, "准时");
		// This review belongs to another master, so expecting exactly two rows checks that the
		// list is filtered by master id.
		review("master-1602", "别的师傅的客户", 3, "一般");
		List<MasterInfo> booked = listenForBooking();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterInfoActivity.class)
				.putExtra("masterinfo", master("master-1601", "李师傅", 5, "1"));
		MasterInfoActivity screen = Robolectric.buildActivity(MasterInfoActivity.class, intent).setup().get();
		assertEquals("李师傅", OldCar.text(screen, R.id.tv_masterinfo_name));
		assertEquals("十年保养维修经验", OldCar.text(screen, R.id.tv_masterinfo_description));
		ListView reviews = screen.findViewById(R.id.lv_options);
		assertTrue(AppTestSupport.runUntil(() -> reviews.getAdapter().getCount() == 2));
		assertTrue(AppTestSupport.screenText(screen).contains("换机油很快，讲解清楚"));
		AppTestSupport.showsEveryRow(reviews);

		// Booking broadcasts this master and closes the screen.
		AppTestSupport.click(screen.findViewById(R.id.tv_common_rightButton));
		assertTrue(AppTestSupport.runUntil(() -> booked.size() == 1));
		assertEquals("master-1601", booked.get(0).id);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refusesAFullyBookedMaster() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160202"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterInfoActivity.class)
				.putExtra("masterinfo", master("master-1602", "王师傅", 4, "0"));
		MasterInfoActivity screen = Robolectric.buildActivity(MasterInfoActivity.class, intent).setup().get();
		// With isJob "0" the button only shows the fully-booked toast, and the screen is not
		// finishing.
		AppTestSupport.click(screen.findViewById(R.id.tv_common_rightButton));
		assertEquals("该师傅档期已满，请选择其他师傅", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void theOtherMasterPageShowsHisReviewsAndBooksHim() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160203"));
		review("master-1602", "刘先生", 5, "发动机异响一次修好");
		List<MasterInfo> booked = listenForBooking();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterInfoWActivity.class)
				.putExtra("masterid", "master-1602").putExtra("masterinfo", master("master-1602", "王师傅", 4, "1"));
		MasterInfoWActivity screen = Robolectric.buildActivity(MasterInfoWActivity.class, intent).setup().get();
		assertEquals("王师傅", OldCar.text(screen, R.id.nick_name_view));
		ListView reviews = screen.findViewById(R.id.options_list);
		assertTrue(AppTestSupport.runUntil(() -> reviews.getAdapter().getCount() == 1));
		assertTrue(AppTestSupport.screenText(screen).contains("发动机异响一次修好"));
		AppTestSupport.showsEveryRow(reviews);

		AppTestSupport.click(screen.findViewById(R.id.right_button));
		assertTrue(AppTestSupport.runUntil(() -> booked.size() == 1));
		assertEquals("master-1602", booked.get(0).id);
		assertTrue(screen.isFinishing());
	}
}
