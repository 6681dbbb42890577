/*
 * Closes the given Dialog when the bound view is clicked; the MainActivity argument is accepted
 * but not stored.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.calvonix.videoandmusic.player.Activities.MainActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
