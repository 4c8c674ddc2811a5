package app.settings.ui;

import com.brareno.electricityinverter.Settings.Support;

public final class SupportCallback implements b5.c_2 {

    public final Support support;

    public SupportCallback(Support support) {
        this.support = support;
    }

    @Override
    public final void a() {
        Support support = this.support;
        int defaultValue = Support.defaultValue;
        support.loadRewardedAd();
    }
}
