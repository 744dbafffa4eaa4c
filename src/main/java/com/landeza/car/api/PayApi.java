/*
 * Thin client for payment, reservation and wallet endpoints: each method forwards its
 * RequestParams to one fixed path through a RequestSender the instance creates for itself. Every
 * reply goes to the single listener given to the constructor. A caller issuing several of these
 * requests on one instance therefore has to tell the replies apart in that callback.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

public class PayApi {
	TextSelectCallback listener;
	RequestSender client;
	public PayApi(TextSelectCallback listener){
		this.listener = listener;
		this.client = new RequestSender();
	}
	public void getPayShopList(RequestParams param){
		client.send("/newapi/shop/payShopList", param, listener);
	}
	
	public void getPayPartPrice(RequestParams param){
		client.send("/newapi/shop/payPartPrice", param, listener);
	}
	
	/**
	 * Served from the reservation group rather than the shop group used by the price and title
	 * calls.
	 */
	public void getReservationDetail(RequestParams param){
		client.send("/newapi/reservation/detail", param, listener);
	}
	
	public void getPayTitle(RequestParams param){
		client.send("/newapi/shop/payTitle", param, listener);
	}
	
	public void addPay(RequestParams param){
		client.send("/newapi/reservation/addPay", param, listener);
	}
	public void getSerialNo(RequestParams param){
		// This path sits under /newapi/webhook rather than the reservation or wallet groups.
		client.send("/newapi/webhook/serNo", param, listener);
	}
	
	public void cancelReservation(RequestParams param){
		client.send("/newapi/reservation/cancel", param, listener);
	}
	
	public void refundParts(RequestParams param){
		client.send("/newapi/reservation/refundParts", param, listener);
	}
	
	public void getRepairProjectList(RequestParams param){
		client.send("/newapi/shop/repairProjectList", param, listener);
	}
	
	public void addPayRepair(RequestParams param){
		client.send("/newapi/reservation/addPayRepair", param, listener);
	}
	
	public void getTimeContent(RequestParams param){
		client.send("/newapi/reservation/timeContent", param, listener);
	}
	
	public void getReservationWalletData(RequestParams param){
		client.send("/newapi/wallet/reservationData", param, listener);
	}

	public void pay(RequestParams param){
		client.send("/newapi/wallet/pay", param, listener);
	}

}
