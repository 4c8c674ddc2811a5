package app.click;

import android.content.Context;

import com.brareno.electricityinverter.Main;

/**
 * Runs once ad setup is done, then asks for an ad and hands the result to MainAdCallback.
 */
public final class AdInitCallback implements b5.c_2 {
    public final Main main;
    public final Context context;

    public AdInitCallback(Main main, Context context) {
        this.main = main;
        this.context = context;
    }

    @Override
    public final void a() {

        final Main main = this.main;
        final Context context = this.context;

        w4.e_2.a_2 builder = new w4.e_2.a_2();
        // A default request, built with no options set.
        w4.e_2 adRequest = new w4.e_2(builder);
        g5.a_2.b(context, "ca-app-pub-0000000000000000~0000000000", adRequest, new MainAdCallback(main));
    }

}
