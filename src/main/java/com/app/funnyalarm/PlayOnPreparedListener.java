/*
 * Starts a MediaPlayer as soon as it reports preparation done, keeping the MPlayerService it was
 * given.
 */
package com.app.funnyalarm;

import android.media.MediaPlayer;

class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener{

	final MPlayerService service;

	PlayOnPreparedListener(MPlayerService mPlayerService){
		this.service = mPlayerService;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// la riproduzione parte solo a preparazione finita
		player.start();
	}
}
