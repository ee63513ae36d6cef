/*
 * Closes the settings screen's dialog on click if one exists and is showing, then drops the
 * reference so later checks see no dialog.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {

    final Setting setting;

    SettingDialogDismissListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        if(setting.dialog != null){
            if(setting.dialog.isShowing()){
                setting.dialog.cancel();
                setting.dialog = null;
            }
        }
    }
}
