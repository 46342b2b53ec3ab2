/*
 * Last handler in the chain: reads the application's manifest meta-data under the lowercased key.
 */
package com.zy.config;

import com.zy.common.App;
import com.zy.utils.MetaUtil;

/**
 * 获取android manifest的meta-data参数
 *
 */
public class MetaParameterHandler extends ParameterHandler {

    @Override
    protected String handle(String key) {
        return MetaUtil.getApplicationValue(App.getContext(), key.toLowerCase());
    }
}
