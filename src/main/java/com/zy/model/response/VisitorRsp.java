/*
 * Read-only response bean that holds a single uid string.
 */
package com.zy.model.response;

/**
 * 设备已有的游客账号
 */
public class VisitorRsp {

    private String uid;

    public String getUid() {
        return uid;
    }
}
