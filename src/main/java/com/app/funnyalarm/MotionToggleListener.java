/*
 * Handles the motion toggle. Checking it sets movimento and clears ordina, memory and QRcode but
 * keeps luce and torcia, so motion can combine with light or torch. The light, order, memory and
 * QR toggles are then set from the flags. Unchecking clears only movimento.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class MotionToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    MotionToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // lOGICA movimento attivata impostata
            activity.sveglia.movimento = true;
            activity.sveglia.ordina = false;
            activity.sveglia.memory = false;
            activity.sveglia.QRcode = false;

            activity.lightToggle.setChecked(activity.sveglia.luce);
            activity.orderToggle.setChecked(activity.sveglia.ordina);
            activity.memoryToggle.setChecked(activity.sveglia.memory);
            activity.qrToggle.setChecked(activity.sveglia.QRcode);
        }
        else { // lOGICA movimento spenta disattivata
            activity.sveglia.movimento = false;
        }
    }
}
