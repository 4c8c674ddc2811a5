/*
 * Android IInterface callback that reports start, completion, a Status result, raw data bytes, and
 * integer codes and statuses.
 */
package app.tasks;

import android.os.IInterface;

import app.protos.Status;

public abstract interface ResultCallback extends IInterface {
    void onResult(Status result);

    void onComplete();

    void onData(byte[] data);

    void onStart();

    void onCode(int code);

    void onStatus(int status);
}
