/*
 * Runs the subclass's onRequest on an AsyncTask background thread and passes its Response to
 * onResponse on the UI thread; request starts it, and like any AsyncTask it can be executed only
 * once.
 */
package com.zy.http;

import android.os.AsyncTask;

import com.zy.http.httpClient.Response;

/**
 * http异步请求基类
 */
public abstract class AbsHttpRequestTask<T> extends AsyncTask<Void, Void, Response<T>> {

    public void request() {
        execute();
    }

    @Override
    protected Response<T> doInBackground(Void... params) {
        return onRequest();
    }

    @Override
    protected void onPostExecute(Response<T> result) {
        onResponse(result);
    }

    protected abstract Response<T> onRequest();

    protected abstract void onResponse(Response<T> response);
}
