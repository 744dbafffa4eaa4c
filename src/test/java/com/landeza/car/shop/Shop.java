package com.landeza.car.shop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landeza.car.AppTestSupport;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Address;
import com.landeza.car.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** The shop tests' member, car, regions and the reads of what the screens and the server keep. */
final class Shop {
	private Shop() {
	}

	/** A member of the server, logged in as the app's log-in leaves it. */
	static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		AppTestSupport.logIn(member);
		App.currentUser.memberId = App.currentUser.id;
		return member;
	}

	/** The member's default car (id "car-" + phone), stored on the server with this plate and mileage. */
	static void addDefaultCar(Member member, String phone, String plate, int mileage) {
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-" + phone);
		car.put("carId", "car-" + phone);
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("brand", "大众");
		car.put("seryId", "sery-1");
		car.put("sery", "朗逸");
		car.put("mileage", mileage);
		car.put("isDefault", "1");
		AppTestSupport.server().store().table("cars").add(car);
	}

	/** The regions (/newapi/address/get) and the located province and city, as MainActivity leaves them. */
	static void regions() {
		List<Address> regions = new Gson().fromJson(Json.write(AppTestSupport.server().store().dictionary("address.json")),
				new TypeToken<List<Address>>() { }.getType());
		CommonUtils.saveToCarPrefs(regions, "address");
		Constant.plateLetterCode = "广东省";
		Constant.cityCode = "深圳市";
	}

	/** The member's bookings stored on the server. */
	static List<Map<String, Object>> reservations(Member member) {
		return AppTestSupport.server().store().rows("reservations", member.id);
	}

	/** How many of a screen's texts (AppTestSupport.screenText) are this word. */
	static int count(String screen, String word) {
		int n = 0;
		for (String text : screen.split("\\s*\\|\\s*")) {
			n += text.equals(word) ? 1 : 0;
		}
		return n;
	}

	/** The radio buttons a dialog shows. */
	static int shownRadios(android.app.Dialog dialog) {
		return shownRadios(dialog.getWindow().getDecorView());
	}

	private static int shownRadios(android.view.View view) {
		int n = view instanceof android.widget.RadioButton && view.isShown() ? 1 : 0;
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				n += shownRadios(((android.view.ViewGroup) view).getChildAt(i));
			}
		}
		return n;
	}
}
