package com.zy.model.response;

/**
 * MyCard 支付结果
 */
public class MyCardPayResult {
}
