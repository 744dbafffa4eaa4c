/*
 * Builds the panel in code: one centred text entry per label in TARGETS, plus a trailing cancel
 * entry, each tagged with its index. onClick turns the tag back into a call. Indexes 0 to 5 each
 * call one ShareCallback method in TARGETS order, and any other index (the cancel entry) dismisses
 * the popup.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.callback.ShareCallback;

/**
 * Bottom share panel: one entry per share target, each reported to the callback, and a cancel
 * entry that closes the panel.
 */
public class ShareArticlePopup extends PopupWindow implements View.OnClickListener {

	private static final String[] TARGETS = { "微信好友", "微信朋友圈", "QQ好友", "新浪微博", "QQ空间", "复制链接" };

	private final ShareCallback callback;

	public ShareArticlePopup(Context context, ShareCallback callback) {
		super(context);
		this.callback = callback;
		// Three targets a row, so the panel fits the short height its screens give it.
		AutoViewGroup content = new AutoViewGroup(context);
		content.setBackgroundColor(Color.WHITE);
		// Each target is a third of the screen width, while the cancel entry spans the full width.
		int third = context.getResources().getDisplayMetrics().widthPixels / 3;
		// The <= runs one step past TARGETS, adding the cancel entry at index TARGETS.length.
		for (int i = 0; i <= TARGETS.length; i++) {
			TextView item = new TextView(context);
			item.setText(i < TARGETS.length ? TARGETS[i] : "取消");
			item.setGravity(Gravity.CENTER);
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			item.setPadding(padding, padding, padding, padding);
			item.setTag(i);
			item.setOnClickListener(this);
			content.addView(item, new ViewGroup.MarginLayoutParams(i < TARGETS.length ? third
					: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable, the popup closes when
		// touched outside it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		// Within onClick only the cancel entry dismisses; a share target leaves the panel open.
		switch ((Integer) v.getTag()) {
		case 0:
			callback.onWechatShare();
			break;
		case 1:
			callback.onWechatMomentsShare();
			break;
		case 2:
			callback.onQqShare();
			break;
		case 3:
			callback.onWeiboShare();
			break;
		case 4:
			callback.onQzoneShare();
			break;
		case 5:
			callback.onCopyText();
			break;
		default:
			dismiss();
			break;
		}
	}
}
