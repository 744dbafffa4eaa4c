/*
 * Checks the model centre's publish form for a talk, a vote and an activity, reading each result
 * back from the test server's posts table. Each test logs in a member of its own, opens the form
 * from the centre's publish button, and first triggers the form's check for a missing field. It
 * then fills that field, submits, and checks the landing screen, the toast and the stored post.
 * The phone number differs in each test, so filtering posts by member id isolates that test's
 * rows.
 */
package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.model.ModelActivity;
import com.landeza.car.activity.model.ReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import apiserver.Member;

/** Publish a talk, a vote or an activity: the model centre's publish button, then the tab's form. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

	/**
	 * Starts from the model centre rather than building the form directly, so the form gets the
	 * intent the publish button builds; the assert fails at once if that button opens any other
	 * screen.
	 */
	private static ReleaseActivity open() {
		ModelActivity centre = Robolectric.buildActivity(ModelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class)).setup().get();
		AppTestSupport.click(centre.findViewById(R.id.img_release));
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ReleaseActivity.class, next).setup().get();
	}

	/**
	 * Filters the shared posts table down to this member's rows, so the counts below ignore posts
	 * stored by other tests.
	 */
	private static List<Map<String, Object>> posts(Member member) {
		return AppTestSupport.server().store().table("posts").stream()
				.filter(p -> member.id.equals(p.get("memberId"))).collect(Collectors.toList());
	}

	/**
	 * Shared success check: a publish returns to MainActivity with the toast 发布成功, and leaves
	 * exactly count posts for the member.
	 */
	private static void publishes(ReleaseActivity release, Member member, int count) {
		Intent next = AppTestSupport.nextStarted(release);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(count, posts(member).size());
	}

	@Test
	public void publishesATalk() {
		Member member = PartsFirstBookingTest.logIn("13800190041");
		ReleaseActivity release = open();
		// the talk tab is the default; its content is required
		AppTestSupport.click(release.findViewById(R.id.btn_common_right));
		// Submitting with empty fields only toasts; nothing is stored yet, so the count of 1
		// checked below also proves the refused submit stored no post.
		assertEquals("请输入话题内容", ShadowToast.getTextOfLatestToast());
		((EditText) release.findViewById(R.id.et_talk_title)).setText("周末自驾");
		((EditText) release.findViewById(R.id.et_talk_content)).setText("有一起去海边的吗");
		AppTestSupport.click(release.findViewById(R.id.btn_common_right));
		publishes(release, member, 1);
		// The stored type of a talk is the string "1".
		assertEquals("1", posts(member).get(0).get("type"));
		assertEquals("有一起去海边的吗", posts(member).get(0).get("content"));
	}

	@Test
	public void publishesAVoteWithTwoOptions() {
		Member member = PartsFirstBookingTest.logIn("13800190042");
		ReleaseActivity release = open();
		// Switches to the vote tab before filling its fields; the activity tab is tv_title_tab1.
		AppTestSupport.click(release.findViewById(R.id.tv_title_tab3));
		((EditText) release.findViewById(R.id.et_ticket_title)).setText("哪种机油好");
		ListView options = (ListView) release.findViewById(R.id.lv_ticket_options);
		// Waits for the list to lay out its two starting option rows; before layout it has no
		// child views to type into.
		assertTrue(AppTestSupport.runUntil(() -> options.getChildCount() == 2));
		((EditText) options.getChildAt(0).findViewById(R.id.content)).setText("全合成");
		// With only one option filled, the submit is refused with 请至少填写两个选项.
		AppTestSupport.click(release.findViewById(R.id.btn_common_right));
		assertEquals("请至少填写两个选项", ShadowToast.getTextOfLatestToast());
		((EditText) options.getChildAt(1).findViewById(R.id.content)).setText("半合成");
		AppTestSupport.click(release.findViewById(R.id.btn_common_right));
		publishes(release, member, 1);
		// The options are stored as one string, joined by "|" in row order.
		assertEquals("全合成|半合成", posts(member).get(0).get("options"));
	}

	@Test
	public void publishesAnActivityWithTheInfoEntrantsGive() {
		Member member = PartsFirstBookingTest.logIn("13800190043");
		ReleaseActivity release = open();
		AppTestSupport.click(release.findViewById(R.id.tv_title_tab1));
		((EditText) release.findViewById(R.id.et_active_title)).setText("洗车节");
		((EditText) release.findViewById(R.id.et_active_content)).setText("周六免费洗车");
		AppTestSupport.click(release.findViewById(R.id.btn_common_right));
		// Submitting an activity opens a dialog that asks for the information entrants must give,
		// and publishing waits on it.
		Dialog input = ShadowDialog.getLatestDialog();
		assertTrue(input.isShowing());
		// Confirming the dialog while its field is empty only toasts.
		AppTestSupport.click(input.findViewById(R.id.tv_active_input_confirm));
		assertEquals("请输入录入信息", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.et_active_input)).setText("姓名、电话");
		AppTestSupport.click(input.findViewById(R.id.tv_active_input_confirm));
		publishes(release, member, 1);
		// The dialog's text is stored unchanged as the post's inputInfo.
		assertEquals("姓名、电话", posts(member).get(0).get("inputInfo"));
	}
}
