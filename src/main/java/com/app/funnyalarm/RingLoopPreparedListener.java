package com.app.funnyalarm;

import android.media.MediaPlayer;

class RingLoopPreparedListener implements MediaPlayer.OnPreparedListener{

	final MPlayerService service;

	RingLoopPreparedListener(MPlayerService mPlayerService){
		this.service = mPlayerService;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// come LoopOnPreparedListener: parte a 60 ms e ripete il file senza fine
		player.seekTo(60);
		player.setLooping(true);
		player.start();
	}
}
