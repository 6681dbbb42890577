package app.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import c.d.b.b.c.p.d_2;
import c.d.b.b.i.h;

public class CachedTaskHolder {

    public static final Map<String, CachedTaskHolder> instances = new HashMap<>();
    public final ConfigNamespace settings;
    public final ExecutorService executor;
    public h<ConfigContainer> cachedTask;

    public CachedTaskHolder(ExecutorService executor, ConfigNamespace settings) {
        this.executor = executor;
        this.settings = settings;
        this.cachedTask = null;
    }

    /**
     * Synchronized so that concurrent callers share one task. A new FileCacheLoader task starts
     * only when none exists, or when the current one has m() true and n() false.
     */
    public synchronized h<ConfigContainer> getCachedTask() {
        if ((cachedTask == null) || (cachedTask.m() && !cachedTask.n())) {
            cachedTask = d_2.c(executor, new FileCacheLoader(settings));
        }
        return this.cachedTask;
    }
}
