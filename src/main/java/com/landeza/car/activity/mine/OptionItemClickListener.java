/*
 * Opens the detail screen for a tapped maintenance option. Type "question" starts
 * TroubleInfoActivity with the option's questionId. Types "article" and "raiders" start
 * RadiersFindWebViewActivity, passing questionId as articleId together with the title text and the
 * type. Any other type, or a null item, does nothing after the log call.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.question.RadiersFindWebViewActivity;
import com.landeza.car.entitys.MaintenanceOption;
import com.landeza.car.util.NetUtils;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final MaintenanceOptionsListActivity activity;

    OptionItemClickListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        NetUtils.logPoint("179-4");
        MaintenanceOption maintenanceoption = (MaintenanceOption)activity.adapter.getItem(position);
        if (maintenanceoption != null) {
            if ("question".equals(maintenanceoption.type)) {
                Intent intent = new Intent(activity, TroubleInfoActivity.class);
                intent.putExtra("questionId", maintenanceoption.questionId);
                activity.startActivity(intent);
            }
            // The two checks are separate ifs, but the types are distinct strings, so at most one
            // activity starts per tap.
            if ("article".equals(maintenanceoption.type) || "raiders".equals(maintenanceoption.type)) {
                Intent intent = new Intent(activity, RadiersFindWebViewActivity.class);
                intent.putExtra("articleId", maintenanceoption.questionId);
                intent.putExtra("titleName", maintenanceoption.questionCtx);
                intent.putExtra("type", maintenanceoption.type);
                activity.startActivity(intent);
            }
        }
    }
}
