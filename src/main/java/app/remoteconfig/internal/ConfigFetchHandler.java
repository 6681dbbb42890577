/*
 * Collects the collaborators for remote config fetching; of its constructor arguments, the
 * installations API and the analytics connector are kept as public fields. FetchResult's
 * constructor takes a fetch date, a status code, a config container and an ETag string.
 */
package app.remoteconfig.internal;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.installations.FirebaseInstallationsApi;

public class ConfigFetchHandler {

    public final FirebaseInstallationsApi appInfo;
    public final AnalyticsConnector analyticsConnector;
    /**
     * Both kept references are final, so they stay fixed for the handler's lifetime.
     */
    public ConfigFetchHandler(
            FirebaseInstallationsApi appInfo,
            AnalyticsConnector analyticsConnector,
            Executor executor,
            Clock clock,
            Random random,
            CachedTaskHolder cachedTaskHolder,
            ConfigFetchHttpClient client,
            SharedPrefsStore prefs,
            Map<String, String> map) {
        this.appInfo = appInfo;
        this.analyticsConnector = analyticsConnector;
    }

    public static class FetchResult {
        public FetchResult(Date date, int status, ConfigContainer container, String eTag) {

        }
    }
}
