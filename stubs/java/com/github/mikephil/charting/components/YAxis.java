// Replacement for MPAndroidChart 2.x YAxis: number of labels and drawing switches of a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private int labelCount = 6;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
