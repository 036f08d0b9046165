package com.mm.michat.base.utils;

/** Conversion of 16-bit little-endian PCM bytes to samples. */
public class BytesTransUtil {

    private static BytesTransUtil instance;

    public static synchronized BytesTransUtil getInstance() {
        if (instance == null) instance = new BytesTransUtil();
        return instance;
    }

    /** Pairs of bytes (low, high) as shorts; a trailing odd byte is dropped. */
    public short[] Bytes2Shorts(byte[] buf) {
        short[] out = new short[buf.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) ((buf[2 * i] & 0xFF) | (buf[2 * i + 1] << 8));
        }
        return out;
    }
}
