// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): a marker on a map.
package com.tencent.mapsdk.raster.model;

public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    /** Shows the marker's title above it. */
    public void showInfoWindow() {
        infoWindowShown = options.title != null;
    }
}
