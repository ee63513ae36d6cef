package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingAlarmTimeActionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingAlarmTimeActionCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Alarm-time-action mode excludes no-film, order, memory and QR code modes, but torch
     * mode is left alone. Unchecking touches only this mode's flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.noFilmMode = false;
            setting.alarmTimeActionMode = true;
            setting.orderMode = false;
            setting.memoryMode = false;
            setting.qrCodeMode = false;
            //deactivate "no-film" mode
            setting.noFilmCheckBox.setChecked(false);
            //deactivate order mode
            setting.orderCheckBox.setChecked(false);
            //deactivate memory mode
            setting.memoryCheckBox.setChecked(false);
            //deactivate qr code mode
            setting.qrCodeCheckBox.setChecked(false);
        }else{
            setting.alarmTimeActionMode = false;
        }
    }
}
