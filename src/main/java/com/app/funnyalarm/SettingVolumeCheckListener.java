package com.app.funnyalarm;

import android.widget.CompoundButton;

class SettingVolumeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingVolumeCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Mirrors the box into volumeCheckEnabled on every change, checked or unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setting.volumeCheckEnabled = isChecked;
    }
}
