package com.app.funnyalarm;

import android.view.View;

class SettingThemeSelectListener implements View.OnClickListener {

    final Setting setting;

    SettingThemeSelectListener(Setting setting){
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        //the id of the clicked view is the index of the chosen theme
        int theme = v.getId();
        // Theme view ids must lie in 0 to themeNames.length - 1, or this throws
        // ArrayIndexOutOfBoundsException.
        setting.themeText.setText(setting.themeNames[theme]);
        //la preferenza di tema viene memorizzata nelle SharedPreferences e poi applicata
        setting.editor = setting.preferences.edit();
        setting.editor.putInt("theme", theme);
        setting.editor.commit();
        ThemeManager.applyTheme(setting, theme);
        if(setting.dialog != null){
            if(setting.dialog.isShowing()){
                setting.dialog.cancel();
                setting.dialog = null;
            }
        }
    }
}
