/*
 * Turns an image Uri into a file path: a file Uri gives its path directly, and any other is
 * queried for the MediaStore DATA column.
 */
package com.zy.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoUtil {

    /**
     * 相册返回的Uri转文件路径, 查不到返回null
     */
    public static String getPhotoPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The query can return null, and then path stays null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves path null; a cursor, once obtained, is closed either way.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
