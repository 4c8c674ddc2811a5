package app.ui2;

import com.brareno.electricityinverter.Pump.Waterpump;

/**
 * When called, it starts loading an interstitial for the pump screen.
 */
public final class AdLoadCallback implements b5.c_2 {

    public final Waterpump pump;

    public AdLoadCallback(Waterpump pump) {
        this.pump = pump;
    }

    @Override
    public final void a() {
        Waterpump waterpump = this.pump;
        w4.e_2.a_2 adRequest = new w4.e_2.a_2();
        // The load result comes back through InterstitialLoadCallback.
        g5.a_2.b(waterpump, "ca-app-pub-0000000000000000~0000000000", new w4.e_2(adRequest), new InterstitialLoadCallback(waterpump));
    }
}
