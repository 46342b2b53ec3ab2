/*
 * Saves one Platform as a small JSON object with its name and type in a fixed file under the app
 * cache directory, and reads it back as a DataPlatform. write and read build the same path and use
 * the same keys, so the two must change together.
 */
package com.zy.platform.cache;

import android.text.TextUtils;

import com.zy.common.App;
import com.zy.log.Logger;
import com.zy.model.platform.DataPlatform;
import com.zy.platform.Platform;
import com.zy.utils.FileUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformFileCache implements PlatformCache {

    private static final String FILE_NAME = "zy_platform_cache";
    private static final String KEY_PLATFORM_NAME = "platform_name";
    private static final String KEY_PLATFORM_TYPE = "platform_type";

    @Override
    public void write(Platform platform) {
        // A null platform leaves any existing file as it is.
        if (platform == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_PLATFORM_NAME, platform.getPlatformName());
            json.put(KEY_PLATFORM_TYPE, platform.getPlatformType());
        } catch (JSONException e) {
            Logger.w(e);
        }
        // Runs even when a put failed, writing whatever fields were added before the failure.
        FileUtil.write(App.getAppCachePath() + File.separatorChar + FILE_NAME, json.toString());
    }

    @Override
    public Platform read() {
        String path = App.getAppCachePath() + File.separatorChar + FILE_NAME;
        Logger.d("platform cache path: %s", path);
        String content = FileUtil.read(path);
        // The read result may be null or empty, for example when nothing has been written yet.
        if (!TextUtils.isEmpty(content)) {
            try {
                DataPlatform dataPlatform = new DataPlatform();
                JSONObject json = new JSONObject(content);
                dataPlatform.setPlatformName(json.optString(KEY_PLATFORM_NAME));
                // Missing keys read back as an empty name and a type of 0, through optString and
                // optInt.
                dataPlatform.setPlatformType(json.optInt(KEY_PLATFORM_TYPE));
                return dataPlatform;
            } catch (JSONException e) {
                Logger.w(e);
            }
        }
        // Reached when the file text is null or empty, or is not valid JSON.
        return null;
    }
}
