package com.app.funnyalarm;

import android.media.MediaPlayer;

class LoopOnPreparedListener implements MediaPlayer.OnPreparedListener{
	
	final AudioListAdapter adapter;

	
	LoopOnPreparedListener(AudioListAdapter audioListAdapter){
		this.adapter = audioListAdapter;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		
		// seekTo takes milliseconds, so the first pass starts 60 ms in; later loops restart from
		// 0.
		player.seekTo(60);
		// impostiamo il player al loop
		player.setLooping(true);
		// facciamo partire la riproduzione
		player.start();
	}
}
