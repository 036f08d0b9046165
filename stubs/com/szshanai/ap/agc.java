/*
 * Stand-in for the szshanai audio processing library (com.szshanai.ap.agc), a native automatic
 * gain control. Plain stand-in: the native DSP is not available, so frames pass through at their
 * own level.
 */
package com.szshanai.ap;

import java.util.HashMap;
import java.util.Map;

public class agc {

    private static int nextId = 1;
    /** Frame length in bytes of each open instance. */
    private final Map<Integer, Integer> frameBytes = new HashMap<>();

    public agc() {
    }

    /** frameLen is in samples (16-bit); returns the id of the new instance. */
    public int Init(int sampleRate, int frameLen, int minLevel, int maxLevel, int mode) {
        synchronized (agc.class) {
            int id = nextId++;
            frameBytes.put(id, frameLen * 2);
            return id;
        }
    }

    /** Target level, compression gain and limiter: the pass-through has no gain to set. */
    public int SetConfig(int id, int targetLevelDbfs, int compressionGaindB, int limiterEnable) {
        return frameBytes.containsKey(id) ? 0 : -1;
    }

    /** Copies one frame from in to out. */
    public int ProcessStep3(int id, byte[] in, byte[] out, int step) {
        Integer bytes = frameBytes.get(id);
        if (bytes == null) {
            return -1;
        }
        System.arraycopy(in, 0, out, 0, Math.min(Math.min(in.length, out.length), bytes));
        return 0;
    }

    public void UnInit(int id) {
        frameBytes.remove(id);
    }
}
