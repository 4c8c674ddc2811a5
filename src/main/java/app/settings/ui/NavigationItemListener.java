package app.settings.ui;

import android.app.Activity;
import android.content.Context;

public final class NavigationItemListener implements y7.g_2.b_2 {

    public final SupportActivityBase owner;
    public final Activity activity;
    public final Context context;

    public NavigationItemListener(SupportActivityBase owner, Activity activity, Context context) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }
}
