package com.app.funnyalarm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Pulsante impostazioni della prima introduzione: apre le impostazioni di ottimizzazione della
 * batteria del dispositivo
 */
class SettingsButtonListener implements View.OnClickListener {

	final Intro1 owner;

	SettingsButtonListener(Intro1 fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		try {
			owner.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
		} catch (ActivityNotFoundException e) {
		}
	}
}
