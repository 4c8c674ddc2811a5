package com.brareno.electricityinverter.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.click.ActivityClickListener;
import app.click.MenuActionClickListener;
import app.click.MultiCallback;
import app.click.ThemedActivity;

import app.settings.ui.BillingConnectionListener;
import app.settings.ui.PurchaseCallback;
import app.settings.ui.SupportActivityBase;
import app.settings.ui.SupportCallback;

import com.brareno.electricityinverter.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import org.json.JSONObject;

import t2.b_2;
import t2.d0_2;
import t2.d_2;
import t2.e0_2;
import t2.e_2;
import t2.f_2;
import t2.v_2;

import w4.i_2;
import w4.k_2;

/**
 * Donation screen combining rewarded ads, in-app purchases and a link to the supporter list.
 */
public class Support extends AppCompatActivity {
    //Variables
    public n5.a_2 rewardedAd;
    public CardView oneDollarCard, fiveDollarCard,tenDollarCard, oneHunDollarCard, supportListCard;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public static final int defaultValue = 0;
    public b_2 billingClient;
    public ProgressBar progressBar;
    public boolean connected = false;

    /**
     * Checks network types 0 and 1 (mobile and Wi-Fi); any exception shows a toast and returns
     * false.
     */
    public final boolean isNetworkConnected() {
        try {
            connected = false;
            ConnectivityManager connec = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
                    connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            } else{
                connected = false;
            }
        }catch (Exception e){
            Toast.makeText(this, String.valueOf(e), Toast.LENGTH_LONG).show();
        }
        return connected;
    }

    //LAUNCH BILLINGFLOW TO BUY THE ITEMS
    public final void launchPurchase(SkuDetails s){
        // Builds purchase flow parameters holding exactly one SKU.
        final d_2.a_2 builder = new d_2.a_2();
        final ArrayList skuList = new ArrayList();
        skuList.add(s);
        builder.a = skuList;
        final d_2 params = builder.a();
        this.billingClient.s0(this, params);
    }


    // METHOD FOR AD MOB
    public final void loadRewardedAd() {
        final w4.e_2.a_2 builder = new w4.e_2.a_2();
        // On load failure the ad is cleared so no stale ad is shown; on success the progress bar
        // is hidden and the full-screen callback attached.
        n5.a_2.b(this, "ca-app-pub-0000000000000000~0000000000", new w4.e_2(builder), new g5.b_2() {
            @Override
            public void L(final i_2 loadAdError) {
                Log.d("SupportActivity", loadAdError.b);
                rewardedAd = null;
            }

            @Override
            public void N(Object o) {
                final n5.a_2 ad = (n5.a_2)o;
                rewardedAd = ad;
                progressBar.setVisibility(View.GONE);
                Log.d("SupportActivity", "Ad was loaded.");
                rewardedAd.c(new SupportAdCallback(Support.this));
            }
        });
    }

    //DECREMENT REWARDAD VALUES
    public final void decrementRewardedAds(Context context){
        // No lower bound: starting from 0 the stored count goes to -1.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int adValue = preferences.getInt("rewardedAd", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rewardedAd", adValue-1);
        editor.apply();
    }
    //SHOW THE REWARDAD COUNTS IN THE INTERFACE
    public final void showRewardedCount(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int adValue = preferences.getInt("rewardedAd", 0);
        TextView showCountText = findViewById(R.id.rewardedValue);
        showCountText.setText(adValue +" ");
    }

    //HANDLE PURCHASE
    public final void handlePurchase(final Purchase purchase) {
        final JSONObject json = purchase.c;
            // Prefers "token", falling back to "purchaseToken".
            final String token = json.optString("token", json.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final f_2 query = new f_2();
            query.a = token;
            final PurchaseCallback listener = new PurchaseCallback(0, this, purchase);
            final b_2 billingClient = this.billingClient;
            e_2 handlePurchaseResult;
            // When the client is not ready, the listener is told at once through the same result
            // path.
            if (!billingClient.r0()) {
                handlePurchaseResult = v_2.l;
            } else {
                // The query runs asynchronously with a 30000 ms timeout; a returned future means
                // the listener will be answered later, so return now.
                final var future = billingClient.z0(new d0_2(billingClient, query, listener), 30000L, new e0_2(0, listener, query), billingClient.w0());
                if (future != null) {
                    return;
                }
                handlePurchaseResult = billingClient.y0();
            }

            listener.a(handlePurchaseResult);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            new ThemedActivity(); ThemedActivity.applyTheme(this);
            //Set Language//checkLocale
            new Language(); Language.applyStoredLocale(this,this); //Language Code END
            setContentView(R.layout.activity_support);
            progressBar = findViewById(R.id.progressBar10);
            // Offline, a toast is shown and the spinner hidden, but billing and ads are still
            // initialised below.
            final boolean con = this.isNetworkConnected();
            if (!con){
                Toast.makeText(this, R.string.inter, Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }

            final Bundle extras = getIntent().getExtras();
            // Extra "point" equal to 1.0 switches the screen to the rewarded-ad layout and hides
            // the donation card.
            if (extras != null && extras.getDouble("point") == 1.0){
                final LinearLayout rewardedLayout = findViewById(R.id.rewardedLayout);
                final CardView donatLayout = findViewById(R.id.donatLayout);
                rewardedLayout.setVisibility(View.VISIBLE);
                donatLayout.setVisibility(View.GONE);
                final TextView sup = findViewById(R.id.textView60);
                sup.setText(R.string.kjm);
            }
            //Admob REWARDAD
            k_2.a(this, new SupportCallback(this));

            //SHOW REWARDED ADD COUNT
            showRewardedCount(this);

            supportListCard = findViewById(R.id.supportList);
            final BottomNavigationView bottomNavi = this.findViewById(R.id.bottomNav);
            bottomNavi.setBackgroundColor(Color.TRANSPARENT);
            //Initalize Shared Preferenecs
            final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = defaultPreferences.edit();
            final int showAds = defaultPreferences.getInt("adValues", 0);
            // The condition is constant, so these ad support views are always hidden.
            if (true){
                CardView addsupportCard = findViewById(R.id.addSupport22);
                addsupportCard.setVisibility(View.GONE);
                TextView adText = findViewById(R.id.adText);
                adText.setVisibility(View.GONE);
                TextView adHowText = findViewById(R.id.textView208);
                adHowText.setVisibility(View.GONE);

            }

            supportListCard.setOnClickListener(new MenuActionClickListener(this, 2));

            final var donateA = new SupportActivityBase();
            donateA.setupDonateButton(this, this);

            oneDollarCard = findViewById(R.id.oneDollar); fiveDollarCard = findViewById(R.id.fiveDollar);
            tenDollarCard = findViewById(R.id.tenDollar); oneHunDollarCard = findViewById(R.id.oneHunDollar);
            //AD CARDVIEW
            final CardView adCardSupport = findViewById(R.id.adCardSupport);
            adCardSupport.setOnClickListener(new ActivityClickListener(this, 5));

            CardView showAdCard = findViewById(R.id.addSupport2);
            //IN APP BILLING
            final Context context = this.getApplicationContext();
            final MultiCallback listener = new MultiCallback(1, this);
            // Billing needs the application Context to outlive this activity.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient = new b_2(true, context, listener);
            this.billingClient.v0(new BillingConnectionListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-queries in-app purchases on every resume.
        this.billingClient.t0("inapp", new app.settings.ui.MultiCallback(0, this));
    }



}
