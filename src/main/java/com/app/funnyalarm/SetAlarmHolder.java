package com.app.funnyalarm;

/**
 * Dà ai pulsanti della finestra dei giorni di ripetizione la schermata della sveglia
 */
class SetAlarmHolder {

	final ActivitySetAlarm activity;

	SetAlarmHolder(ActivitySetAlarm activity) {
		this.activity = activity;
	}
}
