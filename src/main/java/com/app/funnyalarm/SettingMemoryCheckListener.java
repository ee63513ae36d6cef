/*
 * Keeps memory mode exclusive of every other settings mode, torch included: checking it leaves
 * only memoryMode set and unchecks each other box.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingMemoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingMemoryCheckListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Flags are cleared before boxes are unchecked; setChecked(false) on a box that is already
        // unchecked fires no listener, so only boxes that were on react.
        if(isChecked){
            setting.noFilmMode = false;
            setting.alarmTimeActionMode = false;
            setting.torchMode = false;
            setting.orderMode = false;
            setting.memoryMode = true;
            setting.qrCodeMode = false;
            //deactivate "no-film" mode
            setting.noFilmCheckBox.setChecked(false);
            //deactivate alarm time action mode
            setting.alarmTimeActionCheckBox.setChecked(false);
            //deactivate torch mode
            setting.torchCheckBox.setChecked(false);
            //deactivate order mode
            setting.orderCheckBox.setChecked(false);
            //deactivate qr code mode
            setting.qrCodeCheckBox.setChecked(false);
        }else{
            // Unchecking clears only this flag and leaves the others as they were.
            setting.memoryMode = false;
        }
    }
}
