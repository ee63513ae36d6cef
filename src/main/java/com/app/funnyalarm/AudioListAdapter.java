package com.app.funnyalarm;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for audio files with a play/stop button per row. selected holds 1 for the row being
 * played and 0 for the rest. The player, handler and resetRunnable come from the caller and are
 * shared with it.
 */
public class AudioListAdapter extends ArrayAdapter{
	
	/**
	 * instance field Of media player class
	 */ 
    MediaPlayer player;
    
    /**
     * declare handler
     */
    Handler handler = new Handler();
    
    /**
     * Reference to runnable interface
     */
    Runnable resetRunnable;

	/**
	 * private instance field int referring to the id of the layout
	 */
	private int layoutId;

	/**
	 * instance field referring to the paths of the audio files
	 */
	String[] files;
	
	/**
	 * private instance field referring to the names shown for the audio files
	 */
	private String[] names;


	/** 
	 * Lets definitely store the layout inflater
	 */
    private LayoutInflater inflater;
    
    /**
	 * 
	 * public instance field which refers to array list which keeps track of item play and stop
	 */
    ArrayList selected = new ArrayList();
    
    /**
     * Private instance field referring to an instance of an activity
     */
    private Activity activity;
    
    ViewGroup parent;
    View convertView;
    /**
	 * Costruttore
	 *
	 * @param activity 
	 * @param layoutId id del layout
	 * @param id id del view
	 * @param files percorsi dei file audio
	 * @param names nomi dei file da mostrare
	 * @param player 
	 * @param handler
	 * @param resetRunnable
	 */
	public AudioListAdapter(Activity activity, int layoutId, int id, String[] files, String[] names,
				MediaPlayer player, Handler handler, Runnable resetRunnable) {
		
		 // The row count follows files, the sources passed to playFile. names holds the
		 // displayed text and must be at least as long, since getView reads it by the same
		 // position.
		 super(activity, layoutId, id , files);
		 
		 this.activity = activity;
		 this.layoutId=layoutId;
		 
		 this.inflater = LayoutInflater.from(activity);
		 
		 this.files = files;
		 this.names = names;
		 // The caller's player is the one used here, so stopping here also stops the caller's
		 // playback.
		 this.player = player;
		 this.handler = handler;
		 this.resetRunnable = resetRunnable;
		 
		 /**
		  * Fill the array list with 0 
		  */
		 for(int j= 0; j < this.files.length; j++ ) {
			 // One 0 per file: nothing is playing at first.
			 selected.add(0);
		 }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		this.parent = parent;
		this.convertView = convertView;
		
		AudioViewHolder holder;
	       
	       if(convertView == null){
	    	   
	    	   convertView = inflater.inflate(layoutId, parent, false);
	          holder = new AudioViewHolder();
	           
	          // riferimenti
	          holder.nameView = (TextView) convertView.findViewById(R.id.textNomeFile);
	          holder.playButton = (ImageButton) convertView.findViewById(R.id.buttonPlay);
	          
	          
	          convertView.setTag(holder);
	           
	       } else{  
	          holder = (AudioViewHolder) convertView.getTag ();
	       }
	       

	       /**
	        * aggiorno l'icona del pulsante play
	        * 
	        */
	       updateButtonIcon(holder.playButton, position, selected);
	       
	       // selected is read again on every bind, so recycled rows show the right play or stop
	       // icon.
	       holder.nameView.setText(this.names[position] );
	       // The position goes in the button tag because the holder belongs to whichever row last
	       // reused the view. PlayButtonClickListener reads it back.
	       holder.playButton.setTag(position);
	       holder.playButton.setOnClickListener(new PlayButtonClickListener(this, holder));

	       return convertView;
	}
	
	/**
	 * Imposta l'icona stop se l'elemento è in riproduzione, altrimenti play
	 */
	protected void updateButtonIcon(ImageButton button, int position, ArrayList array) {
		// Entries must be Integer 0 or 1; any other type makes this cast fail.
		if(((Integer)array.get(position)) == 1){
			button.setImageResource(R.drawable.stop);
		}else{
			button.setImageResource(R.drawable.play);
		}
		
	}

	
	/**
	 * 
	 * @param filename
	 * @param position
	 */
	public void playFile(String filename, int position) {
		try {
			
			// interrompo la riproduzione se sta riproducendo
	    	if (player.isPlaying() ) {
                // stop and reset return the player to idle, the only state in which setDataSource
                // is accepted.
                player.stop();
                player.reset   (  );
	    	}
        
			// se la posizione contiene una stringa che inizia per a
			if(files[position].charAt(0) == 'a'){
				// openFd needs the asset stored uncompressed; otherwise it throws and nothing
				// plays.
				AssetFileDescriptor afd = activity.getAssets().openFd(filename);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} else {
				player.setDataSource(filename);
			}
        	
           
           
           /**
            * impostiamo il lettore al loop per determinati files audio in assets/audio
            * 
            */
           if(files[position].equals("audio/1 Animals/04 Bosco.mp3") ||
        	  files[position].equals("audio/1 Animals/15 Temporale.mp3") ||
        	  files[position].equals("audio/5 Weapon/3 Fuochi d'artificio.mp3") ||
        	  files[position].equals("audio/6 People/7 Scorregge.mp3") ||
        	  files[position].equals("audio/7 Siren/4 Sirena Polizia.mp3") ||
        	  files[position].equals("audio/9 Other/3 Acqua che bolle.mp3") ){
        	   // Exact name match: these six tracks loop, and all others play once, with a replay
        	   // scheduled on completion. A renamed asset no longer loops.
        	   player.setOnPreparedListener(new LoopOnPreparedListener(this));
        		
        	// preparazione del player
    		player.prepareAsync();
    		// altrimenti gestiamo la fine della riproduzione
           }else{
        	   player.setOnCompletionListener(new ReplayOnCompletionListener(this));
        	   player.setOnPreparedListener(new StartOnPreparedListener(this));
        	// preparazione del player
    		player.prepareAsync();   
           }
        	
		} catch (Exception ex) {
				// Failures are only logged; selected is not reverted here.
				ex.printStackTrace();
        }
	}

	/**
	 * Ferma la riproduzione e rimuove il runnable in attesa
	 */
	public void stopPlayback(){
		try{
           
           
            // reset runs even when nothing is playing, so the player is idle for the next
            // setDataSource.
            if (player.isPlaying()) {
               
                player.stop();
            }
        
            player.reset();
            // Removes the pending 3 second replay posted by ReplayOnCompletionListener, so a
            // stopped track does not start again.
            handler.removeCallbacks(resetRunnable);
            
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

}
