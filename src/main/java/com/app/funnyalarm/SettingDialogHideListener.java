/*
 * Closes the settings dialog on click when it exists and is showing; a dialog that is not showing
 * stays referenced.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingDialogHideListener implements View.OnClickListener{

    final Setting setting;

    SettingDialogHideListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        if(setting.dialog != null && setting.dialog.isShowing()){
            setting.dialog.cancel();
            setting.dialog = null;
        }
    }
}
