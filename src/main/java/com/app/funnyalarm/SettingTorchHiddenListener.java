/*
 * Switches the settings screen between the torch checkbox and its hidden-mode view as the
 * hidden-torch box changes.
 */
package com.app.funnyalarm;

import android.view.View;
import android.widget.CompoundButton;

class SettingTorchHiddenListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingTorchHiddenListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.torchHiddenMode = true;
            setting.torchCheckBox.setVisibility(View.GONE);
            setting.torchHiddenView.setVisibility(View.VISIBLE);
        }else{
            setting.torchHiddenMode = false;
            // The checkbox comes back only when a camera was obtained; otherwise both views keep
            // their current visibility.
            if(setting.camera != null){
                setting.torchCheckBox.setVisibility(View.VISIBLE);
                setting.torchHiddenView.setVisibility(View.GONE);
            }
        }
    }
}
