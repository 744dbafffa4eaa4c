/*
 * Checks that the welcome pager has four pages, that the dot images follow the current page, and
 * that the two buttons open LoginActivity and ValidateCodeActivity.
 */
package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.login.ValidateCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomTest {

	/**
	 * Reads back the drawable resource Robolectric recorded for a dot, so dots are compared by
	 * resource id.
	 */
	private static int imageOf(WelcomActivity welcome, int id) {
		return shadowOf(((ImageView) welcome.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesThroughAndLeadsToLoginOrRegistration() {
		WelcomActivity welcome = Robolectric.setupActivity(WelcomActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager_welcome);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(R.drawable.guide_point_selected, imageOf(welcome, R.id.dot_two));
		assertEquals(R.drawable.guide_point_unselected, imageOf(welcome, R.id.dot_one));
		// Page 2 is passed through unchecked. On the last page, the fourth dot uses its own
		// last-page selected drawable.
		pager.setCurrentItem(2);
		pager.setCurrentItem(3);
		assertEquals(R.drawable.guide_point_selected_last, imageOf(welcome, R.id.dot_four));
		assertEquals(R.drawable.guide_point_unselected, imageOf(welcome, R.id.dot_three));

		welcome.findViewById(R.id.btn_go_to_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity takes each intent off the queue, so this check sees only the
		// register button's intent.
		welcome.findViewById(R.id.btn_go_to_register).performClick();
		assertEquals(ValidateCodeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
