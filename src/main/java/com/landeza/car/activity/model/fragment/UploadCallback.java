/*
 * Tracks a batch of picture uploads for the talk fragment. A text reply closes the loading dialog;
 * if its JSON success flag is true its path joins uploadedPaths, while a false flag, unparsable
 * body or indexed reply lowers uploadCount by one. After each reply, onUploadsFinished runs once
 * the collected paths equal the expected count.
 */
package com.landeza.car.activity.model.fragment;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback
		implements
			TextSelectCallback
{

	final TalkFragment	fragment;

	UploadCallback(TalkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text)
	{
		fragment.closeLoadingDialog();
		try
		{
			JSONObject result = new JSONObject(text);
			if (result.getBoolean("success"))
			{
				fragment.uploadedPaths
						.add(result.getString("path"));
				Logger.logInfo("HttpReqeust",
						fragment.uploadedPaths.size()
								+ "::"
								+ fragment.uploadCount);
				if (fragment.uploadedPaths.size() == fragment.uploadCount)
					fragment.onUploadsFinished();
			}
			else
			{
				// Example: with 3 expected and 2 collected, this failure drops the count to 2,
				// which now matches and ends the batch.
				fragment.uploadCount -= 1;
				if (fragment.uploadedPaths.size() == fragment.uploadCount)
					fragment.onUploadsFinished();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			fragment.uploadCount -= 1;
			if (fragment.uploadedPaths.size() == fragment.uploadCount)
				fragment.onUploadsFinished();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text)
	{
		// Unlike onTextSelected, this path leaves the loading dialog open.
		fragment.uploadCount -= 1;
		if (fragment.uploadedPaths.size() == fragment.uploadCount)
			fragment.onUploadsFinished();
	}
}
