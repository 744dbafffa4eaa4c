// Replacement for MPAndroidChart 2.x PieDataSet: the slices of a pie and their colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> yVals;
    private final String label;
    private float sliceSpace;
    private float selectionShift;
    private List<Integer> colors = new ArrayList<Integer>();

    public PieDataSet(ArrayList<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        colors.add(ColorTemplate.getHoloBlue());
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    /** degrees left blank between slices */
    public void setSliceSpace(float degrees) {
        // Stored as given, unlike the library, which clamps the gap to between 0 and 45 degrees.
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
