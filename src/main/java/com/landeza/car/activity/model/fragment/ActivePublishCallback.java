/*
 * Handles the savePost reply for ActiveFragment. The text is parsed as JSON, and only a status of
 * "1" acts: a toast, a start of MainActivity, and an app broadcast whose TAG extra is TAG_GROUP.
 */
package com.landeza.car.activity.model.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ActivePublishCallback
		implements
			TextSelectCallback
{

	final ActiveFragment	fragment;

	ActivePublishCallback(ActiveFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text)
	{
		try
		{
			JSONObject result = new JSONObject(text);
			// Any other status does nothing. A reply that is not JSON or has no status key throws
			// JSONException, which is only printed below.
			if ("1".equals(result.getString("status")))
			{
				Toast.makeText(fragment.context, "发布成功", Toast.LENGTH_SHORT)
						.show();

				Intent intent = new Intent(fragment.getActivity(),
						MainActivity.class);
				fragment.startActivity(intent);

				Intent intent_shop = new Intent();
				intent_shop.setAction("netcat.android.cloudshop.main");
				intent_shop.putExtra("TAG", "TAG_GROUP");
				fragment.getActivity().sendBroadcast(intent_shop);

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Indexed selections carry nothing this publish reply needs.
	 */
	@Override
	public void onIndexedTextSelected(int index, String text)
	{
	}
}
