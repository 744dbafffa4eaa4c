/*
 * Edit button click handler that relabels TollActivity's edit button, then calls enableEditing on
 * the activity.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollSaveListener implements View.OnClickListener {
    final TollActivity activity;

    TollSaveListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.editButton.setText("保存");
        this.activity.enableEditing();
    }
}
