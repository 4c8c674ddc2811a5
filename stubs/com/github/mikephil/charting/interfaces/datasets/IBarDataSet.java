// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (MPAndroidChart).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
    String getLabel();

    int getEntryCount();
}
