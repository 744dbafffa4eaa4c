/*
 * Handles taps on the answer screen's camera, album and answer-text views, choosing the action by
 * view id. The camera and album branches both close the photo popup first. Each then starts
 * another activity for a result: request code 1 for the camera and 2 for the photo picker. The
 * camera branch also stores the target path and Uri on the activity before launching. The text
 * branch focuses the answer field and asks for the keyboard shortly after.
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

/**
 * 点击按钮
 */
class AnswerClickListener3 implements View.OnClickListener {
	final AnswerActivity activity;

	AnswerClickListener3(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photograph_button: {
			NetUtils.logPoint("156-1");
			DialogFactory.hideKeyboard(activity);
			// The popup may never have been created, so it is only dismissed when present.
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}
			// The camera writes to EXTRA_OUTPUT and returns no path, so the target path is kept on
			// the activity. The path is a file inside the cache directory named after the
			// millisecond time, e.g. D + 1700000000000 gives D/1700000000000.jpeg.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.picturePath = ImageLoader.getInstance().getDiskCache()
					.getDirectory().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpeg";
			File file = new File(activity.picturePath);
			activity.photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 1);
			break;
		}
		case R.id.photo_album_button: {
			NetUtils.logPoint("156-2");
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}
			Intent intent = new Intent(activity, PhotoPickerActivity.class);
			// The picker opens without its own camera entry, in select mode 0, and allows at most
			// one photo.
			intent.putExtra("is_show_camera", false);
			intent.putExtra("select_mode", 0);
			intent.putExtra("max_num", 1);
			activity.startActivityForResult(intent, 2);

			break;
		}

		case R.id.et_answer_content: {
			activity.answerEdit.requestFocus();
			// The keyboard request runs 100 ms later on the field's message queue, so it comes
			// after the focus request.
			activity.answerEdit.postDelayed(new ShowKeyboardRunnable2(this), 100);
			break;
		}
		}
	}
}
