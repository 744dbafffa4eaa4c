/*
 * Click callback handed to the coupon exchange popup; it keeps the news handler, and its onClick2
 * has an empty body.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.ClickCallback;

/**
 * 通知回调
 */
class NewsPopupCallback implements ClickCallback {

		NewsHandler handler;
		
		NewsPopupCallback(NewsHandler handler){
			this.handler = handler;
		}

		@Override
		public void onClick2() {
		}

	}
