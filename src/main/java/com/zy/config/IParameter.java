package com.zy.config;

/**
 * SDK参数获取接口
 *
 */
public interface IParameter {

    /**
     * 获取指定key的值
     *
     * @param key 获取值的key值,每个渠道子类通过 {@link ChannelParameterClient#get(String)} 方式获取
     * @return 成功返回key对应的值, 否则为null;
     */
    String getValue(String key);
}
