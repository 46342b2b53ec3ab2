/*
 * Looks up a channel parameter in the properties file bundled in the app's assets, as the first
 * handler in the chain that ChannelParameterClient builds.
 */
package com.zy.config;

import com.zy.common.App;
import com.zy.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 从Asset目录下配置读取参数
 *
 */
public class AssetParameterHandler extends ParameterHandler {

    @Override
    protected String handle(String key) {
        String value = null;
        InputStream in = null;
        try {
            Properties prop = new Properties();
            in = App.getContext().getAssets().open(AppConfig.Constance.ASSET_CHANNEL_FILE_NAME);
            prop.load(new BufferedReader(new InputStreamReader(in)));
            // The key is lowercased, so "APP_ID" reads the entry app_id; a missing file or key
            // returns null, which hands the lookup to the next handler.
            value = prop.getProperty(key.toLowerCase());
        } catch (Exception e) {
            Logger.d("Failed [%s] read failed in %s", key, AppConfig.Constance.ASSET_CHANNEL_FILE_NAME);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.w(e);
                }
            }
        }
        return value;
    }

}
