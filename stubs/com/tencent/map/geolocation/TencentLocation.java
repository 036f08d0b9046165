// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): one position fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** Metres. */
    float getAccuracy();

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();
}
