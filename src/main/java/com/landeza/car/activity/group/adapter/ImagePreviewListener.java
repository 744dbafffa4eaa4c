/*
 * Opens an ImagePreviewDialog when a question image is tapped. The dialog gets the comma-joined
 * image string and a start index, and its window is then widened to the default display width.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.activity.ImagePreviewDialog;

class ImagePreviewListener implements View.OnClickListener {
	final ChatAdapter adapter;
	/**
	 * Holds the full comma-separated list, not a single URL; index picks the entry shown first.
	 */
	final String imageUrl;
	final int index;
	
	ImagePreviewListener(final ChatAdapter adapter, final String imageUrl, final int index){
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		Dialog previewDialog = new ImagePreviewDialog().showDialog(adapter.activity, imageUrl,index);
		previewDialog.show();
		
		Display display = adapter.activity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams params = previewDialog.getWindow().getAttributes();  //获取对话框当前的参数值  
		params.width = display.getWidth();   //宽度设置为屏幕  
		previewDialog.getWindow().setAttributes(params);     //设置生效  
		
	}
}
