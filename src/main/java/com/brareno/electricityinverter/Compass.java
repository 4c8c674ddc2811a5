/*
 * Turns the phone into an aiming aid for a solar panel. It reads the accelerometer and
 * magnetometer to get a compass heading and the device's tilt from flat, and works out a required
 * tilt from a latitude. That latitude comes either from the fused location client, when the GPS
 * switch is on, or from a country spinner that drives a latitude spinner. Each sensor event
 * rotates the compass and panel images and turns panels green when heading or tilt is close. It
 * also plays a sound once when both are within range. The methods share state through fields and
 * through text views, whose shown numbers are parsed back as inputs. Listeners are registered in
 * onResume and removed in onPause, and both need the views and sensors that onCreate looks up
 * first.
 */
package com.brareno.electricityinverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.click.ActionClickListener3;
import app.click.LocationSubscriber;
import app.click.LocationUpdateHandler;
import app.click.MultiCallback;
import app.click.ResetViewsRunnable;
import app.click.ThemedActivity;
import app.click.ToolbarClickListener;

import dialog.DialogHelper;

import com.brareno.electricityinverter.Settings.Language;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * The activity is its own SensorEventListener, so the same instance is registered for both
 * sensors. onSensorChanged tells them apart by comparing event.sensor with the stored
 * accelerometer and magnetometer objects.
 */
public class Compass extends AppCompatActivity implements SensorEventListener {
    public static final int ZERO = 0;

    /**
     * These hold the latest raw accelerometer values and the latest raw magnetometer values, each
     * copied in place by onSensorChanged. Until the first event of each kind arrives, both arrays
     * stay all zeros.
     */
    public final float[] accMeasurements = new float[3];
    public final float[] magMeasurements = new float[3];
    /**
     * This is a 3x3 row-major matrix that SensorManager.getRotationMatrix fills. orientation
     * receives azimuth, pitch and roll in radians from getOrientation. Both stay zeros until both
     * sensors have reported once.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientation = new float[3];
    public ImageView backgroundImage;
    public LinearLayout panelHighlight;
    public LinearLayout compassPanel;
    public ImageView compassImage;
    public TextView rollText;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public TextView gpsText;
    public TextView latitudeText;
    public Spinner latitudeSpinner;
    public Spinner panelTiltSpinner;
    public Spinner countrySpinner;
    public SwitchCompat gpsSwitch;
    public ImageView arrowImage;
    public CardView calibrationCard;
    public TextView requiredTiltText;
    public TextView tiltTimesText;
    public ImageView gravityWarning;
    public TextView messageText;
    public ProgressBar loadingBar;
    public Animation topAnimation;
    /**
     * Both are recomputed on every sensor event and hold whole-degree values. Only the sign of
     * rollDegrees is used, to choose the sign of the tilt that is shown.
     */
    public double rollDegrees;
    public double inclinationDegrees;
    /**
     * Each flag turns true on the first reading from its sensor, and nothing in this class sets it
     * back. The compass update waits for both to be true.
     */
    public boolean isAccMeasurementsValid = false;
    public boolean isMagMeasurementsValid = false;
    /**
     * This is the wall-clock time in milliseconds of the last compass update, kept as a double. It
     * starts at 0.5 so that the first time difference is positive.
     */
    public double lastCompassUpdate = 0.5;
    /**
     * This is the angle the compass image was last rotated to. The next RotateAnimation starts
     * from it, so the image turns from where it stopped rather than snapping from zero.
     */
    public float currentDegree = 0f;
    public FusedLocationProviderClient locationClient;
    public SharedPreferences preferences;
    public ConnectivityManager connectivityManager;
    /**
     * The latch has three states: 0 before anything has happened, 1 after leaving the target
     * window, and 2 after the sound has played.
     */
    public int soundLatch = 0;
    /**
     * This takes the last location in the result list and shows its latitude rounded to two
     * places, then hides the progress bar. On an empty list it passes null to toTwoDecimals, whose
     * unboxing throws. The catch then shows the exception in a toast and leaves the bar visible.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            try {
                latitudeText.setText("" + toTwoDecimals(locationResult.getLocations().isEmpty() ? null : locationResult.getLocations().get(locationResult.getLocations().size() - 1).getLatitude()));
                loadingBar.setVisibility(View.GONE);
            } catch (Exception e) {
                Toast.makeText(Compass.this, "" + e, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    };

    /**
     * The double's exact binary value is converted and then rounded half up to two places. For
     * example, 12.3456 becomes 12.35, and 30 becomes 30.00. A null argument throws a
     * NullPointerException during unboxing.
     */
    public BigDecimal toTwoDecimals(Double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }


    /**
     * This needs both coarse and fine permission. If either is missing, it asks for both with
     * request code 44 and returns. onRequestPermissionsResult then calls this method again once
     * the first result is granted.
     */
    public void fetchLocation() {
        try {
            boolean hasCoarseLocPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            boolean hasFineLocPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if (hasCoarseLocPermission && hasFineLocPermission) {
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // One enabled provider, GPS or network, is enough. If both are off, the switch is
                // unchecked and the user is sent to the system location settings.
                if (isGpsEnabled || isNetworkEnabled) {
                    loadingBar.setVisibility(View.VISIBLE);
                    // getLastLocation returns the cached last-known fix, which can be null, rather
                    // than asking for a new one. Handling the result is left to
                    // LocationSubscriber.
                    locationClient.getLastLocation().addOnCompleteListener(new LocationSubscriber(this));
                } else {
                    gpsSwitch.setChecked(false);
                    loadingBar.setVisibility(View.GONE);
                    Toast.makeText(this, "" + getString(R.string.gpson), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 44);
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        boolean hasCoarseLocPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        boolean hasFineLocPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        if (hasCoarseLocPermission && hasFineLocPermission && gpsSwitch.isChecked()) {
            fetchLocation();
        }
    }


    /**
     * This is the path the GPS switch uses. It shows the progress bar and attaches success and
     * failure listeners to the last-known-location task. The success listener gets the views it
     * needs, and it also gets the Compass, cast from context.
     */
    public void startLocationUpdates(Activity activity, android.widget.ProgressBar progressBar, Context context, TextView msg, SwitchCompat gps, TextView tvLatitude, FusedLocationProviderClient fusedLocationClient, Spinner countrySpinner, TextView text, Spinner latSpinner) {
        try {
            int locationPermissionFine = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
            int locationPermissionCoarse = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locationPermissionFine == android.content.pm.PackageManager.PERMISSION_GRANTED && locationPermissionCoarse == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                progressBar.setVisibility(View.VISIBLE);
                Task<Location> lastLocationTask = fusedLocationClient.getLastLocation();
                // The cast requires context to be this activity, or a Compass. Any other context
                // throws ClassCastException, which the catch below turns into a toast.
                Compass compass = (Compass) context;
                LocationUpdateHandler successListener = new LocationUpdateHandler(this, tvLatitude, progressBar, countrySpinner, text, latSpinner, msg, gps, compass);
                // tie the listener to this activity so it is dropped when the activity stops
                lastLocationTask.addOnSuccessListener(this, successListener);
                // Passing this activity as the first argument scopes the failure listener to the
                // activity's lifecycle, in the same way as the success listener above.
                MultiCallback failureListener = new MultiCallback(0, this);
                lastLocationTask.addOnFailureListener(this, failureListener);
            } else {
                // The request uses code 10, but onRequestPermissionsResult only acts on 44, so
                // granting here does not start a fetch by itself.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            }
        } catch (Exception e) {
            android.widget.Toast.makeText(context, "" + e, android.widget.Toast.LENGTH_LONG).show();
        }
    }


    /**
     * This selects row position and shows value in the label. The two differ for southern
     * latitudes. The calls below keep value equal to position for rows 0 to 80, and equal to 80
     * minus position above that. For example, row 91 shows -11.
     */
    public void setSpinnerAndLabel(Spinner spinner, int position, TextView label, int value) {
        try {
            spinner.setSelection(position);
            label.setText("" + value);
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This maps the row index of the country spinner to one latitude row, and then sets both the
     * latitude spinner and the label through setSpinnerAndLabel. Several country rows share a
     * latitude and so share one case.
     */
    public void applyCountryLatitude(Spinner countrySpinner, Spinner latitudeSpinner, TextView latitudeText) {
        // The row is read with getFirstVisiblePosition. The position argument that onItemSelected
        // receives is not used here.
        int position = countrySpinner.getFirstVisiblePosition();
        switch (position) {
            case 0:
            case 21:
            case 75:
            case 107:
            case 137:
            case 229:
            case 238:
                setSpinnerAndLabel(latitudeSpinner, 42, latitudeText, 42);
                break;
            case 1:
            case 18:
            case 153:
            case 222:
                setSpinnerAndLabel(latitudeSpinner, 23, latitudeText, 23);
                break;
            case 2:
            case 206:
                setSpinnerAndLabel(latitudeSpinner, 34, latitudeText, 34);
                break;
            case 3:
            case 34:
            case 83:
            case 117:
            case 141:
            case 145:
            case 158:
                setSpinnerAndLabel(latitudeSpinner, 17, latitudeText, 17);
                break;
            case 4:
            case 57:
            case 109:
            case 178:
            case 232:
            case 233:
                setSpinnerAndLabel(latitudeSpinner, 18, latitudeText, 18);
                break;
            case 5:
            case 113:
            case 140:
            case 228:
                setSpinnerAndLabel(latitudeSpinner, 41, latitudeText, 41);
                break;
            case 6:
            case 15:
            case 64:
            case 118:
                setSpinnerAndLabel(latitudeSpinner, 40, latitudeText, 40);
                break;
            case 7:
            case 14:
            case 20:
            case 54:
            case 74:
            case 89:
            case 114:
            case 173:
                setSpinnerAndLabel(latitudeSpinner, 12, latitudeText, 12);
                break;
            case 8:
            case 116:
                // This is the southern-hemisphere form of the mapping: row 91 is 80 minus -11, so
                // the spinner and the label disagree on purpose.
                setSpinnerAndLabel(latitudeSpinner, 91, latitudeText, -11);
                break;
            case 9:
                setSpinnerAndLabel(latitudeSpinner, 155, latitudeText, -75);
                break;
            case 10:
                setSpinnerAndLabel(latitudeSpinner, 118, latitudeText, -38);
                break;
            case 11:
            case 28:
                setSpinnerAndLabel(latitudeSpinner, 94, latitudeText, -14);
                break;
            case 12:
            case 97:
            case 126:
            case 136:
            case 143:
            case 176:
                setSpinnerAndLabel(latitudeSpinner, 47, latitudeText, 47);
                break;
            case 13:
                setSpinnerAndLabel(latitudeSpinner, 105, latitudeText, -25);
                break;
            case 16:
            case 135:
            case 200:
                setSpinnerAndLabel(latitudeSpinner, 43, latitudeText, 43);
                break;
            case 17:
            case 81:
            case 88:
            case 161:
            case 192:
            case 230:
                setSpinnerAndLabel(latitudeSpinner, 13, latitudeText, 13);
                break;

            case 19:
            case 52:
            case 131:
                setSpinnerAndLabel(latitudeSpinner, 50, latitudeText, 50);
                break;
            case 22:
            case 61:
            case 133:
                setSpinnerAndLabel(latitudeSpinner, 26, latitudeText, 26);
                break;

            case 23:
            case 115:
                setSpinnerAndLabel(latitudeSpinner, 83, latitudeText, -3);
                break;
            case 24:
            case 65:
            case 160:
                setSpinnerAndLabel(latitudeSpinner, 9, latitudeText, 9);
                break;

            case 25:
            case 105:
            case 179:
                setSpinnerAndLabel(latitudeSpinner, 32, latitudeText, 32);
                break;

            case 26:
            case 46:
            case 76:
            case 154:
            case 203:
                setSpinnerAndLabel(latitudeSpinner, 4, latitudeText, 4);
                break;

            case 27:
            case 67:
                setSpinnerAndLabel(latitudeSpinner, 96, latitudeText, -16);
                break;

            case 29:
            case 183:
                setSpinnerAndLabel(latitudeSpinner, 25, latitudeText, 25);
                break;
            case 30:
                setSpinnerAndLabel(latitudeSpinner, 27, latitudeText, 27);
                break;

            case 31:
            case 86:
                setSpinnerAndLabel(latitudeSpinner, 134, latitudeText, -54);
                break;
            case 32:
            case 156:
                setSpinnerAndLabel(latitudeSpinner, 102, latitudeText, -22);
                break;

            case 33:
            case 99:
                setSpinnerAndLabel(latitudeSpinner, 53, latitudeText, 53);
                break;
            case 35:
            case 55:
            case 132:
                setSpinnerAndLabel(latitudeSpinner, 56, latitudeText, 56);
                break;

            case 36:
            case 240:
                setSpinnerAndLabel(latitudeSpinner, 92, latitudeText, -12);
                break;

            case 37:
            case 191:
                setSpinnerAndLabel(latitudeSpinner, 84, latitudeText, -4);
                break;

            case 38:
            case 128:
            case 231:
                setSpinnerAndLabel(latitudeSpinner, 6, latitudeText, 6);
                break;

            case 39:
            case 59:
            case 72:
            case 98:
            case 112:
            case 165:
                setSpinnerAndLabel(latitudeSpinner, 81, latitudeText, -1);
                break;

            case 40:
            case 71:
            case 185:
            case 196:
                setSpinnerAndLabel(latitudeSpinner, 46, latitudeText, 46);
                break;

            case 41:
            case 44:
            case 69:
            case 139:
            case 181:
                setSpinnerAndLabel(latitudeSpinner, 7, latitudeText, 7);
                break;

            case 42:
            case 184:
            case 218:
                setSpinnerAndLabel(latitudeSpinner, 101, latitudeText, -21);
                break;

            case 43:
                setSpinnerAndLabel(latitudeSpinner, 115, latitudeText, -35);
                break;

            case 45:
            case 79:
            case 111:
            case 119:
            case 149:
                setSpinnerAndLabel(latitudeSpinner, 36, latitudeText, 36);
                break;

            case 47:
            case 82:
            case 220:
                setSpinnerAndLabel(latitudeSpinner, 10, latitudeText, 10);
                break;

            case 48:
            case 147:
            case 168:
            case 208:
                setSpinnerAndLabel(latitudeSpinner, 21, latitudeText, 21);
                break;

            case 49:
            case 148:
            case 212:
                setSpinnerAndLabel(latitudeSpinner, 16, latitudeText, 16);
                break;

            case 50:
                setSpinnerAndLabel(latitudeSpinner, 90, latitudeText, -10);
                break;
            case 51:
                setSpinnerAndLabel(latitudeSpinner, 35, latitudeText, 35);
                break;
            case 53:
                setSpinnerAndLabel(latitudeSpinner, 51, latitudeText, 51);
                break;

            case 56:
            case 63:
            case 87:
            case 94:
            case 209:
            case 239:
                setSpinnerAndLabel(latitudeSpinner, 15, latitudeText, 15);
                break;

            case 58:
            case 164:
                setSpinnerAndLabel(latitudeSpinner, 28, latitudeText, 28);
                break;

            case 60:
                setSpinnerAndLabel(latitudeSpinner, 58, latitudeText, 58);
                break;

            case 62:
            case 189:
                setSpinnerAndLabel(latitudeSpinner, 24, latitudeText, 24);
                break;

            case 66:
            case 70:
                setSpinnerAndLabel(latitudeSpinner, 62, latitudeText, 62);
                break;

            case 68:
                setSpinnerAndLabel(latitudeSpinner, 131, latitudeText, -51);
                break;

            case 73:
            case 130:
                setSpinnerAndLabel(latitudeSpinner, 55, latitudeText, 55);
                break;

            case 77:
            case 108:
                setSpinnerAndLabel(latitudeSpinner, 49, latitudeText, 49);
                break;

            case 78:
            case 127:
            case 169:
            case 199:
            case 211:
                setSpinnerAndLabel(latitudeSpinner, 8, latitudeText, 8);
                break;

            case 80:
                setSpinnerAndLabel(latitudeSpinner, 71, latitudeText, 71);
                break;

            case 84:
                setSpinnerAndLabel(latitudeSpinner, 2, latitudeText, 2);
                break;

            case 85:
            case 180:
            case 216:
            case 219:
                setSpinnerAndLabel(latitudeSpinner, 39, latitudeText, 39);
                break;

            case 90:
            case 202:
                setSpinnerAndLabel(latitudeSpinner, 5, latitudeText, 5);
                break;

            case 91:
            case 100:
            case 134:
                setSpinnerAndLabel(latitudeSpinner, 31, latitudeText, 31);
                break;

            case 92:
            case 142:
            case 144:
                setSpinnerAndLabel(latitudeSpinner, 22, latitudeText, 22);
                break;

            case 93:
                setSpinnerAndLabel(latitudeSpinner, 133, latitudeText, -53);
                break;

            case 95:
                setSpinnerAndLabel(latitudeSpinner, 45, latitudeText, 45);
                break;

            case 96:
            case 121:
            case 123:
                setSpinnerAndLabel(latitudeSpinner, 19, latitudeText, 19);
                break;

            case 101:
                setSpinnerAndLabel(latitudeSpinner, 54, latitudeText, 54);
                break;

            case 102:
                setSpinnerAndLabel(latitudeSpinner, 20, latitudeText, 20);
                break;

            case 103:
            case 172:
            case 223:
                setSpinnerAndLabel(latitudeSpinner, 86, latitudeText, -6);
                break;

            case 104:
            case 124:
            case 217:
                setSpinnerAndLabel(latitudeSpinner, 33, latitudeText, 33);
                break;

            case 106:
                setSpinnerAndLabel(latitudeSpinner, 64, latitudeText, 64);
                break;

            case 110:
            case 174:
                setSpinnerAndLabel(latitudeSpinner, 30, latitudeText, 30);
                break;

            case 120:
                setSpinnerAndLabel(latitudeSpinner, 29, latitudeText, 29);
                break;

            case 122:
            case 198:
            case 224:
                setSpinnerAndLabel(latitudeSpinner, 48, latitudeText, 48);
                break;

            case 125:
            case 146:
            case 201:
            case 205:
            case 234:
                setSpinnerAndLabel(latitudeSpinner, 14, latitudeText, 14);
                break;

            case 129:
            case 159:
                setSpinnerAndLabel(latitudeSpinner, 109, latitudeText, -29);
                break;

            case 138:
            case 155:
                setSpinnerAndLabel(latitudeSpinner, 98, latitudeText, -18);
                break;

            case 150:
            case 157:
                setSpinnerAndLabel(latitudeSpinner, 100, latitudeText, -20);
                break;

            case 151:
                setSpinnerAndLabel(latitudeSpinner, 3, latitudeText, 3);
                break;

            case 152:
            case 236:
            case 237:
            case 242:
                setSpinnerAndLabel(latitudeSpinner, 93, latitudeText, -13);
                break;

            case 162:
            case 175:
                setSpinnerAndLabel(latitudeSpinner, 52, latitudeText, 52);
                break;

            case 163:
            case 193:
                setSpinnerAndLabel(latitudeSpinner, 60, latitudeText, 60);
                break;

            case 166:
            case 243:
                setSpinnerAndLabel(latitudeSpinner, 99, latitudeText, -19);
                break;

            case 167:
                setSpinnerAndLabel(latitudeSpinner, 120, latitudeText, -40);
                break;

            case 170:
            case 190:
                setSpinnerAndLabel(latitudeSpinner, 89, latitudeText, -9);
                break;

            case 171:
                setSpinnerAndLabel(latitudeSpinner, 97, latitudeText, -17);
                break;

            case 177:
            case 195:
                setSpinnerAndLabel(latitudeSpinner, 104, latitudeText, -24);
                break;

            case 182:
                setSpinnerAndLabel(latitudeSpinner, 103, latitudeText, -23);
                break;

            case 186:
                setSpinnerAndLabel(latitudeSpinner, 44, latitudeText, 44);
                break;

            case 187:
                setSpinnerAndLabel(latitudeSpinner, 61, latitudeText, 61);
                break;

            case 188:
                setSpinnerAndLabel(latitudeSpinner, 82, latitudeText, -2);
                break;

            case 194:
            case 204:
            case 225:
                setSpinnerAndLabel(latitudeSpinner, 1, latitudeText, 1);
                break;

            case 197:
                setSpinnerAndLabel(latitudeSpinner, 77, latitudeText, 77);
                break;

            case 207:
                setSpinnerAndLabel(latitudeSpinner, 106, latitudeText, -26);
                break;

            case 210:
                setSpinnerAndLabel(latitudeSpinner, 129, latitudeText, -49);
                break;

            case 213:
                setSpinnerAndLabel(latitudeSpinner, 38, latitudeText, 38);
                break;

            case 214:
            case 215:
                setSpinnerAndLabel(latitudeSpinner, 88, latitudeText, -8);
                break;

            case 221:
                setSpinnerAndLabel(latitudeSpinner, 87, latitudeText, -7);
                break;

            case 226:
                setSpinnerAndLabel(latitudeSpinner, 37, latitudeText, 37);
                break;

            case 227:
                setSpinnerAndLabel(latitudeSpinner, 112, latitudeText, -32);
                break;

            case 235:
                setSpinnerAndLabel(latitudeSpinner, 95, latitudeText, -15);
                break;

            case 241:
                setSpinnerAndLabel(latitudeSpinner, 110, latitudeText, -30);
                break;

            // A country row not listed above leaves the latitude spinner and the label as they
            // were.
            default:
                break;
        }
    }




    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // This only reacts to the magnetometer. Accuracy 1 (low) shows the calibration card,
        // and 2 or 3 hides it. Accuracy 0 leaves the card as it is.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    calibrationCard.setVisibility(View.VISIBLE);
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    calibrationCard.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemedActivity themedActivity = new ThemedActivity();
        // The theme and the stored locale are applied before super.onCreate and setContentView, so
        // they are in place before the layout is inflated.
        themedActivity.applyTheme(this);
        Language language = new Language();
        language.applyStoredLocale(this, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        // setDefaultNightMode is process-wide, so forcing light mode here affects every AppCompat
        // activity in the app, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // This keeps the display on while the activity's window is visible, so the screen does not
        // sleep while the phone is held against a panel.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

// gps start
        locationClient = LocationServices.getFusedLocationProviderClient(this);
//  getting views
        gravityWarning = findViewById(R.id.imageView30);
        messageText = findViewById(R.id.msg);
        DecimalFormat formatDegrees = new DecimalFormat();
        formatDegrees.setMaximumFractionDigits(4);
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        backgroundImage = findViewById(R.id.backimage);
        compassPanel = findViewById(R.id.compassGreen);
        panelHighlight = findViewById(R.id.panelGreen);
        gpsSwitch = findViewById(R.id.gps);
        tiltTimesText = findViewById(R.id.tiltTimesInfo);
        countrySpinner = findViewById(R.id.countrySpinner);
        latitudeSpinner = findViewById(R.id.latitudeSpinner);
        panelTiltSpinner = findViewById(R.id.PanlesTilitTimes);
        calibrationCard = findViewById(R.id.calibCard);
        requiredTiltText = findViewById(R.id.reqtilt);
        gpsText = findViewById(R.id.gpstext);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
// getting actual user choice for panles
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored country row, which defaults to 1, is restored under the key "CountryValue".
        // The spinner listener below writes the same key back.
        int firstIndex = preferences.getInt("CountryValue", 1);
        countrySpinner.setSelection(firstIndex);

        latitudeText = findViewById(R.id.lat);

        gravityWarning.setOnClickListener(new ToolbarClickListener(Compass.this, 0));

//  progress bar
        loadingBar = findViewById(R.id.progressBar2);
//  panles value msg box
        DialogHelper dialogHelper = new DialogHelper();
        // This shows the introductory tilt message only while DialogHelper reports flag 1 for the
        // key "tilingMainmsg". That key is handed on to showMessage.
        if (dialogHelper.readFlag(this, "tilingMainmsg") == 1) {
            String msg = getString(R.string.panltiltMainmsg) + getString(R.string.panltiltMainmsg2);
            String type = getString(R.string.tilt_and_orient_solar_panels);
            DialogHelper dialogHelper2 = new DialogHelper();
            dialogHelper2.showMessage(this, msg, type, "tilingMainmsg");
        }


        tiltTimesText.setOnClickListener(new ActionClickListener3(0, this));


        compassImage = findViewById(R.id.compassImg);

        rollText = findViewById(R.id.textView18);


// sensor part
        try {
            // getDefaultSensor returns null on a device without that sensor. The try only catches
            // failures of these lookups.
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            arrowImage = findViewById(R.id.arrow);

            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();

        }


        // Only fine location is requested here, but with the same code 44, so a grant leads to
        // fetchLocation.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) { // Permission not granted
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 44);
        }





        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // The latitude spinner and label are updated first, and then the same row index is
                // stored so it is restored on the next onCreate.
                applyCountryLatitude(countrySpinner, latitudeSpinner, latitudeText);
                int countryRow = countrySpinner.getFirstVisiblePosition();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Compass.this).edit();
                editor.putInt("CountryValue", countryRow);
                editor.apply();

            }

        });
        // switching between GPS and country selection
        gpsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play services must be present for the fused location client. Without them the
                // switch is turned back off, whatever state the user tapped it into.
                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                int playServicesStatus = apiAvailability.isGooglePlayServicesAvailable(Compass.this);
                if (playServicesStatus == ConnectionResult.SUCCESS) {

                    try {
                        // Connectivity counts as present if either the mobile or the wifi network
                        // reports CONNECTED. Both lookups may return null, and a null counts as
                        // not connected.
                        android.net.NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        android.net.NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        boolean isConnected = false;

                        if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                        } else if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                        }

                        // The switch has already toggled by the time onClick runs, so isChecked is
                        // the new state the user asked for.
                        if (gpsSwitch.isChecked()) {
                            if (isConnected) {
                                // In GPS mode the manual country and latitude spinners are hidden,
                                // and the GPS label and the latitude text are shown in their
                                // place.
                                countrySpinner.setVisibility(View.GONE);
                                latitudeSpinner.setVisibility(View.GONE);
                                gpsText.setVisibility(View.VISIBLE);
                                latitudeText.setVisibility(View.VISIBLE);
                                if (ContextCompat.checkSelfPermission(Compass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    // The message text is hidden right after the location request
                                    // starts. The request's listeners receive messageText, so they
                                    // may show it again.
                                    startLocationUpdates(Compass.this, loadingBar, Compass.this, messageText, gpsSwitch, latitudeText, locationClient, countrySpinner, gpsText, latitudeSpinner);
                                    messageText.setVisibility(View.GONE);
                                } else {
                                    gpsSwitch.setChecked(false);
                                    loadingBar.setVisibility(View.GONE);
                                    countrySpinner.setVisibility(View.VISIBLE);
                                    latitudeSpinner.setVisibility(View.VISIBLE);
                                    gpsText.setVisibility(View.GONE);
                                    latitudeText.setVisibility(View.GONE);
                                    // requestPermissions returns before the user answers. The
                                    // check below therefore sees the permission state from before
                                    // this request, so after a denial the switch stays off.
                                    ActivityCompat.requestPermissions(Compass.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 44);
                                    if (ContextCompat.checkSelfPermission(Compass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        gpsSwitch.setChecked(true);
                                    }
                                }
                            } else {
                                messageText.setVisibility(View.VISIBLE);
                                messageText.setAnimation(topAnimation);
                                // Without a network the message slides in. After 2000 ms
                                // ResetViewsRunnable is given the switch and the views that this
                                // branch would otherwise have changed.
                                new android.os.Handler().postDelayed(new ResetViewsRunnable(gpsSwitch, countrySpinner, latitudeSpinner, gpsText, latitudeText, messageText), 2000);
                            }
                        } else {
                            // Turning GPS off goes back to manual mode: the spinners are shown
                            // again, and the GPS views, the message and the progress bar are
                            // hidden.
                            countrySpinner.setVisibility(View.VISIBLE);
                            latitudeSpinner.setVisibility(View.VISIBLE);
                            gpsText.setVisibility(View.GONE);
                            latitudeText.setVisibility(View.GONE);
                            messageText.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        android.widget.Toast.makeText(Compass.this, "" + e, android.widget.Toast.LENGTH_LONG).show();
                    }
                } else {
                    gpsSwitch.setChecked(false);
                    Toast.makeText(Compass.this, "Google Play Services Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
        // This undoes the two registrations made in onResume, so no sensor events arrive while the
        // activity is paused.
        sensorManager.unregisterListener(this, accelerometer);
        sensorManager.unregisterListener(this, magnetometer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 44) {
            // Only the first entry in grantResults is checked. When both permissions were asked
            // for, that entry is coarse location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            }

        }
    }

    /**
     * Runs on every accelerometer or magnetometer event. It stores the reading, derives tilt and
     * heading, and refreshes the compass, the panel images, the required tilt and the sound latch.
     * Later steps parse numbers back out of the text views set by earlier steps.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSensorChanged(SensorEvent event) {
// magnetic field warning
        float magx = magMeasurements[0];
        float magy = magMeasurements[1];
        float magz = magMeasurements[2];
        // This uses magMeasurements as they stood before this event is copied in. The field
        // strength counts as normal from 28 to 39 inclusive. For example, readings of (20, 20, 20)
        // give about 34.6 and hide the warning, while (30, 30, 0) give about 42.4 and show it.
        double magnitude = Math.sqrt(magx * magx + magy * magy + magz * magz);

        if (magnitude > 39 || magnitude < 28) {
            // Magnetic field value is strange
            gravityWarning.setVisibility(View.VISIBLE);
        } else {
            gravityWarning.setVisibility(View.GONE);
        }

        // getting sensors values
        try {
            if (event.sensor == accelerometer) {
                final float[] values = event.values;

                // The readings are copied, not referenced, so the arrays keep their values after
                // the event object is reused. The copy length follows event.values, which is
                // expected to have three entries.
                System.arraycopy(values, 0, accMeasurements, 0, values.length);
                isAccMeasurementsValid = true;
            } else if (event.sensor == magnetometer) {
                final float[] values = event.values;

                System.arraycopy(values, 0, magMeasurements, 0, values.length);
                isMagMeasurementsValid = true;
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
        }

        // This reads rotationMatrix before this event's getRotationMatrix call, so it reflects the
        // previous update. Only its sign matters further down.
        rollDegrees = (int) Math.round((Math.toDegrees(rotationMatrix[7])));
        // R[8] is the cosine of the angle between the device's z axis and vertical. Lying flat, 1
        // gives 0 degrees, and standing upright, 0 gives 90. While the matrix is still all zeros
        // the result is 90.
        inclinationDegrees = Math.round(Math.toDegrees(Math.acos(rotationMatrix[8])));
        rollText.setText("" + rollDegrees);

// getting inclination values

        TextView textInclination = (TextView) findViewById(R.id.tim);
        TextView tiltText = findViewById(R.id.inclination);
        textInclination.setText("" + inclinationDegrees);
        // The sign of the tilt shown follows the sign of the roll, and a roll of 0 counts as
        // negative. A target that is shown negative can therefore only match a tilt that is also
        // shown negative.
        if (rollDegrees > 0) {
            tiltText.setText("" + inclinationDegrees);
        } else {
            tiltText.setText("" + -inclinationDegrees);
        }


        if (isMagMeasurementsValid && isAccMeasurementsValid) {
            double now = System.currentTimeMillis();
            double timeDiff = now - lastCompassUpdate;

            // Because millisecond timestamps are compared, two events within the same millisecond
            // skip the compass update. Any later event passes.
            if (timeDiff > 0) {
// getting values
                SensorManager.getRotationMatrix(rotationMatrix, null, accMeasurements, magMeasurements);
                SensorManager.getOrientation(rotationMatrix, orientation);
                float azimuthInRadians = orientation[0];
                // Azimuth runs from -180 to 180 degrees, with 0 meaning the device's y axis points
                // to magnetic north.
                float azimuthInDegrees = (float) Math.toDegrees(azimuthInRadians);
// compass part
                RotateAnimation ra = new RotateAnimation(
                        currentDegree,
                        -azimuthInDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                // Each animation runs for 1200 ms. A new one starts on almost every sensor event,
                // so the running animation is replaced before it finishes and the image keeps
                // chasing the heading.
                ra.setDuration(1200);

                // setFillAfter keeps the image at its final angle after the animation ends,
                // instead of jumping back to 0.
                ra.setFillAfter(true);

                compassImage.startAnimation(ra);
                // This is updated before the arrow animation is built, so the arrow's start and
                // end angles are both -azimuthInDegrees.
                currentDegree = -azimuthInDegrees;

                lastCompassUpdate = System.currentTimeMillis();
// compass arrows
                RotateAnimation ar = new RotateAnimation(
                        currentDegree,
                        -azimuthInDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                // The arrow uses the same duration and fill settings as the compass image, so both
                // keep their last angle between events.
                ar.setDuration(1200);

                ar.setFillAfter(true);

                arrowImage.startAnimation(ar);


                // The heading is accepted within 3 degrees either side of north, so 2.9 turns the
                // compass panel green and 3.0 does not.
                if (azimuthInDegrees < 3 && azimuthInDegrees > -3) {
                    compassPanel.setBackgroundColor(Color.GREEN);
                    arrowImage.setImageResource(R.drawable.ic_baseline_check_24);

                } else {
                    arrowImage.setImageResource(R.drawable.ic_baseline_close_24);
                    compassPanel.setBackgroundColor(Color.TRANSPARENT);
                }


            }


        }
        // This reads orientation again outside the validity check. It is the last computed
        // azimuth, or 0 before both sensors have reported.
        float azimuthInRadians = orientation[0];
        float azimuthInDegrees = (float) Math.toDegrees((azimuthInRadians));

        // The tilt is read back from the text just set, so it is always a whole number, such as
        // "35.0" or "-35.0". The exact == comparisons below can therefore match.
        double currentTilt = Double.parseDouble(tiltText.getText().toString());
        // This parse sits outside the try, so the latitude text must already hold a number
        // whenever a sensor event arrives.
        Double lati = Double.parseDouble(latitudeText.getText().toString());
// required tilt calculation for pannels
        try {

            // This reads the first visible row of the spinner to choose the tilt rule. 0 and 1 use
            // the latitude as is, 2 takes 15 off its size and 3 adds 15, the sign kept (0 counts as
            // north). For example, latitude 30 gives 30, 30, 15 or 45, and -40 gives -25 or -55.
            int tiltRule = panelTiltSpinner.getFirstVisiblePosition();
            // In GPS mode the required tilt comes from the latitude text and is shown with two
            // decimals. For example, 30 with rule 3 gives 45.00.
            if (gpsSwitch.isChecked()) {
                switch (tiltRule) {
                    case 0:
                        requiredTiltText.setText("" + toTwoDecimals(lati));
                        break;
                    case 1:
                        requiredTiltText.setText("" + toTwoDecimals(lati));
                        break;
                    case 2:
                        lati = lati - Math.copySign(15, lati);
                        requiredTiltText.setText("" + toTwoDecimals(lati));
                        break;
                    case 3:
                        lati = lati + Math.copySign(15, lati);
                        requiredTiltText.setText("" + toTwoDecimals(lati));
                        break;

                    default:
                }
            } else {
                // In manual mode the selected latitude item is parsed as an integer string, and
                // the arithmetic stays in int. For example, -38 with rule 2 gives -38 - (-15) =
                // -23.
                int numb = Integer.parseInt((String) latitudeSpinner.getSelectedItem());
                switch (tiltRule) {
                    case 0:
                        requiredTiltText.setText("" + numb);
                        break;
                    case 1:
                        requiredTiltText.setText("" + numb);
                        break;
                    case 2:
                        numb = numb - (int) Math.copySign(15, numb);
                        requiredTiltText.setText("" + numb);
                        break;
                    case 3:
                        numb = numb + (int) Math.copySign(15, numb);
                        requiredTiltText.setText("" + numb);
                        break;

                    // An unknown rule index leaves the required tilt text unchanged from the last
                    // event.
                    default:
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
        }

        // rotating image1 base on inclination degrees
        ImageView image = (ImageView) findViewById(R.id.pannel);
        Matrix matrix = new Matrix();
        image.setScaleType(ImageView.ScaleType.MATRIX);
        // The panel image is turned by 40 minus the tilt, around the point (300, 360) in image
        // coordinates. A tilt of 40 draws it unrotated, and a tilt of 0 turns it 40 degrees.
        matrix.postRotate((float) -currentTilt + 40, 300, 360);
        image.setTranslationX(100);
        image.setImageMatrix(matrix);
        ImageView image3 = (ImageView) findViewById(R.id.sun);
        // The sun image moves 5 pixels for each degree of tilt. For example, a tilt of -12 moves
        // it 60 pixels left.
        image3.setTranslationX((float) (5 * currentTilt));
        // rotating image1 base on required inclination degrees
        try {
            // The second panel image uses the same rotation formula, driven by the required tilt,
            // so the two panels line up once the tilt matches.
            float f = (float) Double.parseDouble(requiredTiltText.getText().toString());

            ImageView image2 = (ImageView) findViewById(R.id.pannel20);
            image2.setTranslationX(100);
            Matrix matrix1 = new Matrix();
            image2.setScaleType(ImageView.ScaleType.MATRIX);
            matrix1.postRotate(-f + 40, 300, 360);
            image2.setImageMatrix(matrix1);
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
        // The cast to int truncates toward zero. For example, 32.57 becomes 32 and -25.5 becomes
        // -25. The check below then accepts any tilt from 2 below to 2 above that whole number.
        int wholeRequiredTilt = (int) Double.parseDouble(requiredTiltText.getText().toString());

        // checking for if need to change panles
        if (currentTilt == wholeRequiredTilt + 2 || currentTilt == wholeRequiredTilt + 1 || currentTilt == wholeRequiredTilt - 2 || currentTilt == wholeRequiredTilt - 1 || currentTilt == wholeRequiredTilt) {
            // The happy sun and a green panel highlight show only the tilt match, without taking
            // heading into account.
            image3.setImageResource(R.mipmap.happysun);
            panelHighlight.setBackgroundColor(Color.GREEN);
        } else {

            image3.setImageResource(R.mipmap.sadsun);
            panelHighlight.setBackgroundColor(Color.TRANSPARENT);
        }
        // checking compass and panles and giving out a sound
        double requiredTilt = Double.parseDouble(requiredTiltText.getText().toString());
        // This window is built with ceil on the untruncated target, so it can sit one degree above
        // the window used for the highlight. With requiredTilt = 32.57 it accepts 31 through 35, while the
        // highlight accepts 30 through 34.
        if (currentTilt == Math.ceil(requiredTilt + 2) || currentTilt == Math.ceil(requiredTilt + 1) || currentTilt == Math.ceil(requiredTilt - 2) || currentTilt == Math.ceil(requiredTilt - 1) || currentTilt == Math.ceil(requiredTilt)) {
            // The sound also needs the heading within 4 degrees of north, one degree wider than
            // the 3 used for the green compass panel.
            if (azimuthInDegrees < 4 && azimuthInDegrees > -4) {


                // soundLatch works as a latch. The sound plays once on entering the window, and only
                // leaving the window (which sets soundLatch to 1) lets it play again.
                if (soundLatch != 2) {
                    try {
                        // The "sound" setting is read from the default shared preferences loaded
                        // in onCreate, with the key defaulting to 2.
                        int soundValue = preferences.getInt("sound", 2);
                        // A new MediaPlayer is created on every pass through here only when the
                        // stored "sound" setting is 2, and it releases itself when it has played.
                        // That setting defaults to 2 when nothing is stored.
                        if (soundValue == 2) {
                            // The raw resource named "radar" is looked up by name. If it is
                            // missing, or MediaPlayer.create fails and returns null, the empty
                            // catch swallows the resulting exception. The latch below is still set
                            // to 2.
                            android.media.MediaPlayer mp = android.media.MediaPlayer.create(this, this.getResources().getIdentifier("radar", "raw", this.getPackageName()));
                            mp.setOnCompletionListener(android.media.MediaPlayer::release);
                            mp.start();
                        }
                    } catch (Exception e) {

                    }

                    // The latch is set whether or not the sound actually played, so a failed or
                    // muted attempt is not retried until the window has been left.
                    soundLatch = 2;

                }

            } else {
                // A tilt inside the window with the heading outside counts as leaving, and it
                // re-arms the latch just as a tilt outside the window does.
                backgroundImage.setVisibility(View.VISIBLE);
                soundLatch = 1;
            }
        } else {
            backgroundImage.setVisibility(View.VISIBLE);
            soundLatch = 1;
        }

    }
}
