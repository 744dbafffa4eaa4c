package com.landeza.car.wheelview;

import java.util.List;

/**
 * The items of a WheelView, shown by their text.
 */
public class ListWheelAdapter<T> {

	private final List<T> items;

	public ListWheelAdapter(List<T> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	public String getItem(int index) {
		T item = items.get(index);
		return item == null ? "" : item.toString();
	}
}
