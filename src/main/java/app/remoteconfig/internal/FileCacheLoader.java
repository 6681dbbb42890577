/*
 * Reads one namespace's cached config file from app-private storage, parses it as JSON and returns
 * the resulting container. CachedTaskHolder runs it on an executor.
 */
package app.remoteconfig.internal;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileCacheLoader implements Callable<ConfigContainer> {
    public final ConfigNamespace settings;
    public FileCacheLoader(ConfigNamespace settings) {
        this.settings = settings;
    }

    @Override
    public ConfigContainer call() throws IOException {
        FileInputStream fileStream = null;
        ConfigContainer container = null;
        // Locking on the namespace object serialises reads of that namespace across threads that
        // share the same instance.
        synchronized(settings) {
            try {
                fileStream = settings.context.openFileInput(settings.namespace);
                // The whole file is read in a single call into a buffer sized by available().
                int length = fileStream.available();
                byte[] bytes = new byte[length];
                fileStream.read(bytes, 0, length);
                // The bytes are decoded as UTF-8 before JSON parsing.
                String json = new String(bytes, "UTF-8");
                container = ConfigContainer.fromJson(new JSONObject(json));
            } catch (JSONException | FileNotFoundException e) {
                // A missing or malformed file yields no container.
            } finally {
                if (fileStream != null) {
                    fileStream.close();
                }
            }
            // Returns null when the file is missing or is not valid JSON; other I/O errors
            // propagate to the running task.
            return container;
        }
    }
}
