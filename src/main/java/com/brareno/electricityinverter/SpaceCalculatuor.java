/*
 * Works out how many solar panels fit on a rectangular ground or rooftop area and shows the counts
 * and wattage on a separate result screen. onCreate restores the saved panel sizes, slider
 * efficiency, country and unit settings into the form and wires up its listeners. The design
 * button parses the fields, subtracts border margins, converts units and passes the numbers to
 * openResultScreen. That method computes panel columns, shadow-spaced rows and total watts, then
 * decides whether to launch using connectivity, a launch counter and a purchase flag kept in
 * default SharedPreferences. Past the free limit it starts BillingManager, whose callbacks store
 * the purchase and rebuild the activity, while choosing a country moves the latitude spinner
 * through syncLatitudeSpinner.
 */
package com.brareno.electricityinverter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;

import compat.BaseActivity;
import compat.AppUtils;

import ads.AdRequest;
import ads.AdsInitializer;

import initialization.InitListener;
import initialization.InitStatus;

import interstitial.InterstitialAd;

import helpers.AdConfig;
import helpers.AdLoadListener;
import helpers.CheckBoxListener;
import helpers.DialogCloseListener;
import helpers.DialogDismissListener;
import helpers.DialogHelper;
import helpers.InfoClickListener;
import helpers.SliderTouchListener;
import helpers.TextClickListener;
import helpers.ValueParser;

import billing.BillingManager;
import billing.Purchase;

import location.LocationClient;

/**
 * The activity is also its own BillingManager listener, so the purchase callbacks at the bottom
 * arrive on this instance and can write the "bought" flag to prefs.
 */
public class SpaceCalculatuor extends BaseActivity implements BillingManager.BillingListener {

    /**
     * Input fields read by the design button. The area fields hold metres or feet and the panel
     * fields hold centimetres or inches, depending on the "length" unit preference.
     */
    public TextView areaLengthText;
    public TextView areaWidthText;
    public TextView pvLengthText;
    public TextView pvWidthText;
    public TextView wattageText;
    public TextView efficiencyText;
    public TextView spacingText;
    public TextView borderText;
    /**
     * Efficiency slider. Its start value comes from the "slider" preference (default 80) and is
     * copied into efficiencyText, which is the field actually parsed.
     */
    public Slider slider;
    /**
     * Default SharedPreferences, assigned in onCreate. openResultScreen and onPurchaseCompleted
     * both dereference it, so neither may run before onCreate.
     */
    public SharedPreferences prefs;

    /**
     * Copy of the "demo" launch counter, refreshed from prefs in onCreate and again in
     * openResultScreen. A value of 15 or more without a purchase sends the user to billing instead
     * of the result screen.
     */
    public int demoCount = 0;
    /**
     * Copy of the "bought" flag. A value of 1 lets the result screen open whatever demoCount
     * holds.
     */
    public int boughtState = 0;

    /**
     * Latitude parsed from the latitude text. Unlike the other inputs it keeps its previous value
     * when that text is empty, so it starts at 0 and otherwise carries over between taps.
     */
    public double latitude = 0;
    /**
     * Parsed form values, reset to 0 when their field is empty. The design button stops unless
     * area length, area width, panel length, panel width, efficiency and wattage are all nonzero;
     * spacing and border may stay 0.
     */
    public double areaLength = 0;
    public double areaWidth = 0;
    public double pvLength = 0;
    public double pvWidth = 0;
    public double pvWattage = 0;
    public double panelSpacing = 0;
    public double borderSpace = 0;
    public double efficiency = 0;

    public LocationClient locationClient;
    /**
     * Looked up again on every design tap. When it is checked the entered latitude is used;
     * otherwise 0 is passed, so no shadow gap is added between rows.
     */
    public RadioButton groundRadio;

    /**
     * Loaded in onCreate. The two image animations are attached to the two diagram images that
     * open enlarged dialogs when tapped.
     */
    public Animation topAnimation;
    public Animation imageAnimation;
    public Animation imageTwoAnimation;

    /**
     * Banner view and its surrounding card, both hidden in onCreate.
     */
    public AdView adView;
    public CardView adCard;

    public InterstitialAd interstitialAd;

    /**
     * Holds the latitude as text. syncLatitudeSpinner and the latitude spinner listener write it,
     * and the design button parses it.
     */
    public TextView latText;
    public TextView pvTitleText;
    public TextView pvInfoText;
    /**
     * Unit labels, switched in onCreate between centimetre/metre and inch/foot according to the
     * "length" preference.
     */
    public TextView lengthUnitText;
    public TextView lengthUnitText2;


    /**
     * openResultScreen calls this once its connectivity gate passes, before deciding whether to
     * launch the result screen, so it runs even when billing follows.
     */
    public void showInterstitialAd() {
        PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("adValues", 0);

        // ads are disabled
        if (1 == 0) {
            // Inside the guarded block, a null interstitial means none has loaded yet, so it only
            // logs instead of calling show.
            if (interstitialAd != null) {
                interstitialAd.show(SpaceCalculatuor.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    /**
     * Builds a new dialog from dialog_layout on each call, fills in the title and message, and
     * wires the close image to DialogDismissListener.
     */
    public void showMessageDialog(String msg, String title) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        // The title view is located through DialogHelper.findView, while the message and exit
        // views are looked up on the dialog directly.
        TextView text = (TextView) DialogHelper.findView(0, dialog.getWindow(), dialog, R.id.dialogTitle);
        text.setText(title);
        TextView datail = (TextView) dialog.findViewById(R.id.dialogText);
        datail.setText(msg);
        dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        dialog.show();
        ImageView exit = (ImageView) dialog.findViewById(R.id.exit);
        exit.setOnClickListener(new DialogDismissListener(dialog, 3));
    }

    /**
     * Expects the area sizes with the border already removed: metres in cm mode, feet in inch
     * mode. pvWidth already includes the panel spacing and is in metres in cm mode or inches in
     * inch mode. pvLength stays in cm or inches, eff is a percentage and watt is the rating of one
     * panel. The method computes the layout, packs the results into an Intent for
     * Space_Design_Result, then launches it, shows a message, or starts billing.
     */
    public void openResultScreen(
            double latitude,
            double areaLength,
            double areaWidth,
            double pvLength,
            double pvWidth,
            double eff,
            double watt)
    {
        // Reads the unit preference again instead of taking it from the caller. The branch taken
        // here matches the conversions the design button applied only while the preference is
        // unchanged between the two reads.
        int lengthValue = prefs.getInt("length", 1);

        // The device counts as online when either the mobile or the Wi-Fi network reports
        // CONNECTED. getNetworkInfo returns null for a network type the device lacks, and that
        // counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo dataNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = false;
        if ((dataNetwork != null && dataNetwork.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED))
            isConnected = true;

        if (lengthValue == 1)//CM
        {
            // Columns across the width; areaWidth and pvWidth are both in metres here. Example: a
            // 5 m width with 100 cm panels and no spacing gives pvWidth 1.0 and floor(5 / 1.0) = 5
            // columns. A border wider than half the area makes this negative, and it is clamped to
            // 0.
            double arrayNo = Math.floor(areaWidth / pvWidth); //in cm
            if (arrayNo < 0)
                arrayNo = 0;
            // Shadow gap in centimetres for a panel of this length. It is narrowed to float before
            // being stored in the Intent.
            float shadowSpace = (float) computeShadowSpace(pvLength, latitude);
            // Rows along the length: the gap plus the panel length is converted from cm to metres
            // to form the row pitch. Example: a 200 cm panel at latitude 30 gives a gap of about
            // 52.05 cm and a pitch of 2.5205 m, so a 10 m area fits floor(10 / 2.5205) = 3 rows.
            double arrayRows = Math.floor(areaLength / ((shadowSpace + pvLength)/100));
            if (arrayRows < 0)
                arrayRows = 0;
            // Efficiency percentage as a fraction, so 80 becomes 0.8.
            double pavingefficiency = (eff / 100);
            // Continuing the example, 3 rows by 5 columns is 15 panels. At 400 W each that is 6000
            // W without loss and floor(0.8 * 6000) = 4800 W with loss. Every total is floored to a
            // whole number.
            double WattageWithLoss = Math.floor(pavingefficiency * watt * arrayRows * arrayNo);
            double pannelsWattNoLoss = Math.floor(watt * arrayRows *arrayNo);
            double pannelsNo = Math.floor(arrayRows *arrayNo);

            // The result screen reads these extras by key, so renaming a key here needs the same
            // change there. shadowSpace is stored as a float; the other values are doubles.
            Intent intent = new Intent(SpaceCalculatuor.this, Space_Design_Result.class);
            intent.putExtra("WattageWithLoss", WattageWithLoss);
            intent.putExtra("pannelsWattNoLoss", pannelsWattNoLoss);
            intent.putExtra("pannelsNo", pannelsNo);
            intent.putExtra("ArrayRows", arrayRows);
            intent.putExtra("arrayNo", arrayNo);
            intent.putExtra("shadowSpace", shadowSpace);
            intent.putExtra("efficiency", eff);
            intent.putExtra("latitude", latitude);
            intent.putExtra("pannel_length", pvLength);

            // Both flags are re-read here, so a purchase or counter change written since onCreate
            // is picked up on this tap.
            demoCount = prefs.getInt("demo", 0);
            boughtState = prefs.getInt("bought", 0);
            int adValues = prefs.getInt("adValues", 0);
            // The flow continues when the user has purchased, the "adValues" preference is
            // nonzero, or a network is active. Otherwise only the R.string.inter message is shown
            // and nothing launches.
            if (boughtState == 1 || adValues != 0 || isConnected) {
                showInterstitialAd();
                // Purchased users launch regardless of the counter. Unpurchased users launch while
                // demoCount is under 15; from 15 on they get the R.string.tocon message and a new
                // BillingManager. Example: the counter defaults to 0 and onCreate stores 1 on the
                // first visit, so the 15th creation of this activity is the first to reach the
                // billing path.
                if ((demoCount >= 15) && (boughtState == 1)) {
                    startActivity(intent);
                } else if ((demoCount < 15) && (boughtState == 1)) {
                    startActivity(intent);
                } else if ((demoCount >= 15) && (boughtState != 1)) {
                    Toast.makeText(SpaceCalculatuor.this, R.string.tocon, Toast.LENGTH_LONG).show();
                    // A new manager is built on every blocked tap. Its onBillingInitialized
                    // callback then starts the purchase.
                    billingManager = new BillingManager(this, getString(R.string.LicenseKey), this);
                    billingManager.initialize();
                } else if (demoCount < 15) {
                    startActivity(intent);
                }
            } else {
                // Reached when the user is offline, unpurchased and has "adValues" at 0. Only the
                // message shows, and the interstitial call above is skipped as well.
                Toast.makeText(SpaceCalculatuor.this, R.string.inter, Toast.LENGTH_LONG).show();
            }
        }
        else //InchesCase
        {
            // Inch branch. areaWidth in feet times 12 gives inches, matching pvWidth, which
            // arrives in inches with spacing added. Example: a 20 ft width and a 39 in panel with
            // 1 in spacing gives floor(240 / 40) = 6 columns.
            double arrayNo = Math.floor(areaWidth * 12 / pvWidth);
            if (arrayNo < 0)
                arrayNo = 0;
            // The gap is in inches here because pvLength is in inches.
            float shadowSpace = (float) computeShadowSpace(pvLength, latitude);
            // The area length is converted to inches and divided by the row pitch in inches, with
            // no division by 100 as in the cm branch. Example: a rooftop passes latitude 0, so the
            // gap is 0 and a 30 ft length with 78 in panels fits floor(360 / 78) = 4 rows.
            double arrayRows = Math.floor((areaLength * 12) / (shadowSpace + pvLength));
            if (arrayRows < 0)
                arrayRows = 0;
            double pavingefficiency = (eff / 100);
            // Continuing the example, 4 by 6 is 24 panels: 9600 W at 400 W each and 7680 W at 80
            // percent efficiency.
            double WattageWithLoss = Math.floor(pavingefficiency * watt * arrayRows * arrayNo);
            double pannelsWattNoLoss = Math.floor(watt * arrayRows *arrayNo);
            double pannelsNo = Math.floor(arrayRows *arrayNo);

            Intent intent = new Intent(SpaceCalculatuor.this, Space_Design_Result.class);
            intent.putExtra("WattageWithLoss", WattageWithLoss);
            intent.putExtra("pannelsWattNoLoss", pannelsWattNoLoss);
            intent.putExtra("pannelsNo", pannelsNo);
            intent.putExtra("ArrayRows", arrayRows);
            intent.putExtra("arrayNo", arrayNo);
            intent.putExtra("shadowSpace", shadowSpace);
            intent.putExtra("efficiency", eff);
            intent.putExtra("latitude", latitude);
            intent.putExtra("pannel_length", pvLength);

            // Same gate and decision table as the cm branch, including the limit of 15 and the new
            // BillingManager on each blocked tap.
            demoCount = prefs.getInt("demo", 0);
            boughtState = prefs.getInt("bought", 0);
            int adValues = prefs.getInt("adValues", 0);
            if (boughtState == 1 || adValues != 0 || isConnected) {
                showInterstitialAd();
                if ((demoCount >= 15) && (boughtState == 1)) {
                    startActivity(intent);
                } else if ((demoCount < 15) && (boughtState == 1)) {
                    startActivity(intent);
                } else if ((demoCount >= 15) && (boughtState != 1)) {
                    Toast.makeText(SpaceCalculatuor.this, R.string.tocon, Toast.LENGTH_LONG).show();
                    billingManager = new BillingManager(this, getString(R.string.LicenseKey), this);
                    billingManager.initialize();
                } else if (demoCount < 15) {
                    startActivity(intent);
                }
            } else {
                Toast.makeText(SpaceCalculatuor.this, R.string.inter, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Row gap behind a panel: 1.2 * length * sin(|latitude|) / tan(66.55°). Example: length 200
     * and latitude 30 gives 1.2 * 200 * 0.5 / about 2.305, roughly 52.05. Latitude 0 gives 0, and
     * a southern latitude gives the same gap as its northern mirror because of the absolute value.
     */
    public double computeShadowSpace(
            double length,
            double latitude)
    {
        // The spacing stays in the length's own unit, cm or inches.
        double shadowValues = 1.2 * ((length * Math.sin(Math.toRadians(Math.abs(latitude)))) / Math.tan(Math.toRadians(66.55)));
        return shadowValues;
    }

    /**
     * called so the "latitude" is synced to the "country" when the selected country is changed
     * */
    public void syncLatitudeSpinner()
    {
        // to get references
        final Spinner countSpinner = findViewById(R.id.spacecountrySpinner);
        // Both spinners are looked up on each call. The country position comes from
        // getFirstVisiblePosition, the same call the country listener uses when it saves
        // "CountryValue".
        final Spinner latSpinner = findViewById(R.id.spacelatitudeSpinner);

        // to get the first visible position
        int firstVisiblePosition = countSpinner.getFirstVisiblePosition();

        // for setting the checked position to the respective "latitude" dropdown and setting the currently chosen "latitude"
        switch (firstVisiblePosition)
        {
            // Positions that share a latitude are listed as grouped cases. The latitude spinner
            // index follows one rule throughout: a latitude L of zero or more sits at index L, and
            // a negative latitude -L sits at index 80 + L (for example -11 at 91 and -75 at 155).
            // The text view always gets the signed value. Any new case must keep the index and the
            // text in step.
            case   0:
            case  21:
            case  75:
            case 107:
            case 137:
            case 229:
            case 238:
            {
                latSpinner.setSelection(42);
                ((TextView) findViewById(R.id.spacelat)).setText("42");
                break;
            }
            case   1:
            case  18:
            case 153:
            case 222:
            {
                latSpinner.setSelection(23);
                ((TextView) findViewById(R.id.spacelat)).setText("23");
                break;
            }
            // Position 2 has its own case with latitude 34, and position 206 separately maps to 34
            // as well.
            case   2:
            {
                latSpinner.setSelection(34);
                ((TextView) findViewById(R.id.spacelat)).setText("34");
                break;
            }
            case   3:
            case  34:
            case  83:
            case 117:
            case 141:
            case 145:
            case 158:
            {
                latSpinner.setSelection(17);
                ((TextView) findViewById(R.id.spacelat)).setText("17");
                break;
            }
            case   4:
            case  57:
            case 109:
            case 178:
            case 232:
            case 233:
            {
                latSpinner.setSelection(18);
                ((TextView) findViewById(R.id.spacelat)).setText("18");
                break;
            }
            case   5:
            case 113:
            case 140:
            case 228:
            {
                latSpinner.setSelection(41);
                ((TextView) findViewById(R.id.spacelat)).setText("41");
                break;
            }
            case   6:
            case  15:
            case  64:
            case 118:
            {
                latSpinner.setSelection(40);
                ((TextView) findViewById(R.id.spacelat)).setText("40");
                break;
            }
            case   7:
            case  14:
            case  20:
            case  54:
            case  74:
            case  89:
            case 114:
            case 173:
            {
                latSpinner.setSelection(12);
                ((TextView) findViewById(R.id.spacelat)).setText("12");
                break;
            }
            case   8:
            case 116:
            {
                latSpinner.setSelection(91);
                ((TextView) findViewById(R.id.spacelat)).setText("-11");
                break;
            }
            // This is the largest southern value set here, -75 at index 155, the highest index any
            // case selects.
            case   9:
            {
                latSpinner.setSelection(155);
                ((TextView) findViewById(R.id.spacelat)).setText("-75");
                break;
            }
            case  10:
            {
                latSpinner.setSelection(118);
                ((TextView) findViewById(R.id.spacelat)).setText("-38");
                break;
            }
            case  11:
            case  28:
            {
                latSpinner.setSelection(94);
                ((TextView) findViewById(R.id.spacelat)).setText("-14");
                break;
            }
            case  12:
            case  97:
            case 126:
            case 136:
            case 143:
            case 176:
            {
                latSpinner.setSelection(47);
                ((TextView) findViewById(R.id.spacelat)).setText("47");
                break;
            }
            case  13:
            {
                latSpinner.setSelection(105);
                ((TextView) findViewById(R.id.spacelat)).setText("-25");
                break;
            }
            case  16:
            case 135:
            case 200:
            {
                latSpinner.setSelection(43);
                ((TextView) findViewById(R.id.spacelat)).setText("43");
                break;
            }
            case  17:
            case  81:
            case  88:
            case 161:
            case 192:
            case 230:
            {
                latSpinner.setSelection(13);
                ((TextView) findViewById(R.id.spacelat)).setText("13");
                break;
            }
            case  19:
            case  52:
            case 131:
            {
                latSpinner.setSelection(50);
                ((TextView) findViewById(R.id.spacelat)).setText("50");
                break;
            }
            case  22:
            case  61:
            case 133:
            {
                latSpinner.setSelection(26);
                ((TextView) findViewById(R.id.spacelat)).setText("26");
                break;
            }
            case  23:
            case 115:
            {
                latSpinner.setSelection(83);
                ((TextView) findViewById(R.id.spacelat)).setText("-3");
                break;
            }
            case  24:
            case  65:
            case 160:
            {
                latSpinner.setSelection(9);
                ((TextView) findViewById(R.id.spacelat)).setText("9");
                break;
            }
            case  25:
            case 105:
            case 179:
            {
                latSpinner.setSelection(32);
                ((TextView) findViewById(R.id.spacelat)).setText("32");
                break;
            }
            case  26:
            case  46:
            case  76:
            case 154:
            case 203:
            {
                latSpinner.setSelection(4);
                ((TextView) findViewById(R.id.spacelat)).setText("4");
                break;
            }
            case  27:
            case  67:
            {
                latSpinner.setSelection(96);
                ((TextView) findViewById(R.id.spacelat)).setText("-16");
                break;
            }
            case  29:
            case 183:
            {
                latSpinner.setSelection(25);
                ((TextView) findViewById(R.id.spacelat)).setText("25");
                break;
            }
            case  30:
            {
                latSpinner.setSelection(27);
                ((TextView) findViewById(R.id.spacelat)).setText("27");
                break;
            }
            case  31:
            case  86:
            {
                latSpinner.setSelection(134);
                ((TextView) findViewById(R.id.spacelat)).setText("-54");
                break;
            }
            case  32:
            case 156:
            {
                latSpinner.setSelection(102);
                ((TextView) findViewById(R.id.spacelat)).setText("-22");
                break;
            }
            case  33:
            case  99:
            {
                latSpinner.setSelection(53);
                ((TextView) findViewById(R.id.spacelat)).setText("53");
                break;
            }
            case  35:
            case  55:
            case 132:
            {
                latSpinner.setSelection(56);
                ((TextView) findViewById(R.id.spacelat)).setText("56");
                break;
            }
            case  36:
            case 240:
            {
                latSpinner.setSelection(92);
                ((TextView) findViewById(R.id.spacelat)).setText("-12");
                break;
            }
            case  37:
            case 191:
            {
                latSpinner.setSelection(84);
                ((TextView) findViewById(R.id.spacelat)).setText("-4");
                break;
            }
            case  38:
            case 128:
            case 231:
            {
                latSpinner.setSelection(6);
                ((TextView) findViewById(R.id.spacelat)).setText("6");
                break;
            }
            case  39:
            case  59:
            case  72:
            case  98:
            case 112:
            case 165:
            {
                latSpinner.setSelection(81);
                ((TextView) findViewById(R.id.spacelat)).setText("-1");
                break;
            }
            case  40:
            case  71:
            case 185:
            case 196:
            {
                latSpinner.setSelection(46);
                ((TextView) findViewById(R.id.spacelat)).setText("46");
                break;
            }
            case  41:
            case  44:
            case  69:
            case 139:
            case 181:
            {
                latSpinner.setSelection(7);
                ((TextView) findViewById(R.id.spacelat)).setText("7");
                break;
            }
            case  42:
            case 184:
            case 218:
            {
                latSpinner.setSelection(101);
                ((TextView) findViewById(R.id.spacelat)).setText("-21");
                break;
            }
            case  43:
            {
                latSpinner.setSelection(115);
                ((TextView) findViewById(R.id.spacelat)).setText("-35");
                break;
            }
            case  45:
            case  79:
            case 111:
            case 119:
            case 149:
            {
                latSpinner.setSelection(36);
                ((TextView) findViewById(R.id.spacelat)).setText("36");
                break;
            }
            case  47:
            case  82:
            case 220:
            {
                latSpinner.setSelection(10);
                ((TextView) findViewById(R.id.spacelat)).setText("10");
                break;
            }
            case  48:
            case 147:
            case 168:
            case 208:
            {
                latSpinner.setSelection(21);
                ((TextView) findViewById(R.id.spacelat)).setText("21");
                break;
            }
            case  49:
            case 148:
            case 212:
            {
                latSpinner.setSelection(16);
                ((TextView) findViewById(R.id.spacelat)).setText("16");
                break;
            }
            case  50:
            {
                latSpinner.setSelection(90);
                ((TextView) findViewById(R.id.spacelat)).setText("-10");
                break;
            }
            case  51:
            {
                latSpinner.setSelection(35);
                ((TextView) findViewById(R.id.spacelat)).setText("35");
                break;
            }
            case  53:
            {
                latSpinner.setSelection(51);
                ((TextView) findViewById(R.id.spacelat)).setText("51");
                break;
            }
            case  56:
            case  63:
            case  87:
            case  94:
            case 209:
            case 239:
            {
                latSpinner.setSelection(15);
                ((TextView) findViewById(R.id.spacelat)).setText("15");
                break;
            }
            case  58:
            case 164:
            {
                latSpinner.setSelection(28);
                ((TextView) findViewById(R.id.spacelat)).setText("28");
                break;
            }
            case  60:
            {
                latSpinner.setSelection(58);
                ((TextView) findViewById(R.id.spacelat)).setText("58");
                break;
            }
            case  62:
            case 189:
            {
                latSpinner.setSelection(24);
                ((TextView) findViewById(R.id.spacelat)).setText("24");
                break;
            }
            case  66:
            case  70:
            {
                latSpinner.setSelection(62);
                ((TextView) findViewById(R.id.spacelat)).setText("62");
                break;
            }
            case  68:
            {
                latSpinner.setSelection(131);
                ((TextView) findViewById(R.id.spacelat)).setText("-51");
                break;
            }
            case  73:
            case 130:
            {
                latSpinner.setSelection(55);
                ((TextView) findViewById(R.id.spacelat)).setText("55");
                break;
            }
            case  77:
            case 108:
            {
                latSpinner.setSelection(49);
                ((TextView) findViewById(R.id.spacelat)).setText("49");
                break;
            }
            case  78:
            case 127:
            case 169:
            case 199:
            case 211:
            {
                latSpinner.setSelection(8);
                ((TextView) findViewById(R.id.spacelat)).setText("8");
                break;
            }
            case  80:
            {
                latSpinner.setSelection(71);
                ((TextView) findViewById(R.id.spacelat)).setText("71");
                break;
            }
            case  84:
            {
                latSpinner.setSelection(2);
                ((TextView) findViewById(R.id.spacelat)).setText("2");
                break;
            }
            case  85:
            case 180:
            case 216:
            case 219:
            {
                latSpinner.setSelection(39);
                ((TextView) findViewById(R.id.spacelat)).setText("39");
                break;
            }
            case  90:
            case 202:
            {
                latSpinner.setSelection(5);
                ((TextView) findViewById(R.id.spacelat)).setText("5");
                break;
            }
            case  91:
            case 100:
            case 134:
            {
                latSpinner.setSelection(31);
                ((TextView) findViewById(R.id.spacelat)).setText("31");
                break;
            }
            case  92:
            case 142:
            case 144:
            {
                latSpinner.setSelection(22);
                ((TextView) findViewById(R.id.spacelat)).setText("22");
                break;
            }
            case  93:
            {
                latSpinner.setSelection(133);
                ((TextView) findViewById(R.id.spacelat)).setText("-53");
                break;
            }
            case  95:
            {
                latSpinner.setSelection(45);
                ((TextView) findViewById(R.id.spacelat)).setText("45");
                break;
            }
            case  96:
            case 121:
            case 123:
            {
                latSpinner.setSelection(19);
                ((TextView) findViewById(R.id.spacelat)).setText("19");
                break;
            }
            case 101:
            {
                latSpinner.setSelection(54);
                ((TextView) findViewById(R.id.spacelat)).setText("54");
                break;
            }
            case 102:
            {
                latSpinner.setSelection(20);
                ((TextView) findViewById(R.id.spacelat)).setText("20");
                break;
            }
            case 103:
            case 172:
            case 223:
            {
                latSpinner.setSelection(86);
                ((TextView) findViewById(R.id.spacelat)).setText("-6");
                break;
            }
            case 104:
            case 124:
            case 217:
            {
                latSpinner.setSelection(33);
                ((TextView) findViewById(R.id.spacelat)).setText("33");
                break;
            }
            case 106:
            {
                latSpinner.setSelection(64);
                ((TextView) findViewById(R.id.spacelat)).setText("64");
                break;
            }
            case 110:
            case 174:
            {
                latSpinner.setSelection(30);
                ((TextView) findViewById(R.id.spacelat)).setText("30");
                break;
            }
            case 120:
            {
                latSpinner.setSelection(29);
                ((TextView) findViewById(R.id.spacelat)).setText("29");
                break;
            }
            case 122:
            case 198:
            case 224:
            {
                latSpinner.setSelection(48);
                ((TextView) findViewById(R.id.spacelat)).setText("48");
                break;
            }
            case 125:
            case 146:
            case 201:
            case 205:
            case 234:
            {
                latSpinner.setSelection(14);
                ((TextView) findViewById(R.id.spacelat)).setText("14");
                break;
            }
            case 129:
            case 159:
            {
                latSpinner.setSelection(109);
                ((TextView) findViewById(R.id.spacelat)).setText("-29");
                break;
            }
            case 138:
            case 155:
            {
                latSpinner.setSelection(98);
                ((TextView) findViewById(R.id.spacelat)).setText("-18");
                break;
            }
            case 150:
            case 157:
            {
                latSpinner.setSelection(100);
                ((TextView) findViewById(R.id.spacelat)).setText("-20");
                break;
            }
            case 151:
            {
                latSpinner.setSelection(3);
                ((TextView) findViewById(R.id.spacelat)).setText("3");
                break;
            }
            case 152:
            case 236:
            case 237:
            case 242:
            {
                latSpinner.setSelection(93);
                ((TextView) findViewById(R.id.spacelat)).setText("-13");
                break;
            }
            case 162:
            case 175:
            {
                latSpinner.setSelection(52);
                ((TextView) findViewById(R.id.spacelat)).setText("52");
                break;
            }
            case 163:
            case 193:
            {
                latSpinner.setSelection(60);
                ((TextView) findViewById(R.id.spacelat)).setText("60");
                break;
            }
            case 166:
            case 243:
            {
                latSpinner.setSelection(99);
                ((TextView) findViewById(R.id.spacelat)).setText("-19");
                break;
            }
            case 167:
            {
                latSpinner.setSelection(120);
                ((TextView) findViewById(R.id.spacelat)).setText("-40");
                break;
            }
            case 170:
            case 190:
            {
                latSpinner.setSelection(89);
                ((TextView) findViewById(R.id.spacelat)).setText("-9");
                break;
            }
            case 171:
            {
                latSpinner.setSelection(97);
                ((TextView) findViewById(R.id.spacelat)).setText("-17");
                break;
            }
            case 177:
            case 195:
            {
                latSpinner.setSelection(104);
                ((TextView) findViewById(R.id.spacelat)).setText("-24");
                break;
            }
            case 182:
            {
                latSpinner.setSelection(103);
                ((TextView) findViewById(R.id.spacelat)).setText("-23");
                break;
            }
            case 186:
            {
                latSpinner.setSelection(44);
                ((TextView) findViewById(R.id.spacelat)).setText("44");
                break;
            }
            case 187:
            {
                latSpinner.setSelection(61);
                ((TextView) findViewById(R.id.spacelat)).setText("61");
                break;
            }
            case 188:
            {
                latSpinner.setSelection(82);
                ((TextView) findViewById(R.id.spacelat)).setText("-2");
                break;
            }
            case 194:
            case 204:
            case 225:
            {
                latSpinner.setSelection(1);
                ((TextView) findViewById(R.id.spacelat)).setText("1");
                break;
            }
            case 197:
            {
                latSpinner.setSelection(77);
                ((TextView) findViewById(R.id.spacelat)).setText("77");
                break;
            }
            case 206:
            {
                latSpinner.setSelection(34);
                ((TextView) findViewById(R.id.spacelat)).setText("34");
                break;
            }
            case 207:
            {
                latSpinner.setSelection(106);
                ((TextView) findViewById(R.id.spacelat)).setText("-26");
                break;
            }
            case 210:
            {
                latSpinner.setSelection(129);
                ((TextView) findViewById(R.id.spacelat)).setText("-49");
                break;
            }
            case 213:
            {
                latSpinner.setSelection(38);
                ((TextView) findViewById(R.id.spacelat)).setText("38");
                break;
            }
            case 214:
            case 215:
            {
                latSpinner.setSelection(88);
                ((TextView) findViewById(R.id.spacelat)).setText("-8");
                break;
            }
            case 221:
            {
                latSpinner.setSelection(87);
                ((TextView) findViewById(R.id.spacelat)).setText("-7");
                break;
            }
            case 226:
            {
                latSpinner.setSelection(37);
                ((TextView) findViewById(R.id.spacelat)).setText("37");
                break;
            }
            case 227:
            {
                latSpinner.setSelection(112);
                ((TextView) findViewById(R.id.spacelat)).setText("-32");
                break;
            }
            case 235:
            {
                latSpinner.setSelection(95);
                ((TextView) findViewById(R.id.spacelat)).setText("-15");
                break;
            }
            case 241:
            {
                latSpinner.setSelection(110);
                ((TextView) findViewById(R.id.spacelat)).setText("-30");
                break;
            }
            // Positions with no case leave both the latitude spinner and the latitude text
            // unchanged, so the previous latitude stays in use.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme comes from the "color" preference (default 1, dark) and is applied before
        // setContentView, so the inflated layout uses it. A value outside 1 to 4 keeps the theme
        // the activity already has.
        int colorPref = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("color", 1);
        if (colorPref == 1) {
            this.setTheme(R.style.darktheme);
        } else if (colorPref == 2) {
            this.setTheme(R.style.orangetheme);
        } else if (colorPref == 3) {
            this.setTheme(R.style.bluetheme);
        } else if (colorPref == 4) {
            this.setTheme(R.style.whitetheme);
        }

        setContentView(R.layout.activity_space_calculatuor);

        AppUtils.setMode(1);

        // Every creation of this activity, including the recreate after a purchase, adds 1 to
        // "demo". openResultScreen compares the stored count with 15.
        prefs = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this);
        SharedPreferences.Editor solar_calc_demo_editor;
        solar_calc_demo_editor = prefs.edit();
        demoCount = prefs.getInt("demo", 0);
        solar_calc_demo_editor.putInt("demo", demoCount + 1);
        solar_calc_demo_editor.apply();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this);
        // The flag is turned into text and compared with "1". With the default of 1, the intro
        // dialog shows on each creation until the flag holds another value.
        String showMsg = preferences.getInt("Spacemessageoff", 1) + "";
        if (showMsg.equals("1")) {
            final String msg = getString(R.string.spaceMainmsg);
            final String title = getString(R.string.areacaltitile);
            // custom dialog
            final Dialog dialog = new Dialog(this);
            // In this layout the exit view is a CheckBox, not the ImageView used by
            // showMessageDialog. CheckBoxListener receives an editor and decides what is written
            // when it is clicked.
            dialog.setContentView(R.layout.message);
            // set the custom dialog components - text, image and button
            TextView text = (TextView) DialogHelper.findView(0, dialog.getWindow(), dialog, R.id.dialogTitle);
            text.setText(title);
            TextView datail = (TextView) dialog.findViewById(R.id.dialogText);
            datail.setText(msg);
            dialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
            dialog.show();
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.exit);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this);
            SharedPreferences.Editor editor = prefs.edit();
            checkBox.setOnClickListener(new CheckBoxListener(checkBox, editor, 2));
        }

        TextView precaution = findViewById(R.id.spacetextView10);
        precaution.setOnClickListener(new TextClickListener(SpaceCalculatuor.this,0));

        locationClient = new LocationClient(this);

        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        imageAnimation = AnimationUtils.loadAnimation(this, R.anim.image);
        imageTwoAnimation = AnimationUtils.loadAnimation(this, R.anim.imagetwo);

        // for selecting country value from stored preferences
        Spinner coun = findViewById(R.id.spacecountrySpinner);
        // Restores the last saved country position, defaulting to 1. The listener that saves the
        // position is attached further down.
        coun.setSelection(PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("CountryValue", 1));

        latText = findViewById(R.id.spacelat);
        areaLengthText = findViewById(R.id.areaLenthval);
        areaWidthText = findViewById(R.id.areaWidthhval);
        pvLengthText = findViewById(R.id.PVLengthVal);
        pvWidthText = findViewById(R.id.PVWidththVal);
        efficiencyText = findViewById(R.id.Efficiencyvla);
        wattageText= findViewById(R.id.wattageval);
        spacingText = findViewById(R.id.spacebetweenPanelsval);
        borderText = findViewById(R.id.borderspaceval);
        lengthUnitText = findViewById(R.id.spacelengthunit);
        lengthUnitText2 = findViewById(R.id.lenthUnit222);
        pvTitleText = findViewById(R.id.pvpanelinfotitle3h);
        pvInfoText = findViewById(R.id.pvpanelinfotitle244);

        ImageView imgview =  findViewById(R.id.imageView16);
        // Each diagram image gets its animation here, and the click handlers below open an
        // enlarged version in a dialog.
        imgview.setAnimation(imageAnimation);
        ImageView imgview2 =  findViewById(R.id.imageView20);
        imgview2.setAnimation(imageTwoAnimation);

        // getting references from xml
        slider = findViewById(R.id.Slider1);
        efficiencyText = findViewById(R.id.Efficiencyvla);

        // getting saved preferences value
        int sliderValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("slider", 80);
        // setting prefernces value
        slider.setValue(sliderValue);
        efficiencyText.setText(sliderValue + "");

        // getting stored value for length and width parameters
        int lengthValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("lengthCm", 0);
        int widthValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("widthCm", 0);
        int wattValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("pannel_watt", 0);

        // setting length value
        if(lengthValue != 0)
            pvLengthText.setText(lengthValue+"");
        // setting width value
        if(widthValue != 0)
            pvWidthText.setText(widthValue+"");
        // setting watt value
        if(wattValue != 0)
            wattageText.setText(wattValue+"");

        // to get the length unit value
        int lengthUnitPref = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("length", 1);
        // checking the length unit preference to set the relative length unit
        // "1" for cm/metre, otherwise inch/foot
        if (lengthUnitPref == 1) {
            // Metric hints: metres for the area fields and centimetres for the panel fields,
            // matching the /100 conversions the design button applies in this mode.
            areaLengthText.setHint(R.string.me);
            areaWidthText.setHint(R.string.me);
            lengthUnitText.setText(R.string.centimeter);
            lengthUnitText2.setText(R.string.centimeter);
            pvLengthText.setHint(R.string.cm);
            pvWidthText.setHint(R.string.cm);
            pvInfoText.setText(R.string.centimeter);
            pvTitleText.setText(R.string.meter);
        }else{
            // Imperial hints: feet for the area fields and inches for the panel fields, matching
            // the /12 border conversion and the inch panel values the design button uses.
            areaLengthText.setHint("ft");
            areaWidthText.setHint("ft");
            lengthUnitText.setText(R.string.inch);
            lengthUnitText2.setText(R.string.inch);
            pvWidthText.setHint(R.string.inch);
            pvLengthText.setHint(R.string.inch);
            pvInfoText.setText(R.string.inch);
            pvTitleText.setText(R.string.foot_ft);
        }

        // setting the listener to save the slider value when it is changed
        slider.setOnTouchListener(new SliderTouchListener(SpaceCalculatuor.this, solar_calc_demo_editor));

        // for showing ads
        adView = findViewById(R.id.spaceadView4);
        adCard = findViewById(R.id.spaceadcard);

        PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("adValues", 0);
        // ads are disabled
        if (1 == 0) {
            // Once the ads SDK reports it is ready, an interstitial load is requested, and this
            // activity is passed to AdLoadListener to receive the result.
            AdsInitializer.initialize(this, new InitListener() {
                @Override
                public void onInitialized(InitStatus initStatus) {
                    final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    InterstitialAd.load(SpaceCalculatuor.this, "ca-app-pub-0000000000000000~0000000000",
                            adRequest, new AdLoadListener(SpaceCalculatuor.this));
                }
            });
        }

        // inital check for ads
        if(1 != 0)
        {
            // With the condition as written, the banner and its card are hidden here, and
            // loadBannerAd runs only from the design button.
            adView.setVisibility(View.GONE);
            adCard.setVisibility(View.GONE);
        }
        else
        {
            // loading banner ads
            loadBannerAd();
        }

        // Tapping the first diagram opens the imageonespace dialog, whose exit uses
        // DialogCloseListener. The second diagram's dialog uses DialogDismissListener instead.
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog1 = new Dialog(SpaceCalculatuor.this);
                dialog1.setContentView(R.layout.imageonespace);
                // set the custom dialog components - text, image and button
                ImageView exit = (ImageView) DialogHelper.findView(0, dialog1.getWindow(), dialog1, R.id.exit);
                dialog1.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
                // now that the dialog is set up, it's time to show it
                dialog1.show();
                exit.setOnClickListener(new DialogCloseListener(dialog1, 3));
            }
        });

        imgview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog1 = new Dialog(SpaceCalculatuor.this);
                dialog1.setContentView(R.layout.imagetwospace);
                // set the custom dialog components - text, image and button
                ImageView exit = (ImageView) DialogHelper.findView(0, dialog1.getWindow(), dialog1, R.id.exit);
                dialog1.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
                // now that the dialog is set up, it's time to show it
                dialog1.show();
                exit.setOnClickListener(new DialogDismissListener(dialog1, 4));
            }
        });

        // onItemSelectedListener for "countrySpinner"
        coun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // On each country pick the latitude is synced first, then the first visible position
            // is saved as "CountryValue", the value onCreate restores next time.
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {

                // syncing the latitude value to the corresponding country
                syncLatitudeSpinner();

                // getting the country with respect to country dropdown chosen
                int selectedCountry = coun.getFirstVisiblePosition();
                // selectedCountry
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("CountryValue", selectedCountry);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner ppp = findViewById(R.id.spacelatitudeSpinner);
        ppp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Copies the chosen latitude item as text into the field the design button parses, so
            // a manual latitude choice replaces the one set from the country.
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                ((TextView)findViewById(R.id.spacelat)).setText("" + ppp.getSelectedItem());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final TextView infoText = findViewById(R.id.spacefirstInfoo);
        infoText.setOnClickListener(new InfoClickListener(SpaceCalculatuor.this, 0));

        final TextView infoText2 = findViewById(R.id.SpacefirstInfo);
        infoText2.setOnClickListener(new TextClickListener(SpaceCalculatuor.this,1));

        final TextView infoText22 = findViewById(R.id.SpacefirstInfo3);
        infoText22.setOnClickListener(new InfoClickListener(SpaceCalculatuor.this, 1));

        final TextView infoText3 = findViewById(R.id.SpaceInfo2);
        infoText3.setOnClickListener(new TextClickListener(SpaceCalculatuor.this,2));

        final TextView infoText4 = findViewById(R.id.SpaceInfo3);
        infoText4.setOnClickListener(new InfoClickListener(SpaceCalculatuor.this, 2));

        // Design button flow: parse every field, save panel length, width and wattage for next
        // time, validate, then choose the ground or rooftop path and the unit conversion.
        final Button showDesign = findViewById(R.id.result52);
        showDesign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this);
                SharedPreferences.Editor editor = prefs.edit();
                // An empty latitude text keeps the previous latitude instead of resetting it to 0.
                if(latText.length() != 0) {
                    latitude = ValueParser.parse(latText);
                }

                if(areaLengthText.length() != 0) {
                    areaLength = ValueParser.parse(areaLengthText);
                } else areaLength = 0;

                if(areaWidthText.length() != 0) {
                    areaWidth = ValueParser.parse(areaWidthText);
                } else areaWidth = 0;

                // Saved truncated to int, so 165.7 is stored and shown next time as 165. The panel
                // width and wattage below are saved the same way.
                if(pvLengthText.length() != 0){
                    pvLength = ValueParser.parse(pvLengthText);
                    editor.putInt("lengthCm", (int) pvLength);
                    editor.apply();
                } else pvLength = 0;

                if(pvWidthText.length() != 0){
                    pvWidth = ValueParser.parse(pvWidthText);
                    editor.putInt("widthCm", (int) pvWidth);
                    editor.apply();
                } else pvWidth = 0;

                if(efficiencyText.length() != 0) {
                    efficiency = ValueParser.parse(efficiencyText);
                } else efficiency = 0;

                if(wattageText.length() != 0) {
                    pvWattage = ValueParser.parse(wattageText);
                    editor.putInt("pannel_watt", (int) pvWattage);
                    editor.apply();
                } else pvWattage = 0;

                // Spacing and border are optional and are not part of the required-value check.
                if(spacingText.length() != 0) {
                    panelSpacing = ValueParser.parse(spacingText);
                } else panelSpacing = 0;

                if(borderText.length() != 0) {
                    borderSpace = ValueParser.parse(borderText);
                } else borderSpace = 0;

                // Each required value only has to be nonzero, so a negative entry passes. If any
                // one is 0 or empty, the R.string.data message is shown and nothing else happens.
                if (areaLength != 0 && areaWidth != 0 && pvLength != 0 && pvWidth != 0 &&
                        efficiency != 0 && pvWattage != 0)
                {
                    // The banner path runs on every valid submission, before the layout is
                    // computed.
                    loadBannerAd();
                    groundRadio = findViewById(R.id.groundRadio);
                    RadioButton rooftopRadio = findViewById(R.id.roofRadio);
                    // Metric: the border in cm is divided by 100 and removed from both sides of
                    // each dimension, so 10 m with a 50 cm border leaves 9 m. Panel width plus
                    // spacing is also divided by 100 to give metres, while panel length stays in
                    // cm. Inch mode: the border in inches divided by 12 gives feet, so 20 ft with
                    // a 6 in border leaves 19 ft, and width plus spacing stays in inches.
                    int lengthValue = PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("length", 1);
                    // Ground mounting passes the entered latitude so rows get a shadow gap. The
                    // rooftop path below passes 0, which makes the gap 0 and packs rows end to
                    // end.
                    if (groundRadio.isChecked())
                    {
                        // if "metre/Cm" is selected for "Length" Unit
                        if (lengthValue == 1)
                        {
                            // calling "openResultScreen" function with "groundRadio" checked
                            openResultScreen(
                                    latitude,
                                    areaLength - (2 * (borderSpace / 100)),
                                    areaWidth - (2 * (borderSpace / 100)),
                                    pvLength,
                                    (pvWidth + panelSpacing) / 100,
                                    efficiency,
                                    pvWattage);
                        }
                        // if "inch/foot" is selected for "Length" Unit
                        else
                        {
                            // calling "openResultScreen" function with "groundRadio" checked
                            openResultScreen(
                                    latitude,
                                    areaLength - (2 * (borderSpace / 12)),
                                    areaWidth - (2 * (borderSpace / 12)),
                                    pvLength,
                                    pvWidth + panelSpacing,
                                    efficiency,
                                    pvWattage);
                        }
                    } else {
                        // if "metre/Cm" is selected for "Length" Unit
                        if (lengthValue == 1)
                        {
                            // calling "openResultScreen" function with "rooftopRadioButton" checked
                            openResultScreen(
                                    0,
                                    areaLength - (2 * (borderSpace / 100)),
                                    areaWidth - (2 * (borderSpace / 100)),
                                    pvLength,
                                    (pvWidth + panelSpacing) / 100,
                                    efficiency,
                                    pvWattage);
                        }
                        // if "inch/foot" is selected for "Length" Unit
                        else
                        {
                            // calling "openResultScreen" function with "rooftopRadioButton" checked
                            openResultScreen(
                                    0,
                                    areaLength - (2 * (borderSpace / 12)),
                                    areaWidth - (2 * (borderSpace / 12)),
                                    pvLength,
                                    pvWidth + panelSpacing,
                                    efficiency,
                                    pvWattage);
                        }
                    }
                } else {
                    // Shown when any required value is 0 or empty. By then any panel length, width
                    // or wattage that was entered has already been saved.
                    Toast.makeText(SpaceCalculatuor.this, String.valueOf
                            (getString(R.string.data)), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The GPS switch reacts to clicks through TextClickListener rather than a checked-change
        // listener.
        Switch gpsButtonpopup = findViewById(R.id.spacegps);
        gpsButtonpopup.setOnClickListener(new TextClickListener(SpaceCalculatuor.this,3));
    }

    // region For Activating In APP Purchase
    public BillingManager billingManager;
    /**
     * Callback for the manager built in openResultScreen. It goes straight to the purchase of the
     * product id in R.string.buySpace.
     */
    @Override
    public void onBillingInitialized() {
        Log.d("SpaceCalculator", "onBillingInitialized:");
        billingManager.purchase(SpaceCalculatuor.this, getString(R.string.buySpace));
    }

    /**
     * Stores bought = 1 whichever sku or purchase arrives, then recreate rebuilds the screen. The
     * rebuild runs onCreate again and adds one more to "demo", which no longer matters once bought
     * is 1.
     */
    @Override
    public void onPurchaseCompleted(String sku, Purchase purchase) {
        SharedPreferences.Editor solar_calc_demo_editor = prefs.edit();
        solar_calc_demo_editor.putInt("bought", 1);
        solar_calc_demo_editor.apply();
        recreate();
    }

    /**
     * Errors are ignored and "bought" stays unchanged, so the next tap past the limit builds a new
     * manager and tries again.
     */
    @Override
    public void onBillingError(int billingResponse, Throwable error) {
    }

    /**
     * A disconnect is ignored as well; no reconnect is attempted, and the next blocked tap creates
     * a new manager.
     */
    @Override
    public void onBillingDisconnected() {
    }
    // endregion

    // region Functions For Rendering Advertisements
    public void loadBannerAd() {

        PreferenceManager.getDefaultSharedPreferences(SpaceCalculatuor.this).getInt("adValues", 0);
        // ads are disabled
        if (1 == 0) {

            AdsInitializer.initialize(this,AdConfig.LISTENER);
            adView = findViewById(R.id.spaceadView4);
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.a(adRequest);
        }
    }
    // endregion
}
