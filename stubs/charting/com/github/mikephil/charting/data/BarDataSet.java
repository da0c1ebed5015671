/*
 * Stand-in for MPAndroidChart's BarDataSet (2.x API): its entries and colours; the label is not drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private int[] colors = {0xFF888888};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }
}
