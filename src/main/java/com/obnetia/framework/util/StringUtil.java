/*
 * Turns text into a JSONObject and returns an empty object instead of throwing, so callers can use
 * the opt getters directly.
 */
package com.obnetia.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * 宽松解析 JSON 文本，如 "{msg:'登录失败'}"；无法解析时返回空对象。
     */
    public static JSONObject toJSON(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
