package com.app.funnyalarm;

import android.app.Activity;

/**
 * Applica alle schermate il tema scelto nelle impostazioni (preferenza "theme", indice di
 * R.array.nomi_temi)
 */
class ThemeManager {

	static final int[] THEMES = {R.style.TemaChiaro, R.style.TemaScuro};

	/* imposta il tema scelto e ridisegna subito la schermata */
	static void applyTheme(Activity activity, int theme) {
		activity.setTheme(THEMES[theme]);
		activity.recreate();
	}

	/* da chiamare all'inizio di onCreate: imposta il tema salvato */
	static void setStoredTheme(Activity activity) {
		activity.setTheme(THEMES[activity.getSharedPreferences("Impostazioni_funny", Activity.MODE_PRIVATE).getInt("theme", 0)]);
	}
}
