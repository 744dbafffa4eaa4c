package com.landeza.car.api;

import com.b.a.a.ag;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

public class ShopApi {
	TextSelectCallback listener;
	RequestSender client;
	public ShopApi(TextSelectCallback listener){
		this.listener = listener;
		this.client = new RequestSender();
	}
	public void getShopIndex(ag param){
		client.send("/newapi/shop/index", param, listener);
	}
	public void getMasterList(ag param){
		client.send("/newapi/shop/masterList", param, listener);
	}
	public void getShopMasterList(ag param){
		client.send("/newapi/shop/shopMasterList", param, listener);
	}
	
	public void getShopDetail(ag param){
		client.send("/newapi/shop/detail", param, listener, 5);
	}
	public void getShopMasterListPaged(ag param){
		client.send("/newapi/shop/shopMasterList", param, listener, 5);
	}
	public void getShopEvaluation(ag param){
		client.send("/newapi/shop/shopEvaluation", param, listener, 5);
	}

	public void getAppointment(ag param){
		client.send("/newapi/shop/v317/appointment", param, listener, 5);
	}

	public void getShopList(ag param){
		client.send("/newapi/shop/shopList", param, listener);
	}
	
	public void getServerTime(){
		client.send("/getServerTime.action", listener);
	}
	
	public void uploadBizLog(ag param){
		client.send("/newapi/log/uploadBizLog/LOG_UPLOAD_KEY", param, listener, 5);
	}
	public void getDiscount(ag param){
		client.send("/newapi/shop/getDiscount", param, listener);
	}
	public void getRandomReservationDate(ag param){
		client.send("/newapi/shop/reservatioDateRandomM", param, listener);
	}
}
