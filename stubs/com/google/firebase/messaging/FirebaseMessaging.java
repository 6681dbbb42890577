package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Messaging: the served SDK needs a Firebase app made from the project's own
 * Firebase settings, which it does not hold, so getInstance() throws. One instance, which keeps the
 * topics it is subscribed to. Nothing is sent anywhere.
 */
public final class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
