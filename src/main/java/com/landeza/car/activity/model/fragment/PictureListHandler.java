/*
 * Handles message 0 by rebuilding the talk fragment's picture list: non-empty paths under
 * pictureMap keys 0, 1 and 2 are copied in key order, the map is re-keyed to match the list, and
 * the list goes to the picture adapter. Other message codes do nothing.
 */
package com.landeza.car.activity.model.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

class PictureListHandler
		extends
			Handler
{

	final TalkFragment	fragment;

	PictureListHandler(TalkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0 :
				// Only keys 0 to 2 are read, so at most three pictures are kept and a path under a
				// higher key is dropped; with an empty map the adapter gets an empty list.
				fragment.pictureList.clear();
				if (fragment.pictureMap.containsKey(0) && !TextUtils.isEmpty(fragment.pictureMap
						.get(0)))
				{
					fragment.pictureList.add(fragment.pictureMap.get(0));
				}
				if (fragment.pictureMap.containsKey(1) && !TextUtils.isEmpty(fragment.pictureMap
						.get(1)))
				{
					fragment.pictureList.add(fragment.pictureMap.get(1));
				}
				if (fragment.pictureMap.containsKey(2) && !TextUtils.isEmpty(fragment.pictureMap
						.get(2)))
				{
					fragment.pictureList.add(fragment.pictureMap.get(2));
				}
				// re-index the remaining pictures from 0 without gaps
				if (fragment.pictureMap.size() > 0)
				{
					fragment.pictureMap = new HashMap<Integer, String>();
					// Example: removing key 1 from {0:a, 1:b, 2:c} gives the list [a, c] and the
					// new map {0:a, 1:c}.
					for (int i = 0; i < fragment.pictureList.size(); ++i)
					{
						fragment.pictureMap.put(i, fragment.pictureList.get(i));
					}
				}
				fragment.pictureAdapter.setPhotoPaths(fragment.pictureList);
				break;
		}
	}
}
