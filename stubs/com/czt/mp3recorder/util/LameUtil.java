/*
 * Stand-in for mp3recorder (com.czt.mp3recorder.util.LameUtil): the MP3 encoder, one per process
 * as in the library. The native LAME is replaced by jump3r, a pure-Java port of LAME.
 */
package com.czt.mp3recorder.util;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

public final class LameUtil {

    private static Lame lame;
    private static LameGlobalFlags flags;

    private LameUtil() {
    }

    /**
     * Sets up the encoder for 16-bit PCM input.
     *
     * @param outBitrate kbit/s
     * @param quality    0 (best, slowest) to 9 (worst, fastest)
     */
    public static synchronized void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        Lame encoder = new Lame();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets presets = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        encoder.setModules(ga, bs, presets, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        presets.setModules(encoder);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, encoder.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(encoder, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        LameGlobalFlags gfp = encoder.lame_init();
        gfp.num_channels = outChannel;
        gfp.in_samplerate = inSampleRate;
        gfp.out_samplerate = outSampleRate;
        gfp.mode = outChannel == 1 ? MPEGMode.MONO : MPEGMode.JOINT_STEREO;
        gfp.brate = outBitrate;
        gfp.quality = quality;
        id3.id3tag_init(gfp);
        gfp.write_id3tag_automatic = false;
        if (encoder.lame_init_params(gfp) < 0) {
            throw new IllegalArgumentException("LAME does not support these parameters");
        }
        lame = encoder;
        flags = gfp;
    }

    /**
     * Encodes samples (16-bit) of each channel; right is ignored for mono.
     *
     * @return number of MP3 bytes written to mp3buf, or a negative LAME error code
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (lame == null) {
            throw new IllegalStateException("LameUtil.init was not called");
        }
        int[] left = new int[samples];
        int[] right = new int[samples];
        for (int i = 0; i < samples; i++) {
            left[i] = bufferLeft[i] << 16;
            right[i] = bufferRight[i] << 16;
        }
        return lame.lame_encode_buffer_int(flags, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    /** Writes out the last buffered frames; returns the number of bytes written to mp3buf. */
    public static synchronized int flush(byte[] mp3buf) {
        if (lame == null) {
            return 0;
        }
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    public static synchronized void close() {
        if (lame != null) {
            lame.lame_close(flags);
            lame = null;
            flags = null;
        }
    }
}
