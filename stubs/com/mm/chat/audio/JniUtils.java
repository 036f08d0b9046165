// Stand-in for the maker's native audio decoder (the Java face of a JNI library that ships no
// source): decodes MP3 files with the pure-Java JLayer decoder and hands out the sound as 16 kHz
// mono 16-bit PCM, the format Mp3TrackAudioUtils feeds to its AudioTrack.
package com.mm.chat.audio;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class JniUtils {

    private static final int OUT_RATE = 16000;

    private InputStream in;
    private Bitstream bitstream;
    private Decoder decoder;
    /** decoded mono samples at the source rate, not yet handed out */
    private short[] pending = new short[0];
    private int pendingLen;
    private int srcRate = OUT_RATE;
    /** read position in pending, in source samples */
    private double pos;

    /**
     * Opens an MP3 file and skips to startMs.
     *
     * @return 0 when the file holds decodable MP3 frames, -1 when it can't be opened or decoded
     */
    public int initAudioPlayer(String path, int startMs) {
        closeAduioFile();
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            bitstream = new Bitstream(in);
            decoder = new Decoder();
            float skipped = 0;
            while (skipped < startMs) {
                Header header = bitstream.readFrame();
                if (header == null) {
                    break;
                }
                skipped += header.ms_per_frame();
                bitstream.closeFrame();
            }
            if (!decodeNextFrame() && startMs == 0) {
                closeAduioFile();
                return -1;
            }
            return 0;
        } catch (IOException | BitstreamException e) {
            closeAduioFile();
            return -1;
        }
    }

    /**
     * Fills buf with up to size samples of 16 kHz mono PCM; the rest of those size places is
     * zeroed.
     *
     * @return the number of samples filled, 0 at the end of the file
     */
    public int getAudioBuf(short[] buf, int size) {
        if (bitstream == null) {
            return -1;
        }
        int n = 0;
        while (n < size) {
            int i = (int) pos;
            if (i + 1 >= pendingLen) {
                compact();
                if (!decodeNextFrame()) {
                    break;
                }
                continue;
            }
            double frac = pos - i;
            buf[n++] = (short) Math.round(pending[i] * (1 - frac) + pending[i + 1] * frac);
            pos += (double) srcRate / OUT_RATE;
        }
        for (int k = n; k < size && k < buf.length; k++) {
            buf[k] = 0;
        }
        return n;
    }

    /** Closes the file being decoded. */
    public void closeAduioFile() {
        if (bitstream != null) {
            try {
                bitstream.close();
            } catch (BitstreamException ignored) {
                // the stream is dropped either way
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // the stream is dropped either way
            }
        }
        bitstream = null;
        decoder = null;
        in = null;
        pendingLen = 0;
        pos = 0;
    }

    /** Drops the samples already read. */
    private void compact() {
        int drop = Math.min((int) pos, pendingLen);
        System.arraycopy(pending, drop, pending, 0, pendingLen - drop);
        pendingLen -= drop;
        pos -= drop;
    }

    /** Decodes one more frame into pending, mixed down to mono; false at the end of the file. */
    private boolean decodeNextFrame() {
        while (true) {
            Header header;
            try {
                header = bitstream.readFrame();
            } catch (BitstreamException e) {
                return false;
            }
            if (header == null) {
                return false;
            }
            try {
                SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                int channels = out.getChannelCount();
                int frames = out.getBufferLength() / channels;
                short[] samples = out.getBuffer();
                srcRate = out.getSampleFrequency();
                if (pending.length < pendingLen + frames) {
                    short[] bigger = new short[Math.max(pending.length * 2, pendingLen + frames)];
                    System.arraycopy(pending, 0, bigger, 0, pendingLen);
                    pending = bigger;
                }
                for (int f = 0; f < frames; f++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += samples[f * channels + c];
                    }
                    pending[pendingLen++] = (short) (sum / channels);
                }
                return true;
            } catch (DecoderException e) {
                // a damaged frame is skipped
            } finally {
                bitstream.closeFrame();
            }
        }
    }
}
