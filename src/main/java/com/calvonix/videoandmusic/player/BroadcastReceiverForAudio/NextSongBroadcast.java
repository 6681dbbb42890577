package com.calvonix.videoandmusic.player.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

/**
 * The notification's Next action: does what the player's Next button does.
 */
public class NextSongBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayingAudioActivity.nextButton.performClick();
    }
}
