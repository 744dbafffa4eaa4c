package com.landeza.car.oldqa;

import com.landeza.car.AppTestSupport;

import apiserver.Member;

/** The older Q&A and sign-up tests' member: made on the server, logged in as the app's log-in leaves it. */
final class OldQa {
	private OldQa() {
	}

	/** A member with this phone (password secret18), logged in as the app's log-in leaves it. */
	static Member logIn(String phone) {
		Member member = AppTestSupport.server().store().createMember(phone);
		member.password = "secret18";
		AppTestSupport.logIn(member);
		return member;
	}
}
