/*
 * Shows the panel design screen and tilts the panel1 image 23 degrees counterclockwise by setting
 * its rotation to -23.
 */
package com.brareno.electricityinverter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Paneldesign extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paneldesign);
        ImageView imageView = findViewById(R.id.panel1);

        imageView.setRotation(-23);
    }

}
