/*
 * Saves the repeat-days dialog. It rebuilds sveglia.ripetiGiorniSett from the activity's seven
 * repeatDaysSelected flags and shows the result in repeatDaysText. If at least one day is chosen,
 * the stored date is cleared. Finally it closes the dialog and drops its reference, the same way
 * DismissDialogListener does for the cancel button.
 */
package com.app.funnyalarm;

import android.view.View;

class SaveRepeatDaysListener implements View.OnClickListener {
    private final SetAlarmHolder owner;

    SaveRepeatDaysListener(SetAlarmHolder owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Costituisco la stringa dei gg di ripetizione
        owner.activity.sveglia.ripetiGiorniSett = "";

        // The string is reset first so the rebuild never keeps old digits. Flag i appends digit
        // i+1 in ascending order: flags 0, 2 and 4 give "135", and no flags give "". LoadAlarmTask
        // decodes this format back into the flags.
        for (int i = 0; i < owner.activity.repeatDaysSelected.size(); i++) {
            if (owner.activity.repeatDaysSelected.get(i)) {
                switch (i) {
                    case 0: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("1");
                        break;
                    }
                    case 1: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("2");
                        break;
                    }
                    case 2: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("3");
                        break;
                    }
                    case 3: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("4");
                        break;
                    }
                    case 4: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("5");
                        break;
                    }
                    case 5: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("6");
                        break;
                    }
                    case 6: {
                        owner.activity.sveglia.ripetiGiorniSett = owner.activity.sveglia.ripetiGiorniSett.concat("7");
                        break;
                    }
                    default : {break;}
                }
            }
        }

        // This runs even when the string is empty, so the label is refreshed for a cleared
        // selection as well.
        owner.activity.showRepeatDays(owner.activity.repeatDaysText, owner.activity.sveglia.ripetiGiorniSett); // Metodo per stampare sotto ripeti : nomi giorni se attivo
        if (owner.activity.sveglia.ripetiGiorniSett.length() > 0) {
            // Weekday repetition and a fixed date do not coexist here. Saving at least one day
            // clears the stored date and its label.
            owner.activity.sveglia.giorno = 0;
            owner.activity.sveglia.mese = 0;
            owner.activity.sveglia.anno = 0;
            owner.activity.dateText.setText("");
        }

        // Chiudo la finestra di dialogo dei giorni di ripetizione
        if (owner.activity.repeatDaysDialog != null && owner.activity.repeatDaysDialog.isShowing()) {
            owner.activity.repeatDaysDialog.cancel();
            owner.activity.repeatDaysDialog = null;
        }
    }
}
