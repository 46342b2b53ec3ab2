package com.zy.model.response;

/**
 * 货币汇率
 */
public class CurrencyConvertResult {
}
