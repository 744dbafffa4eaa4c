/*
 * Full-screen popup with an action button and a cancel button, which dims the host activity's
 * window while it exists. The constructor inflates the layout, wires cancel to dismiss and action
 * to the caller's listener, and fades window alpha from 1 to 0.4 over 500 ms. dismiss fades the
 * alpha back to 1. Lifting a touch above the content area also closes the popup, through
 * PopupOutsideTouchListener.
 */
package com.landeza.car.activity.question;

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

public class PhotoSourcePopup extends PopupWindow {

	private Button actionButton;
	private Button cancelButton;
    View contentView;
	private Activity activity;
	/**
	 * Not assigned in this class; when non-null, the outside-touch listener passes it null on that
	 * kind of dismissal.
	 */
	ValueCallback<Uri> filePathCallback;
	
	public PhotoSourcePopup(Activity context, View.OnClickListener listener) {
		super(context);
		this.activity = context;
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(R.layout.popup_photo_source, null);
		
		// 引用窗口布局 
		actionButton = (Button) contentView.findViewById(R.id.btn_action); 
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel); 
		cancelButton.setOnClickListener(new PopupDismissClickListener(this)); 
		// The caller's listener is attached as is, and this class adds no dismiss to the action
		// button.
		actionButton.setOnClickListener(listener);

		setContentView(contentView); 
		// 设置弹窗宽，高 
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
		setFocusable(true); 
		// 设置弹窗出入动画 
		setAnimationStyle(R.style.popup_photo_anim); 
		// 设置透明背景 
		setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		setFocusable(true);
		
		// The fade starts as soon as the popup is constructed, not when it is shown.
		ValueAnimator va = ValueAnimator.ofFloat(1, 0.4f);
		va.setDuration(500);
		va.addUpdateListener(new PopupDimInAnimatorListener(this));
		va.start();
		contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
	}
	
	public void setWindowAlpha(float alpha){
		// The alpha applies to the whole activity window: 1 is fully opaque and 0.4 is the dimmed
		// state.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
	
	@Override
	public void dismiss() {
		// The popup is removed first, and then the activity window is brought back to full
		// brightness over 500 ms.
		super.dismiss();
		ValueAnimator va = ValueAnimator.ofFloat(0.4f, 1);
		va.setDuration(500);
		va.addUpdateListener(new PopupDimOutAnimatorListener(this));
		va.start();
	}
}
