package com.app.funnyalarm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Questa classe si occupa di inserire in un’elenco delle stazioni radio il nome di quest’ultime
 * 
 *
 */
public class StationAdapter extends ArrayAdapter{
	
	
	/**
	 * private int variable to refer to the id of the layout
	 */
	private int layoutId;
	
	/**
	 * nomi delle stazioni
	 */
	private String[] stations;
	
	
	
	/** public instance field which refers to an instance of an Array List
	 */
	ArrayList items = new ArrayList();
	/**
	 *  Array list of flags, one for each station
	 */
	private ArrayList flags = new ArrayList();
	
	/**
	 * A local Layout Inflater
	 */
	private LayoutInflater inflater;

	
	/** Public instance field which refers to an instance of the MediaPlayer class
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
	public StationAdapter(Activity activity, int layout, int viewId, String[] elenco) {
		 super(activity, layout, viewId, elenco);
		 this.layoutId=layout;
		 
		 this.inflater = LayoutInflater.from(activity);
		 
		 this.stations = elenco;
		 
		 /**
		  * Fill the array list with 0 
		  */
		 for(int j= 0; j < this.stations.length; j++ ) {
			 // One 0 per station, so flags has the same length as stations. getView does not read
			 // it.
			 flags.add(0);
			 
		 }
 	}
	
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		 StationViewHolder holder;
	       
		 // controllo del view holder
		 if (view == null){
			 // A view is inflated only when no recycled one is passed. Recycled views carry their
			 // holder in the tag.
			 view = inflater.inflate(layoutId, parent, false);
			 holder = new StationViewHolder();
	           
			 // assegnazione dei riferimenti
			 holder.nameView = (TextView) view.findViewById(R.id.textStazione);
			 holder.iconView = (ImageView) view.findViewById(R.id.image);
	           
			 view.setTag(holder);
	    }
	    else{
	    	holder = (StationViewHolder) view.getTag ();
	    }

	    // Text and icon are both set on every bind, because a recycled view still shows the values
	    // of its previous row.
	    holder.nameView.setText (stations[position] );

		// se è la prima posizione e vi sono 10 o 11 stazioni, allora setto l'icona casuale
	    if((position == 0 && this.stations.length == 10) || (position == 0 && this.stations.length == 11)){
	      	holder.iconView.setImageResource(R.drawable.ic_random);
	    }
	    else{
	       	holder.iconView.setImageResource(R.drawable.icona_cartella);
	      }

		// notifico un cambiamento dei dati
		notifyDataSetChanged();
	

		
		return view;

	}

}
