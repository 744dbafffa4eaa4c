/*
 * Handles taps on the ask screen's picture grid. Tapping the add-picture marker cell opens the
 * picture menu for that position. Tapping any other cell opens ShowQuestionPicDialog with request
 * code 13, passing the real pictures and the tapped position.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.ShowQuestionPicDialog;
import com.landeza.car.util.DialogFactory;

import java.util.ArrayList;

class AskItemClickListener implements AdapterView.OnItemClickListener {
	final AskActivity activity;
	AskItemClickListener(AskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String object = (String) activity.pictureAdapter.getItem(position);
		// The keyboard is hidden on every tap, before either branch runs.
		DialogFactory.hideKeyboard(activity);
		if (TextUtils.equals(object, activity.addPicMarker)) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.showPictureMenu(position);
		} else {

			Intent intent = new Intent(
					activity, ShowQuestionPicDialog.class);
			// The list is copied so that removing the marker leaves the grid's own list unchanged.
			// The marker only ever sits last, so position still indexes the real pictures.
			ArrayList<String> picPathList = new ArrayList<String>();
			picPathList.addAll(activity.pictureList);

			if (picPathList.contains(activity.addPicMarker)) {
				picPathList.remove(activity.addPicMarker);
			}

			intent.putExtra("picPathList", picPathList);
			intent.putExtra("currentPosition", position);
			activity.startActivityForResult(intent, 13);
		}
	}
}
