/*
 * Measures a Bitmap's memory in bytes or KB and converts between Bitmap and File, writing JPEG at
 * quality 96 and decoding through BitmapFactory.
 */
package com.zy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap工具类
 *
 */
public class BitmapUtil {

    public static int getSize(Bitmap bitmap) {
        if (bitmap == null) return 0;
        int size;
        // From KitKat the allocation size is used, which can exceed the pixel data when a bitmap's
        // memory is reused; older versions use row bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size = bitmap.getAllocationByteCount();
        } else {
            size = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return size;
    }

    /**
     * Bitmap占用大小
     *
     * @param bitmap Bitmap
     * @return 字节数除以1024
     */
    public static int getSizeOfKb(Bitmap bitmap) {
        // Integer division truncates, so a 1500 byte bitmap reports 1 and anything under 1024
        // bytes reports 0.
        return getSize(bitmap) / 1024;
    }

    public static File bitmap2File(Bitmap bitmap, String pathName) {
        if (bitmap == null || TextUtils.isEmpty(pathName)) {
            return null;
        }
        File file = new File(pathName);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A createNewFile failure is only printed; the FileOutputStream below then throws, and the
        // method returns null.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG has no alpha channel, so transparent pixels are not kept in the written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 96, stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed write returns null above instead of an empty or partial file.
        return file;
    }

    /**
     * Returns null when the file cannot be decoded, as BitmapFactory.decodeFile does.
     */
    public static Bitmap file2Bitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
