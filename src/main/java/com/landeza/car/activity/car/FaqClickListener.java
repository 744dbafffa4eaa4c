/*
 * Logs a tracking point, then opens WebViewActivity on Constant.questionsUrl with a fixed title
 * for the page header.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.action.Constant;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.util.NetUtils;

class FaqClickListener implements View.OnClickListener {
    final ViolateRegulationActivity activity;

    FaqClickListener(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-8");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", Constant.questionsUrl);
        // These extra keys have to match the names the receiving activity reads.
        intent.putExtra("titleName", "常见问题");
        activity.startActivity(intent);
    }
}
