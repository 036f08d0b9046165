package com.mm.michat.personal.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.LinkagePicker;

/**
 * Loads the area list (assets/city.json: provinces with their cities and counties) in the
 * background, then shows a province/city[/county] picker. execute(province, city, county) names
 * the entries selected first. The callback hears of a failed load or of the confirmed pick
 * (county is null when counties are hidden).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /** With true only the cities (and counties) of the province given to execute are offered. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(activity, null, activity.getString(R.string.personal_address_loading), true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        try (InputStream in = activity.getAssets().open("city.json")) {
            ArrayList<Province> provinces = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
            return provinces == null ? new ArrayList<Province>() : provinces;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final List<Province> provinces = new ArrayList<>();
        for (Province p : result) {
            if (!hideProvince || p.getAreaName().equals(selectedProvince)) {
                provinces.add(p);
            }
        }
        if (provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        final boolean byCity = hideProvince;
        LinkagePicker picker = new LinkagePicker(activity, new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return byCity || hideCounty;
            }

            @Override
            public List<String> provideFirstData() {
                return byCity ? names(provinces.get(0).getCities()) : names(provinces);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return byCity ? names(provinces.get(0).getCities().get(firstIndex).getCounties())
                        : names(provinces.get(firstIndex).getCities());
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return names(provinces.get(firstIndex).getCities().get(secondIndex).getCounties());
            }
        });
        int first = byCity ? indexOf(provinces.get(0).getCities(), selectedCity) : indexOf(provinces, selectedProvince);
        int second = byCity ? indexOf(provinces.get(0).getCities().get(first).getCounties(), selectedCounty)
                : indexOf(provinces.get(first).getCities(), selectedCity);
        picker.setSelectedIndex(first, second);
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String firstName, String secondName, String thirdName) {
                if (callback == null) {
                    return;
                }
                Province province;
                City city;
                County county = null;
                if (byCity) {
                    province = provinces.get(0);
                    city = find(province.getCities(), firstName);
                    if (!hideCounty) {
                        county = find(city.getCounties(), secondName);
                    }
                } else {
                    province = find(provinces, firstName);
                    city = find(province.getCities(), secondName);
                    if (!hideCounty && thirdName != null) {
                        county = find(city.getCounties(), thirdName);
                    }
                }
                callback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    private static List<String> names(List<? extends cn.qqtheme.framework.entity.Area> areas) {
        List<String> names = new ArrayList<>();
        for (cn.qqtheme.framework.entity.Area a : areas) {
            names.add(a.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends cn.qqtheme.framework.entity.Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static <T extends cn.qqtheme.framework.entity.Area> T find(List<T> areas, String name) {
        return areas.get(indexOf(areas, name));
    }
}
