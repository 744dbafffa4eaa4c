/*
 * Receives the home index info response for the current car. Both callbacks mark loadPending true,
 * and a request type of 5 also sets refreshRequested. A successful response is parsed with Gson
 * into Response<IndexInfo>, copied into the fragment's fields and cached in prefs under the car
 * id. For types other than 5 it then sends message 2 to fragmentHandler.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

/**
 * 首页信息请求回调
 */
class IndexInfoCallback implements TextSelectCallback {
    final CarFargment fragment;
    final int requestType;

    IndexInfoCallback(CarFargment paramCarFargment, int paramInt) {
        this.fragment = paramCarFargment;
        this.requestType = paramInt;
    }

    public void onIndexedTextSelected(int paramInt, String paramString) {
        // This path tests the passed index, not requestType.
        if (paramInt == 5) {//刷新
           fragment.refreshRequested = true; 
        }
        fragment.loadPending = true;
    }

    public void onTextSelected(String paramString) {
        if (requestType == 5) {
            fragment.refreshRequested = true;
        }
        fragment.loadPending = true;
        try {
            Response<IndexInfo> localResponse = (Response<IndexInfo>) App.getGson().fromJson(paramString, new IndexInfoTypeToken(this).getType());
        if (localResponse.isOK()) {//获取数据处理
            fragment.indexInfo = localResponse.getResult();
            fragment.evaluatingMsg = fragment.indexInfo.getEvaluatingMsg();
            fragment.indexStatus = fragment.indexInfo.getStatus();
            fragment.indexUrl = fragment.indexInfo.getUrl();

            // Requires memberCar to be set. Any parse or field error is caught and only printed.
            CommonUtils.saveToPrefs(fragment.memberCar.getCarId(), fragment.indexInfo, "IndexInfo");
            if (requestType != 5) {//动画
            fragment.fragmentHandler.sendEmptyMessage(2);
            }
        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
