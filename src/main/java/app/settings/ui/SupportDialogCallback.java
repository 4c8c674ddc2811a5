package app.settings.ui;

import com.brareno.electricityinverter.Settings.Support;

public final class SupportDialogCallback implements b5.c_2 {

    public final Support support;

    public SupportDialogCallback(Support support) {
        this.support = support;
    }

    @Override
    public final void a() {
        Support support = this.support;
        int defaultValue = Support.defaultValue;
        support.loadRewardedAd();
    }
}
