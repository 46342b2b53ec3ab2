package com.zy.permission.callback;

import android.net.Uri;

/**
 * Result of a document-tree request: the granted tree Uri, or null.
 */
public interface FDocPermCallback {

    void onDocPermResult(Uri uri);
}
