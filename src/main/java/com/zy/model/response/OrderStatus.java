/*
 * Gson target carrying two status codes from an order-result reply, one from "platformstatus" and
 * one from "gamestatus". Both are kept as strings and are not interpreted here.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 订单处理结果状态
 */

public class OrderStatus {
    /**
     * 平台订单处理结果状态码
     */
    @SerializedName("platformstatus")
    private String platformStatus;
    /**
     * 游戏订单处理结果状态码
     */
    @SerializedName("gamestatus")
    private String gameStatus;

    /**
     * Returns null if the reply lacked "platformstatus"; the same holds for getGameStatus and
     * "gamestatus".
     */
    public String getPlatformStatus() {
        return platformStatus;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }
}
