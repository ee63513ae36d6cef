/*
 * Starts playback once prepareAsync in AudioListAdapter.playFile finishes, for sounds that play
 * once rather than loop.
 */
package com.app.funnyalarm;

import android.media.MediaPlayer;

class StartOnPreparedListener implements MediaPlayer.OnPreparedListener{
	
	final AudioListAdapter adapter;

	/**
	 * 
	 * @param audioListAdapter
	 */
	StartOnPreparedListener(AudioListAdapter audioListAdapter){
		this.adapter = audioListAdapter;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();		
	}
	
}
