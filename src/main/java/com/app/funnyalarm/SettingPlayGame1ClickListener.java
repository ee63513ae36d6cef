/*
 * Launches a trial run of the secondary game at the difficulty chosen in its spinner, first
 * storing that choice on the settings screen.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class SettingPlayGame1ClickListener implements View.OnClickListener {

    final Setting setting;

    SettingPlayGame1ClickListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.secondaryGameDifficulty = setting.secondaryGameSpinner.getSelectedItemPosition();
        Intent testGame = new Intent(setting.getApplicationContext(), SettingProvaGiochi.class);
        testGame.putExtra("difficolta", setting.secondaryGameDifficulty);
        // Game type 1 marks the secondary game; the primary listener sends 0.
        testGame.putExtra("tipoGioco", 1);
        setting.startActivity(testGame);
    }
}
