package app.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CachedTaskHolder {

    public static final Map<String, CachedTaskHolder> instances = new HashMap<>();
    public final ConfigNamespace settings;
    public final ExecutorService executor;
    public Task<ConfigContainer> cachedTask;

    public CachedTaskHolder(ExecutorService executor, ConfigNamespace settings) {
        this.executor = executor;
        this.settings = settings;
        this.cachedTask = null;
    }

    /**
     * Synchronized so that concurrent callers share one task. A new FileCacheLoader task starts
     * only when none exists, or when the current one has completed without success.
     */
    public synchronized Task<ConfigContainer> getCachedTask() {
        if ((cachedTask == null) || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
            cachedTask = Tasks.call(executor, new FileCacheLoader(settings));
        }
        return this.cachedTask;
    }
}
