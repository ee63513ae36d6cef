/*
 * Reads the typed duration into the settings screen, shows it with a unit label, and closes the
 * dialog.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingDurationOkListener implements View.OnClickListener {

    final Setting setting;

    SettingDurationOkListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        // For text that is not an integer, such as an empty box, the previous durationValue is
        // kept and shown again.
        try{
            setting.durationValue = Integer.parseInt(setting.durationInput.getText().toString());
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
        setting.durationText.setText(Integer.toString(setting.durationValue)+" "+setting.getResources().getString(R.string.testo_toast5));
        if(setting.dialog != null){
            if(setting.dialog.isShowing()){
                setting.dialog.cancel();
                setting.dialog = null;
            }
        }
    }
}
