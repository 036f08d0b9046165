// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): a marker icon.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
