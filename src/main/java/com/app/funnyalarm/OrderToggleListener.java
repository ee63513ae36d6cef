/*
 * Makes order mode exclusive. Checking it sets ordina and clears movimento, luce, memory and
 * QRcode, then unchecks those four toggles; torcia and its toggle are left unchanged. Unchecking
 * clears only ordina.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class OrderToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    OrderToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // lOGICA ordina attivata impostata
            activity.sveglia.movimento = false;
            activity.sveglia.luce = false;
            activity.sveglia.ordina = true;
            activity.sveglia.memory = false;
            activity.sveglia.QRcode = false;

            activity.motionToggle.setChecked(false);
            activity.lightToggle.setChecked(false);
            activity.memoryToggle.setChecked(false);
            activity.qrToggle.setChecked(false);
        }
        else { // lOGICA ordina disattivata
            activity.sveglia.ordina = false;
        }
    }
}
