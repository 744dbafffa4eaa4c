// Replacement for MPAndroidChart 2.x MarkerView: a layout that LineChart draws over the touched entry,
// after refreshContent has filled it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** x offset from the entry to the marker's left edge: centred by default */
    public int getXOffset(float xpos) {
        return -(getMeasuredWidth() / 2);
    }

    /** y offset from the entry to the marker's top edge: above the entry by default */
    public int getYOffset(float ypos) {
        return -getMeasuredHeight();
    }
}
