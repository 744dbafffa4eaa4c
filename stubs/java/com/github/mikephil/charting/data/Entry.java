// Replacement for MPAndroidChart 2.x Entry: one value at an x index, with an optional data object and label.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;
    private final Object data;
    private final String label;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null, null);
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex, data, null);
    }

    public Entry(float val, int xIndex, Object data, String label) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
        this.label = label;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public Object getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }
}
