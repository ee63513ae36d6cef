/*
 * Shows a calendar date picker on click, using the alarm activity's fragment manager and skipping
 * the dialog while that activity is finishing.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

class AlarmDatePickerListener implements View.OnClickListener{

    final ActivitySetAlarm alarmActivity;

    AlarmDatePickerListener(ActivitySetAlarm alarmActivity){
        this.alarmActivity = alarmActivity;
    }

    @Override
    public void onClick(View v) {
        //visualizza il date picker se l'activity è attiva
        if(!((Activity) alarmActivity.context).isFinishing()) {
            // The activity itself is passed as the date-set listener, so the chosen date arrives
            // in its own callback.
            new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(alarmActivity)
                    .show(alarmActivity.getSupportFragmentManager(), "fragment_date_picker_name");
        }
    }
}
