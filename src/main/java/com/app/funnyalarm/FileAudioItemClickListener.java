package com.app.funnyalarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Implemento la classe FileAudioItemClickListener con l'interfaccia OnItemClickListener
 * Questa classe è in ascolto e determinata a reagire al click di un file audio
 *
 */
class FileAudioItemClickListener implements AdapterView.OnItemClickListener{
	
	/**
	 * Finale instance field referring to an instance of elenco file audio
	 */
	final ElencoFileAudio activity;
	
	/**
	 * Costruttore
	 *
	 * @param activity
	 */
	FileAudioItemClickListener(ElencoFileAudio activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// un file è stato scelto
		activity.noSelection = false;
		// filePaths and fileNames are read at the same position, so both arrays must stay aligned
		// with the rows of the list.
		String percorsoFile = activity.filePaths[position];
		String nomeFile = activity.fileNames[position];
		
		/**
		 * Creo un intent con il nome e il percorso del file audio cliccato
		 */
		Intent i = new Intent();
		// The receiver of the result reads these extras by key, spaces included. A renamed key
		// must be changed on both sides.
		i.putExtra("nome file", nomeFile);
		i.putExtra("percorso file", percorsoFile);
		activity.setResult(Activity.RESULT_OK, i);
		// chiudo l'elenco dei file audio
		activity.closeActivity();

	}

}
