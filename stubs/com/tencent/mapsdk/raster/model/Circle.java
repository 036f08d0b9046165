// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): a circle on a map.
package com.tencent.mapsdk.raster.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public void setCenter(LatLng center) {
        options.center = center;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }
}
