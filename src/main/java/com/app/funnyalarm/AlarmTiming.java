package com.app.funnyalarm;

import java.util.Calendar;

/**
 * Il momento in cui suonerà la sveglia e i millisecondi che mancano
 */
public class AlarmTiming {

	final Calendar target;
	final long offsetMillis;

	AlarmTiming(Calendar target, long offsetMillis) {
		this.target = target;
		this.offsetMillis = offsetMillis;
	}
}
