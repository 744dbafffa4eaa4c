/*
 * Forwards caller-built params to the car image recognition endpoint through a per-instance
 * RequestSender, passing along the listener given at construction.
 */
package com.landeza.car.api;

import com.loopj.android.http.RequestParams;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.network.RequestSender;

/**
 * 识别车辆照片文字接口
 * 
 */
public class CarOcrApi {
    TextSelectCallback listener;

    RequestSender requester;

    public CarOcrApi(TextSelectCallback listener) {
        this.listener = listener;
        requester = new RequestSender();
    }

    /**
     * 识别车辆照片文字
     */
    public void ocrCarImage(RequestParams params) {
        requester.send("/newapi/car/ocrImage", params, listener);
    }

}
