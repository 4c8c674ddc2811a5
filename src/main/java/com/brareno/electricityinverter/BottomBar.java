/*
 * Activity that only inflates the bottom bar layout; if inflation throws, it shows the exception
 * text in a short toast and prints the stack trace.
 */
package com.brareno.electricityinverter;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BottomBar extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try{

            setContentView(R.layout.activity_bottom_bar);

        } catch (Exception e) {

            Toast.makeText(this,""+e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    } //end of on create
}
