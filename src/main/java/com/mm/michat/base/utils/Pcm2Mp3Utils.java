/*
 * Converts raw 16-bit PCM at 16 kHz mono to MP3. Each chunk goes through native noise suppression,
 * then automatic gain control, then the LAME encoder. The three engines and the AGC handle are
 * static and shared: init builds them when missing and close tears them all down. pcmToMp3 always
 * calls close when it finishes, so the engines must be set up again, which getInstance does on
 * every call, before the next conversion or buffer encode.
 */
package com.mm.michat.base.utils;

import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;
import com.szshanai.ap.agc;
import com.szshanai.ap.ns;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Pcm2Mp3Utils {
    public static Pcm2Mp3Utils mp3Utils = null;
    static String TAG = Pcm2Mp3Utils.class.getSimpleName();

    private static  ns pcm_ns=null;
    private static agc pcm_agc=null;
    public static int agc_record_id=-1;
    private static int samplerate=16000;
    private static int foramtEncode = 16;
    /**
     * Holds the MP3 bytes produced from one chunk by pcmBuffeerToMp3.
     */
    byte[] mp3Buffer = new byte[40000];
    /**
     * 16000 / 25 = 640 bytes, which is 320 sixteen-bit samples or 20 ms of audio. This matches the
     * samplerate / 50 = 320-sample frame given to the noise suppressor and the AGC in init.
     */
    int one_read_len=samplerate/25;
    byte[] outbuf=new byte[one_read_len];

    /**
     * Calls init on every call, so engines torn down by an earlier pcmToMp3 are rebuilt; when they
     * already exist, init does nothing.
     */
    public static Pcm2Mp3Utils getInstance() {
        if(mp3Utils==null){
            mp3Utils =new Pcm2Mp3Utils();
        }
        init();

        return mp3Utils;
    }

    public static void init(){
        try {
            // Everything is rebuilt when either native engine is missing, and LameUtil is
            // initialised again at that point.
            if(pcm_ns==null||pcm_agc==null){
                LameUtil.init(samplerate, 1, samplerate, foramtEncode,7);
                pcm_ns = new ns();
                pcm_ns.Init(samplerate, samplerate / 50, 2);
                pcm_agc = new agc();
                // The handle returned here identifies the AGC instance and is passed to every
                // later ProcessStep3 call and to UnInit.
                agc_record_id=pcm_agc.Init(samplerate, samplerate / 50, 0, 255, 1);
                pcm_agc.SetConfig(agc_record_id, 3, 9, 1);
            }
        }catch(Exception e){
            Log.e(TAG, "init error");
        }
    }


    /**
     * LameUtil.close runs even when the native engines were already null.
     */
    public static void close(){
        try {
            if(pcm_ns!=null){
                pcm_ns.UnInit();
                pcm_ns=null;
            }
            if(pcm_agc!=null){
                pcm_agc.UnInit(agc_record_id);
                pcm_agc=null;
            }

            LameUtil.close();
        }catch(Exception e){
            e.printStackTrace();
            Log.e(TAG, "close error");
        }


    }

    /**
     * Converts the file in 640-byte chunks through noise suppression, AGC and LAME. Returns
     * false when an exception was caught.
     */
    public synchronized boolean pcmToMp3( String in_path, String out_path) {
        long dispose_start_time = System.currentTimeMillis();
        boolean success = true;
        FileOutputStream fos = null;
        DataInputStream in = null;
        try{
        File file = new File(in_path);
        fos = new FileOutputStream(out_path);

        long total_lenth = file.length() / 2;

            int one_read_len=samplerate/25;
            byte[] input_buffer= new byte[one_read_len+1];

            // 80000 / 4 = 20000 bytes of MP3 output space per chunk.
            byte[] output_buffer=new byte[80000/4];
            int real_len=0;


            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedInputStream o = new BufferedInputStream(
                    fileInputStream);
            in = new DataInputStream(o);

            byte[] pcm_output = new byte[one_read_len];
            while (in.available()>0){
                // Each pass reads up to 640 bytes, and the last chunk can be shorter. A 1000-byte
                // file gives chunks of 640 and 360 bytes, encoded as 320 and 180 samples.
                real_len=in.read(input_buffer, 0, one_read_len);
                pcm_ns.Process(input_buffer, pcm_output);
                // AGC takes the noise-suppressed frame and writes its result back into
                // input_buffer, which is then the buffer that gets converted and encoded.
                pcm_agc.ProcessStep3(agc_record_id,pcm_output,input_buffer,1);
                short[] right_data = BytesTransUtil.getInstance()
                        .Bytes2Shorts(input_buffer);
                // The same array is passed as both left and right channels because the source is
                // mono.
                int encodedSize = LameUtil.encode(right_data, right_data,
                        real_len / 2, output_buffer);
                if (encodedSize > 0) {
                    try {
                        fos.write(output_buffer, 0, encodedSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
            }


            // Flushing after the last encode emits any MP3 frames LAME still holds; skipping it
            // would cut off the end of the file.
            int flushSize = LameUtil.flush(output_buffer);
            if (flushSize > 0) {
                fos.write(output_buffer, 0, flushSize);
            }
            fos.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even on success, so the shared engines are gone afterwards until init runs
            // again.
            close();
        }
        Log.i("Pcm2Mp3Utils", "dispose time = "
                + (System.currentTimeMillis() - dispose_start_time));
        return success;
    }






    /**
     * Encodes one chunk of len bytes and appends the MP3 bytes to the stream without flushing. The
     * engines must already be initialised. pcm_buffer is overwritten in place by the AGC output,
     * and it is read as a 640-sample-frame chunk like in pcmToMp3. Failures, including write
     * errors, are only logged.
     */
    public  void pcmBuffeerToMp3(
           byte[] pcm_buffer,int len,DataOutputStream output_daos) {
        try {
            long dispose_start_time=System.currentTimeMillis();

            pcm_ns.Process(pcm_buffer, outbuf);

            dispose_start_time=System.currentTimeMillis();
            pcm_agc.ProcessStep3(agc_record_id,outbuf,pcm_buffer,1);

            short[] right_data = BytesTransUtil.getInstance()
                    .Bytes2Shorts(pcm_buffer);

        dispose_start_time=System.currentTimeMillis();

        int   encodedSize  = LameUtil.encode(right_data, right_data,
                    len / 2, mp3Buffer);

            if (encodedSize > 0) {
                try {
                    output_daos.write(mp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
