/*
 * Builds a chain of three handlers lazily and only once, then answers lookups by walking it: asset
 * properties first, then the channel BuildConfig fields, then manifest meta-data. The first
 * non-empty value wins.
 */
package com.zy.config;

import android.text.TextUtils;

/**
 * sdk渠道参数获取,依次从Asset配置、BuildConfig、AndroidManifest meta-data中读取
 */
public class ChannelParameterClient implements IParameter {

    private ParameterHandler mHandler;

    private ChannelParameterClient() {
    }

    @Override
    public String getValue(String key) {
        // A null or empty key returns null before any handler runs, so the handlers never call
        // toLowerCase or toUpperCase on null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mHandler.getValue(key);
    }

    /**
     * Walks to the tail and appends there, so handlers are asked in the order they were added.
     */
    public void addHandler(ParameterHandler handler) {
        if (mHandler != null) {
            ParameterHandler h = mHandler;
            while (h.getNext() != null) {
                h = h.getNext();
            }
            h.setNext(handler);
        } else {
            mHandler = handler;
        }
    }


    private static class Holder {
        /**
         * The holder class delays building the chain until the first get call, and JVM class
         * initialization ensures it is built only once.
         */
        static final ChannelParameterClient CLIENT = new Builder()
                .addHandler(new AssetParameterHandler())
                .addHandler(new BuildConfigParameterHandler(AppConfig.Constance.CLASSNAME_CHANNEL_BUILD_CONFIG))
                .addHandler(new MetaParameterHandler())
                .build();

    }

    public static String get(String key) {
        return Holder.CLIENT.getValue(key);
    }

    public static class Builder {

        private ChannelParameterClient mClient = new ChannelParameterClient();

        public Builder addHandler(ParameterHandler handler) {
            mClient.addHandler(handler);
            return this;
        }

        public ChannelParameterClient build() {
            return mClient;
        }
    }
}
