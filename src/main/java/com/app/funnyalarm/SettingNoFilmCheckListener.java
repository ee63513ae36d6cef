package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingNoFilmCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingNoFilmCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * No-film mode excludes order, memory, QR code and alarm-time-action modes; torch mode is
     * left alone. The flags are cleared before the boxes are unchecked, and each box's own
     * listener then only clears its flag again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.noFilmMode = true;
            setting.alarmTimeActionMode = false;
            setting.orderMode = false;
            setting.memoryMode = false;
            setting.qrCodeMode = false;
            //deactivate order mode
            setting.orderCheckBox.setChecked(false);
            //deactivate memory mode
            setting.memoryCheckBox.setChecked(false);
            //deactivate qr code mode
            setting.qrCodeCheckBox.setChecked(false);
            //deactivate alarm time action mode
            setting.alarmTimeActionCheckBox.setChecked(false);
        }else{
            setting.noFilmMode = false;
        }
    }
}
