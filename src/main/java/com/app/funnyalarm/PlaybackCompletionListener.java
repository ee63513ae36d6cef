package com.app.funnyalarm;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

	final MPlayerService service;

	PlaybackCompletionListener(MPlayerService mPlayerService){
		this.service = mPlayerService;
	}

	@Override
	public void onCompletion(final MediaPlayer player) {
		// 3 secondi dopo la fine riparte; pendingReplay tiene il runnable che onDestroy rimuove
		service.handler.removeCallbacks(service.pendingReplay);
		service.pendingReplay = new Runnable() {
			@Override
			public void run() {
				player.start();
			}
		};
		service.handler.postDelayed(service.pendingReplay, 3000);
	}
}
