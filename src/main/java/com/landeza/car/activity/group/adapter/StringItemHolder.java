/*
 * Caches the text, delete icon and divider of one history row, stored as the row's tag for reuse.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StringItemHolder{
	final CollapsibleStringAdapter owner;
	StringItemHolder(CollapsibleStringAdapter adapter){
		this.owner = adapter;
	}
	TextView text;
	ImageView deleteIcon;
	View footer;
}
