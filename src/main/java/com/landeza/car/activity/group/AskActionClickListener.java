/*
 * Handles the three tap targets of the ask screen: the camera button, the album button and the
 * question field. Both photo buttons first hide the keyboard and dismiss the action popup if one
 * is open, then start another activity for a result, with request code 1 for the camera and 2 for
 * the album picker. Tapping the question field gives it focus and shows the keyboard after a short
 * delay.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lling.photopicker.PhotoPickerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

import java.io.File;
import java.util.ArrayList;

class AskActionClickListener implements View.OnClickListener {
	final AskActivity activity;
	AskActionClickListener(AskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photograph_button:
			NetUtils.logPoint("156-1");
			DialogFactory.hideKeyboard(activity);
			if(activity.actionPopup!=null){
				activity.actionPopup.dismiss();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture target is a new file in the image loader's disk cache directory, named
			// by the current time in milliseconds plus .jpeg, so each shot gets its own name. Path
			// and URI are kept on the activity before the camera starts.
			activity.photoPath =ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath() +File.separator+System.currentTimeMillis()+".jpeg";
			File file = new File(activity.photoPath);
			activity.photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.photo_album_button:
			NetUtils.logPoint("156-2");
			DialogFactory.hideKeyboard(activity);
			if(activity.actionPopup!=null){
				activity.actionPopup.dismiss();
			}
			Intent pickerIntent = new Intent(activity, PhotoPickerActivity.class);
			// 多选模式，最多 6 张，不显示拍照入口
			pickerIntent.putExtra("is_show_camera", false);
			pickerIntent.putExtra("select_mode", 1);
			pickerIntent.putExtra("max_num", 6);
			pickerIntent.putExtra("picList", new ArrayList<String>());
			activity.startActivityForResult(pickerIntent, 2);
			break;
		case R.id.etAsk:
			activity.questionEdit.requestFocus();
			// The keyboard is shown 100 ms after focus is requested, not in the same step.
			activity.questionEdit.postDelayed(new ShowKeyboardRunnable3(this), 100);
			break;
		}
	}
}
