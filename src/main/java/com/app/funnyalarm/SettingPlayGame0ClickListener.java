/*
 * Launches a trial run of the primary game at the difficulty chosen in its spinner, first storing
 * that choice on the settings screen.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class SettingPlayGame0ClickListener implements View.OnClickListener {

    final Setting setting;

    SettingPlayGame0ClickListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.primaryGameDifficulty = setting.primaryGameSpinner.getSelectedItemPosition();
        Intent testGame = new Intent(setting.getApplicationContext(), SettingProvaGiochi.class);
        testGame.putExtra("difficolta", setting.primaryGameDifficulty);
        // Game type 0 marks the primary game; the secondary listener sends 1.
        testGame.putExtra("tipoGioco", 0);
        setting.startActivity(testGame);
    }
}
