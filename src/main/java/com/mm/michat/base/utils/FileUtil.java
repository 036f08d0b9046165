package com.mm.michat.base.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's local folders (voice and video caches, a cache folder for generated images) and
 * small file helpers. The device id is also kept in a file on external storage, so that it
 * survives a reinstall.
 */
public class FileUtil {

    /** Folder for generated images such as video covers. */
    public static final File cacheDir = dir(cacheRoot(), "image");
    /** Folder of recorded and downloaded voice files, ending in "/". */
    public static final String VOICE_PATH = dir(filesRoot(), "voice").getAbsolutePath() + File.separator;
    /** Folder of downloaded videos, ending in "/". */
    public static final String VIDEO_PATH = dir(filesRoot(), "video").getAbsolutePath() + File.separator;

    private static final String UDID_FILE = ".michat" + File.separator + "udid.txt";

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    /** The file's size in bytes, -1 when it is not a file. */
    public static long getFileLen(File file) {
        return isFile(file) ? file.length() : -1;
    }

    /** The extension after the last dot of the file name ("" when there is none). */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) return "";
        int slash = fileName.lastIndexOf(File.separatorChar);
        int dot = fileName.lastIndexOf('.');
        return dot > slash && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }

    /** Saves the device id on external storage; false if it cannot be written. */
    public static boolean writeFileToSD(String content) {
        File file = new File(Environment.getExternalStorageDirectory(), UDID_FILE);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** The device id saved by writeFileToSD, "" when there is none. */
    public static String readFileBySD() {
        File file = new File(Environment.getExternalStorageDirectory(), UDID_FILE);
        if (!isFile(file)) return "";
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8).trim();
        } catch (IOException | SecurityException e) {
            return "";
        }
    }

    private static File filesRoot() {
        Context context = MiChatApplication.getContext();
        if (context == null) return noContextRoot();
        File ext = context.getExternalFilesDir(null);
        return ext != null ? ext : context.getFilesDir();
    }

    private static File cacheRoot() {
        Context context = MiChatApplication.getContext();
        if (context == null) return noContextRoot();
        File ext = context.getExternalCacheDir();
        return ext != null ? ext : context.getCacheDir();
    }

    /** Before the application exists (class loaded early): the process's temporary folder. */
    private static File noContextRoot() {
        return new File(System.getProperty("java.io.tmpdir"), "michat");
    }

    private static File dir(File root, String name) {
        File dir = new File(root, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
