/*
 * Holds order info of type M, loaded through a pluggable OrderCache. setOrderCache must be called
 * before init, save or read, because all of them delegate to that cache. save writes only to the
 * cache and leaves mOrderInfo unchanged.
 */
package com.zy.sdk.order;

import android.content.Context;

import com.zy.sdk.order.cache.OrderCache;

public abstract class OrderManager<M> {

    protected M mOrderInfo;
    protected OrderCache<M> mOrderCache;

    public void setOrderCache(OrderCache<M> cache) {
        mOrderCache = cache;
    }

    public void init(Context context) {
        mOrderInfo = read(context);
    }

    public void save(Context context, M orderInfo) {
        mOrderCache.save(context, orderInfo);
    }

    public M read(Context context) {
        return mOrderCache.read(context);
    }
}
