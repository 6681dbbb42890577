/*
 * Pairs an Android context with a namespace name; FileCacheLoader opens the file named by
 * namespace through the context and locks on the instance while reading.
 */
package app.remoteconfig.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigNamespace {

    public final Context context;
    public final String namespace;
    public static final Map<String, ConfigNamespace> instances = new HashMap<>();

    public ConfigNamespace(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }
}
