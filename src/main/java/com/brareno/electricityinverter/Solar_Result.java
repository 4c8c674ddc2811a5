/*
 * Shows the results of a solar-setup calculation. onCreate applies the stored theme, reads the
 * sizing values from the launching Intent's extras into the layout's text views, cards and images,
 * and attaches click listeners. The panelCount and meterFoot fields and the text views filled
 * there are the shared state that the open... methods read later, so those methods depend on
 * onCreate having received extras. The panel button divides the panel total by a per-panel figure
 * the user types, then rounds the count up to suit the inverter voltage before starting the
 * panel-connection screen. Before each of these launches, globalValue on the Global application
 * object is set.
 */
package com.brareno.electricityinverter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import c2.d_2;
import c2.k_2;

import com.google.android.gms.ads.AdView;

import f.j_2;
import f.l_2;

import util.InputEmptyCheck;
import util.InputNumberParser;
import util.InputTextEquals;
import util.SolarResultButtonListener;
import util.SolarResultClickListener;
import util.SolarResultInterstitialCallback;

public class Solar_Result extends j_2 implements TextWatcher {
    /**
     * panelCount holds the sollarPannelKey extra, which is displayed with the watt unit; it is set
     * in onCreate and set again on each panel click. meterFoot holds meterfootKey. Both stay 0
     * until onCreate sees extras, and openVoltageDrop reads both.
     */
    public int panelCount, meterFoot;
    public k2.a_2 adLoader;
    public AdView adView;
    public Animation animation;
    public static final int zero = 0;
    /**
     * Reads the battery count and inverter voltage back from the text views that onCreate filled
     * and passes them on as Batterykey and VoltageKey. Integer.parseInt throws
     * NumberFormatException unless each view holds a plain integer, so this must run after
     * onCreate has written them from the extras.
     */
    public void openBatteryConnect(){
        TextView batteryNo = (TextView) findViewById(R.id.batteryno);
        TextView requiredVoltage = (TextView) findViewById(R.id.requiredvoltage);
        int inverterVoltage = Integer.parseInt(requiredVoltage.getText().toString());
        int battery = Integer.parseInt(batteryNo.getText().toString());

        Intent intent = new Intent(this, SollarPanelConnect.class);
        intent.putExtra("Batterykey", battery);
        intent.putExtra("VoltageKey", inverterVoltage);
        Global globalVar = new Global();
        Global appLevelVar = ((Global) getApplication());
        appLevelVar.globalValue = 2;
        startActivity(intent);
    }
    /**
     * Ends this activity first, then starts Main with flag value 67108864 on its intent.
     */
    public void returnToMain(){
        finish();
        Intent intent = new Intent(this, Main.class);
        Intent intent2  = new Intent(this, Solar_Requirments.class);
        intent2.setFlags(67108864);
        intent.setFlags(67108864);
        startActivity(intent);
    }
    /**
     * panel and watt come from the gopannel click handler: the rounded panel count and the
     * per-panel figure. The voltage is re-read from the requiredvoltage view, not from the extras.
     * globalValue 1 marks this path, against 2 for the battery and voltage-drop launches.
     */
    public void openPanelConnect(int panel, int watt){
        TextView requiredVoltage = (TextView) findViewById(R.id.requiredvoltage);
        int inverterVoltage = Integer.parseInt(requiredVoltage.getText().toString());

        Intent intent = new Intent(this, SollarPanelConnect.class);
        intent.putExtra("solarNokey", panel);
        intent.putExtra("solarWattKey", watt);
        intent.putExtra("VoltageKey", inverterVoltage);
        Global globalVar = new Global();
        Global appLevelVar = ((Global) getApplication());
        appLevelVar.globalValue = 1;
        startActivity(intent);
    }
    public void openVoltageDrop(){
        TextView requiredVoltage2 = (TextView) findViewById(R.id.requiredvoltage);
        int inverterVoltage2 = Integer.parseInt(requiredVoltage2.getText().toString());
        // Integer division by the inverter voltage plus 6. With panelCount 1000 and a 12 V
        // inverter, 1000 / 18 gives 55 and the remainder is dropped. A missing panel extra leaves
        // panelCount 0, so this gives 0.
        int panel = panelCount/(inverterVoltage2 + 6);

        Intent intent = new Intent(this, VoltageDrop.class);
        intent.putExtra("inverterVoltageKey2", inverterVoltage2);
        intent.putExtra("meterfootKey", meterFoot);
        intent.putExtra("sollarPannelKey", panel);
        Global globalVar = new Global();
        Global appLevelVar = ((Global) getApplication());
        appLevelVar.globalValue = 2;
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
    /**
     * Runs after every edit of the number field. When the check reports the field empty, the field
     * is reset to "0", which the panel click handler treats as no value and answers with a toast.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        EditText input = (EditText) findViewById(R.id.editTextNumber);
        if (InputEmptyCheck.isEmpty(input)){
            input.setText("0");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate and setContentView so the inflated views use
        // it. The stored "color" value picks one of four styles and defaults to 4, whitetheme,
        // when nothing is stored. Any other value leaves the activity's default theme.
        int themeSelector = PreferenceManager.getDefaultSharedPreferences(this).getInt("color", 4);
        if (themeSelector == 1) {
            setTheme(R.style.darktheme);
        } else if (themeSelector == 2) {
            setTheme(R.style.orangetheme);
        } else if (themeSelector == 3) {
            setTheme(R.style.bluetheme);
        } else if (themeSelector == 4) {
            setTheme(R.style.whitetheme);
        }
        super.onCreate(savedInstanceState);

        l_2.z(1);
        setContentView(R.layout.activity_solar__result);

        PreferenceManager.getDefaultSharedPreferences(this).getInt("adValues", 0);
        // ads stay off regardless of the stored value
        final int ads = 1;
        if (ads == 0) {
            k_2.a(this, new g2.c_2() {
                @Override
                public void a(g2.b_2 initializationStatus) {
                    d_2.a_2 builder = new d_2.a_2();
                    k2.a_2.a(Solar_Result.this, "ca-app-pub-0000000000000000~0000000000", new d_2(builder), new SolarResultInterstitialCallback(Solar_Result.this));
                }
            });
        }

        // One animation instance is attached to both go_battery and showhidden, each made
        // invisible and then visible around the attach.
        final TextView go_battery = (TextView) findViewById(R.id.goBattery);
        go_battery.setVisibility(TextView.INVISIBLE);
        animation = AnimationUtils.loadAnimation(Solar_Result.this, R.anim.r_animation);
        go_battery.setAnimation(animation);
        go_battery.setVisibility(TextView.VISIBLE);
        final TextView showhidden = (TextView) findViewById(R.id.showhidden);
        showhidden.setVisibility(TextView.INVISIBLE);
        showhidden.setAnimation(animation);
        showhidden.setVisibility(TextView.VISIBLE);
        final LinearLayout hiddenlayout = (LinearLayout) findViewById(R.id.hiddenLayout);
        // The hidden layout stays gone until showhidden is clicked.
        hiddenlayout.setVisibility(LinearLayout.GONE);
        final TextView wiresize = (TextView) findViewById(R.id.wiresize);
        final TextView gopannel = (TextView) findViewById(R.id.gopannel);
        EditText editText = (EditText) findViewById(R.id.editTextNumber);
        // The watcher is registered on the same editTextNumber field that afterTextChanged looks
        // up again.
        editText.addTextChangedListener(this);

        ((ImageView) findViewById(R.id.imageView444)).setOnClickListener(new SolarResultClickListener(this, 0));
        ImageView main = findViewById(R.id.imageView8);
        main.setOnClickListener(new SolarResultButtonListener(this, 0));
        gopannel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The voltage comes from the inverterVoltageKey double extra, truncated to an int;
                // it stays 0 when no extras exist.
                Bundle extras = getIntent().getExtras();
                int inverterVoltage = 0;
                if (extras != null) {
                    inverterVoltage = (int) extras.getDouble("inverterVoltageKey");
                }
                EditText editText = (EditText) findViewById(R.id.editTextNumber);
                if (InputTextEquals.matches(editText, "0")) {
                    Toast.makeText(Solar_Result.this, "Please insert a value.", Toast.LENGTH_LONG).show();
                } else {
                    // The typed value is truncated to a whole number before use, so 250.7 becomes
                    // 250.0. The divisions below are then done in floating point before Math.ceil.
                    double puls = (int) InputNumberParser.parse(editText);
                    panelCount = extras.getInt("sollarPannelKey");
                    int panelNew = panelCount;
                    // Worked example with panelCount 1000. At 12 V and 300 per panel, 1000/300 =
                    // 3.33 rounds up to 4. At 24 V the count must be even, so 1000/400 = 2.5 gives
                    // 3, which is odd and becomes 4. At 48 V it must be a multiple of 4, so
                    // 1000/100 = 10 is stepped up to 12. Any other voltage returns without opening
                    // the next screen.
                    if (inverterVoltage == 12) {
                        panelNew = (int) Math.ceil(panelCount / puls);
                    } else if (inverterVoltage == 24) {
                        panelNew = (int) Math.ceil(panelCount / puls);
                        if (panelNew % 2 != 0) {
                            panelNew = (int) Math.ceil(panelCount / puls) + 1;
                        }
                    } else if (inverterVoltage == 48) {
                        panelNew = (int) Math.ceil(panelCount / puls);
                        if (panelNew % 4 != 0) {
                            do {
                                panelNew++;
                            } while (panelNew % 4 != 0);
                        }

                    } else {
                        return;
                    }
                    openPanelConnect(panelNew, (int) puls);
                }
            }
        });
        // Reveals the hidden layout and plays the card animation on it. The animation field is
        // overwritten here, so afterwards it holds this animation instead of the one loaded at
        // startup.
        showhidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout hiddenLayot = (LinearLayout) findViewById(R.id.hiddenLayout);
                hiddenLayot.setVisibility(LinearLayout.VISIBLE);
                animation = AnimationUtils.loadAnimation(Solar_Result.this, R.anim.card);
                CardView cv= (CardView) findViewById(R.id.solarCard);
                hiddenlayout.setAnimation(animation);
                hiddenlayout.setAnimation(animation);
            }
        });

        adView = (AdView) findViewById(R.id.adView2);
        // With ads fixed at 1, this hides the ad view, and the later branch hides the adcard2So
        // card instead of building an ad request.
        if (ads != 0) {
            adView.setVisibility(View.GONE);
        }
        TextView balancerNo = (TextView) findViewById(R.id.balancerNo);
        // Every result value below comes from the launching Intent's extras. With no extras the
        // views keep their layout text, and panelCount and meterFoot stay 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int batteryAmpere = 0;
            int inverterVoltage = (int) extras.getDouble("inverterVoltageKey");
            TextView requiredVoltage = (TextView) findViewById(R.id.requiredvoltage);
            TextView requiredVoltage2 = (TextView) findViewById(R.id.requiredvoltage2);
            // printing the inverter voltage from the previous page
            requiredVoltage.setText("" + inverterVoltage);
            requiredVoltage2.setText(getString(R.string.volts));

            // Using the inverter voltage to determine the battery Balancer No.
            // If inverter voltage is 12, then Balancer card gone

            if (inverterVoltage == 12) {
                CardView Hiddencard = (CardView) findViewById(R.id.balancerCard);
                Hiddencard.setVisibility(CardView.GONE);
            } else {
                CardView Hiddencard = (CardView) findViewById(R.id.balancerCard);
                TextView balancerNo2 = (TextView) findViewById(R.id.balancerNo2);
                Hiddencard.setVisibility(CardView.VISIBLE);
                // The balancer count is the battery count divided by 2 at 24 V or by 4 at 48 V,
                // using integer division: 8 batteries at 48 V give 2, and 5 at 24 V give 2. At any
                // voltage other than 12, 24 or 48 the card is shown but balancerNo keeps its
                // layout text.
                int batteryNo = extras.getInt("batteryNoKey");
                if (inverterVoltage == 24) {
                    String balnCount24 = "";
                    balnCount24 += batteryNo / 2;
                    balancerNo.setText(balnCount24);
                } else if (inverterVoltage == 48) {
                    String balnCount48 = "";
                    balnCount48 += batteryNo / 4;
                    balancerNo.setText(balnCount48);
                }
                balancerNo2.setText(getString(R.string.unitt));
            }
            // Printing the total panel count and watt from the previous page
            TextView pannelNo = (TextView) findViewById(R.id.pannelNo);
            TextView pannelNo2 = (TextView) findViewById(R.id.pannelNo2);
            // Bundle.getInt returns 0 when the key is absent, so a missing sollarPannelKey
            // displays 0.
            panelCount = extras.getInt("sollarPannelKey");
            pannelNo.setText("" + panelCount);
            pannelNo2.setText("" + getString(R.string.watt));

            if ( ads != 0) {
                CardView adcard2 = (CardView) findViewById(R.id.adcard2So);
                adcard2.setVisibility(CardView.GONE);
            } else {

                /* Load Ad */
                k_2.a(this, new g2.c_2() {
                    @Override
                    public void a(g2.b_2 initializationStatus) {
                    }
                });

                adView = (AdView) findViewById(R.id.adView2);
                d_2.a_2 builder1 = new d_2.a_2();
                adView.a(new d_2(builder1));
            }


            // The ampere value arrives as a double and is truncated, so 150.9 shows as 150.
            batteryAmpere = (int) extras.getDouble("batteryAmpKey");
            TextView batteryAmpere_2 = (TextView) findViewById(R.id.batteryno3);
            TextView getBatteryAmpere_2 = (TextView) findViewById(R.id.batteryno9);
            batteryAmpere_2.setText("" + batteryAmpere);
            getBatteryAmpere_2.setText("" + getString(R.string.ampere));

            // printing the battery Unit with proper Grammar
            int batteryNo2 = extras.getInt("batteryNoKey");
            TextView batteryno4 = (TextView) findViewById(R.id.batteryno);
            TextView batteryno5 = (TextView) findViewById(R.id.batteryno8);
            // A count of exactly 1 uses the unitt string, and 2 through 10 use unit. Zero,
            // negative values and 11 or more fall to the last branch, which also uses unitt.
            if (batteryNo2 == 1) {
                batteryno4.setText("" + batteryNo2);
                batteryno5.setText("" + getString(R.string.unitt));
            } else if (batteryNo2 < 11 && batteryNo2 > 1) {
                batteryno4.setText("" + batteryNo2);
                batteryno5.setText("" + getString(R.string.unit));
            } else {
                batteryno4.setText("" + batteryNo2);
                batteryno5.setText("" + getString(R.string.unitt));
            }
            // Kept for openVoltageDrop, which forwards it unchanged as meterfootKey.
            meterFoot = extras.getInt("meterfootKey");
            // Calling the inverter size from last page
            int inverterSize = (int) extras.getDouble("inverterSizeKey");
            TextView getInverterSize = (TextView) findViewById(R.id.invertersize);
            TextView getInverterSize2 = (TextView) findViewById(R.id.invertersize2);
            getInverterSize.setText("" + inverterSize);
            getInverterSize2.setText("" + getString(R.string.watt));

            // printing the  Inverter Type on the basis of Inverter type , if Inverter type is 1 show PWM if type is 2 show inverter
            int inverterType = extras.getInt("inverterTypeKey");
            ImageView getInverterImage = (ImageView) findViewById(R.id.imageView4);
            CardView pwmCard = (CardView) findViewById(R.id.pwmcard);

            // Type 1 shows the pwm image and its charger card, and type 2 shows the inverter image
            // and hides that card. Any other value, including a missing key read as 0, leaves both
            // as the layout defines them.
            if (inverterType == 1) {
                getInverterImage.setImageResource(R.mipmap.pwm);
                pwmCard.setVisibility(CardView.VISIBLE);
            } else if (inverterType == 2) {
                getInverterImage.setImageResource(R.mipmap.inverter);
                pwmCard.setVisibility(CardView.GONE);
            }
            // Calling the pwm charger value
            int pwmCharger = extras.getInt("pwmChargerkey");
            TextView getPwmCharger = (TextView) findViewById(R.id.charger);
            TextView getPwmCharger2 = (TextView) findViewById(R.id.charger2);
            getPwmCharger.setText("" + pwmCharger);
            getPwmCharger2.setText("" + getString(R.string.ampere));

        }
        // Each listener object is built with this activity and a small integer index; the same
        // index can appear on both listener classes.
        go_battery.setOnClickListener(new SolarResultClickListener(this, 1));
        wiresize.setOnClickListener(new SolarResultButtonListener(this, 1));

        ((ImageView) findViewById(R.id.imageView3)).setOnClickListener(new SolarResultClickListener(this, 2));
        Button goHome = (Button) findViewById(R.id.goHome0);
        goHome.setOnClickListener(new SolarResultButtonListener(this, 2));
        // A view keeps a single click listener, so this call replaces the
        // SolarResultButtonListener set on goHome just above.
        goHome.setOnClickListener(new SolarResultClickListener(this, 3));
        final Button result_52 = (Button) findViewById(R.id.result52);
        result_52.setOnClickListener(new SolarResultButtonListener(this, 3));
        TextView invertermsg = (TextView) findViewById(R.id.invmsg);
        // Parses the inverter size back from the view filled from the extras. Without extras that
        // view holds its layout text, and Integer.parseInt throws NumberFormatException unless
        // that text is an integer.
        int invsize = Integer.parseInt(((TextView) findViewById(R.id.invertersize)).getText().toString());
        // Up to 500 W the small-size message is shown. Sizes above 1500 suggest the size plus
        // 1000 W, so 2000 gives 3000.
        if (invsize<=500) {
            invertermsg.setText(""+getString(R.string.msginverter) + getString(R.string.a1000));
        } else if (invsize>500 && invsize<=1000){
            // Sizes from 501 to 1000 pair msginverter with the a1800 string. The next branch
            // covers 1001 to 1500 with a2000.
            invertermsg.setText(""+getString(R.string.msginverter) + getString(R.string.a1800));
        } else if (invsize>1000 && invsize<=1500) {
            invertermsg.setText(""+getString(R.string.msginverter) + getString(R.string.a2000));
        }
        else {
            invertermsg.setText(""+getString(R.string.msginverter) + getString(R.string.aa) + (invsize+1000) + " " + getString(R.string.ww));
        }
    }
}
