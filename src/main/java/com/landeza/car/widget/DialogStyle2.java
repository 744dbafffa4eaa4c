/*
 * Builds a two-button modal dialog with a title and no content line, using the same full-width
 * window set 30% down the screen as the other dialog styles. The constructor inflates
 * dialog_style2, finds the title and the left and right buttons, then applies the window size and
 * position. Callers fill the texts with setText and attach a single handler for both buttons with
 * setClickListener.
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
 * 没有content的dialog
 */
public class DialogStyle2 extends Dialog {

    TextView tvTitle, tvLeft, tvRight;

    public DialogStyle2(Context context) {
        super(context, R.style.Theme_Light_MyDialog);
        // Requires an Activity context; getOwnerActivity below relies on this owner to reach the
        // display.
        this.setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_style2);
        tvTitle = (TextView) findViewById(R.id.titlebar_title);
        // The button ids here differ from DialogStyle1's btn_left and btn_right, so the ids must
        // match dialog_style2.
        tvLeft = (TextView) findViewById(R.id.dialogButtonLeft);
        tvRight = (TextView) findViewById(R.id.dialogButtonRight);


        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Left-top gravity makes lp.y an absolute distance from the top edge.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        Display d = this.getOwnerActivity().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        d.getSize(point);
        // Y is 30% of the display height; for a 1280 px display, y = 384.
        lp.y = (int) (point.y * 0.3);
        window.setAttributes(lp);

        // Outside touches are ignored, so only the button handlers decide when the dialog closes.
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
        // One listener serves both buttons; it should switch on the clicked view's id.
        tvLeft.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }

    /**
     * There is no content parameter because this layout has no content view.
     */
    public void setText(String title, String left, String right) {
        tvTitle.setText(title);
        tvLeft.setText(left);
        tvRight.setText(right);
    }


}
