/*
 * Loads a full-screen app-open ad and shows it whenever the whole process comes back to the
 * foreground. The constructor registers the instance in two ways. Per-activity callbacks keep
 * currentActivity pointing at the activity most recently started or resumed. As a process
 * lifecycle observer, its onStart either shows the cached ad on that activity or starts a new
 * load. fetchAd stores the loaded ad with its timestamp, and isAdAvailable treats the ad as usable
 * for four hours after loading. isShowingAd is static and is read here, but this class never
 * assigns it.
 */
package com.brareno.electricityinverter.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallback.FullScreenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication myApplication;
    public Activity currentActivity;
    public static boolean isShowingAd;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns without a request while an unexpired ad is cached, so repeated foreground events
     * don't stack loads. A failed load leaves appOpenAd unchanged, so the next onStart that finds
     * no usable ad calls this again.
     */
    public final void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public final void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // loadTime is taken when the ad arrives, not when it is shown, so the
                        // four-hour window in isAdAvailable counts from download.
                        loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                myApplication, "ca-app-pub-0000000000000000~0000000000", request,
                loadCallback);
    }

    /**
     * Compares the milliseconds elapsed since loadTime with numHours × 3,600,000. For example,
     * numHours 4 gives a limit of 14,400,000 ms, so an ad loaded 5 hours ago yields false. While
     * loadTime is still 0, the difference is the whole epoch time, which also yields false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public final boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs once per return of the process to the foreground, not once per activity. The ad is
        // shown on whichever activity the activity callbacks last recorded.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenCallback fullScreenContentCallback =
                    new FullScreenCallback(this);

            // The callback is given this manager and is attached before show, so it receives the
            // ad's full-screen events from the start.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one that is not current.
        // currentActivity then stays null until the next start or resume.
        currentActivity = null;
    }
}
