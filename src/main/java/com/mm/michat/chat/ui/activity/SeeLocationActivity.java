/*
 * Shows the location carried in a chat location message on a map, and can also locate the device.
 * Intent extras supply a JSON location string and an isSelf flag; initView parses the string,
 * places a marker for it, and once the map has loaded either centers on that marker or, when there
 * is none, asks the Tencent location service for the device position. Each successful fix arrives
 * in onLocationChanged, which draws or moves a device marker and an accuracy circle and then
 * unregisters, so each request yields one fix. The location button registers again on demand, and
 * onDestroy unregisters.
 */
package com.mm.michat.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * @Description: 查看位置消息中的位置
 */
public class SeeLocationActivity extends MichatBaseActivity implements TencentLocationListener {

    MapView mMap;
    ImageView ivTopback;
    RelativeLayout rlMap;
    ImageButton ibShowLocation;
    TextView tvCentertitle;
    TextView tvCancle;
    TextView tvDelete;
    RelativeLayout rlTitlebar;

    /**
     * Empty until getIntentData runs; an empty value makes initView stop before any marker or
     * listener is set up.
     */
    String locationinfo = "";
    /**
     * Stays -1 when the extra is missing; only 0 selects the other person's title.
     */
    int isSelf = -1;

    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    private TencentMap mTencentMap;
    /**
     * Created on the first successful fix and only moved after that; accuracy follows the same
     * rule.
     */
    private Marker myLocation;
    private Circle accuracy;

    /**
     * Marker for the message's location; it stays null when the string is empty or parses to null,
     * and that switches onMapLoaded to requesting the device location.
     */
    private Marker otherLocation;
    private LatLng otherLatLng;
    LocationInfoBean locationInfoBean = new LocationInfoBean();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is missing.
        locationinfo = getIntent().getStringExtra("location");
        isSelf = getIntent().getIntExtra("isSelf",-1);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        mTencentMap = mMap.getMap();
        // 地图初始化
        // 获取定位服务
        mLocationManager = TencentLocationManager.getInstance(this);
        // 创建定位请求
        mLocationRequest = TencentLocationRequest.create();

        // Returning here leaves the title unset and skips both listeners, so the location button
        // does nothing and no location is ever requested.
        if (StringUtil.isEmpty(locationinfo)){
            return;
        }

        // Example: isSelf 0 shows "TA的位置", while 1 or the default -1 shows "我的位置".
        if (isSelf == 0){
            tvCentertitle.setText("TA的位置");
        }else {
            tvCentertitle.setText("我的位置");
        }
        locationInfoBean = JsonParse.getLocationMessageInfo(locationinfo);

        // 添加消息中位置的标记
        if (locationInfoBean!=null){
            otherLatLng = new LatLng(locationInfoBean.getLat(), locationInfoBean.getLng());
            // Anchor (0.5, 0.8) places the point half-way across and 80% down the icon on the
            // coordinate.
            otherLocation = mTencentMap.addMarker(new MarkerOptions()
                    .position(otherLatLng)
                    .title(locationInfoBean.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_whit))
                    .anchor(0.5f, 0.8f));
        }

        // 地图加载完成回调
        mTencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // In both branches the map waits for loading before moving; the message location
                // gets zoom 16, the same level used for device fixes.
                if (otherLocation != null) {
                    otherLocation.showInfoWindow();
                    mTencentMap.animateTo(otherLatLng);
                    mTencentMap.setZoom(16);
                } else {
                    requestLocationUpdate();
                }
            }
        });

        // 设置定位按钮点击监听器

        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启定位
                requestLocationUpdate();
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // 定位成功
        if (error == TencentLocation.ERROR_OK) {
            // Non-OK error codes are ignored, leaving updates registered until a fix succeeds or
            // onDestroy runs.
            LatLng location = new LatLng(tencentLocation.getLatitude(),
                    tencentLocation.getLongitude());
            // 显示定位结果
            if (myLocation == null) {
                myLocation = mTencentMap.addMarker(new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_whit))
                        .anchor(0.5f, 0.8f));
            }
            if (accuracy == null) {
                // The radius is the reported accuracy, and the circle has a translucent fill with
                // no outline.
                accuracy = mTencentMap.addCircle(new CircleOptions()
                        .center(location)
                        .radius(tencentLocation.getAccuracy())
                        .fillColor(0x440000ff)
                        .strokeWidth(0));
            }
            // The marker and circle are moved on every fix, so a fix after pressing the location
            // button reuses the ones already drawn.
            myLocation.setPosition(location);
            accuracy.setCenter(location);
            accuracy.setRadius(tencentLocation.getAccuracy());
            mTencentMap.animateTo(location);
            mTencentMap.setZoom(16);

            // 停止连续定位
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status values 0 to 5 get a description appended; any other value appends an empty
        // string.
        KLog.d("location status:" + name + ", " + desc + " " + (status == 2 ? "权限被禁止" :
                status == 0 ? "模块关闭" :
                        status == 1 ? "模块开启" :
                                status == 3 ? "GPS可用，代表GPS开关打开，且搜星定位成功" :
                                        status == 4 ? "GPS不可用，可能 gps 权限被禁止或无法成功搜星"
                                                : status == 5 ?
                                                "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描" : ""));
    }


    private void requestLocationUpdate() {
        // 注册定位监听器
        int error = mLocationManager.requestLocationUpdates(
                mLocationRequest, this);
        // Only codes 0 to 3 are logged, and nothing else reacts to the returned value.
        if (error == 1) {
            KLog.d("设备缺少使用腾讯定位服务需要的基本条件");
        } else if (error == 0) {
            KLog.d("成功注册监听器");
        } else if (error == 2) {
            KLog.d("manifest 中配置的 key 不正确");
        } else if (error == 3) {
            KLog.d("自动加载libtencentloc.so失败");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this listener so no fix arrives after the activity is gone; this also covers
        // a request still waiting for its first successful fix.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }


    public void onViewClicked(View view) {
        // Only iv_topback has a case, which closes the screen; clicks bound on the title,
        // tv_cancle, tv_delete and the title bar reach no case and do nothing.
        switch (view.getId()){
            case R.id.iv_topback:
                finish();
                break;

        }
    }
}
