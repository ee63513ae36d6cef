package com.app.funnyalarm;

import android.media.MediaPlayer;

/**
 * Fa ripartire il suono finito; ReplayOnCompletionListener lo posta 3 secondi dopo la fine.
 */
class ReplayRunnable implements Runnable {

	final ReplayOnCompletionListener listener;

	final MediaPlayer player;

	ReplayRunnable(ReplayOnCompletionListener listener, MediaPlayer player) {
		this.listener = listener;
		this.player = player;
	}

	@Override
	public void run() {
		player.start();
	}
}
