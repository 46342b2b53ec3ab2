// Stand-in for the hidden Android API com.android.internal.http.multipart.StringPart: a text field.
package com.android.internal.http.multipart;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

public class StringPart extends Part {
    public StringPart(String name, String value, String charset) {
        super(name, new StringBody(value, ContentType.create("text/plain", charset)));
    }
}
