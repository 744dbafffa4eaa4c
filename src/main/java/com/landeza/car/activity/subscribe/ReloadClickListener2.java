/*
 * Requests part prices again for the activity's current partIds. RepairHandler binds it to
 * footerFrame when it handles message 2.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final RepairHandler owner;

    ReloadClickListener2(RepairHandler param) {
        this.owner = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.owner.activity.requestPartPrice(this.owner.activity.partIds);
    }
}
