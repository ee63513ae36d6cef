package com.app.funnyalarm;

import android.widget.CheckBox;

/**
 * 
 * Questo oggetto collegato con riga contiene riferimenti alle view della riga.
 *
 */
public class DayViewHolder {
	
	/**
	 * instance field referring to the CheckBox of days
	 */
	CheckBox checkBox;
}
