/*
 * Runs a master search when Enter is pressed in the search box of SelectMasterAskActivity, after
 * hiding the keyboard; empty or whitespace-only input shows a prompt instead.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;

class SelectMasterSearchKeyListener implements View.OnKeyListener {
    final SelectMasterAskActivity activity;

    SelectMasterSearchKeyListener(SelectMasterAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Only the key-down Enter is acted on, so the matching key-up does not start a second
        // search.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            DialogFactory.hideKeyboard(activity);
            String key = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                Toast.makeText(activity, "请输入师傅姓名", Toast.LENGTH_SHORT).show();
                handled = true;
            } else {
                activity.searchMasters();
            }
        }

        // The event is reported as handled only for empty input; after a search it still passes on
        // to the view.
        return handled;
    }
}
