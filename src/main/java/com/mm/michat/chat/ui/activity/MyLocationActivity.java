package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the location to send in a chat: the device's position on the map, described by its
 * address; the search box lets the user name the place. "发送" returns the chosen location as the
 * "location" extra (LocationInfoBean) with RESULT_OK.
 */
public class MyLocationActivity extends MichatBaseActivity implements TencentLocationListener {

    public static final String EXTRA_LOCATION = "location";

    MapView mMap;
    ImageButton ibShowLocation;
    RelativeLayout mRlMap;
    EasyRecyclerView mRvPOI;
    ProgressBar mPb;
    ImageView ivTopback;
    EditText etSearch;
    LinearLayout llSearch;
    LinearLayout llSarchtitle;
    TextView tvCentertitle;
    TextView tvRight;
    ImageView ivOpenserach;
    ImageView ivCleantext;
    RelativeLayout rlNormaltitle;
    RelativeLayout rlTitlebar;
    EasyRecyclerView rvLocationresult;
    LinearLayout llSearchresult;
    LinearLayout llMap;

    private TencentMap mTencentMap;
    private TencentLocationManager mLocationManager;
    private Marker mMarker;
    private LocationInfoBean mHere;
    private LocationInfoBean mSelected;
    private RecyclerArrayAdapter<LocationInfoBean> mPoiAdapter;
    private RecyclerArrayAdapter<LocationInfoBean> mSearchAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        tvCentertitle.setText(R.string.chat_location_title);
        tvRight.setText(R.string.chat_location_send);
        tvRight.setEnabled(false);
        mTencentMap = mMap.getMap();
        mLocationManager = TencentLocationManager.getInstance(this);
        mPoiAdapter = poiAdapter();
        mRvPOI.setLayoutManager(new LinearLayoutManager(this));
        mRvPOI.setAdapter(mPoiAdapter);
        mSearchAdapter = poiAdapter();
        rvLocationresult.setLayoutManager(new LinearLayoutManager(this));
        rvLocationresult.setAdapter(mSearchAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        showSearch(false);
        locate();
    }

    private RecyclerArrayAdapter<LocationInfoBean> poiAdapter() {
        final RecyclerArrayAdapter<LocationInfoBean> adapter = new RecyclerArrayAdapter<LocationInfoBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PoiViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                select(adapter.getAllData().get(position));
                showSearch(false);
            }
        });
        return adapter;
    }

    private void locate() {
        mPb.setVisibility(View.VISIBLE);
        // At REQUEST_LEVEL_ADMIN_AREA the fix names its province, city and district.
        mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA), this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        mLocationManager.removeUpdates(this);
        mPb.setVisibility(View.GONE);
        if (error != TencentLocation.ERROR_OK) {
            ToastUtil.showShortToastCenter(getString(R.string.chat_location_failed));
            return;
        }
        String address = join(location.getProvince(), location.getCity(), location.getDistrict());
        mHere = new LocationInfoBean(location.getLatitude(), location.getLongitude(),
                TextUtils.isEmpty(address) ? getString(R.string.chat_location_here) : address, "");
        List<LocationInfoBean> list = new ArrayList<>();
        list.add(mHere);
        mPoiAdapter.clear();
        mPoiAdapter.addAll(list);
        select(mHere);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p) && sb.indexOf(p) < 0) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        KLog.d("location status: " + name + " " + status + " " + desc);
    }

    private void select(LocationInfoBean location) {
        mSelected = location;
        tvRight.setEnabled(true);
        LatLng latLng = new LatLng(location.getLat(), location.getLng());
        if (mMarker == null) {
            mMarker = mTencentMap.addMarker(new MarkerOptions().position(latLng).title(location.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_whit)).anchor(0.5f, 0.8f));
        } else {
            mMarker.setPosition(latLng);
        }
        mTencentMap.animateTo(latLng);
        mTencentMap.setZoom(16);
    }

    /** The typed name of the place, at the current position. */
    private void search(String keyword) {
        mSearchAdapter.clear();
        if (mHere == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        List<LocationInfoBean> list = new ArrayList<>();
        list.add(new LocationInfoBean(mHere.getLat(), mHere.getLng(), keyword + " · " + mHere.getPoi(), ""));
        mSearchAdapter.addAll(list);
    }

    private void showSearch(boolean show) {
        llSarchtitle.setVisibility(show ? View.VISIBLE : View.GONE);
        rlNormaltitle.setVisibility(show ? View.GONE : View.VISIBLE);
        llSearchresult.setVisibility(show ? View.VISIBLE : View.GONE);
        llMap.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!show) {
            etSearch.setText("");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                if (llSarchtitle.getVisibility() == View.VISIBLE) {
                    showSearch(false);
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (mSelected != null) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_LOCATION, mSelected));
                    finish();
                }
                break;
            case R.id.iv_openserach:
                showSearch(true);
                break;
            case R.id.iv_cleantext:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    static class PoiViewHolder extends BaseViewHolder<LocationInfoBean> {
        private final TextView tvPoi;

        PoiViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_location_poi);
            tvPoi = $(R.id.tv_poi);
        }

        @Override
        public void setData(LocationInfoBean data) {
            tvPoi.setText(data.getPoi());
        }
    }
}
