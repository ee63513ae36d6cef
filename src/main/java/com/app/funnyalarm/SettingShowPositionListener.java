package com.app.funnyalarm;

import android.app.Activity;
import android.view.View;

class SettingShowPositionListener implements View.OnClickListener {

    final Setting setting;

    SettingShowPositionListener(Setting setting){
        this.setting = setting;
    }

    /**
     * setting.context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        //show the dialog only while the activity is not finishing
        if(!((Activity) setting.context).isFinishing()) {
            setting.showPositionDialog();
        }
    }
}
