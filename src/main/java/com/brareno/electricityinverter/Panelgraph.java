/*
 * Displays a bar chart of two wattage figures received as int extras, one without losses and one
 * with losses. onCreate reads both extras, builds four c_2 entries around them, wraps them in a
 * b_2 with a single black colour and an m value from g_2.d(16f), then hands the resulting a_2 to
 * the chart. Space_Design_Result launches it and puts both keys as ints.
 */
package com.brareno.electricityinverter;

import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;

import d2.a_2;
import d2.b_2;
import d2.c_2;

import f.j_2;

import java.util.ArrayList;

import l2.g_2;

public class Panelgraph extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelgraph);
        // Both values stay 0 when there are no extras, and getInt also returns 0 for a missing
        // key, so every entry then carries 0.
        int wattageLoss = 0;
        int pannelWatt= 0;
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
             wattageLoss= extras.getInt("WattageWithLoss");
             pannelWatt= extras.getInt("pannelsWattNoLoss");
        }


        BarChart chart = (BarChart) findViewById(R.id.barchart);



        ArrayList<c_2> NoOfPannels = new ArrayList<>();

        // Each wattage is paired with a 0 entry at the same first value: 2016 for the figure
        // without losses and 2017 for the figure with losses.
        NoOfPannels.add(new c_2(2016 ,0));
        NoOfPannels.add(new c_2(2016, pannelWatt));
        NoOfPannels.add(new c_2(2017 , wattageLoss));
        NoOfPannels.add(new c_2(2017, 0));



         b_2 dataSet;

        dataSet = new b_2(NoOfPannels, getString(R.string.after));

        dataSet.R(l2.a_2.a);
        //set the color for the chart text above the number
        dataSet.b.clear();
        // Clearing b first leaves Color.BLACK as its only element, whatever the b_2 constructor
        // put there.
        dataSet.b.add(Integer.valueOf(Color.BLACK));

        dataSet.m= g_2.d(16f);
        a_2 data = new a_2(dataSet);
        chart.setFitBars(true);
        chart.setData(data);
        //animations
        chart.getDescription().e = getString(R.string.wattagepane);
        chart.e(2000);


    }
}
