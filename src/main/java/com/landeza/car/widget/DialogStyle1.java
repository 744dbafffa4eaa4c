/*
 * Builds a modal dialog with a title, a content line and two buttons, laid out full width and
 * placed 30% of the screen height down from the top. The constructor does all the setup: it
 * inflates the layout, looks up the four text views and sizes and positions the window. Callers
 * then fill the texts with setText and attach one shared click handler with setClickListener.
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
 * 有title 有content
 */
public class DialogStyle1 extends Dialog {

    TextView tvTitle, tvContent;
    TextView tvLeft, tvRight;

    public DialogStyle1(Context context) {
        super(context, R.style.Theme_Light_MyDialog);
        // The context must be an Activity or this cast throws; the owner activity is read again
        // below to get the display size.
        this.setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_style1);
        tvTitle = (TextView) findViewById(R.id.titlebar_title);
        // The content text lives in the view with id titlebar_right_title in this layout.
        tvContent = (TextView) findViewById(R.id.titlebar_right_title);
        tvLeft = (TextView) findViewById(R.id.btn_left);
        tvRight = (TextView) findViewById(R.id.btn_right);


        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with wrap-content height; these changes only take effect once setAttributes
        // is called below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With top gravity, lp.y is an offset measured down from the top edge of the screen.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        Display d = this.getOwnerActivity().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point=new Point();
        d.getSize(point);
        // For example, a display 1920 px tall gives y = (int)(1920 * 0.3) = 576.
        lp.y = (int) (point.y * 0.3);
        window.setAttributes(lp);

        // Touching outside the dialog does not close it, so the buttons are the intended way out.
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
        // Both buttons share one listener, so the listener has to tell them apart by view id.
        tvLeft.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }

    /**
     * Each string goes straight to its view; calling this again replaces all four texts.
     */
    public void setText(String title, String content, String left, String right) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setText(left);
        tvRight.setText(right);
    }


}
