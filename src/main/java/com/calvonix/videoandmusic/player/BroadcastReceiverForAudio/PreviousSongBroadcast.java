package com.calvonix.videoandmusic.player.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

/**
 * The notification's Previous action: does what the player's Previous button does.
 */
public class PreviousSongBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayingAudioActivity.prevButton.performClick();
    }
}
