package app.click;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.brareno.electricityinverter.Main;
import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Language;
import com.brareno.electricityinverter.Settings.Settings;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * One handler object stands in for many callback interfaces; the type code picks the branch where
 * an interface has more than one, and target must be the object that branch casts it to, or the
 * cast throws.
 */
public final class MultiCallbackHandler implements NavigationView.a_2, billingapi.SkuDetailsListener, tasks.ErrorCallback,
        sync.Guard.Section, eventstore.EventStore.Function, inject.DeferredComponent.Handler, tasks.LocationCallback,
        util.Supplier,
        functions.Function {
    public final int type;
    public final Object target;


    public MultiCallbackHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        final SupportList supportList = (SupportList) this.target;
        if (task.isSuccessful()) {
            String str = "";
            Iterator<com.google.firebase.firestore.QueryDocumentSnapshot> documents = ((com.google.firebase.firestore.QuerySnapshot) task.getResult()).iterator();

            while (documents.hasNext()) {
                com.google.firebase.firestore.QueryDocumentSnapshot donation = documents.next();
                // The text is rebuilt and shown after each document, so the list grows on screen
                // as it is read; a missing field prints as "null".
                str = str + donation.getData().get("Name") + " - " + donation.getData().get("Country") + "\n" + "--------------------\n";
                supportList.donatorsList.setText(str);

            }

            // The loading view is only hidden on success; on failure it stays visible behind the
            // toast.
            supportList.progressBar.setVisibility(View.GONE);
        } else {
            Toast.makeText(supportList, R.string.rr, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, java.util.List list) {
        final Support support = (Support) this.target;
        SkuDetails details;
        // Zero is the success code; any other code leaves every button without a click listener.
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    details = (SkuDetails) iterator.next();
                    // Each product id is matched to exactly one button, and an id that matches
                    // none is skipped.
                    if (details.getSku().equals("top716686121dollar")) {
                        support.oneDollarCard.setOnClickListener(new app.ui2.ShareClickListener(support, details, 1));
                    } else {
                        if (details.getSku().equals("5dollarsdonation")) {
                            support.fiveDollarCard.setOnClickListener(new app.ui2.ShareClickListener(support, details, 1));
                        } else if (details.getSku().equals("10dollarsdonation")) {

                            support.tenDollarCard.setOnClickListener(new app.ui2.ShareClickListener(support, details, 1));
                        } else if (details.getSku().equals("100dollarsdonation")) {

                            support.oneHunDollarCard.setOnClickListener(new app.ui2.ShareClickListener(support, details, 1));
                        }
                    }
                }
            }
        }
    }


    @Override
    public final void handle(inject.AnalyticsProvider provider) {
        switch (this.type) {
            case 5: {
                crash.NativeComponentProxy proxy = (crash.NativeComponentProxy) this.target;
                // Level 3 is the debug level, so the message is only written when debug logging is
                // on for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                proxy.availableComponent.set((crash.NativeComponent) provider.get());
                return;
            }
            default: {
                deferred.DeferredInterop holder = (deferred.DeferredInterop) this.target;
                // Setting the connector and calling onReady happen under the holder's lock so no
                // other thread sees the connector before it is ready.
                synchronized (holder) {
                    components.ComponentConnector connector = (components.ComponentConnector) provider.get();
                    holder.connector = connector;
                    if (connector != null) {
                        connector.onReady();
                    }
                }
                return;
            }
        }
    }


    @Override
    public final Object execute() {
        ((scheduling.NotifyClientStartAction) this.target).store.clear();
        return null;
    }


    @Override
    public final void onSuccess(Object obj) {
        final messages.InstallationListener.Callback callback = (messages.InstallationListener.Callback) this.target;
        String id = ((installations.InstallationIdResult) obj).id;
        ((messages.IdCallback) callback).onInstallationId(id);
    }


    @Override
    public final void a(MenuItem menuItem) {
        final Main main = (Main) this.target;
        final Intent intent;
        // Every branch but exit, remove ads and unknown items closes the drawer and falls through
        // to the single startActivity at the end.
        switch (menuItem.getItemId()) {
            case R.id.ExitMenu:
                main.finishAffinity();
                // Both calls are kept so the whole task is closed, not just this screen.
                compat.ActivityCompatibility.Impl.finishAll(main);
                return;
            case R.id.Email:
                main.drawerLayout.d();
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, main.getString(R.string.solaremailtitle));
                // With no email app installed the intent is dropped instead of letting
                // startActivity throw.
                if (intent.resolveActivity(main.getPackageManager()) == null) {
                    return;
                }
                break;
            case R.id.langItem:
                main.drawerLayout.d();
                intent = new Intent(main, Language.class);
                break;
            case R.id.points:
                main.drawerLayout.d();
                intent = new Intent(main, Support.class);
                // Passes the value 1.0 as a double under the key "point".
                intent.putExtra("point", Double.parseDouble(String.valueOf(1)));
                break;
            case R.id.removeads:
                // Billing setup is only started with a network connection; otherwise the user is
                // told to connect.
                boolean is_conn = main.solarPanelConnect.isNetworkConnected(main, main.connectivityManager, main.preferences);
                if (is_conn) {
                    main.billingProcessor = new billing.BillingManager(
                            main,
                            main.getString(R.string.LicenseKey),
                            main
                    );
                    main.billingProcessor.initialize();
                    Toast.makeText(main, R.string.srf, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(main, R.string.inter, Toast.LENGTH_LONG).show();
                }
                main.drawerLayout.d();
                // Returns here because no activity is opened; the drawer is still closed in both
                // cases.
                return;
            case R.id.donate:
                main.drawerLayout.d();
                intent = new Intent(main, Support.class);
                break;
            case R.id.share:
                main.drawerLayout.d();
                // Create a text string to share with the default application.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = main.getString(R.string.shr) + "\n\n"
                        + main.getString(R.string.googleplay);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, main.getString(R.string.solarapp));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                intent = Intent.createChooser(shareIntent, "Share via");
                break;
            case R.id.supporters:
                main.drawerLayout.d();
                intent = new Intent(main, SupportList.class);
                break;
            case R.id.terms2:
                main.drawerLayout.d();
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(main.getString(R.string.SITE)));
                break;
            case R.id.YouTube:
                main.drawerLayout.d();
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://youtube.com/channel/example"));
                break;
            case R.id.settings:
                main.drawerLayout.d();
                intent = new Intent(main, Settings.class);

                break;
            case R.id.about:
                main.drawerLayout.d();
                intent = main.aboutIntent;
                break;
            default:
                return;
        }
        main.startActivity(intent);
    }


    @Override
    public final Object get() {
        final backfill.IndexBackfiller backfiller = (backfill.IndexBackfiller) this.target;
        backfill.IndexManager collectionSource = backfiller.indexManagerSupplier.get();
        // Collections already processed in this run, so each one is handled at most once.
        HashSet<String> hashSet = new HashSet<>();
        // The budget counts documents across all groups; for example a budget of 50 with 30
        // changed in the first group leaves 20 for the next.
        int remainingAllowedUpdateCount = backfiller.maxDocumentsToProcess;
        while (remainingAllowedUpdateCount > 0) {
            String nextCollectionGroup = collectionSource.getNextCollectionGroupToUpdate();
            if (nextCollectionGroup == null || hashSet.contains(nextCollectionGroup)) {
                break;
            }
            logging.Logger.log(1, "IndexBackfiller", "Processing collection: %s", nextCollectionGroup);
            backfill.IndexManager indexManager = backfiller.indexManagerSupplier.get();
            backfill.LocalDocumentsView localDocumentsView = backfiller.documentsViewSupplier.get();
            model.IndexOffset indexOffset = indexManager.getMinOffset(nextCollectionGroup);
            Map<model.DocumentKey, model.MutableDocument> updatedDocuments =
                    localDocumentsView.remoteDocumentCache.getAll(nextCollectionGroup, indexOffset, remainingAllowedUpdateCount);

            Map<model.DocumentKey, mutation.Overlay> overlays = Collections.emptyMap();
            // Overlays are only fetched when budget remains after the remote documents, and only
            // up to what is left.
            if (remainingAllowedUpdateCount - updatedDocuments.size() > 0) {
                overlays =
                        localDocumentsView.documentOverlayCache.getOverlays(
                                indexOffset.largestBatchId, remainingAllowedUpdateCount - updatedDocuments.size(), nextCollectionGroup);
            }

            int largestBatchId = -1;
            for (mutation.Overlay overlay : overlays.values()) {
                // A document already read from the remote cache wins; a patch overlay needs the
                // base document, any other overlay starts from a missing one.
                if (!updatedDocuments.containsKey(overlay.getKey())) {
                    updatedDocuments.put(
                            overlay.getKey(),
                            overlay.getMutation() instanceof mutation.PatchMutation
                                    ? localDocumentsView.remoteDocumentCache.get(overlay.getKey())
                                    : model.MutableDocument.newMissing(overlay.getKey()));
                }
                // Stays -1 when there are no overlays, so the max below keeps the old batch id.
                largestBatchId = Math.max(largestBatchId, overlay.getLargestBatchId());
            }
            localDocumentsView.populateOverlays(overlays, updatedDocuments.keySet());
            backfill.UpdateResult updateResults =
                    backfill.UpdateResult.of(largestBatchId,
                            localDocumentsView.computeViews(updatedDocuments, overlays, Collections.emptySet()));
            indexManager.updateIndexEntries(updateResults.changedDocuments);

            // Advance the offset to the latest of the changed documents.
            model.IndexOffset newOffset = indexOffset;
            Iterator<Map.Entry<model.DocumentKey, model.Document>> changed = updateResults.changedDocuments.iterator();
            while (changed.hasNext()) {
                model.IndexOffset documentOffset = model.FieldIndex.Offsets.fromDocument(changed.next().getValue());
                // The offset only moves forward; it starts at the old offset so it never goes back
                // when nothing changed.
                if (documentOffset.compareTo(newOffset) > 0) {
                    newOffset = documentOffset;
                }
            }
            newOffset =
                    new model.IndexOffset(newOffset.readTime, newOffset.documentKey,
                            Math.max(updateResults.batchId, indexOffset.largestBatchId));

            logging.Logger.log(1, "IndexBackfiller", "Updating offset: %s", newOffset);
            indexManager.updateCollectionGroup(nextCollectionGroup, newOffset);

            remainingAllowedUpdateCount -= updateResults.changedDocuments.size();
            hashSet.add(nextCollectionGroup);
        }
        // Returns the number of documents processed, which is the budget minus what is left.
        return backfiller.maxDocumentsToProcess - remainingAllowedUpdateCount;
    }


    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 4: {
                eventstore.EventStore eventStore = (eventstore.EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                // Each row is read as an id in column 0 and a name in column 1 and recorded as
                // dropped for being too old.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    eventStore.recordDropped(id, events.DroppedEvent.Reason.MESSAGE_TOO_OLD, name);
                }
                return null;
            }
            default: {
                messaging.TriggerStreamManager manager = (messaging.TriggerStreamManager) this.target;
                analytics.TriggerContext trigger = (analytics.TriggerContext) obj;
                reactive.Maybe result;
                // An immediate trigger passes straight through without checking campaigns.
                if (trigger.isImmediate()) {
                    result = reactive.Maybe.just(trigger);
                } else {
                    messaging.CampaignCache cache = manager.campaignCache;
                    String eventName;
                    // The event name comes from the event trigger for type 1 and from the
                    // contextual trigger otherwise.
                    if (enums.EnumSupport.matches(trigger.getTriggerType(), 1)) {
                        eventName = trigger.getEventTrigger().getName();
                    } else {
                        eventName = trigger.getContextualTrigger().getName();
                    }
                    maybe.CachedMaybe campaigns = cache.getCampaigns();
                    mapping.MappingFunction toList = new mapping.MappingFunction(5);
                    maybe.MappedMaybe mapped = new maybe.MappedMaybe<>(campaigns, toList);
                    flatten.FlattenFunction flattener = new flatten.FlattenFunction(1);
                    reactive.Observable source;
                    if ((Object) mapped instanceof fusion.StreamConvertible) {
                        source = ((fusion.StreamConvertible) (Object) mapped).toStream();
                    } else {
                        source = new maybe.MaybeToStream<>(mapped);
                    }
                    int bufferSize = reactive.Flowable.BUFFER_SIZE;
                    checks.ObjectChecks.verifyPositive("maxConcurrency", Integer.MAX_VALUE);
                    checks.ObjectChecks.verifyPositive("bufferSize", bufferSize);
                    reactive.Observable flattened;
                    // A scalar source is flattened directly, and a null value gives an empty
                    // stream instead of a flat map.
                    if (source instanceof fusion.ScalarCallable) {
                        Object value = ((fusion.ScalarCallable) source).call();
                        if (value == null) {
                            flattened = stream.EmptyStream.INSTANCE;
                        } else {
                            flattened = new stream.ScalarFlatMapStream<>(flattener, value);
                        }
                    } else {
                        flattened = new stream.FlatMapStream<>(source, flattener, bufferSize);
                    }
                    predicates.SwitchPredicate campaignFilter = new predicates.SwitchPredicate(7);
                    stream.FilteredStream filtered = new stream.FilteredStream<>(flattened, campaignFilter);
                    // The name check runs before building the equality predicate, so a trigger
                    // with no name throws here.
                    if (eventName == null) {
                        throw new NullPointerException("element is null");
                    }
                    functionutil.FunctionHelpers.EqualsPredicate matchesName =
                            new functionutil.FunctionHelpers.EqualsPredicate<>(eventName);
                    stream.AnyMatchSingle contains = new stream.AnyMatchSingle<>(filtered, matchesName);
                    android.support.v4.media.c_2 resultMapper = new android.support.v4.media.c_2();
                    single.MappedSingle mappedSingle = new single.MappedSingle<>(contains, resultMapper);
                    Boolean fallback = Boolean.FALSE;
                    if (fallback == null) {
                        throw new NullPointerException("value is null");
                    }
                    single.JustSingle falseSingle = new single.JustSingle<>(fallback);
                    functionutil.FunctionHelpers.ConstantFunction resume =
                            new functionutil.FunctionHelpers.ConstantFunction<>(falseSingle);
                    // Any error in the lookup is turned into false, so the trigger is treated as
                    // not matching instead of failing.
                    single.ResumeSingle safe = new single.ResumeSingle<>(mappedSingle, resume);
                    messaging.TriggerMatcher matcher = new messaging.TriggerMatcher(trigger);
                    single.FilteredSingle matched = new single.FilteredSingle<>(safe, matcher);
                    predicates.SwitchPredicate matchFilter = new predicates.SwitchPredicate(9);
                    maybe.FilteredMaybe filteredMaybe = new maybe.FilteredMaybe<>(matched, matchFilter);
                    converters.TriggerFunction toTrigger = new converters.TriggerFunction(3, trigger);
                    result = new maybe.MappedMaybe<>(filteredMaybe, toTrigger);
                }
                return result;
            }
        }
    }


}
