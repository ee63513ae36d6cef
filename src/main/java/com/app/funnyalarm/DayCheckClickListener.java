package com.app.funnyalarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Questa classe gestisce il click sulle caselle dei giorni della classe DayCheckAdapter
 * 
 *
 */
class DayCheckClickListener implements View.OnClickListener{
	
	/**
	 * final instance field che fa riferimento ad un'instanza della classe DayCheckAdapter
	 */
	final DayCheckAdapter adapter;
	
	/**
	 * Costruttore della classe
	 *
	 * @param mDaysAdapter
	 */
	DayCheckClickListener(DayCheckAdapter mDaysAdapter) {
		adapter = mDaysAdapter;
	}
	
	@Override
	public void onClick(View view) {
		
		CheckBox checkBox = (CheckBox) view;
		int id = checkBox.getId();
		
		if(checkBox.isChecked()){
			// Id 0 sets flags 0-6 together, so checked needs at least 7 entries. Id 7 writes flag
			// 0, the same one row 7 displays.
			if(id == 0){
				for(int j= 0; j < 7; j++ ) {
					adapter.checked.set(j, true);
				}
			} else if(id == 7){
				adapter.checked.set(0, true);				
			}else{
				adapter.checked.set(id, true);
			}
		} else{
			if(id == 0){
				for(int j= 0; j < 7; j++ ) {
					adapter.checked.set(j, false);
				}
			} else if(id == 7){
				adapter.checked.set(0, false);				
			}else{
				adapter.checked.set(id, false);
			}
		}
		// Id 0 changes every day, so the other rows in view show it too; the adapter draws the
		// rows scrolled into view later from the flags, and row 0 keeps its own tick.
		if(id == 0){
			ViewGroup list = (ViewGroup) checkBox.getParent();
			for(int j= 0; j < list.getChildCount(); j++ ) {
				if(list.getChildAt(j) != checkBox){
					((CheckBox) list.getChildAt(j)).setChecked(checkBox.isChecked());
				}
			}
		}
		
	}// fine OnClick
}
