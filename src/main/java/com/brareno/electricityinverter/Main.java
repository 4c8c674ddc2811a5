/*
 * Builds and drives the app's home screen. onCreate applies the stored theme and locale, inflates
 * the layout and reads the installed version code. It then starts single reads of several Firebase
 * Realtime Database nodes and wires the navigation drawer, animations and card click handlers.
 * When the "adValues" preference is 0 and the network is up, it adds an adaptive banner. A
 * successful purchase reported through the billing callbacks stores adValues=1 and recreates the
 * activity, so the banner is skipped and the ad-related drawer items are hidden. The preferences
 * and rotationAnimator fields are shared between several methods, and onDestroy releases whatever
 * the setup paths assigned.
 */
package com.brareno.electricityinverter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brareno.electricityinverter.Settings.About;
import com.brareno.electricityinverter.Settings.FullscreenActivity;
import com.brareno.electricityinverter.Settings.Language;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import tasks.IndexedRunnable;

import app.click.DataResultListener;
import app.click.ThemedActivity;
import app.click.MainClickListener;
import app.click.MultiActionClickListener;
import app.click.RatingSubmitListener;
import app.click.AdInitCallback;
import app.click.ActionClickListener;
import app.click.NoOpCallback;
import app.click.MenuActionClickListener;
import app.click.ActivityClickListener;
import app.click.ActionClickListener2;
import app.click.MainAdCallback;
import app.click.MultiCallbackHandler;
import app.click.ViewClickHandler;
import app.click.ActionClickHandler;
import app.click.OnClickHandler;
import app.click.PayloadClickListener;
import app.click.MainCancelListener;
import app.click.ActionClickListener3;
import app.click.ToolbarClickListener;

import app.settings.ui.PreferenceWriter;
import app.settings.ui.SupportActivityBase;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import dialog.DialogHelper;

import billing.BillingManager;

import com.google.firebase.database.DataSnapshot;

import com.google.android.gms.ads.MobileAds;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Implements BillingManager.BillingListener so the billing callbacks below land on this activity.
 */
public class Main extends AppCompatActivity implements BillingManager.BillingListener {
    public int versionCode;
    /**
     * Filled from the package's versionCode in onCreate, and stays 0 if the package lookup throws
     * NameNotFoundException.
     */
    public int installedVersionCode;
    public ImageView lockIcon;
    public BillingManager billingProcessor;
    public TextView forSaleText;
    /**
     * Loaded from the "demo" preference. A value of 15 or more shows the lock icon.
     */
    public int demoCount=0;
    /**
     * Loaded from the "bought" preference. A value of 1 hides the lock and for-sale text, and
     * because that check runs after the demo check, it wins over it.
     */
    public int boughtFlag=0;
    /**
     * The four references below are assigned in onCreate from remoteConfig. They stay null if the
     * database instance could not be obtained.
     */
    public DatabaseReference updateVersionConfig;

    public DatabaseReference mainMessageConfig;
    public DatabaseReference mustUpdateConfig;
    public DatabaseReference mustUpdateLinkConfig;
public DialogHelper appHelper;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public ProgressBar progressBar;

    public ImageView imageButton;

    public TextView infoText;

public ConnectivityManager connectivityManager;
    /**
     * Used only to test connectivity before a banner is created.
     */
    public SollarPanelConnect solarPanelConnect;
/**
 * Shared by the spinning home button and the urgent-update dialog image. Whichever was assigned
 * last is the one onDestroy cancels.
 */
public ObjectAnimator rotationAnimator;
    /**
     * Stays 0 until the first banner countdown finishes. It then suppresses the progress spinner
     * for any later ad loads.
     */
    public int adLoadedFlag=0;
    public int rewardShownFlag=0;
    public int interstitialShownFlag=0;
    /**
     * Cached "adValues" preference: 0 means ads are shown, and 1 is written after a purchase.
     */
    public int adValue;
    public String storeLink;
    public View adDivider,adCardView;
    public FirebaseDatabase remoteConfig;
    public CardView cardOne,cardTwo,cardThree,cardFour,fifthCard,sixthCard,card44,card45;
    public ImageView animatedImageOne,animatedImageTwo,animatedImageThree;
    public ImageView updateImage;
    public ImageView bottomImageOne,bottomImageTwo,bottomImageThree,bottomImageFour,bottomImageFive;

    public PreferenceWriter preferenceSaver;

    public Intent aboutIntent;

    public NavigationView navigationView;
    public Animation topAnimation,bottomAnimation;
public FrameLayout adContainer;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public Menu navMenu;
    public ActionBarDrawerToggle drawerToggle;
    public AdView adView;
public InterstitialAd interstitialAd;

    @Override
    public final void onBillingInitialized() {
        Log.d("Main", "onBillingInitialized:");
        billingProcessor.purchase(Main.this,getString(R.string.PRODUCTID));
    }

    @Override
    public final void onProductPurchased() {
        Log.d("Main", "onProductPurchased:");
      preferenceSaver.putIntPreference(1,Main.this,"adValues");

        recreate();
    }

    @Override
    public final void onBillingError() {
        Log.d("Main", "onBillingError:");
    }

    @Override
    public final void onPurchaseHistoryRestored() {
        Log.d("Main", "onPurchaseHistoryRestored:");
    }


    public final void showInterstitialAd(final Activity activity, Context checkContext) {
        // Reassigns the shared preferences field from the given context, replacing whatever
        // onCreate stored there.
        preferences = PreferenceManager.getDefaultSharedPreferences(checkContext);
        preferences.getInt("adValues", 0);
        if (1 == 0) {
            if (interstitialAd != null)
                interstitialAd.show(activity);
            else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                initializeAds(checkContext,1);
            }


        }

    }

    /**
     * Returns true only when the stored "rewardedAd" count is above 0. A missing key reads as 0
     * and gives false. Like showInterstitialAd, it reassigns the shared preferences field.
     */
    public final boolean hasRewardedAd(Context checkContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(checkContext);
        return preferences.getInt("rewardedAd",0) > 0;
    }


    /**
     * Initializes the Mobile Ads SDK with an AdInitCallback only when value is 0. Any other value
     * does nothing.
     */
    public final void initializeAds(Context context,int value) {
    if(value==0) {
        MobileAds.initialize(context, new AdInitCallback(this, context));
    }
    }


    /**
     * Precondition: adView, adCardView and adContainer must already be assigned, which onCreate
     * does just before calling this. The divider is looked up here and captured by the listener
     * below.
     */
    public final void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adDivider=findViewById(R.id.divider105);
        View divider=findViewById(R.id.divider88);
        final TextView adText=findViewById(R.id.adTextMain);

        // The ad views are revealed only after a load succeeds. A failed load leaves them in their
        // layout state.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                final ProgressBar progressbar=findViewById(R.id.progressBar3);
           
                // Runs a 2000 ms countdown with 1000 ms ticks. Ticks come at roughly 0 and 1000
                // ms, keeping the card and spinner visible, and at 2000 ms onFinish swaps the
                // spinner for the ad, dividers and label.
                new CountDownTimer(2000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
               
                    // Only true before the first countdown has finished, so reloads do not flash
                    // the spinner again.
                    if(adLoadedFlag == 0) {
                        adCardView.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.VISIBLE);
                    }

                }

                    @Override
                    public void onFinish() {
                        // Set first so that any countdown started by a later onAdLoaded skips the
                        // spinner.
                        adLoadedFlag=1;
                        progressbar.setVisibility(View.GONE);
                        adDivider.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        adCardView.setVisibility(View.VISIBLE);
                        adText.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }.start();

            }
        });
    }

   
    /**
     * Converts the screen width from pixels to dp for the anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
 
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A back press first closes an open drawer. Otherwise finishAffinity finishes this activity
     * together with those below it in the same task.
     */
    @Override
    public final void onBackPressed() {
    if (drawerLayout.isOpen()) { 
    drawerLayout.close(); 
    }
    else  {
               finishAffinity();

    }

    }

    /**
     * The listener fires asynchronously, so the value returned is what storeLink held at call
     * time, with the default store address substituted when it is still null. A snapshot arriving
     * later updates the field for subsequent callers.
     */
    public final String fetchStoreLink() {
        mustUpdateLinkConfig.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {

                    // getValue returns null for a missing node, which the null check below then
                    // replaces on the next call. Conversion exceptions are swallowed, leaving
                    // storeLink unchanged.
                    storeLink = dataSnapshot.getValue(String.class);

                } catch (Exception e) {


                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
// A read failure only shows a toast, and storeLink keeps its previous or default value.
Toast.makeText(Main.this,"Fail to get data.",Toast.LENGTH_SHORT).show();
            }

        });
        if (storeLink == null) {
            storeLink = "https://play.google.com/store/apps/details?id=com.brareno.electricityinverter";
        }
        return storeLink;
    }

    /**
     * Shows the given progress bar and schedules IndexedRunnable with index 1 on a Handler one
     * second later. It starts the target activity immediately, without waiting for that runnable.
     */
    public final void openActivityWithProgress(final Class activity, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new IndexedRunnable(1, Main.this), 1000);

        Intent intent = new Intent(Main.this, activity);
        startActivity(intent);
    }



    /**
     * A shared 0 passed to many listener constructors and used as the dialog animator's repeat
     * count.
     */
    public static final int zeroConstant = 0;

   
    @Override
    public final void onDestroy() {

        // Each field is null-checked because it is assigned only on some paths. adView, for
        // instance, exists only when ads are enabled and the network was connected.
        if (null != billingProcessor)
            billingProcessor.release();
        if (null != rotationAnimator)
            rotationAnimator.cancel();
        if (null != adView)
            adView.destroy();

        // Cleanup runs before super.onDestroy so the billing, animation and ad resources are
        // released while the activity is still valid.
        super.onDestroy();
    }

    /**
     * The dialog is shown before its buttons are looked up, which works because setContentView has
     * already inflated the rateus layout.
     */
    public final void showRateUsDialog() {
        //custom rateus dialog
        final Dialog rateDialog = new Dialog(Main.this);
        rateDialog.setContentView(R.layout.rateus);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        rateDialog.show();

        Button ratenow = rateDialog.findViewById(R.id.ratenow);
        Button exit = rateDialog.findViewById(R.id.exit);
        Button remindme = rateDialog.findViewById(R.id.remindme);
//ratingBar
        final RatingBar ratingBar = rateDialog.findViewById(R.id.ratingBar);

//remind me
        remindme.setOnClickListener(new ActionClickListener3(2, rateDialog));


//exit
        exit.setOnClickListener(new PayloadClickListener(Main.this, rateDialog, zeroConstant));

//rate now
        ratenow.setOnClickListener(new RatingSubmitListener(Main.this, ratingBar, rateDialog));


    }

    /**
     * Shows the urgent-update dialog and spins its image once around the Y axis over 5.6 seconds,
     * since the repeat count is 0.
     */
    public final void showUrgentUpdateDialog() {
        //custom urgent update dialog
        Dialog updateDialog = new Dialog(Main.this);
        updateDialog.setContentView(R.layout.urgentupdate);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.getWindow().setWindowAnimations(R.style.AnimationsForDialog);
        updateDialog.show();

        Button updatenow = updateDialog.findViewById(R.id.updatenow);
        ImageView updateDialogImage = updateDialog.findViewById(R.id.imageView50);
        //animation
        rotationAnimator = ObjectAnimator.ofFloat(updateDialogImage, "rotationY", 0.0f, 360f);
        rotationAnimator.setDuration(5600);
        rotationAnimator.setRepeatCount(zeroConstant);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.start();

        //update now
        updatenow.setOnClickListener(new ActionClickListener(zeroConstant, this));

// Cancelling the dialog, for example with back or an outside tap, is handled by
// MainCancelListener.
updateDialog.setOnCancelListener(new MainCancelListener(Main.this));
    }

    @Override
    /**
     * Called when the activity is first created.
     */
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView, so the layout
        // inflated below uses them.
        new ThemedActivity();
        ThemedActivity.applyTheme(this);
//language
        new Language();
        Language.applyStoredLocale(this, this);
        // Preferences are loaded this early because the demo, ad and rate-us checks further down
        // read from this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
      preferences.getInt("newKey",0);
      if(1 != 1){
          finish();
        startActivity(new Intent(Main.this,FullscreenActivity.class));
      }
        super.onCreate(savedInstanceState);

        //layout
        setContentView(R.layout.activity_main0);
try {
    // getCurrentUser returns null when nobody is signed in. The resulting exception is caught and
    // only logged, so startup continues.
    FirebaseAuth.getInstance().getCurrentUser().reload();
} catch (Exception e) {
    Log.e("Tag", "" + e);
}
//for lock
lockIcon=findViewById(R.id.lock);
        forSaleText=findViewById(R.id.forSale);
        progressBar = findViewById(R.id.progressBar);
        preferencesEditor = preferences.edit();
        updateImage = findViewById(R.id.updateImg);
        preferenceSaver = new PreferenceWriter();

        // Starts the ads SDK unconditionally with a no-op callback. A second initialize with
        // MainAdCallback follows only when a banner is created.
        MobileAds.initialize(this, new NoOpCallback());

        solarPanelConnect = new SollarPanelConnect();
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        infoText = findViewById(R.id.textView54);
        // Failures are swallowed here. remoteConfig then stays null, getReference below throws,
        // and that catch skips both remote reads.
        try {

            remoteConfig = FirebaseDatabase.getInstance();

        } catch (Exception e) {
          
        }
        //for version
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            installedVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Each reference names a top-level database node. Only the store-link and
            // update-version nodes are read in this method.
            updateVersionConfig = remoteConfig.getReference("updateVersionCode");
            mainMessageConfig = remoteConfig.getReference("MainMessage");
            mustUpdateConfig = remoteConfig.getReference("MustUpdate");
            mustUpdateLinkConfig = remoteConfig.getReference("MustUpdateNewLinkGooglePlay");
            //fetch link
            fetchStoreLink();
            //fetch update version
            updateVersionConfig.addListenerForSingleValueEvent(new DataResultListener(this));
        } catch (Exception e) {

        }
        // One try spans the rest of setup, so any exception stops all later wiring, such as the
        // card click listeners, and shows the exception text in a toast.
        try {

            //navi bar
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNav);
            bottomNavigationView.setBackgroundColor(Color.TRANSPARENT);
                        // Forces light mode for the whole app regardless of the system setting.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            appHelper = new DialogHelper();
            //animation
            imageButton = findViewById(R.id.imageButton);
            rotationAnimator = ObjectAnimator.ofFloat(imageButton, "rotationY", 0.0f, 360f);
            rotationAnimator.setDuration(5600);
            // Spins forever until onDestroy cancels it, unless showUrgentUpdateDialog has replaced
            // the reference first.
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rotationAnimator.start();
            CardView cardView = findViewById(R.id.c46);
            cardView.setOnClickListener(new ActionClickListener2(zeroConstant,this));
            //for demo version
            demoCount = preferences.getInt("demo", zeroConstant);
            boughtFlag = preferences.getInt("bought", zeroConstant);
            if (demoCount >= 15) {
                lockIcon.setVisibility(View.VISIBLE);

            }
            if (boughtFlag == 1) {
                lockIcon.setVisibility(View.GONE);
                forSaleText.setVisibility(View.GONE);

            }
            int rateUsFlag = preferences.getInt("rateus", 1);
            if (2 == 1) {
                int usageNumber = preferences.getInt("usageno", 1);
                //increment usage count
                preferenceSaver.putIntPreference(usageNumber + 1, Main.this, "usageno");
                if (usageNumber % 20 == 0) {
                    showRateUsDialog();
                }
            }

            //navbar
            drawerLayout = findViewById(R.id.drawerLayout2);
            //Toolbar toolbar
            toolbar = findViewById(R.id.toolbar2);
            // Call the method below and pass the toolbar to replace your action bar
            setSupportActionBar(toolbar);
            // Ties the toolbar's menu icon to the drawer. syncState below makes the icon match the
            // drawer's current open or closed state.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_menu, R.string.close_menu);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.setDrawerIndicatorEnabled(true);

            // Changing the color of back button (or open drawer button)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.white));
            } else {
                drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
            }
            drawerToggle.syncState();
//animation

            animatedImageOne = findViewById(R.id.imageView12);
            animatedImageTwo = findViewById(R.id.imageView7);
            animatedImageThree = findViewById(R.id.imageView6);

            bottomImageOne = findViewById(R.id.imageView15);
            bottomImageTwo = findViewById(R.id.imageView14);
            bottomImageThree = findViewById(R.id.imageView13);

            bottomImageFour = findViewById(R.id.imageViews1);
            bottomImageFive = findViewById(R.id.imageViews2);


            cardOne = findViewById(R.id.c1);
            cardTwo = findViewById(R.id.c2);
            cardThree = findViewById(R.id.c3);
            cardFour = findViewById(R.id.c4);
            fifthCard = findViewById(R.id.c5);
            sixthCard = findViewById(R.id.c6);
            card44 = findViewById(R.id.c44);
            card45 = findViewById(R.id.c45);

            //animation load
            topAnimation = AnimationUtils.loadAnimation(this, R.anim.r_animationmain);
            bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animationb);
            //setting animation
            animatedImageOne.setAnimation(topAnimation);
            animatedImageTwo.setAnimation(topAnimation);
            animatedImageThree.setAnimation(topAnimation);


            bottomImageOne.setAnimation(bottomAnimation);
            bottomImageTwo.setAnimation(bottomAnimation);
            bottomImageThree.setAnimation(bottomAnimation);

            bottomImageFour.setAnimation(bottomAnimation);
            bottomImageFive.setAnimation(bottomAnimation);

            adValue = preferences.getInt("adValues", 0);
            // A banner is built only when ads are not removed and the network check passes. These
            // are the only places adCardView, adContainer and adView are assigned.
            if (adValue == 0) {
                if (solarPanelConnect.isNetworkConnected(this, connectivityManager, preferences)) {
                    adCardView = findViewById(R.id.adcard1);
                    adContainer = findViewById(R.id.ad_view_container2);
                    adView = new AdView(this);
                    adView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
                    //Adding the AdView in the xml layout
                    adContainer.addView(adView);
                    loadBannerAd();
                    MobileAds.initialize(this, new MainAdCallback(this));
                }
            }
                navigationView=findViewById(R.id.nav_view4);
                navMenu = navigationView.getMenu();
                // After a purchase (adValues=1), the points and remove-ads drawer entries are
                // hidden.
                if(preferenceSaver.getIntPreference(Main.this,"adValues", 0) == 1){
                    MenuItem pointsMenu = navMenu.findItem(R.id.points);
                    MenuItem removeads = navMenu.findItem(R.id.removeads);
                    pointsMenu.setVisible(false);
                    removeads.setVisible(false);
                }

            // Adds a second listener to the same drawer that the toggle already listens to. On
            // each open it re-finds the navigation view and reads the stored reward count.
            DrawerLayout drawerlayout = findViewById(R.id.drawerLayout2);
            drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener(){
                @Override
                public void onDrawerOpened (View drawerView) {
                    Main.this.navigationView=findViewById(R.id.nav_view4);
                    int rewardAmount = preferences.getInt("rewardedAd",0);

                    preferenceSaver.getIntPreference(Main.this,"adValues", 0);

                    if(1 != 1){
                        MenuItem pointsMenu = navMenu.findItem(R.id.points);
                        String pointsString = getString(R.string.pp);
                        pointsMenu.setTitle(pointsString + " "+ rewardAmount);
                    }
                }
                @Override
                public void onDrawerClosed(View drawerView){

                }
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset){

                }
                @Override
                public void onDrawerStateChanged(int newState){

                }
            });

            aboutIntent = new Intent(this, About.class);
            // Every drawer item selection is routed to MultiCallbackHandler with selector 0 and
            // this activity.
            navigationView.setNavigationItemSelectedListener(new MultiCallbackHandler(zeroConstant, this));
            new SupportActivityBase().setupDonateButton(this, this);
            // Each card gets its own listener class built with this activity and a selector. The
            // selectors are mostly 0, with 1 for fifthCard and sixthCard.
            imageButton.setOnClickListener(new ViewClickHandler(zeroConstant, this));
            cardOne.setOnClickListener(new ActionClickHandler(zeroConstant, this));
            cardTwo.setOnClickListener(new OnClickHandler(zeroConstant, this));
            cardThree.setOnClickListener(new MainClickListener(this, zeroConstant));
            cardFour.setOnClickListener(new MultiActionClickListener(this,zeroConstant));
            fifthCard.setOnClickListener(new ToolbarClickListener(this, 1));
            sixthCard.setOnClickListener(new ActionClickListener3(1,this));
            card44.setOnClickListener(new MenuActionClickListener(this,zeroConstant));
            card45.setOnClickListener(new ActivityClickListener(this,zeroConstant));
        } catch (Exception e) {
          
            Toast.makeText(Main.this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
