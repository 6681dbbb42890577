package app.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;

import c.d.d.k.a.a_2;

public class ConfigMetadataStore {

    public final a_2 analyticsConnector;

    /**
     * Keeps only the connector it is given.
     */
    public ConfigMetadataStore(a_2 analyticsConnector) {
        Collections.synchronizedMap(new HashMap<>());
        this.analyticsConnector = analyticsConnector;
    }
}
