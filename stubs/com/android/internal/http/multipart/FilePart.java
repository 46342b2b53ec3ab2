// Stand-in for the hidden Android API com.android.internal.http.multipart.FilePart: a file field.
package com.android.internal.http.multipart;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.io.FileNotFoundException;

public class FilePart extends Part {
    public FilePart(String name, File file, String contentType, String charset) throws FileNotFoundException {
        // A null contentType throws here, unlike the platform class, which falls back to
        // application/octet-stream.
        super(name, new FileBody(file, ContentType.create(contentType, charset), file.getName()));
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
    }
}
