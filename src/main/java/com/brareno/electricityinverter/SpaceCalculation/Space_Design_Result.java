/*
 * Shows the result of a solar-panel space calculation that arrives as intent extras: panel count,
 * wattage, array rows, panels per row, row spacing, tilt angle and panel length. onCreate copies
 * the extras into fields first, and everything after reads those fields: labels get an inch or cm
 * unit from the "length" preference, panel images are tilted by the latitude, and a bar chart
 * compares wattage without and with loss. When the spacing is 0, a single image tilted 23 degrees
 * replaces the pair. Tapping the chart opens Panelgraph with the two wattage values.
 */
package com.brareno.electricityinverter.SpaceCalculation;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.OnClickHandler;
import app.click.ThemedActivity;
import app.settings.ui.SupportActivityBase;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class Space_Design_Result extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public String label = "";
    /**
     * Each of these is filled in onCreate from the intent extras and stays 0 when the intent
     * carries no extras bundle.
     */
    public int wattageWithLoss = DEFAULT_INT, panelWattNoLoss = DEFAULT_INT, panelCount = DEFAULT_INT, arrayRows = DEFAULT_INT, panelsInEachRow = DEFAULT_INT,
    shadowSpace = DEFAULT_INT;
    /**
     * Used both as the displayed tilt angle and as the rotation in degrees for the panel images.
     */
    public float latitude = DEFAULT_INT;
    public int panelLength = DEFAULT_INT;
    public TextView panel1Text, distanceText;
    /**
     * Holds only the most recent animation built by animateViews, since each call replaces it.
     */
    public RotateAnimation rotateAnimation;
    public ImageView panelImage1, panelImage2, panelImage3;
    public BarChart barChart;

    /**
     * Builds one rotation and attaches the same instance to both images and the panel length
     * label, so all three turn together and stay in step; calling it again replaces the label's
     * animation too.
     */
    public final void animateViews(float angle, ImageView target, ImageView counterpart){
        // Turns from 0 to the negated angle, so a latitude of 30 gives a 0 to -30 degree
        // counterclockwise turn over 2 seconds, pivoting on the view's left edge and the parent's
        // top edge.
        rotateAnimation = new RotateAnimation(0, -1 * angle, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f );
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        target.setAnimation(rotateAnimation);
        counterpart.setAnimation(rotateAnimation);
        // Keeps the end rotation after the 2 seconds instead of snapping back to level; this
        // applies to every view sharing the instance.
        rotateAnimation.setFillAfter(true);
        panel1Text.setAnimation(rotateAnimation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
        new Language();
        Language.applyStoredLocale(this, this);
        setContentView(R.layout.activity_space_design_result);

        ImageView pannel = findViewById(R.id.imageView100);
        panelImage3 = findViewById(R.id.panelPic3);

        // Spins the header image around its vertical axis once every 6.6 seconds, repeating for as
        // long as the activity lives and easing in and out on each turn.
        ObjectAnimator animation = ObjectAnimator.ofFloat(pannel,
                "rotationY", 0.0f, 360f);
        animation.setDuration(6600);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setBackgroundColor(Color.TRANSPARENT);
        new SupportActivityBase().setupDonateButton(this, this);

        Bundle inputData = getIntent().getExtras();
        if (inputData != null) {

            // Values are read as doubles and truncated, so 12.9 panels shows as 12; a missing key
            // reads as 0.0 and gives 0.
            wattageWithLoss = (int) inputData.getDouble("WattageWithLoss");
            panelWattNoLoss = (int) inputData.getDouble("pannelsWattNoLoss");
            panelCount = (int) inputData.getDouble("pannelsNo");
            arrayRows = (int) inputData.getDouble("ArrayRows");
            panelsInEachRow = (int) inputData.getDouble("arrayNo");
            // shadowSpace is read with getFloat, so it must be stored as a float extra; a value
            // stored under another type reads as 0 and takes the no-spacing branch below.
            shadowSpace = (int) inputData.getFloat("shadowSpace");
            double efficiency = inputData.getDouble("efficiency");
            latitude = (float) inputData.getDouble("latitude");
            panelLength = (int) inputData.getDouble("pannel_length");
        }

        FloatingActionButton gotoGraph = findViewById(R.id.spaceresult52);
        gotoGraph.setOnClickListener(new OnClickHandler(7, this));

        panelImage1 = findViewById(R.id.panel1);
        panel1Text = findViewById(R.id.panel1text);
        panelImage2 = findViewById(R.id.panel2);
        distanceText = findViewById(R.id.distance);
        final TextView distanceRow2Text = findViewById(R.id.distancerow2);

        // A "length" preference of 1, also the default, means centimetres and any other value
        // means inches; only the unit label changes, the numbers are shown as received.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("length", 1) != 1) {
            distanceText.setText("" + shadowSpace + " " + getString(R.string.inch));
            panel1Text.setText("" + panelLength + " " + getString(R.string.inch));
        }else {
            distanceText.setText("" + shadowSpace + " " + getString(R.string.cm));
            panel1Text.setText("" + panelLength + " " + getString(R.string.cm));
        }

        // Tilts the two-row images by the latitude; the shadowSpace check that follows may
        // override this with a second call.
        animateViews(latitude, panelImage2, panelImage1);
        // Zero spacing shows only the third image tilted 23 degrees; the second call also moves
        // the length label onto the 23 degree rotation.
        if(shadowSpace == 0){
            panelImage1.setImageResource(R.mipmap.troppanel);
            animateViews(23, panelImage3, panelImage2);
            panelImage2.setVisibility(View.GONE);
            panelImage1.setVisibility(View.GONE);
            panelImage3.setVisibility(View.VISIBLE);
        }else {
            panelImage3.setVisibility(View.GONE);
        }

        // Only the inch case writes this label, and it writes just the unit; with centimetres the
        // label keeps its layout text.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("length", 1) != 1) {
            TextView distanceRow2Text2 = findViewById(R.id.distancerow2);
            distanceRow2Text2.setText("" + getString(R.string.inch));
        }
        TextView resultgraphPannelNo = findViewById(R.id.spacepannelNo);
        resultgraphPannelNo.setText("" + panelCount);
        TextView resultgraphpannelSize = findViewById(R.id.spacepannelSize);
        resultgraphpannelSize.setText("" + wattageWithLoss);

        TextView arrayRow = findViewById(R.id.spacerows);
        arrayRow.setText("" + arrayRows);
        TextView pannelNoInEachRow = findViewById(R.id.panelnoineachrow);
        pannelNoInEachRow.setText("" + panelsInEachRow);
        TextView shadowSpaceText = findViewById(R.id.distancerow);
        shadowSpaceText.setText("" + shadowSpace);
        TextView latitudetext = findViewById(R.id.angleval);
        // latitude is a float, so 30 shows as "30.0°".
        latitudetext.setText(latitude + "\u00B0");

        /////////////////// ------------------------------------- Chart
        barChart = findViewById(R.id.barchart);

        final List<BarEntry> barEntries = new ArrayList<>();
        // First bar is the wattage without loss, second the wattage with loss.
        barEntries.add(new BarEntry(2016, panelWattNoLoss));
        barEntries.add(new BarEntry(2017, wattageWithLoss));
        barEntries.add(new BarEntry(2017, 0));

        BarDataSet barDataSet = new BarDataSet(barEntries, getString(R.string.afterr));
        ArrayList<Integer> colors = new ArrayList<>();
        // The chart gives each bar the next color from this list in turn.
        for (int color : ColorTemplate.MATERIAL_COLORS) {
            colors.add(color);
        }
        barDataSet.setColors(colors);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(16f);

        BarData data = new BarData(barDataSet);

        barChart.setFitBars(true);
        barChart.setData(data);
        barChart.getDescription().setText(getString(R.string.wattagepane));
        barChart.animateY(2000);

        // The listener captures these copies, so it sends the values as they were when onCreate
        // finished.
        final int wattNoLossCopy = panelWattNoLoss;
        final int wattageCopy = wattageWithLoss;
        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sends both wattages as int extras under the same keys this activity reads as
                // doubles.
                Intent mIntents = new Intent(Space_Design_Result.this, Panelgraph.class);
                mIntents.putExtra("WattageWithLoss", wattageCopy);
                mIntents.putExtra("pannelsWattNoLoss", wattNoLossCopy);
                startActivity(mIntents);
            }
        });
    }
}
