/*
 * Appends timestamped log lines to one file per day on external storage, and can also look up the
 * external storage root. writeFileToSD first checks isApkInDebug, so builds that are not
 * debuggable write nothing. It then checks that storage is mounted before touching any file.
 */
package com.mm.michat.base.utils;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteLogFileUtil {
    static String TAG = WriteLogFileUtil.class.getSimpleName();
    SimpleDateFormat sDateFormat;
    /**
     * Written into every log line between square brackets, right after the timestamp.
     */
    static String logVersion = "1.6.3";
    static boolean isWriteLog = true; //是否记录本地日志



    /**
     * Reads FLAG_DEBUGGABLE from the application info. If getting the context or its info throws,
     * it returns false, which turns file logging off.
     */
    public static boolean isApkInDebug() {
        try {
            ApplicationInfo info = MiChatApplication.getContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch ( Exception e) {

        }

        return false;
    }


    /**
     * 函数说明: 写日志到SDCard上，文件名为天，这样每天都有一个日志文件，便于管理
     *
     * @param tag 日志标签
     * @param str 要写入sdcard卡上的数据
     */
    public static void writeFileToSD(String tag, String str) {
        //debug包才写入sdcard
        if (! isApkInDebug()) {
            return;
        }
        // 将待写入日志文件存盘的内容前面添加当前的系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String dateStr = formatter.format(new Date());
        // Each entry ends in CRLF. A line is the timestamp, then "[1.6.3] -- ", the tag, two
        // spaces and the message.
        str = dateStr + "[" + logVersion + "] -- " + tag + "  " + str + "\r\n";
        // 判断SD/外部存储卡的的状态
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");
            return;
        }
        try {
            // 创建当前的系统日志文件名，命名方式为（当前日期+包名.log）
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr2 = formatter2.format(new Date());
            // The date comes first and the package name follows, so each calendar day gets its own
            // file and a new day starts a new file.
            String sLogFilename = dateStr2 + MiChatApplication.getContext().getPackageName() + ".log";
            // The fixed "/sdcard/" path is used here, not the value getSDPath returns.
            File pathFile = new File("/sdcard/");
            File logFile = new File("/sdcard/" + sLogFilename);
            if (!pathFile.exists()) { // 路径不存在时先创建这个路径
                Log.d(TAG,"Create the path:" + "/sdcard/");
                pathFile.mkdir();
            }
            if (!logFile.exists()) { // 日志文件不存在时先创建这个文件
                Log.d(TAG,"Create the file:" + sLogFilename);
                logFile.createNewFile();
            }
            RandomAccessFile randomFile = new RandomAccessFile(logFile, "rw");
            // Seeking to the current length turns every write into an append. Without the seek,
            // "rw" mode would overwrite from the start of the file.
            try {
                // 将指针移到文件尽头，这样就能实现日志文件追加操作
                randomFile.seek(logFile.length());
                randomFile.write(str.getBytes());
            } finally {
                randomFile.close();
            }
        } catch (Exception e) {
            // Any I/O failure is printed and dropped, so logging never throws to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 函数说明: 获取外部存储的根目录路径
     *
     * @return 返回外部存储根目录的路径
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist =
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        // Returns null when storage is not mounted, so callers must handle a null path.
        return sdDir == null ? null : sdDir.toString();
    }
}
