/*
 * Contract for saving one Platform and loading it back later.
 */
package com.zy.platform.cache;

import com.zy.platform.Platform;

public interface PlatformCache {
    void write(Platform platform);
    Platform read();
}
