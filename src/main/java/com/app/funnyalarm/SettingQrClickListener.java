/*
 * Shows the QR code dialog over the settings layout on click, passing the settings activity as
 * both of its first two arguments.
 */
package com.app.funnyalarm;

import android.view.View;

class SettingQrClickListener implements View.OnClickListener {

    final Setting setting;

    SettingQrClickListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        QrCodeDialog qrCodeDialog = new QrCodeDialog();
        //show the QR code dialog
        qrCodeDialog.show(setting, setting, setting.settingLayout);
    }
}
