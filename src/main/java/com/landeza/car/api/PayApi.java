package com.landeza.car.api;

import com.b.a.a.ag;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

public class PayApi {
	TextSelectCallback listener;
	RequestSender client;
	public PayApi(TextSelectCallback listener){
		this.listener = listener;
		this.client = new RequestSender();
	}
	public void getPayShopList(ag param){
		client.send("/newapi/shop/payShopList", param, listener);
	}
	
	public void getPayPartPrice(ag param){
		client.send("/newapi/shop/payPartPrice", param, listener);
	}
	
	public void getReservationDetail(ag param){
		client.send("/newapi/reservation/detail", param, listener);
	}
	
	public void getPayTitle(ag param){
		client.send("/newapi/shop/payTitle", param, listener);
	}
	
	public void addPay(ag param){
		client.send("/newapi/reservation/addPay", param, listener);
	}
	public void getSerialNo(ag param){
		client.send("/newapi/webhook/serNo", param, listener);
	}
	
	public void cancelReservation(ag param){
		client.send("/newapi/reservation/cancel", param, listener);
	}
	
	public void refundParts(ag param){
		client.send("/newapi/reservation/refundParts", param, listener);
	}
	
	public void getRepairProjectList(ag param){
		client.send("/newapi/shop/repairProjectList", param, listener);
	}
	
	public void addPayRepair(ag param){
		client.send("/newapi/reservation/addPayRepair", param, listener);
	}
	
	public void getTimeContent(ag param){
		client.send("/newapi/reservation/timeContent", param, listener);
	}
	
	public void getReservationWalletData(ag param){
		client.send("/newapi/wallet/reservationData", param, listener);
	}

	public void pay(ag param){
		client.send("/newapi/wallet/pay", param, listener);
	}

}
