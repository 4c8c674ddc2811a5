/*
 * Runs the support screen: it checks connectivity, switches to the rewarded-ad layout when the
 * launching intent carries "point" equal to 1.0, initializes Mobile Ads, shows the stored
 * rewarded-ad count, wires the click listeners and builds a Play Billing client that connects
 * asynchronously. launchPurchase starts a billing flow for one product, handlePurchase
 * acknowledges a purchase by its token, and onResume queries owned in-app purchases every time the
 * screen comes back. The rewarded-ad count lives under "rewardedAd" in the default preferences,
 * where showRewardedCount reads it and decrementRewardedAds lowers it. billingClient is assigned
 * in onCreate, and the billing methods depend on that.
 */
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

import com.android.billingclient.api.AcknowledgePurchaseParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class Support extends AppCompatActivity {
    //Variables
    public RewardedAd rewardedAd;
    public CardView oneDollarCard, fiveDollarCard,tenDollarCard, oneHunDollarCard, supportListCard;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public static final int defaultValue = 0;
    public BillingClient billingClient;
    public ProgressBar progressBar;
    /**
     * Reset to false at the start of every isNetworkConnected call.
     */
    public boolean connected = false;

    public final boolean isNetworkConnected() {
        try {
            // Cleared first so that if anything below throws, the method returns false.
            connected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // Mobile or Wi-Fi in the CONNECTED state counts as online. Because && binds tighter
            // than ||, the null check guards only the mobile test; any exception, such as a null
            // Wi-Fi NetworkInfo, is shown as a toast and the method returns false.
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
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
        final BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // The one SkuDetails is put in a list and read back at index 0, so the flow is always for
        // exactly the item passed in.
        final ArrayList skuList = new ArrayList();
        skuList.add(s);
        builder.setSkuDetails((SkuDetails) skuList.get(0));
        final BillingFlowParams params = builder.build();
        // The outcome is delivered to the purchases listener set on billingClient in onCreate, not
        // returned here.
        this.billingClient.launchBillingFlow(this, params);
    }


    // METHOD FOR AD MOB
    public final void loadRewardedAd() {
        final AdRequest.Builder builder = new AdRequest.Builder();
        RewardedAd.load(this, "ca-app-pub-0000000000000000~0000000000", builder.build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Log.d("SupportActivity", loadAdError.getMessage());
                // Cleared on failure so no earlier ad object is kept and shown.
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd o) {
                final RewardedAd ad = o;
                rewardedAd = ad;
                // progressBar is assigned in onCreate, which has run by the time this callback
                // fires.
                progressBar.setVisibility(View.GONE);
                Log.d("SupportActivity", "Ad was loaded.");
                // The callback reloads a fresh ad after this one is dismissed.
                rewardedAd.setFullScreenContentCallback(new SupportAdCallback(Support.this));
            }
        });
    }

    //DECREMENT REWARDAD VALUES
    public final void decrementRewardedAds(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as 0, and there is no lower bound: a stored 0 becomes -1.
        int adValue = preferences.getInt("rewardedAd", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rewardedAd", adValue-1);
        // apply() writes asynchronously, but the in-memory value is updated at once, so an
        // immediate showRewardedCount sees the new count.
        editor.apply();
    }
    //SHOW THE REWARDAD COUNTS IN THE INTERFACE
    public final void showRewardedCount(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int adValue = preferences.getInt("rewardedAd", 0);
        TextView showCountText = findViewById(R.id.rewardedValue);
        // The view is looked up in this activity's layout whatever context is passed, so this
        // needs setContentView to have run. The value is shown followed by a space, e.g. 3 appears
        // as "3 ".
        showCountText.setText(adValue +" ");
    }

    //HANDLE PURCHASE
    public final void handlePurchase(final Purchase purchase) {
            final String token = purchase.getPurchaseToken();
            // A null token throws before any acknowledge request is sent.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final AcknowledgePurchaseParams query = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            final PurchaseCallback listener = new PurchaseCallback(0, this, purchase);
            // The acknowledge result is reported to PurchaseCallback, which also holds the
            // purchase.
            this.billingClient.acknowledgePurchase(query, listener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            // Here the theme and locale come after super.onCreate but still before setContentView,
            // so the layout is inflated with them.
            super.onCreate(savedInstanceState);
            new ThemedActivity(); ThemedActivity.applyTheme(this);
            //Set Language//checkLocale
            new Language(); Language.applyStoredLocale(this,this); //Language Code END
            setContentView(R.layout.activity_support);
            progressBar = findViewById(R.id.progressBar10);
            // When offline, the user gets a toast and the spinner is hidden, but setup continues
            // and billing still starts.
            final boolean con = this.isNetworkConnected();
            if (!con){
                Toast.makeText(this, R.string.inter, Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }

            final Bundle extras = getIntent().getExtras();
            // getDouble returns 0.0 for a missing key, so only an explicit 1.0 swaps the donation
            // card for the rewarded layout.
            if (extras != null && extras.getDouble("point") == 1.0){
                final LinearLayout rewardedLayout = findViewById(R.id.rewardedLayout);
                final CardView donatLayout = findViewById(R.id.donatLayout);
                rewardedLayout.setVisibility(View.VISIBLE);
                donatLayout.setVisibility(View.GONE);
                final TextView sup = findViewById(R.id.textView60);
                sup.setText(R.string.kjm);
            }
            //Admob REWARDAD
            MobileAds.initialize(this, new SupportCallback(this));

            //SHOW REWARDED ADD COUNT
            showRewardedCount(this);

            supportListCard = findViewById(R.id.supportList);
            final BottomNavigationView bottomNavi = this.findViewById(R.id.bottomNav);
            bottomNavi.setBackgroundColor(Color.TRANSPARENT);
            //Initalize Shared Preferenecs
            final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = defaultPreferences.edit();
            final int showAds = defaultPreferences.getInt("adValues", 0);
            // The condition is a constant true, so the ad-support card and its two texts are
            // hidden on every launch.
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
            // Checked before the builder, which needs a Context.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Purchase updates go to the MultiCallback listener; startConnection returns at once
            // and reports the connection result to BillingConnectionListener later.
            this.billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
            this.billingClient.startConnection(new BillingConnectionListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreate. The result goes
        // to the app.settings.ui MultiCallback, a different class from the one set as purchases
        // listener.
        this.billingClient.queryPurchasesAsync("inapp", new app.settings.ui.MultiCallback(0, this));
    }



}
