package app.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class ConfigMetadataStore {

    public final AnalyticsConnector analyticsConnector;

    /**
     * Keeps only the connector it is given.
     */
    public ConfigMetadataStore(AnalyticsConnector analyticsConnector) {
        Collections.synchronizedMap(new HashMap<>());
        this.analyticsConnector = analyticsConnector;
    }
}
