/*
 * Click handler for a maintenance row's record button that opens RecordMaintainceActivity for a
 * result, passing the car, the row's bean, its position and a type of 1.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.car.ConfirmMaintainceActivity;
import com.landeza.car.activity.car.RecordMaintainceActivity;
import com.landeza.car.util.NetUtils;

import java.io.Serializable;

class RecordClickListener implements View.OnClickListener{
    final MaintsAdapter parent;
    final int position;

    RecordClickListener(MaintsAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("214-5");

        // parent.context must be a ConfirmMaintainceActivity, since it is cast to that type to
        // start the activity with request code 0.
        Intent intent = new Intent(parent.context, RecordMaintainceActivity.class);
        intent.putExtra("memberCar", parent.memberCar);
        intent.putExtra("bean", (Serializable) parent.items.get(position));
        intent.putExtra("position", position);
        intent.putExtra("type", 1);
        ((ConfirmMaintainceActivity) parent.context).startActivityForResult(intent, 0);
    }
}
