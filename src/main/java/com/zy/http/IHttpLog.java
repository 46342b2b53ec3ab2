/*
 * Single-method sink for HttpLogDetails; CommonHttpLog implements it as a debug log.
 */
package com.zy.http;

public interface IHttpLog {

    void log(HttpLogDetails logDetails);
}
