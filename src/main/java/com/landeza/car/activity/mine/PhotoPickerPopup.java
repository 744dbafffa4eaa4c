/*
 * Full-screen popup offering camera, album and cancel buttons. Camera and album clicks go straight
 * to the caller's listener. Cancel goes through PhotoPickerCancelListener, and touches above the
 * coupon_dot_layout view go through PhotoPickerTouchListener; both close the popup and answer a
 * pending fileCallback with null. Building the popup dims the host window's alpha from 1 to 0.4
 * over 500 ms, and dismiss brings it back to 1.
 */
package com.landeza.car.activity.mine;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.PopupWindow;

import com.landeza.car.R;

public class PhotoPickerPopup extends PopupWindow {
    private Activity activity;

    private Button cameraButton;
    private Button albumButton;
    private Button cancelButton;

    View contentView;

    /**
     * When non-null, both cancel paths answer it with null.
     */
    ValueCallback<Uri> fileCallback;

    public PhotoPickerPopup(Activity context, final View.OnClickListener listener) {
        super(context);

        activity = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popup_photo_picker, null);

        cameraButton = (Button) contentView
                .findViewById(R.id.photograph_button);

        albumButton = (Button) contentView
                .findViewById(R.id.photo_album_button);

        cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new PhotoPickerCancelListener(PhotoPickerPopup.this, listener));

        cameraButton.setOnClickListener(listener);
        albumButton.setOnClickListener(listener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_upsidedown_anim_style);
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        setFocusable(true);
        //设置背景透明度
        ValueAnimator bgAnim = ValueAnimator.ofFloat(1f, 0.4f);
        bgAnim.setDuration(500);
        bgAnim.addUpdateListener(new FadeInUpdateListener(PhotoPickerPopup.this));

        bgAnim.start();

        contentView.setOnTouchListener(new PhotoPickerTouchListener(PhotoPickerPopup.this));
    }

    // 设置手机屏幕背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha is applied to the whole activity window, the one behind this popup, not to the
        // popup's own content.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first and the brightening after it, so the screen returns to full
        // alpha once the popup is already gone.
        super.dismiss();

        //设置背景透明度
        ValueAnimator bgAnim = ValueAnimator.ofFloat(0.4f, 1f);
        bgAnim.setDuration(500);
        bgAnim.addUpdateListener(new FadeOutUpdateListener(PhotoPickerPopup.this));

        bgAnim.start();
    }
}
