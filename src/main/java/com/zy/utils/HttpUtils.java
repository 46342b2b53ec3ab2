/*
 * Reads an Apache HttpResponse body as text, with UTF-8 as the charset when the entity names none,
 * logging any failure and returning null.
 */
package com.zy.utils;

import com.zy.log.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    /**
     * 读取响应内容, 失败返回null
     */
    public static String getStringResponse(HttpResponse response) {
        try {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }
}
