/*
 * Handles the light toggle. Checking it sets luce and clears torcia, ordina, memory and QRcode in
 * the activity's sveglia, then copies those flags back onto the other toggles. Unchecking clears
 * only luce.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class LightToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    LightToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // Luce accesa
            activity.sveglia.luce = true;
            activity.sveglia.torcia = false; // Spegnimento torcia
            activity.sveglia.ordina = false;
            activity.sveglia.memory = false;
            activity.sveglia.QRcode = false;

            // movimento is not changed here, so motion can stay on together with light. Any
            // setChecked call that changes a toggle's state also runs that toggle's listener, if
            // one is attached.
            activity.motionToggle.setChecked(activity.sveglia.movimento);
            activity.orderToggle.setChecked(activity.sveglia.ordina);
            activity.memoryToggle.setChecked(activity.sveglia.memory);
            activity.qrToggle.setChecked(activity.sveglia.QRcode);
            activity.torchToggle.setChecked(activity.sveglia.torcia);
        }
        else { // Luce spenta
            activity.sveglia.luce = false;
        }
    }
}
