// Stand-in for the Tencent raster map SDK (com.tencent.tencentmap.mapsdk.map): the map of a
// MapView, keeping its markers, circles, centre and zoom level (no tiles are drawn).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng center;
    private int zoom;

    TencentMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public void animateTo(LatLng center) {
        this.center = center;
        view.invalidate();
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        view.invalidate();
    }

    /** Called once the map view is attached to a window. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            view.post(listener::onMapLoaded);
        }
    }
}
