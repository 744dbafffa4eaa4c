/*
 * Opens an ImagePreviewDialog on a chat message's images string, starting at index 0, then
 * stretches the dialog window to the display width. It takes the same resize steps as
 * ImagePreviewListener but always starts on the first image.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.entitys.ChartMsg;

class ImagesClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final ChartMsg msg;

	ImagesClickListener(final ChatAdapter adapter, final ChartMsg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View view) {
		
		Dialog previewDialog = new ImagePreviewDialog().showDialog(adapter.activity, msg.images,0);
		previewDialog.show();
		
		Display display = adapter.activity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams params = previewDialog.getWindow().getAttributes();  //获取对话框当前的参数值  
		params.width = display.getWidth();   //宽度设置为屏幕  
		previewDialog.getWindow().setAttributes(params);     //设置生效  
	}

}
