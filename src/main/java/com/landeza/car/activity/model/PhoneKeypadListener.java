/*
 * Feeds a custom keypad into the plate field of the SOS screen. Each key appends its text while
 * the trimmed field is shorter than 8 characters, and clear deletes one character from the end.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PhoneKeypadListener implements TextChangeCallback {
    final SosActivity activity;

    PhoneKeypadListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        String recText = activity.plateView.getText().toString().trim();
        // The length check happens before appending, so input stops once the trimmed field reaches
        // 8 characters, counting the dash.
        if (TextUtils.isEmpty(recText) || recText.length() < 8) {
            recText += text;
            activity.plateView.setText(recText);
            // a dash follows the first two characters
            if (recText.length() == 2) {
                // For example, "A" then "B" gives "AB", which is shown as "AB-". The next key
                // reads "AB-" and appends to it.
                activity.plateView.setText(recText + "-");
            }
        }
    }

    @Override
    public void onClear() {
        String recText = activity.plateView.getText().toString().trim();
        if (!TextUtils.isEmpty(recText)) {
            // Deletes the last character, which may be the dash added automatically. A single
            // remaining character falls through to an empty field.
            if (recText.length() > 1) {
                activity.plateView.setText(recText.substring(0, recText.length() - 1));
            } else {
                activity.plateView.setText("");
            }
        }
    }
}
