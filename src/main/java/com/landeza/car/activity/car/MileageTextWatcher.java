/*
 * Normalises numeric input in one EditText while it is typed. It drops a leading decimal point,
 * strips leading zeros from whole numbers, caps the integer part at 8 digits, and keeps at most
 * one fraction digit. Each constructor sets exactly one of the two activity fields, and
 * watchedEdit picks the field from that.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class MileageTextWatcher implements TextWatcher {
    final RecordMaintainceActivity activity;
    final AddCarActivity addCarActivity;

    MileageTextWatcher(RecordMaintainceActivity activity) {
        this.activity = activity;
        this.addCarActivity = null;
    }

    MileageTextWatcher(AddCarActivity activity) {
        this.activity = null;
        this.addCarActivity = activity;
    }

    /**
     * The field this watcher is attached to: the expense field of the maintenance record, or the
     * mileage field of the add-car screen.
     */
    private EditText watchedEdit() {
        return activity != null ? activity.expenseEdit : addCarActivity.mileageEdit;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself so the setText calls below do not re-enter onTextChanged.
        // Every branch reattaches it.
        watchedEdit().removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            watchedEdit().addTextChangedListener(this);
        } else if (s.toString().startsWith(".")) {// 防止第一位是小数点
            // Only one dot is removed, and the result is not checked again because the watcher is
            // detached: "..5" becomes ".5".
            String value = s.toString().substring(1);
            watchedEdit().setText(value);
            watchedEdit().addTextChangedListener(this);
        } else {
            CharSequence receiver = "";
            if (s.toString().contains(".")) {

                // Example: "123456789.456" gives $1 = "12345678", the extra 9 is dropped, and $3 =
                // ".4", so the result is "12345678.4". Leading zeros survive here: "007.5" stays
                // as it is.
                receiver = s.toString().replaceFirst(
                        "([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
            } else {
                // 防止第一位为0
                receiver = s.toString().replaceFirst("^0+(?=\\d)", "");
                // The lookahead keeps a lone "0", and "0005" becomes "5". The cut then limits
                // "123456789" to "12345678".
                if (receiver.length() > 8) {
                    receiver = receiver.subSequence(0, 8);
                }

            }
            watchedEdit().setText(receiver);
            // setText leaves the cursor at the start, so it is moved to the end of the new text.
            watchedEdit().setSelection(receiver.length());
            watchedEdit().addTextChangedListener(this);
        }
    }
}
