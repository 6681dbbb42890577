package com.calvonix.videoandmusic.player.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification's play/pause action: sends the "pause" broadcast that the player's and the
 * service's receivers toggle on.
 */
public class PauseAndPlayBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("pause"));
    }
}
