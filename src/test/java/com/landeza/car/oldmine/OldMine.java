package com.landeza.car.oldmine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.Member;

/** The older mine tab tests' member, made on the server and logged in, their stored rows, hosts and texts. */
final class OldMine {
	private OldMine() {
	}

	/** A new member with this phone, logged in: what the app's log-in sets, the user and its token. */
	static Member logIn(String phone) {
		Member member = AppTestSupport.server().store().createMember(phone);
		AppTestSupport.logIn(member);
		return member;
	}

	/** A stored row of these keys and values, in order. */
	static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** Attaches a fragment to a plain FragmentActivity, the way MainActivity attaches its tabs. */
	static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	/** The text of the screen's text view with this id. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
