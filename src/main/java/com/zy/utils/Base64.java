/*
 * Encodes with NO_WRAP, so no line breaks; decode turns the decoded bytes into a String with the
 * default charset and returns null for null input.
 */
package com.zy.utils;

/**
 * 字符串Base64编解码
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return data == null ? null : new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
    }
}
