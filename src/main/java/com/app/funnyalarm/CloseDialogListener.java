/*
 * Close-button handler for OtherAppsDialog: cancels the owner's dialog only when it exists and is
 * showing, then drops the reference.
 */
package com.app.funnyalarm;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    private final OtherAppsDialog owner;

    CloseDialogListener(OtherAppsDialog owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.cancel();
            owner.dialog = null;
        }
    }
}
