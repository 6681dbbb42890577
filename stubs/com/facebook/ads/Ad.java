package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served here): any ad.
 */
public interface Ad {
}
