// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK).
package com.google.android.gms.ads.initialization;

/** The status handed to OnInitializationCompleteListener; no caller reads it. */
public interface InitializationStatus {
}
