package com.mm.michat.base.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** URL and Base64 coding. */
public class EncodeUtil {

    /** URL-decodes UTF-8 text; null gives "", text that is not valid encoding is returned as is. */
    public static String urlDecode(String input) {
        if (input == null) return "";
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) return "";
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
