package com.app.funnyalarm;

/**
 * Implemento la classe ShowAdRunnable con l'interfaccia Runnable
 * Questa classe si occupa di mostrare gli annunci
 *
 */
class ShowAdRunnable implements Runnable{
	
	/**
	 * Final instance field referring to an instance of ElencoFileAudio
	 */
	final ElencoFileAudio activity;

	/**
	 * Constructor
	 *
	 * @param activity
	 */
	ShowAdRunnable(ElencoFileAudio activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// An ad is loaded only when a mobile or wifi network is connected and adsDisabled is
		// false. Otherwise run does nothing.
		NetworkChecker checker = new NetworkChecker();
		
		// se la connessione è disponibile
		if (checker.isNetworkAvailable(activity) == true){
			// se gli annunci non sono disattivati
			if (! activity.adsDisabled ){
				// carico l'annuncio
				activity.adManager.load(activity,  "ca-app-pub-0000000000000000/0000000000");
			}
		}
	}


}
