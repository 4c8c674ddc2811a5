/*
 * Shows a bar chart comparing two panel wattage figures passed in the launching intent's extras.
 * The stored theme and locale are applied before the layout is inflated, then the values are
 * plotted side by side.
 */
package com.brareno.electricityinverter.SpaceCalculation;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.click.ThemedActivity;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class Panelgraph extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        new ThemedActivity();
        // Theme and locale are applied before super.onCreate and setContentView, so the inflated
        // views use them.
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelgraph);




        //BarGraph

        int wattageWithLoss = 0, wattageNoLoss = 0;
        Bundle extras = getIntent().getExtras();
        // Without extras both values stay 0; a missing key also gives 0 from getInt.
        if (extras != null) {
            wattageWithLoss = extras.getInt("WattageWithLoss");
            wattageNoLoss = extras.getInt("pannelsWattNoLoss");

        }
        BarChart barChart = findViewById(R.id.barchart);

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // The no-loss value sits at x 2016 and the with-loss value at 2017. Each x also gets a
        // zero-height entry.
        barEntries.add(new BarEntry(2016, 0));
        barEntries.add(new BarEntry(2016, wattageNoLoss));
        barEntries.add(new BarEntry(2017, wattageWithLoss));
        barEntries.add(new BarEntry(2017, 0));


        BarDataSet barDataSet = new BarDataSet(barEntries, getString(R.string.afterr));
        // Colors are taken from the template in entry order, cycling if needed.
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        barDataSet.setValueTextColor(Color.BLACK);
        // setValueTextSize converts dp to pixels itself
        barDataSet.setValueTextSize(16f);
        BarData barData = new BarData(barDataSet);
        barChart.setFitBars(true);
        barChart.setData(barData);
        barChart.getDescription().setText(getString(R.string.wattagepane));
        // Bars grow from the axis over 2000 ms.
        barChart.animateY(2000);

    }
}
