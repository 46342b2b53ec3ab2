/*
 * Gson-mapped real-name status; age has no SerializedName and stays 0 when the JSON omits it.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 实名信息
 */
public class RealNameInfo {
    /**
     * "0": 未实名, "1": 已实名
     */
    @SerializedName("usertype")
    private String userType;

    private int age;

    public String getUserType() {
        return userType;
    }

    public int getAge() {
        return age;
    }
}
