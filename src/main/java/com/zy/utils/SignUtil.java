/*
 * Adds an MD5 sign entry to a request's parameter map and returns the same map it changed. The
 * sign is computed either over all other parameters sorted by key or over a fixed set of fields.
 */
package com.zy.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名, 结果放入sign字段
 */
public class SignUtil {

    /**
     * sign = md5(除sign外按key升序的 k1=v1&k2=v2&...&key=appKey)
     */
    public static Map<String, String> sign(Map<String, String> params, String appKey) {
        // Dropping an old sign first keeps it out of its own input, so signing a map twice gives
        // the same result.
        params.remove("sign");
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts by key only for building the string; the caller's map keeps its
        // own order.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        params.put("sign", md5(sb.append("key=").append(appKey).toString()));
        return params;
    }

    /**
     * sign = md5(appid + uid + ts + appKey), ts单位秒
     */
    public static Map<String, String> signV2(Map<String, String> params, String appKey) {
        // A missing appid, uid or ts is concatenated as the text null rather than causing a
        // failure.
        params.put("sign", md5(params.get("appid") + params.get("uid") + params.get("ts") + appKey));
        return params;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, giving a 32-character digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The Java platform must provide MD5 and UTF-8, so this path is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
