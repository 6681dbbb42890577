package c.d.d.n;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Messaging (not served here): one instance, which keeps the topics it is
 * subscribed to. Nothing is sent anywhere.
 */
public final class f {
    public static final f instance = new f();
    public final Set<String> topics = new LinkedHashSet<>();

    public static f a() {
        return instance;
    }

    public synchronized void b(String topic) {
        topics.add(topic);
    }
}
