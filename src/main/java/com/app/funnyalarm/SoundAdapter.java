package com.app.funnyalarm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Questa classe si occupa di creare un adapter con i suoni.
 * 
 *
 */
public class SoundAdapter extends ArrayAdapter{
	
	
	/**
	 * private instance field
	 */
	private int layoutId;
	
	/**
	 * nomi dei suoni
	 */
	private String[] names;
	
	
	/**
	 * Public instance field referring to an instance of an array List
	 */
	ArrayList items = new ArrayList();
	
	/**
	 * Private instance field referring to an instance of an layout inflater class
	 */
	private LayoutInflater inflater;

	
	/** 
	 * Declare local instance of a media player class
	 */
    MediaPlayer player;
    
    
    
    /**
	 * 
	 * Method that use the constructor
	 * 
	 * @param activity
	 * @param layout filename of the layout
	 * @param viewId unique id of the view 
	 * @param elenco array di stringhe 
	 */
	public SoundAdapter(Activity activity, int layout, int viewId, String[] elenco) {
		 // The row count comes from elenco through the superclass. names is the same array, so
		 // getView indexes stay in range.
		 super(activity, layout, viewId, elenco);
		 this.layoutId=layout;
		 
		 this.inflater = LayoutInflater.from(activity);
		 
		 /**
		  * Let us fill the array names with the list of sounds
		  */
		 this.names = elenco;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		SoundViewHolder holder;
	      
        // Inflate only when no recycled view is given; the holder kept in the tag avoids a new
        // findViewById on each bind.
        if (view == null){
        	 view = inflater.inflate(layoutId, parent, false);
	           holder = new SoundViewHolder();
	           
	           // assegnazione dei riferimenti
	           holder.nameView = (TextView) view.findViewById(R.id.textSuoni);
	           
	           view.setTag(holder);
	      }
	      else{
	           holder = (SoundViewHolder) view.getTag ();
	      }
        
        // The text is set on every bind because a recycled view still shows its earlier row.
        holder.nameView.setText (this.names[position] );

	return view;
		
	}
}
