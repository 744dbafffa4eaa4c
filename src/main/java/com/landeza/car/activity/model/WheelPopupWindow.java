/*
 * Bottom sheet with a single WheelView that reports a position to a Handler. The caller supplies
 * the handler and a what code. Confirm sends the current index and cancel sends 0, both as a
 * Message with that code, and both dismiss the popup. Items come only from setItems, since the
 * constructor sets no adapter.
 */
package com.landeza.car.activity.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.wheelview.ListWheelAdapter;
import com.landeza.car.wheelview.WheelView;

import java.util.List;

public class WheelPopupWindow extends PopupWindow {
	Handler handler;
	View contentView;
	/**
	 * Copied into every message sent by the cancel and confirm listeners, so one handler can tell
	 * several wheels apart.
	 */
	int messageWhat;
	WheelView wheelView;

	private TextView confirmView;
	private TextView cancelView;
	
	public WheelPopupWindow(Activity activity, Handler mhandler, int what) {
		super(activity);
		
		this.handler = mhandler;
		this.messageWhat = what;
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_wheel_view, null);

		wheelView = (WheelView) contentView.findViewById(R.id.action_sheet_wheel);
		confirmView = (TextView) contentView.findViewById(R.id.action_sheet_confirm);
		cancelView = (TextView) contentView.findViewById(R.id.action_sheet_cancel);
		
		cancelView.setOnClickListener(new WheelCancelClickListener(this));
		confirmView.setOnClickListener(new WheelConfirmClickListener(this));
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.BottomAnimationTheme);
		setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}
	
	/**
	 * 加载数据
	 */

	public void setItems(List<String> list, int position){
		// Each call replaces the adapter; text size is set as 17 dp converted to pixels, and
		// position should be a valid index into list.
		wheelView.setAdapter(new ListWheelAdapter<String>(list));
		wheelView.textSize = DensityUtil.dip2px(17.0F);
		wheelView.setCurrentItem(position);
	}

}
