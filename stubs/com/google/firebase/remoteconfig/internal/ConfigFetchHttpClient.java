package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for Firebase Remote Config's fetch client (not served here): the type only, as
 * ConfigFetchHandler takes one and keeps nothing of it.
 */
public class ConfigFetchHttpClient {
}
