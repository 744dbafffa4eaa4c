/*
 * Shows a dialog for editing a mileage number, pre-filled with the value passed in. In onCreate it
 * inflates the layout, wires both buttons to one internal click handler, focuses the input and
 * opens the soft keyboard after a short delay. Clicks are forwarded to the caller's ClickListener:
 * confirm receives the text as typed, and cancel receives nothing. Neither button closes the
 * dialog itself, so the caller's callbacks are responsible for dismissing it.
 */
package com.landeza.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.landeza.car.R;

public class EditMileageDialog extends Dialog {
    private Button btn_cancel, btn_confirm;
    EditText et_mileage;

    public static interface ClickListener {
        public void confirm(String number);

        public void cancel();
    }

    private int mileage;

    /**
     * No ClickListener is set through this constructor, so both buttons do nothing when clicked.
     */
    public EditMileageDialog(Context context, int mileage) {
        super(context);
        this.mileage = mileage;
    }

    public EditMileageDialog(Context context, int theme, int mileage, ClickListener clickListener) {
        super(context, theme);
        this.mileage = mileage;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_mileage);
        btn_confirm = (Button) this.findViewById(R.id.btn_confirm);//确定按钮
        btn_cancel = (Button) this.findViewById(R.id.btn_cancel);//取消按钮
        btn_confirm.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        et_mileage = (EditText) findViewById(R.id.et_mileage);
        // Converts the int to text; for example, 12000 becomes "12000".
        et_mileage.setText("" + mileage);
        et_mileage.requestFocus();

        // The keyboard request is posted to run 100 ms later on the field's queue, after onCreate
        // has returned, rather than being shown immediately.
        et_mileage.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_mileage, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * 为弹出框的按钮设置监听器
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both buttons share this handler, and the view id decides which callback runs.
            switch (v.getId()) {
                case R.id.btn_confirm:
                    // Passes the raw string, which may be empty or non-numeric; any parsing is
                    // left to the caller.
                    if (clickListener != null) clickListener.confirm(et_mileage.getText().toString());
                    break;
                case R.id.btn_cancel:
                    if (clickListener != null) clickListener.cancel();
                    break;
            }
        }
    };
    /**
     * Read only when a click happens, so it can be declared after the handler that uses it.
     */
    ClickListener clickListener;

    @Override
    public void dismiss() {
        // Relies on onCreate having run, because et_mileage is only assigned there; the field is
        // disabled and unfocused before the window closes.
        et_mileage.setEnabled(false);
        et_mileage.setFocusable(false);
        super.dismiss();
    }
}
