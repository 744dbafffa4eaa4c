/*
 * Removes the picture at the chosen index from the talk fragment's pictureMap when present, then
 * sends message 0 to the fragment's handler even if nothing was removed.
 */
package com.landeza.car.activity.model.fragment;

import com.landeza.car.callback.IndexCallback;

class PictureRemoveCallback implements IndexCallback
{

	final TalkFragment		fragment;

	PictureRemoveCallback(TalkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onIndexSelected(int index)
	{
		if (fragment.pictureMap.containsKey(index))
		{
			fragment.pictureMap.remove(index);
		}
		fragment.handler.sendEmptyMessage(0);
	}

}
