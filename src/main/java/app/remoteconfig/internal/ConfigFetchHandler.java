package app.remoteconfig.internal;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import c.d.b.b.c.p.b_2;
import c.d.d.k.a.a_2;
import c.d.d.v.g;

public class ConfigFetchHandler {

    static {
        TimeUnit.HOURS.toSeconds(12L);
    }
    public final g appInfo;
    public final a_2 analyticsConnector;
    /**
     * Of these arguments, only appInfo and analyticsConnector are stored by this constructor.
     */
    public ConfigFetchHandler(
            g appInfo,
            a_2 analyticsConnector,
            Executor executor,
            b_2 clock,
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
