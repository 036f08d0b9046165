// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): how to draw a circle.
package com.tencent.mapsdk.raster.model;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
