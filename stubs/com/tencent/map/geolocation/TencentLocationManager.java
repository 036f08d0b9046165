// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): reports the position that
// this machine's settings give, as system properties: location.latitude and location.longitude
// (degrees), optionally location.accuracy (metres) and location.nation / location.province /
// location.city / location.district. Without a valid latitude and longitude every fix reports
// ERROR_UNKNOWN. Fixes repeat every 10 s until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final int ERROR_UNKNOWN = 404;
    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** 0: registered; the first fix follows on the main thread. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) != this) {
                    return;
                }
                report(request, listener);
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, TencentLocationRequest.INTERVAL_MS);
                }
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private static void report(TencentLocationRequest request, TencentLocationListener listener) {
        try {
            double lat = Double.parseDouble(System.getProperty("location.latitude", ""));
            double lng = Double.parseDouble(System.getProperty("location.longitude", ""));
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                throw new NumberFormatException("out of range");
            }
            float accuracy = Float.parseFloat(System.getProperty("location.accuracy", "0"));
            listener.onLocationChanged(new Fix(lat, lng, accuracy, request.requestLevel >= TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA),
                    TencentLocation.ERROR_OK, "OK");
        } catch (NumberFormatException e) {
            listener.onLocationChanged(new Fix(Double.NaN, Double.NaN, 0, false), ERROR_UNKNOWN,
                    "no position set (location.latitude / location.longitude): " + e.getMessage());
        }
    }

    private static final class Fix implements TencentLocation {
        private final double lat, lng;
        private final float accuracy;
        private final boolean names;

        Fix(double lat, double lng, float accuracy, boolean names) {
            this.lat = lat;
            this.lng = lng;
            this.accuracy = accuracy;
            this.names = names;
        }

        private String name(String key) {
            return names ? System.getProperty("location." + key, "") : "";
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public String getNation() {
            return name("nation");
        }

        public String getProvince() {
            return name("province");
        }

        public String getCity() {
            return name("city");
        }

        public String getDistrict() {
            return name("district");
        }
    }
}
