package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service: the served SDK loads no ad without Google
 * Play services, which the host lacks): a native ad's video controller. video is the video it
 * controls (null when the ad has none); setVideoLifecycleCallbacks keeps the callbacks.
 */
public class VideoController {
    public Object video;
    public VideoLifecycleCallbacks callbacks;

    public synchronized boolean hasVideoContent() {
        return video != null;
    }

    public synchronized void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Video lifecycle callbacks.
     */
    public static class VideoLifecycleCallbacks {
    }
}
