package app.remoteconfig.internal;

import org.json.JSONObject;

/**
 * The cached config of one namespace, as read from its file.
 */
public class ConfigContainer {

    public final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static ConfigContainer fromJson(JSONObject json) {
        return new ConfigContainer(json);
    }
}
