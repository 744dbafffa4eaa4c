/*
 * Parses the rows of the project reply into the static BaoyangFragment.projects list, then tells
 * the handler to refresh (0) or to show hiddenLayout (1).
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectItemsCallback implements TextSelectCallback {
	final ProjectActivity activity;

	ProjectItemsCallback(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		// Closed before parsing, so a bad body still dismisses the loading dialog. Such a body is
		// logged and shows hiddenLayout.
		activity.closeLoadingDialog();
		JSONObject jsonObject;
		Gson gson = new Gson();
		try {
			jsonObject = new JSONObject(textString);
			// Stored in a static field, so the list is shared across instances until the next
			// reply replaces it.
			BaoyangFragment.projects = gson.fromJson(jsonObject.getString("rows"),
					new ProjectItemsTypeToken(this).getType());
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {
		// The error path sends 1 before closing the dialog.
		activity.handler.sendEmptyMessage(1);
		activity.closeLoadingDialog();
	}
}
