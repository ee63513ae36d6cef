package com.app.funnyalarm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * Questa classe si occupa di controllare se una casella è selezionata oppure no.
 * 
 *
 */
public class DayCheckAdapter extends ArrayAdapter{
	
	/**
	 * private instance field referring to an instance of the ArrayList class which contains 
	 * the name of the checkbox.
	 */
	private ArrayList labels = new ArrayList();
	
	/**
	 * Id of the layout
	 */
	private int layoutId;
	
	/**
	 * A local inflator
	 */
	private LayoutInflater inflater;
	
	
	/** 
	 * public instance field referring to an instance of the ArrayList class
	 *  which contains which checkbox is marked as checked and which is marked as no checked.
	 */
	ArrayList checked = new ArrayList();	
	
	/**
	 * 
	 * Method that use the constructor
	 * 
	 * @param activity
	 * @param layout filename of the layout
	 * @param viewId unique id of the view 
	 * @param labels array di stringhe 
	 * @param checked array di boolean.
	 */
	public DayCheckAdapter(Activity activity, int layout, int viewId, ArrayList labels, ArrayList checked) {
		 super(activity, layout, viewId, labels);
		 this.layoutId=layout;
		 
		 this.inflater = LayoutInflater.from(activity);
		 
		 /**
		  * we keep local reference of array list of checkbox labels and flags which contains
		  * check value of the checkbox
		  */
		 this.labels = labels;
		 // checked is the caller's list itself, so clicks change the caller's data directly.
		 this.checked = checked;		 
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		DayViewHolder holder;
	      
        if (view == null){
        	 view = inflater.inflate(layoutId, parent, false);
	           holder = new DayViewHolder();
	           
	           // assegnazione dei riferimenti
	           holder.checkBox = (CheckBox) view.findViewById(R.id.checkBoxGiorni);
	           
	           view.setTag(holder);
	      }
	      else{
	           holder = (DayViewHolder) view.getTag ();
	      }
        
        /**
         * aggiornamento valori all'interno del view holder
         */
        holder.checkBox.setText( (CharSequence) labels.get(position) );
        // The row position becomes the checkbox id; DayCheckClickListener reads it back to know
        // which row was clicked.
        holder.checkBox.setId(position);
        
        // Rows up to checked.size() are bound, so with 7 flags rows 0-7 all are. Row 0 is the
        // all-days box and always shows unchecked, row 7 shows flag 0, and rows 1-6 show their own
        // flag.
        if(position < (this.checked.size() + 1) ){
	        if(position == 7){
				holder.checkBox.setChecked((Boolean) this.checked.get(0));	        	
	        }else if(position == 0){
				holder.checkBox.setChecked(false);
	        }else{
				holder.checkBox.setChecked( (Boolean) this.checked.get(position) );
	        }
        }
        
        // controllo del modo in cui è stato fatto il click.
        holder.checkBox.setOnClickListener(new DayCheckClickListener(this));
        
	return view;
		
	}

}
