/*
 * Holds a request lifecycle with a set of cached request ids and two volatile flags that other
 * threads read without taking a lock.
 */
package com.huawei.hms.videoeditor.ui.async;

import java.util.HashSet;
import java.util.Set;

/**
 * Caches the ids of a manager's recorded requests.
 */
public class CacheRequestManager {
    public final RequestLifecycle request;
    public final Set<Long> cachedIds = new HashSet<>();
    public volatile boolean loaded;
    public volatile boolean cacheComplete;

    public CacheRequestManager(TaskRequest request) {
        this.request = request;
    }
}
