// Stand-in for the Tencent IM SDK (com.tencent.imsdk.utils.IMFunc): which phone maker's push
// channel the device has, read from the device's maker and brand.
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {
    private static boolean isBrand(String... names) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        for (String name : names) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi", "redmi");
    }

    public static boolean isBrandHuawei() {
        return isBrand("huawei", "honor");
    }

    public static boolean isBrandMeizu() {
        return isBrand("meizu");
    }

    public static boolean isBrandOppo() {
        return isBrand("oppo");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }
}
