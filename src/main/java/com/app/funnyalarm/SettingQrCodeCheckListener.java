package com.app.funnyalarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class SettingQrCodeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingQrCodeCheckListener(Setting setting){
        this.setting = setting;
    }

    /**
     * QR code mode excludes every other mode, torch included. The first time it is checked, a
     * notice is also shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.noFilmMode = false;
            setting.alarmTimeActionMode = false;
            setting.torchMode = false;
            setting.orderMode = false;
            setting.memoryMode = false;
            setting.qrCodeMode = true;
            //deactivate "no-film" mode
            setting.noFilmCheckBox.setChecked(false);
            //deactivate alarm time action mode
            setting.alarmTimeActionCheckBox.setChecked(false);
            //deactivate torch mode
            setting.torchCheckBox.setChecked(false);
            //deactivate order mode
            setting.orderCheckBox.setChecked(false);
            //deactivate memory mode
            setting.memoryCheckBox.setChecked(false);
            setting.preferences = setting.getSharedPreferences("Impostazioni_funny", Context.MODE_PRIVATE);
            //mostra l'avviso sul QR code solo la prima volta che si attiva questa modalità
            boolean chiediQr = setting.preferences.getBoolean("impostaQr", true);
            if(chiediQr){
                QrCodeDialog qrCodeDialog = new QrCodeDialog();
                //mostra l'avviso
                qrCodeDialog.show(setting, setting, setting.settingLayout);
                //e non mostrarlo più
                SharedPreferences.Editor editor = setting.preferences.edit();
                editor.putBoolean("impostaQr", false);
                // apply writes in the background. The in-memory value is already false, so a quick
                // second check does not show the notice again.
                editor.apply();
            }

        }else{
            setting.qrCodeMode = false;
        }
    }
}
