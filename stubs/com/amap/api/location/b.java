package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the map maker's location SDK: the location client (obfuscated name
 * com.amap.api.location.b). It needs no device service: it reports the device's last known
 * location from LocationManager.
 */
public class b {
    private final Context context;
    private d listener;

    public b(Context context) {
        this.context = context;
    }

    /** Takes the options. */
    public void a(c option) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Starts: reports the last known location (GPS, then network), or a non-zero error code. */
    public void a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        a position = new a(LocationManager.GPS_PROVIDER, last == null ? 1 : 0);
        if (last != null) {
            position.set(last);
        }
        if (listener != null) {
            // The listener is called once, on the calling thread, before this method returns,
            // unlike the location SDK's client, which locates and then reports asynchronously.
            listener.a(position);
        }
    }

    /** Stops. */
    public void b() {
    }

    /** Destroys the client. */
    public void c() {
        listener = null;
    }
}
