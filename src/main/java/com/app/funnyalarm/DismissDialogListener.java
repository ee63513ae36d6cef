package com.app.funnyalarm;

import android.view.View;

/**
 * Cancel button of the repeat-days dialog. It closes the dialog without touching the repeat string
 * or the selection flags.
 */
class DismissDialogListener implements View.OnClickListener {
    private final SetAlarmHolder owner;

    DismissDialogListener(SetAlarmHolder owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.activity.repeatDaysDialog != null && owner.activity.repeatDaysDialog.isShowing()) { // Chiudo la finestra di dialogo dei giorni di ripetizione con tasto annulla
            owner.activity.repeatDaysDialog.cancel();
            owner.activity.repeatDaysDialog = null;
        }
    }
}
