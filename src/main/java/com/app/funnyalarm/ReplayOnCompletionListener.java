/*
 * Waits 3000 ms after a one-shot sound ends, then runs a ReplayRunnable. Any pending runnable is
 * removed first. The new one is stored in adapter.resetRunnable so stopPlayback can cancel it.
 */
package com.app.funnyalarm;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener{

	final AudioListAdapter adapter;
	
	ReplayOnCompletionListener(AudioListAdapter audioListAdapter){
		
		this.adapter = audioListAdapter;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		/**
	      * 3 secondi dopo la fine della riproduzione
	      * eseguiamo il runnable definito come resetRunnable 
	      */
	     adapter.handler.removeCallbacks(adapter.resetRunnable);
	     adapter.resetRunnable = new ReplayRunnable(this, player);
	     adapter.handler.postDelayed(adapter.resetRunnable,3000);
	     
	}
	
}
