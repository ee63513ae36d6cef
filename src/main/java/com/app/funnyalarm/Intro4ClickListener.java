package com.app.funnyalarm;

import android.view.View;

/**
 * Implemento la classe Intro4ClickListener con l'interfaccia OnClickListener
 * Questa classe si occupa di ascoltare il click della quarta introduzione
 *
 */
class Intro4ClickListener implements View.OnClickListener{
	
	/**
	 * Final instance field che fa riferimento ad una instanza di Intro 4
	 */
	final Intro4 owner;
	
	/**
	 * Costruttore della classe
	 *
	 * @param fragment
	 * 
	 */
	Intro4ClickListener(Intro4 fragment) {
		owner = fragment;
	}

	/**
	 * Every click is forwarded unchanged to owner.notifyListener; the clicked view is not
	 * inspected.
	 */
	@Override
	public void onClick(View view) {
		
		// chiamo il metodo notifyListener della classe Intro 4
		owner.notifyListener();
	}
	

}
