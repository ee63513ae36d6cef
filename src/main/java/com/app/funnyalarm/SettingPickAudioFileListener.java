/*
 * Opens the audio file list for a result; the reply returns to the settings activity under request
 * code 1234.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class SettingPickAudioFileListener implements View.OnClickListener {

    final Setting setting;

    SettingPickAudioFileListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        //apri ElencoFileAudio e attendi il risultato
        Intent mainIntent = new Intent(setting.getApplicationContext(), ElencoFileAudio.class);
        setting.startActivityForResult(mainIntent, 1234);
    }
}
