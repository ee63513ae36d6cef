package com.app.funnyalarm;

import android.widget.CompoundButton;

/**
 * Handles the torch toggle. Checking it sets torcia, clears luce and QRcode and unchecks those two
 * toggles; movimento, ordina and memory stay as they are. Unchecking clears only torcia.
 */
class TorchToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    TorchToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // Luce torcia impostata
            activity.sveglia.torcia = true;
            activity.sveglia.luce = false;

            activity.sveglia.QRcode = false;
            activity.lightToggle.setChecked(false);
            activity.qrToggle.setChecked(false);
        }
        else { // Luce torcia disattivata
            activity.sveglia.torcia = false;
        }
    }
}
