/*
 * Mobile Ads initialization listener: once the SDK reports that initialization is complete, it
 * asks the Support screen to load its rewarded ad; the status is ignored.
 */
package app.settings.ui;

import com.brareno.electricityinverter.Settings.Support;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SupportCallback implements OnInitializationCompleteListener {

    public final Support support;

    public SupportCallback(Support support) {
        this.support = support;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Support support = this.support;
        int defaultValue = Support.defaultValue;
        // The ad request is made only from this callback, so it always follows SDK initialization.
        support.loadRewardedAd();
    }
}
