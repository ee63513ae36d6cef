/*
 * Plays an alarm sound on the alarm stream each time the service is started. onStart takes the
 * path from the percorsoFile extra, or picks a random bundled asset when the extra is "random",
 * empty or missing. play resets the single shared MediaPlayer, loads the sound from assets or from
 * the path, and prepares it asynchronously with listeners chosen per file. A failure in play
 * retries once with the default ringtone path, and onDestroy stops and releases the player.
 */
package com.app.funnyalarm;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.util.Random;

public class MPlayerService extends Service {
	/**
	 * One player serves every onStart call and is reset between sounds. It is released in
	 * onDestroy and unusable afterwards.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	private String audioFolder = "audio";
	private String filePath;
	private AudioManager audioManager;
	Handler handler = new Handler();
	Runnable pendingReplay;
    
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
		try {
			filePath = intent.getStringExtra("percorsoFile");
            // A null intent or missing extra throws NullPointerException in the first equals. The
            // catch below then substitutes the default ringtone.
            if (filePath.equals("random") || filePath.equals("") || filePath == null){
				Random rand = new Random();
            	// nextInt(8) gives 0 to 7, and the loop redraws on 7, so only the group indexes 0
            	// to 6 are picked. The audio folder must list at least seven groups.
            	int randomValue = rand.nextInt(8);
                // pick a random group, skipping index 7
                while (randomValue ==  7){
                    randomValue = rand.nextInt(8);
                }
                
                AssetManager assMan = this.getAssets();
                try {
                	String[] gruppi =  assMan.list(audioFolder);
                	String[] fileInGruppi =  assMan.list(audioFolder.concat("/").concat(gruppi[randomValue]));
                	rand = new Random();
                	// The chosen group must contain at least one file, since nextInt needs a
                	// positive bound.
                	int fileIndex = rand.nextInt(fileInGruppi.length);
                	filePath = audioFolder.concat("/").concat(gruppi[randomValue]).concat("/").concat(fileInGruppi[fileIndex]);
                } catch (IOException e) {
					// If listing assets fails, the default ringtone path is used instead of a
					// random one.
					filePath = getString(R.string.suoneria_path_predefinito);
				}
            }	
		} catch (NullPointerException e) {
			filePath = getString(R.string.suoneria_path_predefinito);
		}
		play(filePath);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.reset();
		mediaPlayer.release();
		// Removes whatever pendingReplay holds from handler, so no queued callback reaches the
		// released player.
		this.handler.removeCallbacks(this.pendingReplay);
	}

	public void play(String fileAudio) {
		try {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			// reset returns the player to its idle state, which setDataSource requires, so the
			// same player can load a new sound.
			mediaPlayer.reset();
			// Paths starting with 'a', like "audio/...", are opened from assets. Others go to
			// setDataSource as given. An empty string throws, and the default sound plays instead.
			if (fileAudio.charAt(0) == 'a') {
				AssetFileDescriptor afd;
			    afd = getAssets().openFd(fileAudio);
			    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			    afd.close();
			}
			else {
				mediaPlayer.setDataSource(fileAudio);
			}
			// These six exact asset paths get a RingLoopPreparedListener and no completion
			// listener set here. Every other path gets the completion and prepared listeners
			// below.
			if (fileAudio.equals("audio/1 Animals/04 Bosco.mp3") || fileAudio.equals("audio/1 Animals/15 Temporale.mp3") 
			  || fileAudio.equals("audio/5 Weapon/3 Fuochi d'artificio.mp3") || fileAudio.equals("audio/6 People/7 Scorregge.mp3") 
			  || fileAudio.equals("audio/7 Siren/4 Sirena Polizia.mp3") || fileAudio.equals("audio/9 Other/3 Acqua che bolle.mp3")){
			    mediaPlayer.setOnPreparedListener(new RingLoopPreparedListener(this));
			    // prepareAsync returns at once, and nothing plays until the prepared listener set
			    // just before it runs.
			    mediaPlayer.prepareAsync();
			}
			else {
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
				mediaPlayer.setOnPreparedListener(new PlayOnPreparedListener(this));
				mediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// a sound that can't be played gives way to the default one
			if (!fileAudio.equals(getString(R.string.suoneria_path_predefinito)))
				play(getString(R.string.suoneria_path_predefinito));
		}
	}

}
