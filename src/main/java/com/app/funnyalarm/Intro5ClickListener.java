package com.app.funnyalarm;

import android.view.View;

/**
 * implemento la classe Intro5ClickListener con l'interfaccia OnClickListener
 * Questa classe è in ascolto e determinata a reagire al click della quinta introduzione 
 *
 */

class Intro5ClickListener implements View.OnClickListener{

	/**
	 * Final instance field which refers to an instance of an introduction 5
	 */
	final Intro5 owner;
	
	/**
	 * Costruttore della classe
	 *
	 * @param fragment
	 */
	Intro5ClickListener(Intro5 fragment) {
		owner = fragment;
	}

	/**
	 * Every click is forwarded unchanged to owner.notifyListener; the clicked view is not
	 * inspected.
	 */
	@Override
	public void onClick(View view) {
		
		// chiamo il metodo notifyListener della classe Intro 5
		owner.notifyListener();
	}
	

}
