/*
 * Stand-in for the szshanai audio processing library (com.szshanai.ap.ns), a native noise
 * suppressor. Plain stand-in: the native DSP is not available, so frames pass through unchanged.
 */
package com.szshanai.ap;

public class ns {

    private int frameBytes;

    public ns() {
    }

    /** frameLen is in samples (16-bit); returns 0 on success. */
    public int Init(int sampleRate, int frameLen, int mode) {
        frameBytes = frameLen * 2;
        return 0;
    }

    /** Copies one frame from in to out. */
    public void Process(byte[] in, byte[] out) {
        int length = Math.min(Math.min(in.length, out.length), frameBytes > 0 ? frameBytes : in.length);
        System.arraycopy(in, 0, out, 0, length);
    }

    public void UnInit() {
        frameBytes = 0;
    }
}
