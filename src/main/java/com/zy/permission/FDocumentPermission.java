package com.zy.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.zy.permission.callback.FDocPermCallback;

/**
 * Access to a folder of the shared storage through the document-tree picker (Android 10+); the
 * granted tree is kept across restarts.
 */
public final class FDocumentPermission {

    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final int FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    private static Activity sActivity;
    private static FDocPermCallback sCallback;

    /**
     * path: absolute, or relative to the shared storage root, e.g. "Android/data".
     */
    public static void requestPermission(Activity activity, String path, int requestCode, FDocPermCallback callback) {
        sActivity = activity;
        sCallback = callback;
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(FLAGS | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(AUTHORITY, "primary:" + relative));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picker's result; null data (cancelled) gives a null Uri.
     */
    public static void result(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            sActivity.getContentResolver().takePersistableUriPermission(uri, FLAGS);
        }
        FDocPermCallback callback = sCallback;
        sActivity = null;
        sCallback = null;
        callback.onDocPermResult(uri);
    }
}
