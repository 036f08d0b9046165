package com.mm.michat.base.utils.rom;

import android.os.Build;
import android.text.TextUtils;

import com.mm.michat.base.utils.DeviceUtil;

/** Which vendor ROM the device runs. */
public class RomUtils {

    /** vivo's Funtouch/Origin OS: the vendor or its version property. */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER)
                || !TextUtils.isEmpty(DeviceUtil.getSystemProperty("ro.vivo.os.version"));
    }
}
