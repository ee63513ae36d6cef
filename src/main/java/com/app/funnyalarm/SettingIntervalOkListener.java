/*
 * Reads the typed interval into the settings screen, shows it with a unit label, and closes the
 * dialog.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingIntervalOkListener implements View.OnClickListener {

    final Setting setting;

    SettingIntervalOkListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        // For text that is not an integer, such as an empty box, the previous intervalValue is
        // kept and shown again.
        try{
            setting.intervalValue = Integer.parseInt(setting.intervalInput.getText().toString());
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
        setting.intervalText.setText(Integer.toString(setting.intervalValue)+" "+setting.getResources().getString(R.string.testo_toast5));
        if(setting.dialog != null){
            if(setting.dialog.isShowing()){
                setting.dialog.cancel();
                setting.dialog = null;
            }
        }
    }
}
