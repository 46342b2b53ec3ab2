// Stand-in for the hidden Android API com.android.internal.http.multipart.Part: one form-data field,
// handed on to httpmime (org.apache.httpcomponents:httpmime).
package com.android.internal.http.multipart;

import org.apache.http.entity.mime.content.ContentBody;

public abstract class Part {
    final String name;
    final ContentBody body;

    Part(String name, ContentBody body) {
        this.name = name;
        this.body = body;
    }

    @Override
    public String toString() {
        return name;
    }
}
