// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): what a location request asks for.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** From this level on a fix carries the administrative area names. */
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    /** Milliseconds between two fixes of continuous updates. */
    static final long INTERVAL_MS = 10000;

    int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
