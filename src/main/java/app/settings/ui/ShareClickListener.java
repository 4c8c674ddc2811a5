package app.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.electricityinverter.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shares the heater result as text, in the same "label: value unit" form as the pump share. The
 * payload is the result's extras.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final Object payload;
    public final int kind;

    public ShareClickListener(AppCompatActivity activity, Object payload, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // payload must be a Bundle, or this throws ClassCastException.
        Bundle extras = (Bundle) payload;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder();
        // Same figures and rounding as the result screen.
        NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);
        // With at most two decimals and English grouping, 1.5 kW gives "1.5", 5118.21 BTU/h and
        // "1,500" W.
        formatter.setMaximumFractionDigits(2);
        // A missing key gives 0.0, and then every derived figure is 0.
        double heaterKW = extras.getDouble("heaterKW");
        // BTU/h is kW × 3412.14, watts are kW × 1000, and the recommended power is kW × 1.3. For
        // 1.5 kW these give 5,118.21, 1,500 and 1.95. A missing tempSympol is written as null.
        text.append(activity.getString(R.string.hpower)).append(": ").append(formatter.format(heaterKW)).append(" ")
                .append(activity.getString(R.string.kw)).append("\n-------\n")
                .append(activity.getString(R.string.hbtu)).append(": ").append(formatter.format(heaterKW * 3412.14))
                .append(" BTU/h\n-------\n")
                .append(activity.getString(R.string.hwatt)).append(": ").append(formatter.format(heaterKW * 1000)).append(" ")
                .append(activity.getString(R.string.watt)).append("\n-------\n")
                .append(activity.getString(R.string.htemp)).append(": ").append(formatter.format(extras.getDouble("getTemptoHeatTo")))
                .append(" ").append(extras.getString("tempSympol")).append("\n-------\n")
                .append(activity.getString(R.string.htime)).append(": ").append(formatter.format(extras.getInt("getTime"))).append(" ")
                .append(activity.getString(R.string.mi)).append("\n-------\n")
                .append(activity.getString(R.string.hrec)).append(": ").append(formatter.format(heaterKW * 1.3)).append(" ")
                .append(activity.getString(R.string.kw)).append("\n-------\n");
        // The footer follows the figures after a blank line.
        text.append("\n").append(activity.getString(R.string.by)).append("\n-------\n")
                .append(activity.getString(R.string.googleplay));
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.solarapp));
        intent.putExtra("android.intent.extra.TEXT", text.toString());
        // The chooser always asks for a target app, titled "Share via".
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
