/*
 * Copies each change of the check box into setting.flagOptionEnabled; the true and false branches
 * both write the new state into the shared Setting object.
 */
package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingFlagOptionListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingFlagOptionListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // flagOptionEnabled always matches the box state.
        if(isChecked){
            setting.flagOptionEnabled = true;
        }else{
            setting.flagOptionEnabled = false;
        }
    }
}
