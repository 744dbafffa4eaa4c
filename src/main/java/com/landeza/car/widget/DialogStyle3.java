/*
 * Builds a single-button modal dialog with only a title and a confirm button, in the same
 * full-width window set 30% down the screen. The constructor inflates dialog_style3, finds the two
 * text views and sets the window's size and position. Callers fill the texts with setText and
 * attach a handler to the lone button with setClickListener.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landeza.car.R;

/**
 * 没有content 只有一个按钮
 */
public class DialogStyle3 extends Dialog {

    TextView tvTitle, tvConfirm;

    public DialogStyle3(Context context) {
        super(context, R.style.Theme_Light_MyDialog);
        // The cast needs an Activity context; the owner's window manager supplies the display size
        // used for positioning.
        this.setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_style3);
        tvTitle = (TextView) findViewById(R.id.titlebar_title);
        // The only button here is the centered one, so there is no left/right pair to tell apart.
        tvConfirm = (TextView) findViewById(R.id.dialogButtonCenter);


        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Top gravity turns lp.y into a downward offset from the top edge of the screen.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        Display d = this.getOwnerActivity().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        d.getSize(point);
        // For example, a 2400 px display gives y = 720.
        lp.y = (int) (point.y * 0.3);
        window.setAttributes(lp);

        // Outside touches do not dismiss the dialog, so closing must come from the confirm
        // handler.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setClickListener(View.OnClickListener listener) {
        // Only the confirm button gets the listener.
        tvConfirm.setOnClickListener(listener);
    }

    public void setText(String title, String confirm) {
        tvTitle.setText(title);
        tvConfirm.setText(confirm);
    }
}
