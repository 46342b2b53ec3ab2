package com.zy.model.response;

/**
 * MyCard 授权码订单
 */
public class MyCardOrderInfo {
}
