/*
 * Shows the result of a space design. It reads sizing figures from the launching intent and shows
 * them as text, tilts the panel images by the latitude angle, and draws a bar chart of wattage
 * before and after losses. onCreate works in a fixed order: it applies the saved colour theme,
 * inflates the layout, and fills the fields from extras before any display code reads them.
 * RotateViews keeps its animation in a shared field and also animates panel1Text, so it can only
 * run once that view has been looked up. Tapping the chart opens Panelgraph with the two wattages.
 */
package com.brareno.electricityinverter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import d2.a_2;
import d2.b_2;
import d2.c_2;

import f.j_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import l2.g_2;

import listeners.SpaceSettingClickListener;

public class Space_Design_Result extends j_2 {

    /**
     * Zero is the default for every numeric field. It is also the shadowSpace value that switches
     * the screen to the single-panel view.
     */
    public static final int NONE = 0;
    public String label = "";
    public ImageView panel1Image,panel2Image,panelPicView;
    public BarChart barChart;
    public int wattageWithLoss = NONE, pannelsWattNoLoss = NONE, pannelsNo = NONE;
    public int arrayRows = NONE, arrayNo = NONE, shadowSpace = NONE;
    public float latitude = NONE;
    public TextView panel1Text,distanceText;
    public RotateAnimation rotateAnimation;

    public int pannelLength = NONE;

    /**
     * Rounds to a whole number and groups digits in thousands. For example, 1234567.6 becomes
     * 1,234,568 under the default half-even rounding. The callers here pass ints, so there is
     * never a fraction to round.
     */
    public String formatNumber(double d)
    {
        String formattedNumber;

        NumberFormat formatter = new DecimalFormat("#,###,###");

        formattedNumber = formatter.format(d);

        return formattedNumber;
    }
    // build the view rotation animation
    public void RotateViews(float deg, final View pannelPic1, View pPic2)
    {
        // The end angle is negated, so a latitude of 30 turns the views 30 degrees
        // counterclockwise. Both pivot values are 0, so the pivot is the view's top-left corner.
        rotateAnimation = new RotateAnimation(0f, -deg, RotateAnimation.RELATIVE_TO_SELF , 0.0f, RotateAnimation.RELATIVE_TO_PARENT , 0.0f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Both views and panel1Text share one animation object, so all three turn together. A
        // later call replaces the animation on whichever views that call names.
        pannelPic1.setAnimation(rotateAnimation);
        pPic2.setAnimation(rotateAnimation);
        // Fill-after keeps the views at the final angle once the 2000 ms run ends; without it they
        // would spring back to 0 degrees.
        rotateAnimation.setFillAfter(true);
        panel1Text.setAnimation(rotateAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int SharedTheme;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Theme 1 is the default, and values outside 1 to 4 keep the activity's declared theme.
        // setTheme must come before setContentView so that the layout inflates with the chosen
        // theme.
        int theme = settings.getInt("color", 1);
        if(theme ==1 ) {
            SharedTheme= R.style.darktheme;
            setTheme(SharedTheme);
        }
        else if(theme ==2 ) {
            SharedTheme= R.style.orangetheme;
            setTheme(SharedTheme);
        }
        else if(theme ==3 ) {
            SharedTheme= R.style.bluetheme;
            setTheme(SharedTheme);
        }
        else if(theme ==4 ) {
            SharedTheme= R.style.whitetheme;
            setTheme(SharedTheme);
        }
        setContentView(R.layout.activity_space_design_result);
        ImageView imageView = (ImageView)findViewById(R.id.imageView100);
        panelPicView= (ImageView)findViewById(R.id.panelPic3);


        // Spins imageView100 around its vertical axis once every 6.6 seconds, without end, easing
        // in and out on each turn.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 360f);
        animator.setDuration(6600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        Bundle extras = getIntent().getExtras();

        if(extras != null)
        {

            // Every extra is read as a double, except shadowSpace, which is read as a float, and
            // each is cast to int. The cast truncates toward zero, so 12.9 shows as 12. A missing
            // key, or no extras at all, leaves the field at 0.
            wattageWithLoss = (int) extras.getDouble("WattageWithLoss");
            pannelsWattNoLoss = (int) extras.getDouble("pannelsWattNoLoss");
            pannelsNo = (int) extras.getDouble("pannelsNo");
            arrayRows = (int) extras.getDouble("ArrayRows");
            arrayNo = (int) extras.getDouble("arrayNo");
            shadowSpace = (int) extras.getFloat("shadowSpace");
            extras.getDouble("efficiency");
            latitude = (float) extras.getDouble("latitude");
            pannelLength = (int) extras.getDouble("pannel_length");
        }

        Button space_setting = (Button)findViewById(R.id.spaceresult52);

        space_setting.setOnClickListener(new SpaceSettingClickListener(this));

        panel1Image = (ImageView)findViewById(R.id.panel1);
        panel1Text = (TextView)findViewById(R.id.panel1text);
        panel2Image = (ImageView)findViewById(R.id.panel2);
        distanceText = (TextView)findViewById(R.id.distance);
        TextView distanceTextRow2 = (TextView) findViewById(R.id.distancerow2);

        SharedPreferences settings_Length = PreferenceManager.getDefaultSharedPreferences(this);

        // Length setting 1, the default, labels both sizes in centimetres, and any other value
        // uses inches. Only the unit text changes; the numbers are shown as received.
        int Theme = settings_Length.getInt("length", 1);
        if(Theme ==1 )
        {
            distanceText.setText(""+shadowSpace + " " +getString(R.string.cm));

            panel1Text.setText(""+pannelLength + " " + getString(R.string.cm));
        }
        else
        {
            distanceText.setText(""+shadowSpace + " " + getString(R.string.inch));
            panel1Text.setText(""+pannelLength + " " + getString(R.string.inch));
        }

        // panel1Text has to be found before this call, because RotateViews attaches the animation
        // to it as well.
        RotateViews(latitude,panel2Image,panel1Image);


        // A spacing of zero hides both row panels and shows the single panelPic3 image, tilted by
        // a fixed 23 degrees. The second RotateViews call replaces the latitude animation on
        // panel2Image and panel1Text with the 23-degree one.
        if(shadowSpace == NONE)
        {
            panel1Image.setImageResource(R.mipmap.troppanel);
            RotateViews(23.0f,panelPicView,panel2Image);
            panel2Image.setVisibility(View.GONE);
            panel1Image.setVisibility(View.GONE);
            panelPicView.setVisibility(View.VISIBLE);
        }

        else
        {
            panelPicView.setVisibility(View.GONE);

        }


        int Theme1 = settings_Length.getInt("length", 1);
        // Reads the same length preference again; when the setting is not 1, the second distance
        // label gets the inch unit.
        if(Theme1 !=1 )
        {
            ((TextView) findViewById(R.id.distancerow2)).setText(getString(R.string.inch));
        }



        ((TextView) findViewById(R.id.spacepannelNo)).setText(formatNumber(pannelsNo));
        ((TextView) findViewById(R.id.spacepannelSize)).setText(formatNumber(wattageWithLoss));
        ((TextView) findViewById(R.id.spacerows)).setText(formatNumber(arrayRows));
        ((TextView) findViewById(R.id.panelnoineachrow)).setText(formatNumber(arrayNo));
        ((TextView) findViewById(R.id.distancerow)).setText(formatNumber(shadowSpace));
        ((TextView) findViewById(R.id.angleval)).setText(latitude+"°");


        /////////////////////////////bar chart ////

        barChart = (BarChart) findViewById(R.id.barchart);



        ArrayList<c_2> NoOfPannels = new ArrayList<>();

        // Builds three entries instead of Panelgraph's four: the wattage without losses at 2016,
        // the wattage with losses at 2017, and a 0 entry that also sits at 2017.
        NoOfPannels.add(new c_2(2016 , pannelsWattNoLoss));
        NoOfPannels.add(new c_2(2017 , wattageWithLoss));
        NoOfPannels.add(new c_2(2017, 0));



        b_2 dataSet;

        dataSet = new b_2(NoOfPannels, getString(R.string.after));

        dataSet.R(l2.a_2.a);
        //set the color for the chart text above the number
        dataSet.b.clear();
        dataSet.b.add(Integer.valueOf(Color.BLACK));

        dataSet.m= g_2.d(16f);
        a_2 data = new a_2(dataSet);
        barChart.setFitBars(true);
        barChart.setData(data);
        //animations
        barChart.getDescription().e = getString(R.string.wattagepane);
        barChart.e(2000);

        // The extras are put as ints, matching the getInt reads in Panelgraph. The fields are read
        // when the chart is clicked, after onCreate has filled them.
        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(Space_Design_Result.this, Panelgraph.class);
                i.putExtra("WattageWithLoss", wattageWithLoss);
                i.putExtra("pannelsWattNoLoss", pannelsWattNoLoss);
                startActivity(i);
            }
        });
    }
}
