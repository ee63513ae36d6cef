/*
 * Handles the play/stop button in each AudioListAdapter row. It reads the row from the button tag,
 * stops any playback, then toggles the adapter's selected flags (1 = playing) and starts the
 * chosen file.
 */
package com.app.funnyalarm;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener{
	
	final AudioListAdapter adapter;
	
	final AudioViewHolder holder;
	
	/**
	 * 
	 *
	 * @param mAudioListAdapter
	 * @param mHolder
	 */
	PlayButtonClickListener(AudioListAdapter mAudioListAdapter, AudioViewHolder mHolder) {
		adapter = mAudioListAdapter;
		holder = mHolder;
	}
	
	@Override
	public void onClick(View view) {
		
		 // The position comes from the tag that getView sets on the button.
		 int position = (Integer) view.getTag();

         adapter.stopPlayback();
       
         // Example: row 2 is playing and row 4 is clicked. The loop clears selected[2] and redraws
         // the list, then selected[4] becomes 1 and playFile starts the file.
         if (((Integer)adapter.selected.get(position)) == 0 ){
        	 
	        	 /**
        		  * Change icon of the previous item
        		  */
	         
        		for (int j= 0; j < adapter.files.length; j++ ) {
		        	 
		        	 if(((Integer)adapter.selected.get(j)) == 1){
		        		 adapter.selected.set(j, 0);
			        	 adapter.updateButtonIcon(holder.playButton, j, adapter.selected);
			        	 adapter.notifyDataSetChanged();
		        	 }
	        	 }
	         
	        	 adapter.selected.set(position, 1);
	        	 adapter.updateButtonIcon(holder.playButton, position, adapter.selected);
	        	 
	        	 /**
	        	  * play new Item
	        	  */
	        	 adapter.playFile(adapter.files[position],position);
	        	 
        } else{

    		// Clicking the playing row only clears every flag, since stopPlayback has already
    		// stopped the sound.
    		for (int j= 0; j < adapter.files.length; j++ ) {
    			adapter.selected.set(j, 0);
    		}
    		adapter.updateButtonIcon(holder.playButton,position,adapter.selected);
        }          
            
	}

}
