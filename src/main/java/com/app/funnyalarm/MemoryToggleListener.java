/*
 * Makes memory mode exclusive. Checking it sets memory and clears movimento, luce, ordina and
 * QRcode, then unchecks those four toggles; torcia and its toggle are left unchanged. Unchecking
 * clears only memory.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class MemoryToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    MemoryToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // lOGICA MEMORY attivata impostata
            activity.sveglia.movimento = false;
            activity.sveglia.luce = false;
            activity.sveglia.ordina = false;
            activity.sveglia.memory = true;
            activity.sveglia.QRcode = false;

            activity.motionToggle.setChecked(false);
            activity.lightToggle.setChecked(false);
            activity.orderToggle.setChecked(false);
            activity.qrToggle.setChecked(false);
        }
        else { // lOGICA memory disabilitata
            activity.sveglia.memory = false;
        }
    }
}
