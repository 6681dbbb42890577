package com.calvonix.videoandmusic.player.Ads;

/**
 * The app-open ad manager that AppOpenManagerHolder holds.
 */
public class AppOpenManager {
}
