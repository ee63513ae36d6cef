/*
 * Tracks the chosen clock format: format24h is true only when the 24-hour button is checked, and
 * false for any other id.
 */
package com.app.funnyalarm;

import android.widget.RadioGroup;

class SettingRadioOre24Listener implements RadioGroup.OnCheckedChangeListener {

    final Setting setting;

    SettingRadioOre24Listener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.ore24){
            setting.format24h = true;
        }else{
            setting.format24h = false;
        }
    }
}
