/*
 * Client for shop, master and reservation-date endpoints, again with one RequestSender and one
 * listener per instance. Five calls pass an extra argument 5 to send that the rest omit.
 * getServerTime sends no parameters.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

public class ShopApi {
	TextSelectCallback listener;
	RequestSender client;
	public ShopApi(TextSelectCallback listener){
		this.listener = listener;
		this.client = new RequestSender();
	}
	public void getShopIndex(RequestParams param){
		client.send("/newapi/shop/index", param, listener);
	}
	public void getMasterList(RequestParams param){
		client.send("/newapi/shop/masterList", param, listener);
	}
	public void getShopMasterList(RequestParams param){
		client.send("/newapi/shop/shopMasterList", param, listener);
	}
	
	public void getShopDetail(RequestParams param){
		client.send("/newapi/shop/detail", param, listener, 5);
	}
	/**
	 * Same path as getShopMasterList; the two differ only in the extra 5 passed to send.
	 */
	public void getShopMasterListPaged(RequestParams param){
		client.send("/newapi/shop/shopMasterList", param, listener, 5);
	}
	public void getShopEvaluation(RequestParams param){
		client.send("/newapi/shop/shopEvaluation", param, listener, 5);
	}

	public void getAppointment(RequestParams param){
		client.send("/newapi/shop/v317/appointment", param, listener, 5);
	}

	public void getShopList(RequestParams param){
		client.send("/newapi/shop/shopList", param, listener);
	}
	
	/**
	 * Hits a root-level .action path rather than one under /newapi.
	 */
	public void getServerTime(){
		client.send("/getServerTime.action", listener);
	}
	
	public void uploadBizLog(RequestParams param){
		client.send("/newapi/log/uploadBizLog/LOG_UPLOAD_KEY", param, listener, 5);
	}
	public void getDiscount(RequestParams param){
		client.send("/newapi/shop/getDiscount", param, listener);
	}
	public void getRandomReservationDate(RequestParams param){
		client.send("/newapi/shop/reservatioDateRandomM", param, listener);
	}
}
