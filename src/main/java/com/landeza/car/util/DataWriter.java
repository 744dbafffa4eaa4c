/*
 * Converts each item to text with String.valueOf, so a null item becomes "null", and hands the new
 * list to the callback on the calling thread.
 */
package com.landeza.car.util;

import com.landeza.car.callback.StringListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台线程中整理图片路径列表后交给回调
 */
final class DataWriter {

	static void writeList(List items, StringListCallback callback) {
		List<String> paths = new ArrayList<String>();
		for (Object item : items) {
			paths.add(String.valueOf(item));
		}
		callback.onListSelected(paths);
	}
}
