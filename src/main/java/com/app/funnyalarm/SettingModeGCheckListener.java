package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingModeGCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingModeGCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Repetition mode excludes every other mode, torch included. Checking it clears each flag and
     * unchecks each box, and unchecking clears only repetitionMode.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.noFilmMode = false;
            setting.alarmTimeActionMode = false;
            setting.torchMode = false;
            setting.repetitionMode = true;
            setting.memoryMode = false;
            setting.qrCodeMode = false;
            //deactivate "no-film" mode
            setting.noFilmCheckBox.setChecked(false);
            //deactivate alarm time action mode
            setting.alarmTimeActionCheckBox.setChecked(false);
            //deactivate torch mode
            setting.torchCheckBox.setChecked(false);
            //deactivate memory mode
            setting.memoryCheckBox.setChecked(false);
            //deactivate qr code mode
            setting.qrCodeCheckBox.setChecked(false);
        }else{
            setting.repetitionMode = false;
        }
    }
}
