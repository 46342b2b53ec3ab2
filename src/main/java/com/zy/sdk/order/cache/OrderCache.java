/*
 * Storage strategy for one order model, saved and read through a Context.
 */
package com.zy.sdk.order.cache;

import android.content.Context;

public abstract class OrderCache<M> {

    public abstract void save(Context context, M model);
    public abstract M read(Context context);

}
