/*
 * Makes QR mode exclusive. Checking it sets QRcode, clears every other mode flag including torcia,
 * and unchecks the other five toggles. Unchecking clears only QRcode.
 */
package com.app.funnyalarm;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class QrToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivitySetAlarm activity;

    QrToggleListener(ActivitySetAlarm act) { this.activity = act; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // QR CODE ATTIVO
            // Chiudo tutti gli altri
            activity.sveglia.movimento = false;
            activity.sveglia.luce = false;
            activity.sveglia.ordina = false;
            activity.sveglia.memory = false;

            activity.sveglia.QRcode = true;
            activity.sveglia.torcia = false;

            activity.motionToggle.setChecked(false);
            activity.lightToggle.setChecked(false);
            activity.orderToggle.setChecked(false);
            activity.memoryToggle.setChecked(false);
            activity.torchToggle.setChecked(false);

            // The "impostaQr" preference defaults to true, so QrCodeDialog appears the first time
            // QR is checked. The flag is then written as false, and apply saves it in the
            // background.
            if (activity.prefs.getBoolean("impostaQr", true)) { // Mostra messaggio QR la prima volta
                QrCodeDialog newQr = new QrCodeDialog();
                newQr.show(activity, activity, activity.container);

                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("impostaQr", false);
                editor.apply();
            }
        }
        else { // QR CODE disattivato
            activity.sveglia.QRcode = false;
        }

    }
}
