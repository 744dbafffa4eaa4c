/*
 * Accepts a chat request reply and ignores both outcomes, for callers that need a callback but no
 * handling of the response.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class EmptyChartCallback implements TextSelectCallback {

	final ChartActivity activity;
	
	EmptyChartCallback(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		
	}

}
