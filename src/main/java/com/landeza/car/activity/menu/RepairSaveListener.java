/*
 * Edit button click handler that relabels RepairActivity's edit button, then calls enableEditing
 * on the activity.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class RepairSaveListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairSaveListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.editButton.setText("保存");
        this.activity.enableEditing();
    }
}
