// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): makes marker icons.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {
    /** An icon from a drawable resource id. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
