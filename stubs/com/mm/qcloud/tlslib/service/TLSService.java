// Stand-in for the sign-in library's TLSService (com.mm.qcloud.tlslib, the maker's wrapper of the
// Tencent TLS account service, shipped without source). The service keeps a sign-in ticket per
// account on the device; here the accounts holding a ticket are taken from this machine's
// settings, the system property signin.tls.identifiers (a comma-separated list of user ids).
package com.mm.qcloud.tlslib.service;

import android.text.TextUtils;

public class TLSService {

    private static TLSService instance;

    private TLSService() {
    }

    public static synchronized TLSService getInstance() {
        if (instance == null) {
            instance = new TLSService();
        }
        return instance;
    }

    /** True when the account holds no sign-in ticket on this device, so it must log in. */
    public boolean needLogin(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return true;
        }
        for (String id : System.getProperty("signin.tls.identifiers", "").split(",")) {
            if (identifier.equals(id.trim())) {
                return false;
            }
        }
        return true;
    }
}
