package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingKCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingKCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Mirrors the box into toggleOptionEnabled on every change, checked or unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setting.toggleOptionEnabled = isChecked;
    }
}
