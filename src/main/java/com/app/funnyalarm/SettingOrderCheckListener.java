package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingOrderCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingOrderCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Order mode excludes every other mode, torch included. Checking it clears each flag and
     * unchecks each box, and unchecking clears only orderMode.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.noFilmMode = false;
            setting.alarmTimeActionMode = false;
            setting.torchMode = false;
            setting.orderMode = true;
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
            setting.orderMode = false;
        }
    }
}
