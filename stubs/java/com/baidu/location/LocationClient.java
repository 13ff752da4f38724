// Stand-in for Baidu Location SDK's LocationClient (the location device), not the vendor's code.
// start() posts one fix to the registered listeners on the main looper; stop() cancels a fix not
// yet delivered. The fix comes from a setting: the Java system properties stub.location.lat,
// stub.location.lng, stub.location.city and stub.location.province, defaulting to
// 39.915 / 116.404 / "北京市" / "北京市".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    /** Reported by getLocType() for the stand-in's fixes (a satellite fix). */
    static final int TYPE_GPS_LOCATION = 61;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("stub.location.lat", "39.915")),
                    Double.parseDouble(System.getProperty("stub.location.lng", "116.404")),
                    30f,
                    System.getProperty("stub.location.city", "北京市"),
                    System.getProperty("stub.location.province", "北京市"),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                    TYPE_GPS_LOCATION);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Delivers one fix and never reads the option, unlike the Baidu SDK, which repeats fixes when
     * the scan span is 1000 ms or more.
     */
    public void start() {
        handler.post(deliverFix);
    }

    public void stop() {
        handler.removeCallbacks(deliverFix);
    }
}
