package com.app.funnyalarm;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * Questo oggetto collegato con riga contiene riferimenti alle view della riga.
 *
 */
public class StationViewHolder {
	/**
	 * nome della stazione
	 */
	TextView nameView;
	

	/**
	 * Row icon, set on every bind to either the random or the folder drawable.
	 */
	ImageView iconView;
}
