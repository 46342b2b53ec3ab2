// Stand-in for the hidden Android API com.android.internal.http.multipart.MultipartEntity: the parts as a
// multipart/form-data body, encoded by httpmime's MultipartEntityBuilder.
package com.android.internal.http.multipart;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartEntity extends HttpEntityWrapper {
    public MultipartEntity(Part[] parts) {
        super(build(parts));
    }

    private static HttpEntity build(Part[] parts) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        for (Part part : parts) {
            builder.addPart(part.name, part.body);
        }
        return builder.build();
    }
}
