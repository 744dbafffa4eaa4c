package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CarBrandHandler extends Handler {
	final CarBrandPopupWindow popup;
	
	CarBrandHandler(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		// Message 0 means results are ready. The empty view is shown for a null or empty list and
		// hidden otherwise.
		case 0: 
			if (popup.brands == null || popup.brands.size() <= 0) {
				popup.emptyView.setVisibility(View.VISIBLE);
			} else {
				popup.emptyView.setVisibility(View.GONE);
			}
			popup.adapter.setBrands(popup.brands);
			break;
			
		case 1:
			popup.emptyView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
