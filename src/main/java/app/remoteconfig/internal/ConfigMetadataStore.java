/*
 * Keeps a final reference to the analytics connector it was given at construction.
 */
package app.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class ConfigMetadataStore {

    public final AnalyticsConnector analyticsConnector;

    public ConfigMetadataStore(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }
}
