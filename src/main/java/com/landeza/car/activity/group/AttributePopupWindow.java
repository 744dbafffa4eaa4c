/*
 * Builds the bottom popup with collect and report actions for a question, using the share dialog
 * layout. The collect row's icon and label follow the isCollect flag. Clicking collect calls
 * select(0) on the callback and clicking report calls cancel(); each then closes the popup. A
 * touch listener on the content view closes the popup when a tap ends above the title area.
 */
package com.landeza.car.activity.group;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.ItemCountCallback;
import com.landeza.car.entitys.QuestionAttribute;

public class AttributePopupWindow extends PopupWindow
{
	/**
	 * This field is package-visible so PopupTouchListener can find the top edge of the title
	 * layout.
	 */
	View contentView;
	private ImageView icon;//图标
	private TextView label;//标签
	private RelativeLayout collectLayout;//收藏
	private RelativeLayout reportLayout;//举报

	public AttributePopupWindow(Activity context, QuestionAttribute questionAttribute, ItemCountCallback callback)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_share, null);
		icon = (ImageView) contentView.findViewById(R.id.share_collect_icon);
		label = (TextView) contentView.findViewById(R.id.share_collect_label);
		collectLayout = (RelativeLayout) contentView.findViewById(R.id.share_collect);
		reportLayout = (RelativeLayout) contentView.findViewById(R.id.share_report);
		collectLayout.setOnClickListener(new CollectClickListener(this, callback));
		reportLayout.setOnClickListener(new ReportClickListener(this, callback));
		// Only the value 1 counts as collected. Any other value shows the uncollected state.
		if(questionAttribute.isCollect == 1)
		{
			icon.setImageResource(R.drawable.icon_collect_on);
			label.setText("已收藏");
		}
		else
		{
			icon.setImageResource(R.drawable.icon_collect_off);
			label.setText("收藏");
		}
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input, which lets the back key dismiss it.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		// A background drawable, even a transparent one, lets the PopupWindow react to outside
		// touches and the back key.
		this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		contentView.setOnTouchListener(new PopupTouchListener(this));
	}
}
