/*
 * Uploads a file that does not exist through HttpClientApiRequest. The listener's error callback
 * must receive the network-connection-failed message.
 */
package com.zy.http.httpClient;

import static org.junit.Assert.assertEquals;

import com.zy.listener.HttpRequestListener;
import com.zy.model.response.RequestResult;
import com.zy.utils.WrapStringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The transport used before Android 5. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientApiRequestTest {

    @Test
    public void uploadingAMissingFileReportsAnError() {
        String[] error = new String[1];
        new HttpClientApiRequest().uploadFile(RuntimeEnvironment.getApplication(), "s1", new File("missing.jpg"), new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        // The assertion runs right after the call with no waiting, so the error must be delivered
        // before uploadFile returns.
        assertEquals(WrapStringUtil.getString("zy_msg_network_connection_failed"), error[0]);
    }
}
