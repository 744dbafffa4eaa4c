package com.landeza.car.activity.group;

import java.util.ArrayList;
import java.util.List;

import com.landeza.car.callback.StringListCallback;

class ImageUploadListener implements StringListCallback
{
	final TroubleProjectActivity activity;
	
	ImageUploadListener(TroubleProjectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onListSelected(List<String> list)
	{
		List<String> removeUrls = new ArrayList<String>();
		// pendingUrls is replaced on each call, not appended to.
		activity.pendingUrls = new ArrayList<>();
		for(int i = 0; i < list.size(); i ++)
		{
			if(list.get(i).contains("http://"))
			{
				removeUrls.add(list.get(i));
			}
			else
			{
				activity.pendingUrls.add(list.get(i));
			}
		}
		if(activity.pendingUrls.size() > 0)
		{
			activity.partHandler.sendEmptyMessage(1);
		}
	}
}
