// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served by Maven Central): a View that keeps its data and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;

/** Draws nothing; it holds what it is given so that it can be read back. */
public class BarChart extends View {
    private final Description description = new Description();
    private BarData data;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /** Nothing is drawn, so nothing moves: the chart is only redrawn. */
    public void animateY(int durationMillis) {
        invalidate();
    }
}
