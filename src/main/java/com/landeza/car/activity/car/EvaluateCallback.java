package com.landeza.car.activity.car;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarData;

/**
 * 评测结果：整个应答即 CarData；保存并显示结果，再检查提示信息
 */
class EvaluateCallback implements TextSelectCallback {
    final CarActivity activity;

    EvaluateCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        CarData data;
        try {
            data = new Gson().fromJson(text, CarData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (data == null) {
            return;
        }
        activity.carData = data;
        activity.saveResult();
        activity.showTips();
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        Toast.makeText(activity.mContext, text, Toast.LENGTH_SHORT).show();
        activity.evaluateButton.setVisibility(View.VISIBLE);
    }
}
