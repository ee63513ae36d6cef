/*
 * Commits the spinner's chosen position on the settings screen, shows its label, and closes the
 * dialog.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingPositionSelectListener implements View.OnClickListener {

    final Setting setting;

    SettingPositionSelectListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.selectedPosition = setting.positionSpinner.getSelectedItemPosition();
        // The spinner index is used directly as an index into positionLabels, so both must list
        // positions in the same order.
        setting.positionText.setText(setting.positionLabels[setting.selectedPosition]);
        if(setting.dialog != null){
            if(setting.dialog.isShowing()){
                setting.dialog.cancel();
                setting.dialog = null;
            }
        }
    }
}
