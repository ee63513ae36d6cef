package com.app.funnyalarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Implemento la classe con l'interfaccia OnClickListener
 * Questa classe si occupa di salvare la sveglia
 *
 */
class SaveAlarmClickListener implements View.OnClickListener{
	
	/**
	 * Final instance field referring to an instance of ActivitySetAlarm
	 */
	final ActivitySetAlarm activity;
	
	/**
	 * Constructor
	 *
	 */
	SaveAlarmClickListener(ActivitySetAlarm activity) {
		this.activity= activity;
	}

	@Override
	public void onClick(View arg0) {
		
		// inserisco nei campi ora e minuti le relative variabili
		activity.alarm.ora = activity.timePicker.getCurrentHour();
    	// getCurrentHour gives 0-23 whatever the 12 or 24 hour display of the picker.
    	activity.alarm.minuti = activity.timePicker.getCurrentMinute();
    	
    	// se la sveglia non ha un file audio, allora imposto le variabili
    	// nomeFile e percorsoFile con il nome della suoneria predefinita
    	if (activity.alarm.nomeFile == null || activity.alarm.percorsoFile == null || activity.alarm.percorsoFile.equals("")){
    		// Fallback used when the name or path is missing or the path is empty. An empty
    		// nomeFile with a valid path is kept as is.
    		activity.alarm.nomeFile = activity.getString(R.string.suoneria_predefinita);
    		activity.alarm.percorsoFile = activity.getString(R.string.suoneria_path_predefinito);
    	}
    	
    	// creo un intent
    	Intent j = new Intent();
    	/**
    	 *  Faccio passare all'intent la variabile editMode, che indica se è una modifica della sveglia o meno,
    	 *  e l'oggetto sveglia
    	 */
    	j.putExtra("modifica", activity.editMode);
    	// alarm travels as an extra, so its class must be Serializable or Parcelable.
    	j.putExtra("sveglia", activity.alarm);
    	/**
    	 * Se è una modifica, allora faccio passare all'intent il campo position che contiene la posizione
    	 * della sveglia
    	 */
    	if (activity.editMode == 1){
    		// posizione is sent only when editMode is 1; for a new alarm the receiver gets no
    		// position.
    		j.putExtra("posizione", activity.position);
    	}
    	
    	// setto i risultati e l'intent correlato
    	activity.setResult(Activity.RESULT_OK, j);
    	// termino l'activity
    	activity.finish();
	}
}
