/*
 * Three unrelated callbacks share one class, and the two Object fields take a different type
 * depending on which interface method runs. call loads a batch of stored events for one transport
 * context. execute deletes every document a successful query returned, and UnlikeSuccessListener
 * runs once for each delete that succeeds. run logs a message dismissal, except for test messages,
 * and always passes the message to every registered dismiss listener.
 */
package app.jalnonia;

import com.brareno.electricityinverter.JalnoNia.BookAdapter.TweetHolder;

import fiamapi.DisplayCallbacks;

import fiamlogging.DismissEventLogger;

import fiammodel.InAppMessage;

import firestoreapi.CollectionRef;
import firestoreapi.QueryDocument;
import firestoreapi.QueryResult;

import firestorecore.SwitchRunnable;

import firestoremutation.DeleteWrite;
import firestoremutation.WritePrecondition;

import firestoreutil.TaskExecutors;
import firestoreutil.Util;

import gmstasks.CancelHandle;

import inappmessaging.DisplayCallbackHandler;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLoggerClient;

import java.util.Collections;
import java.util.Iterator;

import transportcore.TransportContext;

import transportscheduling.Uploader;

public final class PendingLikeTask implements gmstasks.ErrorCallback, transport.SyncGuard.CriticalSection, reactive.Action {
    /**
     * Holds an Uploader for call, a TweetHolder for execute, or a DisplayCallbackHandler for run.
     */
    public final Object owner;
    /**
     * Holds a TransportContext for call, a CollectionRef for execute, or a DismissType for run.
     */
    public final Object database;

    public PendingLikeTask(Object owner, Object database) {
        this.owner = owner;
        this.database  = database;
    }

    @Override
    public final Object call() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext transportContext = (TransportContext) this.database;
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public final void execute(CancelHandle handle) {
        TweetHolder holder = (TweetHolder) this.owner;
        CollectionRef userTable = (CollectionRef) this.database;
        // A failed query deletes nothing and calls no listener.
        if (handle.isSuccessful()) {
            for (QueryDocument doc : (QueryResult) handle.getResult()) {
                // The document to delete is found by the last segment of the result's path, which
                // is its id within userTable.
                com.google.firebase.firestore.a_2 docRef = userTable.document(doc.key.path.lastSegment());
                docRef.b.i.write(Collections.singletonList(new DeleteWrite(docRef.a, WritePrecondition.NONE)))
                        .continueWith(TaskExecutors.direct, Util.voidErrorTransformer)
                        .addOnSuccessListener(new com.brareno.electricityinverter.JalnoNia.UnlikeSuccessListener(holder));

            }
        }
    }

    @Override
    public final void run() {
        DisplayCallbackHandler owner = (DisplayCallbackHandler) this.owner;
        DisplayCallbacks.DismissType dismissType = (DisplayCallbacks.DismissType) this.database;
        MetricsLoggerClient metricsLogger = owner.metricsLogger;
        InAppMessage message = owner.inAppMessage;
        // Test messages skip both the dismiss-event logging and the fiam_dismiss event, but still
        // reach the listeners below.
        if (!message.campaignMetadata.testMessage) {
            metricsLogger.installations.getId().addOnSuccessListener(new DismissEventLogger(metricsLogger, message, dismissType));
            metricsLogger.logEvent(message, "fiam_dismiss", false);
        }
        Iterator it = metricsLogger.listenerManager.dismissListeners.values().iterator();
        while (it.hasNext()) {
            // Each dismiss listener is handed to the shared callback executor, not called on this
            // thread.
            ListenerManager.callbackExecutor.execute(new SwitchRunnable(2, (ListenerManager.DismissListener) it.next(), message));
        }
    }

}
