package app.click;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import analytics.AnalyticsApi;
import app.jalnonia.SignupClickListener;
import billing.PurchaseListener;
import billing.PurchaseResult;
import campaigncache.CampaignCache;
import campaigns.CampaignMessage;
import com.brareno.electricityinverter.Compass;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.android.billingclient.api.Purchase;
import config.ConfigHolder;
import connector.AnalyticsConnector;
import connector.AnalyticsListener;
import deferred.AnalyticsProvider;
import deferred.ListenerRegistry;
import events.EventHolder;
import eventsource.TaskSource;
import executors.ExecutorWrapper;
import functions.Consumer;
import listeners.ListenerEntry;
import logging.Logger;
import predicates.Validator;
import records.RecordMapper;
import session.DocumentState;
import session.FirestoreSnapshot;
import sessionimpl.DocumentImpl;
import subscription.Subscriber;
import tasks.CompletionCallback;
import tasks.ErrorCallback;
import tasks.ResultCallback;
import tasks.TaskHandle;
import timeout.TimeoutPolicy;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One class that serves many callback interfaces; kind and target pick the behaviour, and target
 * must have the type each method casts it to or a ClassCastException follows.
 */
public final class MultiCallback implements ErrorCallback, PurchaseListener, ResultCallback, ListenerRegistry.RegistryListener, Subscriber, Consumer, Validator, CompletionCallback {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(TaskSource.TaskEvent taskEvent) {
        EventHolder eventHolder = (EventHolder) this.target;
        eventHolder.delegate.getClass();
    }

    @Override
    public final Object apply(Object obj) {
        RecordMapper recordMapper = (RecordMapper) this.target;
        Cursor cursor = (Cursor) obj;

        // Column 0 must hold the blob and column 1 the int passed to mapRecord.
        byte[] blob = cursor.getBlob(0);
        return recordMapper.mapRecord(cursor.getInt(1), blob);
    }

    @Override
    public final void onPurchasesUpdated(PurchaseResult purchaseResult, List<Purchase> list) {
        Support support = (Support) this.target;
        int i = Support.defaultValue;
        // Check if the response code is successful
        if (purchaseResult.responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                // Call the handlePurchase method for each purchase
                support.handlePurchase(purchase);
            }
        }

    }

    @Override
    public final void onAnalyticsAvailable(AnalyticsProvider analyticsProvider) {
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) this.target;
        analyticsConnector.getClass();
        Logger.instance.info("AnalyticsConnector now available.");
        AnalyticsApi analyticsApi = (AnalyticsApi) analyticsProvider.get();
        ExecutorWrapper executorWrapper = new ExecutorWrapper(21, analyticsApi);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // Registration is tried first with the "clx" origin and then with "crash"; a null result
        // from both means a listener already exists.
        AnalyticsApi.AnalyticsApiListener registerAnalyticsConnectorListener = analyticsApi.registerListener("clx", analyticsListener);
        String str = "FirebaseCrashlytics";
        if (registerAnalyticsConnectorListener == null) {
            // Level 3 is debug, so this message is logged only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable(str, 3)) {
                Log.d(str, "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registerAnalyticsConnectorListener = analyticsApi.registerListener("crash", analyticsListener);
            if (registerAnalyticsConnectorListener != null) {
                Log.w(str, "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registerAnalyticsConnectorListener != null) {
            Logger.instance.info("Registered Firebase Analytics listener.");
            ConfigHolder configHolder = new ConfigHolder(20);
            TimeoutPolicy timeoutPolicy = new TimeoutPolicy(executorWrapper, TimeUnit.MILLISECONDS);
            // The connector's listeners are copied and the fields are set under one lock, so no
            // listener added concurrently is lost between the copy and the swap.
            synchronized (analyticsConnector) {
                Iterator it = analyticsConnector.listeners.iterator();
                while (it.hasNext()) {
                    configHolder.add((ListenerEntry) it.next());
                }
                analyticsListener.configHolder = configHolder;
                analyticsListener.timeoutPolicy = timeoutPolicy;
                analyticsConnector.configHolder = configHolder;
                analyticsConnector.timeoutPolicy = timeoutPolicy;
            }
            return;
        }
        Logger.instance.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 2:
                SupportList supportList = (SupportList) this.target;
                com.google.firebase.firestore.a_2 result = (com.google.firebase.firestore.a_2) obj;
                supportList.supporterNameField.setText("");
                supportList.countryField.setText("");
                // The bar is hidden and then shown right away, so the net effect is a visible bar
                // while the list reloads.
                supportList.progressBar.setVisibility(View.GONE);
                supportList.progressBar.setVisibility(View.VISIBLE);
                // Reloads the "donators" collection; kind 2 of the handler receives the result.
                supportList.firestore.a("donators").b().r(new MultiCallbackHandler(2, supportList));
                break;

            default:
                Signup signup = (Signup) this.target;
                FirestoreSnapshot firestoreSnapshot = (FirestoreSnapshot) obj;
                // Get a reference to the authenticated user

                DocumentState documentState = signup.auth.f;
                // Throws NullPointerException if the auth state has no current user.
                Objects.requireNonNull(documentState);
                // Only a verified email opens the main screen; otherwise the verify prompt is
                // shown.
                if (((DocumentImpl) documentState).user.emailVerified) {
                    signup.startActivity(new Intent(signup.getApplicationContext(), JalnoNia.class));
                    signup.finish();
                } else {
                    signup.verifyMessage.setVisibility(View.VISIBLE);
                    signup.verifyButton.setVisibility(View.VISIBLE);

                    signup.progressBar.setVisibility(View.GONE);

                    signup.verifyButton.setOnClickListener(new SignupClickListener(signup));
                }
                break;
        }
    }

    @Override
    public final void onComplete(TaskHandle taskHandle) {
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture<?>) this.target;
        // false lets a run already in progress finish while later runs are stopped.
        scheduledFuture.cancel(false);
    }

    @Override
    public final void onFailure(Exception exc) {
        Compass compass = (Compass) this.target;
        int i = Compass.ZERO;
        // A failed location request falls back to a new fetch, so a repeating failure loops.
        compass.fetchLocation();
    }

    @Override
    public final boolean test(Object obj) {
        CampaignCache campaignCache = (CampaignCache) this.target;
        CampaignMessage campaignMessage = (CampaignMessage) obj;
        campaignCache.getClass();
        long expiryTime = campaignMessage.getExpiryTime();
        long now = campaignCache.clock.now();
        boolean z = true;
        File file = new File(campaignCache.context.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        // An expiry time of 0 means the message has no expiry of its own; it then stays valid
        // until the cache file is a day old, or for as long as the file is absent.
        if (expiryTime == 0) {
            // Example: file modified at T, so the message stays valid until now reaches T + 86 400
            // 000 ms.
            if (file.exists() && now >= TimeUnit.DAYS.toMillis(1L) + file.lastModified()) {
                z = false;
            }
            return z;
        } else if (now < expiryTime) {
            return true;
        } else {
            return false;
        }

    }
}
