/*
 * Implements many callback interfaces in one class, each method casting target to the type it
 * expects; kind further selects the branch inside accept, apply, onComplete and onError, while the
 * remaining methods ignore it. The paths cover campaign caching and test-device tracking, grouping
 * cursor rows into a map, recording impressions, delete confirmation for a notebook list, token
 * and topic sync, analytics listener registration, and completion of task sources. A mismatched
 * kind and target pair fails with ClassCastException at the first cast.
 */
package app.jalnonia;

import android.app.AlertDialog;
import android.database.Cursor;

import analytics.AnalyticsConnector;

import auth.TokenException;

import breadcrumbs.DisabledSource;
import breadcrumbs.ListenerEntry;
import breadcrumbs.ListenerSource;

import campaigns.CacheAction;
import campaigns.CampaignCache;
import campaigns.CampaignLoader;
import campaigns.Impression;
import campaigns.ImpressionAction;
import campaigns.ImpressionRecorder;
import campaigns.SharedFunction;
import campaigns.TestDeviceTracker;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.brareno.electricityinverter.SolarNoteBook.DataBase;
import com.brareno.electricityinverter.SpaceCalculation.SpaceCalculatuor;
import com.google.firebase.messaging.FirebaseMessaging;

import content.CampaignContent;

import deferred.AnalyticsProvider;
import deferred.ListenerRegistry.RegistryListener;

import dialogs.CancelListener;
import dialogs.ConfirmDeleteListener;

import eventstore.EventStore;

import failures.IdException;

import fetch.CampaignMessage;

import functions.Receiver;
import functions.Transformer;

import handlers.IndexedHandler;

import helpers.IndexedCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import logging.Logs;

import measurement.AnalyticsApi;

import notebook.NoteAdapter;

import registry.ConnectorRef;

import results.ResultSource;

import runnables.SharedRunnable;

import rxfunctions.Callbacks;

import rxjobs.Job;
import rxjobs.PeekJob;
import rxjobs.SafeJob;

import tasks.CancelHandle;
import tasks.ErrorCallback;
import tasks.LocationCallback;
import tasks.ResultCallback;
import tasks.TaskContinuation;
import tasks.TaskSource;

import tokens.ExecutorCallback;
import tokens.TokenFetcher;

import topics.BoundService;
import topics.TopicSync;

public final class TaskCallback implements
        ErrorCallback,
        ListenerSource,
        TaskContinuation,
        RegistryListener,
        LocationCallback,
        NoteAdapter.OnItemAction,
        ResultCallback,
        EventStore.Function,
        Transformer,
        Receiver {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void showConfirmDialog(int position) {
        DataBase dataBase = (DataBase) target;
        new AlertDialog.Builder(dataBase).setIcon(R.drawable.ic_baseline_report_problem_24)
                .setTitle(" ").setMessage(R.string.wew)
                .setPositiveButton(R.string.yess, new ConfirmDeleteListener(dataBase, position))
                .setNegativeButton(R.string.noo, new CancelListener()).show();
    }

    @Override
    public void accept(Object param) {
        switch (kind) {
            case 0: {
                CampaignCache cache = (CampaignCache) target;
                Throwable throwable = (Throwable) param;
                cache.cachedResponse = null;
                break;
            }
            case 1: {
                CampaignLoader holder = (CampaignLoader) target;
                CampaignMessage campaign = (CampaignMessage) param;
                CampaignCache cache = holder.cache;
                // Builds a job chain from the inside out: the save job, then a PeekJob carrying
                // the cache update for this campaign, then one with IndexedCallback(8), then one
                // with IndexedHandler(1) in the consumer slot, all wrapped by SafeJob with
                // SharedFunction(7); start is called only on the outermost job.
                Job write = cache.storage.save(campaign);
                CacheAction cacheAction = new CacheAction(0, cache, campaign);
                Callbacks.EmptyConsumer emptyConsumer = Callbacks.EMPTY_CONSUMER;
                PeekJob cached = new PeekJob(write, emptyConsumer, cacheAction);
                IndexedCallback callback = new IndexedCallback(8);
                PeekJob observed = new PeekJob(cached, emptyConsumer, callback);
                IndexedHandler handler = new IndexedHandler(1);
                Callbacks.EmptyAction emptyAction = Callbacks.EMPTY_ACTION;
                PeekJob handled = new PeekJob(observed, handler, emptyAction);
                SharedFunction filter = new SharedFunction(7);
                new SafeJob(handled, filter).start();
                break;
            }
            default: {
                TestDeviceTracker holder = (TestDeviceTracker) target;
                CampaignMessage message = (CampaignMessage) param;
                // Don't attempt to check if they are a test device if they already are.
                if (holder.testDevice) {
                    return;
                }
                // The && short-circuits, so fetchCount grows only while freshInstall is true; e.g.
                // at fetchCount 4 the next fetch makes it 5, clears the flag in memory and in
                // prefs, and later fetches leave the count alone.
                if (holder.freshInstall && ++holder.fetchCount >= 5) {
                    // Not a fresh install.
                    holder.freshInstall = false;
                    holder.prefs.putBoolean("fresh_install", false);
                }
                // The first test campaign in the message marks the device in memory and prefs and
                // ends the scan; with none, nothing changes.
                for (CampaignContent content : message.getMessages()) {
                    if (content.isTestCampaign()) {
                        holder.testDevice = true;
                        holder.prefs.putBoolean("test_device", true);
                        Logs.info("Setting this device as a test device");
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public Object apply(Object param) {
        switch (kind) {
            case 2: {
                Map<Long, Set<EventStore.Entry>> clientsIndex = (Map<Long, Set<EventStore.Entry>>) target;
                Cursor data = (Cursor) param;
                // Groups rows by the id in column 0, creating a set the first time an id appears,
                // so rows with the same id add entries to one set; columns 1 and 2 form each
                // entry. The result lives in the target map and the method returns null.
                while (data.moveToNext()) {
                    long contextId = data.getLong(0);
                    Set<EventStore.Entry> backendAndExtras = clientsIndex.get(contextId);
                    if (backendAndExtras == null) {
                        backendAndExtras = new HashSet<>();
                        clientsIndex.put(contextId, backendAndExtras);
                    }
                    backendAndExtras.add(new EventStore.Entry(data.getString(1), data.getString(2)));
                }
                return null;
            }
            default: {
                ImpressionRecorder holder = (ImpressionRecorder) target;
                Impression request = (Impression) param;
                // Returns the record job wrapped in a PeekJob that carries an ImpressionAction for
                // this holder and request.
                Job write = holder.storage.record(request);
                ImpressionAction action = new ImpressionAction(holder, request);
                Callbacks.EmptyConsumer emptyConsumer = Callbacks.EMPTY_CONSUMER;
                return new PeekJob(write, emptyConsumer, action);
            }
        }
    }

    @Override
    public void storeResult(AnalyticsProvider resultProvider) {
        ConnectorRef connector = (ConnectorRef) target;
        // The provider's value must be an AnalyticsApi, or the cast throws ClassCastException
        // before the reference is set.
        connector.reference.set((AnalyticsApi) resultProvider.get());
    }

    @Override
    public void ensureTokenSync(Object policy) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TopicSync delegate = (TopicSync) policy;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean autoInitEnabled;
        // Auto-init is read under the lock on messaging.g; an explicit stored setting wins,
        // otherwise messaging.a.j() decides.
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicitSetting = autoInit.c;
            autoInitEnabled = explicitSetting != null ? explicitSetting.booleanValue() : messaging.a.j();
        }
        // A sync starts with zero delay only when auto-init is on, the store has a next operation,
        // and the delegate, read under its own lock, has no sync scheduled.
        if (autoInitEnabled && delegate.store.nextOperation() != null) {
            boolean pendingSyncPolicy;
            synchronized (delegate) {
                pendingSyncPolicy = delegate.syncScheduled;
            }
            if (!pendingSyncPolicy) {
                delegate.startSync(0L);
            }
        }
    }

    @Override
    public void addListener(ListenerEntry listenerEntry) {
        AnalyticsConnector connector = (AnalyticsConnector) target;
        synchronized (connector) {
            // While the source is a DisabledSource the entry is also queued in pendingListeners;
            // in every case it is passed to the current source, all under the connector's lock.
            if (connector.source instanceof DisabledSource) {
                connector.pendingListeners.add(listenerEntry);
            }
            connector.source.addListener(listenerEntry);
        }
    }

    @Override
    public Object onTaskComplete(CancelHandle task) {
        TaskSource source = (TaskSource) target;
        // Copies the outcome of task into source; a failed task with no exception makes
        // requireNonNull throw NullPointerException. The return value is always null.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            source.setException(Objects.requireNonNull(task.getException()));
        }
        return null;
    }

    @Override
    public void onComplete(CancelHandle task) {
        switch (kind) {
            case 0: {
                JalnoNia sb = (JalnoNia) target;
                // Starts a RefreshTimer for the activity, which disables its Firestore network
                // about two seconds later.
                new RefreshTimer(sb).start();
                break;
            }
            default: {
                BoundService.BindRequest holder = (BoundService.BindRequest) target;
                holder.taskSource.setResult(null);
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        switch (kind) {
            case 1: {
                SpaceCalculatuor calculatuor = (SpaceCalculatuor) target;
                // A failure here just asks the calculator to request a location again.
                calculatuor.requestLocation();
                break;
            }
            default: {
                TokenFetcher.Callback callback = (TokenFetcher.Callback) target;
                // IdException and TokenException are delivered directly as a null result; any
                // other error passes only its message to the listener, run on the callback's
                // executor through SharedRunnable(4).
                if (e instanceof IdException || e instanceof TokenException) {
                    ((ExecutorCallback) callback).deliver(null);
                } else {
                    String message = e.getMessage();
                    ExecutorCallback resultDelegate = (ExecutorCallback) callback;
                    Executor executor = resultDelegate.executor;
                    ResultSource.Listener listener = resultDelegate.listener;
                    executor.execute(new SharedRunnable(4, listener, message));
                }
                break;
            }
        }
    }

}
