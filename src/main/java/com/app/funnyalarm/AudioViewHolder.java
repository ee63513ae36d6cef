package com.app.funnyalarm;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 
 * Questo oggetto collegato con riga contiene riferimenti alle view della riga.
 *
 */
public class AudioViewHolder {
	/**
	 * nome del file
	 */
	TextView nameView;
	
	/**
	 * pulsante play/stop
	 */
	ImageButton playButton;
}
