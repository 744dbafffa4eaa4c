/*
 * Full-width popup that shows the popup_loading layout at its content height.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.landeza.car.R;

public class LoadingPopWin extends PopupWindow {

    private View view;


    public LoadingPopWin(final Context context) {
        super(context);

        view = LayoutInflater.from(context).inflate(R.layout.popup_loading,
                null);

        // 导入布局
        this.setContentView(view);
        // 设置宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置高
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // With no background drawable, the window draws nothing of its own behind the layout.
        this.setBackgroundDrawable(null);

    }

}
