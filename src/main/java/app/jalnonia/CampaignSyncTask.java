/*
 * Three unrelated callbacks share one class, and the two Object fields take a different type
 * depending on which interface method runs. apply builds an in-app-messaging FetchRequest from the
 * app options, the already-seen campaigns, device signals and the installation identity. It sends
 * the request as a blocking unary gRPC call with a 30 second deadline, then keeps the response's
 * expiry or resets it. execute writes the holder's like text into the Like field of one JalnoNia
 * document for each query match, building the patch write by hand. run stores an impression list
 * as the store's cached value.
 */
package app.jalnonia;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.o;

import app.tasks.ParseAccumulator;

import checks.Assert;

import clientsignals.ClientSignals;

import com.brareno.electricityinverter.JalnoNia.BookAdapter.TweetHolder;

import firebasecore.CoreApp;

import firestoreapi.FieldRef;
import firestoreapi.FieldValues;
import firestoreapi.QueryDocument;
import firestoreapi.QueryResult;
import firestoreapi.UserDataParser;

import firestorecore.ParseContext;
import firestorecore.UserDataSource;
import firestorecore.WriteClient;

import firestoremodel.DocKey;
import firestoremodel.ModelFieldPath;
import firestoremodel.ObjectValueBuilder;
import firestoremodel.PathBase;

import firestoremutation.PatchWrite;
import firestoremutation.UpdateMask;
import firestoremutation.WritePrecondition;

import firestoreproto.ProtoValue;

import firestoreutil.TaskExecutors;
import firestoreutil.Util;

import gmscommon.ServicesNotAvailableException;
import gmscommon.ServicesRepairableException;

import gmstasks.CancelHandle;
import gmstasks.ErrorCallback;

import inappmessaging.ApiClient;
import inappmessaging.GrpcClient;
import inappmessaging.ImpressionStore;
import inappmessaging.InstallationIdResult;
import inappmessaging.MessageStreamManager;
import inappmessaging.SecurityProviderInstaller;

import inappmessagingproto.CampaignImpressionList;
import inappmessagingproto.CampaignMessage;
import inappmessagingproto.ClientApp;
import inappmessagingproto.FetchRequest;
import inappmessagingproto.SdkServingGrpc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import logging.FiamLog;

import maybesupport.Maybes;

import protobuf.ExtensionRegistry;
import protobuf.GeneratedMessage;
import protobuf.Internal;

import reactive.Action;
import reactive.Mapper;

import rpc.CallDeadline;
import rpc.CallSettings;
import rpc.RpcCall;
import rpc.RpcChannel;
import rpc.RpcMethod;

import rpclite.ProtoLiteMarshallers;

import rpcstub.BlockingCalls;
import rpcstub.BlockingStub;

import security.ProviderInstall;

public final class CampaignSyncTask implements ErrorCallback, Mapper, Action {
    /**
     * Holds a MessageStreamManager for apply, a TweetHolder for execute, or an ImpressionStore for
     * run. Each method casts it, so passing the wrong kind for the method that gets called throws
     * ClassCastException.
     */
    public final Object campaignService;
    /**
     * Holds a CampaignImpressionList for apply and run, and the target document id String for
     * execute.
     */
    public final Object installation;

    public CampaignSyncTask(Object campaignService, Object installation) {
        this.campaignService = campaignService;
        this.installation = installation;
    }

    @Override
    public Object apply(Object input) {
        MessageStreamManager campaignService = (MessageStreamManager) this.campaignService;
        CampaignImpressionList installation = (CampaignImpressionList) this.installation;
        // The input must be the installation result, which supplies both the installation id and
        // its auth token further down.
        InstallationIdResult inputs = (InstallationIdResult) input;
        ApiClient manager = campaignService.apiClient;
        FiamLog.debug("Fetching campaigns from service.");
        SecurityProviderInstaller config = manager.providerInstaller;
        // If the security provider can't be installed or repaired, the failure is only printed and
        // the fetch still goes ahead.
        try {
            ProviderInstall.installIfNeeded(config.context);
        } catch (ServicesRepairableException | ServicesNotAvailableException e) {
            e.printStackTrace();
        }
        GrpcClient provider = manager.grpcClient.get();
        GeneratedMessage.Builder requestBuilder = FetchRequest.newBuilder();
        CoreApp appInfo = manager.firebaseApp;
        appInfo.checkNotDeleted();
        // The project number sent with the request is read from the app's gcmSenderId option.
        String projectId = appInfo.options.gcmSenderId;
        // In the protobuf-lite builder pattern, copyOnWrite comes before every setter so that the
        // builder's instance is private and mutable before it is changed. Skipping it could change
        // a shared instance.
        requestBuilder.copyOnWrite();
        FetchRequest.setProjectNumber((FetchRequest) requestBuilder.instance, projectId);
        Internal.ProtobufList installationId = installation.getAlreadySeenCampaigns();
        requestBuilder.copyOnWrite();
        FetchRequest.addAllAlreadySeenCampaigns((FetchRequest) requestBuilder.instance, installationId);
        GeneratedMessage.Builder deviceBuilder = ClientSignals.newBuilder();
        // Device signals are the SDK level as text (for example "30"), the default locale string
        // (for example "en_US") and the default time zone id.
        String optString = String.valueOf(Build.VERSION.SDK_INT);
        deviceBuilder.copyOnWrite();
        ClientSignals.setPlatformVersion((ClientSignals) deviceBuilder.instance, optString);
        String locale = Locale.getDefault().toString();
        deviceBuilder.copyOnWrite();
        ClientSignals.setLanguageCode((ClientSignals) deviceBuilder.instance, locale);
        String locale2 = TimeZone.getDefault().getID();
        deviceBuilder.copyOnWrite();
        ClientSignals.setTimeZone((ClientSignals) deviceBuilder.instance, locale2);
        // The version name stays null if the package lookup fails. TextUtils.isEmpty treats both
        // null and "" as empty, so in either case the app version is left unset.
        String str = null;
        try {
            str = manager.application.getPackageManager().getPackageInfo(
                    manager.application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e2) {
            Log.e("FIAM.Headless", "Error finding versionName : " + e2.getMessage());
        }
        if (!TextUtils.isEmpty(str)) {
            deviceBuilder.copyOnWrite();
            ClientSignals.setAppVersion((ClientSignals) deviceBuilder.instance, str);
        }
        ClientSignals deviceInfo = (ClientSignals) deviceBuilder.build();
        requestBuilder.copyOnWrite();
        FetchRequest.setClientSignals((FetchRequest) requestBuilder.instance, deviceInfo);
        GeneratedMessage.Builder appBuilder = ClientApp.newBuilder();
        CoreApp appInfo2 = manager.firebaseApp;
        appInfo2.checkNotDeleted();
        String appKey = appInfo2.options.applicationId;
        appBuilder.copyOnWrite();
        ClientApp.setGoogleAppId((ClientApp) appBuilder.instance, appKey);
        // The request carries both the installation id and the token of its token result, taken
        // from the input.
        String instanceId = inputs.getInstallationId();
        appBuilder.copyOnWrite();
        ClientApp.setAppInstanceId((ClientApp) appBuilder.instance, instanceId);
        String sdkKey = inputs.getTokenResult().getToken();
        appBuilder.copyOnWrite();
        ClientApp.setAppInstanceIdToken((ClientApp) appBuilder.instance, sdkKey);
        ClientApp appInfoProto = (ClientApp) appBuilder.build();
        requestBuilder.copyOnWrite();
        FetchRequest.setRequestingClientApp((FetchRequest) requestBuilder.instance, appInfoProto);
        FetchRequest fetchRequest = (FetchRequest) requestBuilder.build();
        BlockingStub transport = provider.stub;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        RpcChannel channel = transport.channel;
        CallSettings callOptions = transport.callOptions;
        if (timeUnit == null) {
            CallDeadline.Ticker defaultTicker = CallDeadline.SYSTEM_TICKER;
            throw new NullPointerException("units");
        }
        // 30000 ms converts to 30,000,000,000 ns, which is the deadline handed to the call.
        CallDeadline deadline = new CallDeadline(timeUnit.toNanos(30000));
        // The deadline goes on a new CallSettings built from the stub's options, not on
        // transport.callOptions itself.
        CallSettings deadlineOptions = new CallSettings(callOptions);
        deadlineOptions.deadline = deadline;
        o.m(channel, "channel");
        RpcMethod<FetchRequest, CampaignMessage> methodDescriptor = SdkServingGrpc.fetchEligibleCampaignsMethod;
        // Lazy, double-checked setup of the method descriptor. The first read takes no lock, and
        // the second read inside the lock on SdkServingGrpc.class makes sure only one descriptor
        // is stored when threads race. The descriptor is unary, uses the full service and method
        // name, and has proto-lite marshallers built from the default request and response
        // instances.
        if (methodDescriptor == null) {
            synchronized (SdkServingGrpc.class) {
                methodDescriptor = SdkServingGrpc.fetchEligibleCampaignsMethod;
                if (methodDescriptor == null) {
                    RpcMethod.MethodType methodType = RpcMethod.MethodType.UNARY;
                    String fullMethodName = RpcMethod.generateFullMethodName(
                            "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                            "FetchEligibleCampaigns");
                    FetchRequest defaultRequest = FetchRequest.getDefaultInstance();
                    ExtensionRegistry registry = ProtoLiteMarshallers.globalRegistry;
                    ProtoLiteMarshallers.MessageMarshaller requestMarshaller = new ProtoLiteMarshallers.MessageMarshaller<>(defaultRequest);
                    CampaignMessage defaultResponse = CampaignMessage.getDefaultInstance();
                    ProtoLiteMarshallers.MessageMarshaller responseMarshaller = new ProtoLiteMarshallers.MessageMarshaller<>(defaultResponse);
                    methodDescriptor = new RpcMethod<>(methodType, fullMethodName, requestMarshaller, responseMarshaller, true);
                    SdkServingGrpc.fetchEligibleCampaignsMethod = methodDescriptor;
                }
            }
        }
        Logger logger = BlockingCalls.logger;
        // Call callbacks are queued on this executor and run on the calling thread by
        // waitAndDrain, so apply blocks its caller until the call finishes or the deadline passes.
        BlockingCalls.ThreadlessExecutor buffer = new BlockingCalls.ThreadlessExecutor();
        CallSettings blockingOptions = deadlineOptions.withOption(BlockingCalls.STUB_TYPE_OPTION, BlockingCalls.StubType.BLOCKING);
        CallSettings callSettings = new CallSettings(blockingOptions);
        callSettings.executor = buffer;
        RpcCall call = channel.newCall(methodDescriptor, callSettings);
        // An interrupt while waiting cancels the call but doesn't stop the loop, which keeps
        // draining until the future is done. The finally block then sets the thread's interrupt
        // status again so callers can still see it.
        boolean interrupted = false;
        Object response;
        try {
            try {
                BlockingCalls.ResponseFuture future = BlockingCalls.futureUnaryCall(call, fetchRequest);
                // drain callbacks on this thread until the unary call has completed
                while (!future.isDone()) {
                    try {
                        buffer.waitAndDrain();
                    } catch (InterruptedException e3) {
                        call.cancel("Thread interrupted", e3);
                        interrupted = true;
                    }
                }
                // The executor is shut down only after the future is done and every queued
                // callback has been drained.
                buffer.shutdown();
                response = BlockingCalls.getUnchecked(future);
            } catch (RuntimeException | Error e4) {
                BlockingCalls.cancelThrow(call, e4);
                throw null;
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        CampaignMessage campaignResponse = (CampaignMessage) response;
        // The response is returned unchanged only if its expiry falls between now plus 1 minute
        // and now plus 3 days, both ends included. Example with now = 1,000,000 ms: an expiry of
        // 1,030,000 is below 1,060,000 and gets reset. An expiry of 300,000,000 is above
        // 260,200,000 and is reset too.
        long expiryTimestampMillis = campaignResponse.getExpirationEpochTimestampMillis();
        long now = manager.clock.now();
        if (expiryTimestampMillis >= TimeUnit.MINUTES.toMillis(1) + now) {
            long expiryTimestampMillis2 = campaignResponse.getExpirationEpochTimestampMillis();
            // The clock is read again here and at the reset, so the three bounds can differ by the
            // few milliseconds that pass between reads.
            long now2 = manager.clock.now();
            if (expiryTimestampMillis2 <= TimeUnit.DAYS.toMillis(3) + now2) {
                return campaignResponse;
            }
        }
        // The reset goes through toBuilder, which changes a builder and leaves campaignResponse as
        // it was. The new expiry is now plus 86,400,000 ms, which is one day.
        CampaignMessage.Builder updatedCampaignResponseBuilder = (CampaignMessage.Builder) campaignResponse.toBuilder();
        long oneDayFromNowTimestampMillis = TimeUnit.DAYS.toMillis(1) + manager.clock.now();
        updatedCampaignResponseBuilder.copyOnWrite();
        CampaignMessage.setExpirationEpochTimestampMillis((CampaignMessage) updatedCampaignResponseBuilder.instance, oneDayFromNowTimestampMillis);
        return (CampaignMessage) updatedCampaignResponseBuilder.build();
    }

    /**
     * For each matching query result, writes the holder's current like count text into the Like
     * field of the JalnoNia document with this id.
     */
    @Override
    public void execute(CancelHandle handle) {
        // execute needs the holder and the target document id. The id comes from the field that
        // apply and run use for impressions.
        TweetHolder holder = (TweetHolder) this.campaignService;
        String tweetId  = (String) this.installation;
        // Each query result gives one patch, and every patch targets the same document id with the
        // same value. Three matches mean three identical writes; no matches means no write.
        for (QueryDocument doc : (QueryResult) handle.getResult()) {
            com.google.firebase.firestore.a_2 docRef = holder.adapter.db.a("JalnoNia").document(tweetId);
            String currentLike = holder.likeCount.getText().toString();
            // The extra values array is empty, so the list is exactly the pair ["Like",
            // currentLike].
            Object[] values = new Object[0];
            UserDataParser parser = docRef.b.g;
            SecureRandom secureRandom = Util.random;
            ArrayList arrayList4 = new ArrayList();
            arrayList4.add("Like");
            arrayList4.add(currentLike);
            Collections.addAll(arrayList4,values);
            int i = 0;
            // Checks that every even position holds a field name, either a String or a FieldRef,
            // and steps over the value after it.
            while (i < arrayList4.size()) {
                Object obj = arrayList4.get(i);
                if ((obj instanceof String) || (obj instanceof FieldRef)) {
                    i += 2;
                } else {
                    throw new IllegalArgumentException("Excepted field name at argument position " + (i + 2) + " but got " + obj + " in call to update.  The arguments to update should alternate between field names and values");
                }
            }
            // An even count guarantees that the two next() calls below always come in name/value
            // pairs.
            Assert.check(arrayList4.size() % 2 == 0, "Expected fieldAndValues to contain an even number of elements");
            // The accumulator is in Update mode and collects the field mask and any transforms for
            // the patch.
            ParseAccumulator accumulator = new ParseAccumulator(UserDataSource.Update);
            PathBase emptyPath = ModelFieldPath.EMPTY;
            ObjectValueBuilder updateData = new ObjectValueBuilder();
            Iterator it = arrayList4.iterator();
            while (it.hasNext()) {
                Object obj2 = it.next();
                Object obj3 = it.next();
                boolean isString = obj2 instanceof String;
                Assert.check(isString || obj2 instanceof FieldRef, "Expected argument to be String or FieldPath.");
                // String names are split on dots, so "Like" becomes a one-segment path, while
                // "a.b" would address a nested field.
                ModelFieldPath fieldPath = isString ? FieldRef.fromDotSeparatedPath((String) obj2).internalPath : ((FieldRef) obj2).internalPath;
                // A delete marker adds the path to the mask but sets no value, so the patch
                // removes that field.
                if (obj3 instanceof FieldValues.DeleteValue) {
                    ((Set) accumulator.fieldMask).add(fieldPath);
                } else {
                    ModelFieldPath childPath = emptyPath == null ? null : (ModelFieldPath) emptyPath.append(fieldPath);
                    ParseContext parseContext = new ParseContext(accumulator, childPath, false);
                    if (childPath != null) {
                        // Each segment of the child path is validated before the value is parsed.
                        for (int i2 = 0; i2 < parseContext.path.length(); i2++) {
                            parseContext.validatePathSegment(parseContext.path.segmentAt(i2));
                        }
                    }
                    ProtoValue parsedValue = parser.parseData(obj3, parseContext);
                    // If parsing gives null, the field is neither masked nor set, so the patch
                    // leaves it alone.
                    if (parsedValue != null) {
                        ((Set) accumulator.fieldMask).add(fieldPath);
                        updateData.set(fieldPath, parsedValue);
                    }
                }
            }
            Set set = (Set) accumulator.fieldMask;
            // The update mask lists exactly the fields gathered above, so the patch touches no
            // other field of the document.
            UpdateMask mask = new UpdateMask(set);
            List unmodifiableList = Collections.unmodifiableList((List) accumulator.fieldTransforms);
            WriteClient client = docRef.b.i;
            DocKey key = docRef.a;
            WritePrecondition precondition = new WritePrecondition(null, Boolean.TRUE);
            // One patch write is sent on its own. The returned task is only mapped on the direct
            // executor; nothing here waits for it or reports its outcome.
            client.write(Collections.singletonList(new PatchWrite(key, updateData, mask, precondition, unmodifiableList)))
                    .continueWith(TaskExecutors.direct, Util.voidErrorTransformer);

        }
    }

    @Override
    public void run() {
        // run replaces the store's cached impressions with a Maybe holding the given list.
        ImpressionStore impressionStore = (ImpressionStore) this.campaignService;
        CampaignImpressionList installation = (CampaignImpressionList) this.installation;
        CampaignImpressionList emptyImpressions = ImpressionStore.EMPTY_IMPRESSIONS;
        impressionStore.cachedImpressions = Maybes.just(installation);
    }

}
