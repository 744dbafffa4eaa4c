// Replacement for MPAndroidChart 2.x LineData: x labels plus one line data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<String> xVals;
    private final LineDataSet dataSet;

    public LineData(ArrayList<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        // There is only one data set here, while the library applies this to every data set.
        dataSet.setDrawValues(enabled);
    }
}
