package app.click;

import android.location.Location;
import android.os.Looper;
import android.widget.Toast;

import com.brareno.electricityinverter.Compass;
import com.google.android.gms.location.LocationRequest;

/**
 * The meaning of target depends on the callback: d treats it as a downstream observer, n as a
 * Compass activity.
 */
public final class LocationSubscriber implements b7.d_2, b7.f_2 {
    public final Object target;

    public LocationSubscriber(Object obj) {
        this.target = obj;
    }

    @Override
    public final void d(Object obj) {

        zc.i_2 downstream = (zc.i_2) this.target;
        ld.c_2.a_2 observer = (ld.c_2.a_2) downstream;

        // Delivers at most once: the swap to DISPOSED makes any later call skip delivery.
        if (observer.get() != fd.b_2.DISPOSED) {

            bd.b_2 disposable = (bd.b_2) observer.getAndSet(fd.b_2.DISPOSED);

            if (disposable != fd.b_2.DISPOSED) {

                try {

                    // A null result becomes an error for the downstream observer instead of being
                    // passed on.
                    if (obj == null) {

                        NullPointerException error =
                                new NullPointerException(
                                        "onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."
                                );

                        observer.t.onError(error);

                    } else {

                        observer.t.d(obj);
                    }

                } finally {

                    // The previous disposable is released whether or not delivery throws.
                    if (disposable != null) {
                        disposable.e();
                    }
                }
            }
        }

        // Runs even when delivery was skipped.
        observer.a();
    }

    @Override
    public final void n(b7.i_2 cancelHandle) {
        Compass compass = (Compass) this.target;
        int i = Compass.ZERO;
        compass.getClass();
        Location location = (Location) cancelHandle.l();
        // No cached location, so updates are requested through compass.locationCallback instead.
        if (location == null) {
            try {
                LocationRequest request = new LocationRequest(
                        102,
                        3600000L,
                        600000L,
                        false,
                        Long.MAX_VALUE,
                        Integer.MAX_VALUE,
                        0.0f,
                        0L,
                        true
                );

                request.t = 104;
                request.M();
                request.E();

                request.y = 2;

                v5.a_2<v5.a_2.c_2.c_3> clientKey = t6.d_2.a;
                compass.locationClient = new t6.a_2(compass);

                // Looper.myLooper() is null on a thread without a looper.
                compass.locationClient.e(request, compass.locationCallback, Looper.myLooper());

            } catch (Exception e) {
                // Any failure is shown as a toast and logged, never rethrown.
                Toast.makeText(compass, "" + e, 1).show();
                e.printStackTrace();
            }
        } else {

            StringBuilder str = new StringBuilder();
            str.append("");
            // Only the latitude is written, rounded by toTwoDecimals; then the loading bar is
            // hidden.
            compass.latitudeText.setText(str.append(compass.toTwoDecimals(location.getLatitude())).toString());
            compass.loadingBar.setVisibility(8);
        }
    }
}
