package com.landeza.car.mine;

import android.app.Activity;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;

import apiserver.Member;

/** The mine tab tests' member, made on the server and logged in, and the texts of their screens. */
final class MineTab {
	private MineTab() {
	}

	/** A new member with this phone, logged in: what the app's log-in sets, the user and its token. */
	static Member logIn(String phone) {
		Member member = AppTestSupport.server().store().createMember(phone);
		AppTestSupport.logIn(member);
		return member;
	}

	/** The text of the screen's text view with this id. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
