package com.app.funnyalarm;

import android.widget.TextView;

/**
 * 
 * Questo oggetto collegato con riga contiene riferimenti alle view della riga.
 *
 */
public class SoundViewHolder {
	/**
	 * nome del suono
	 */
	TextView nameView;
}
