package com.landeza.car.cartab;

import com.landeza.car.AppTestSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The car tab tests' member: made on the server, logged in as the app's log-in leaves it. */
final class CarTab {
	private CarTab() {
	}

	/** A member with this phone (prefix 1380008), logged in: App.currentUser and the token as a log-in sets them. */
	static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		member.password = "secret8";
		refreshUser(member);
		return member;
	}

	/** What a log-in answers now (User with its cars), as the app keeps it. */
	static void refreshUser(Member member) {
		AppTestSupport.logIn(member);
	}

	/** The texts of a view and the views in it. */
	static String text(android.view.View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof android.widget.TextView) {
			out.append(((android.widget.TextView) view).getText()).append(" | ");
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(text(group.getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** A car of the member stored on the server, as the add-car call stores it. */
	static Map<String, Object> car(Member member, String plate, int mileage, String buyTime) {
		Map<String, Object> car = new LinkedHashMap<>();
		String id = "car-" + plate;
		car.put("id", id);
		car.put("carId", id);
		car.put("carId4S", "");
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("brandLogo", "");
		car.put("sery", "速腾");
		car.put("seryId", "sery-sagitar");
		car.put("category", "速腾");
		car.put("categoryId", "sery-sagitar");
		car.put("model", "2018款 1.6L 自动舒适型");
		car.put("modelId", "model-sagitar-16");
		car.put("buyTime", buyTime);
		car.put("mileage", mileage);
		car.put("userEngineno", "");
		car.put("userChassisno", "");
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		car.put("isDefault", cars.isEmpty() ? 1 : 0);
		car.put("isValid", 1);
		AppTestSupport.server().store().table("cars").add(car);
		return car;
	}
}
