/*
 * Shows a rating prompt with a store button and a close button, handled by RateStoreListener and
 * RateCloseListener, which read dialog and context from this object. show stores the context that
 * disableAds later uses to reach preferences, so show must run first. The only state this class
 * persists is true under "pubblicita" in "Impostazioni_funny".
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class RateDialog 
{
    AlertDialog dialog;
    /**
     * Set by show; RateStoreListener casts it to Activity, and disableAds opens preferences
     * through it.
     */
    Context context;

    public void show(Context cnt,ViewGroup supportviewGroup) 
    {

		this.context = cnt;
	    
	if (!((Activity) this.context).isFinishing()) 
	{
		if(this.context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context );
			LayoutInflater inflater = LayoutInflater.from(this.context );
			View layout = inflater.inflate(R.layout.alert_votazione, supportviewGroup, false);
			builder.setView(layout);
			dialog = builder.create();
			dialog.setCancelable(true);
			
			TextView testoNotice = (TextView) layout.findViewById(R.id.testo);
			testoNotice.setMovementMethod(new ScrollingMovementMethod());
			// Message order: first prompt text, app name, second prompt text, then the thanks line
			// and the ad-removal line, each after a blank line.
			testoNotice.setText((this.context.getString(R.string.messPrimaParte)) + this.context.getString(R.string.app_info_name) + (this.context.getString(R.string.messSecondaParte)) + "\n\n" + (this.context.getString(R.string.ringraziamento)) + "\n\n" + (this.context.getString(R.string.elimina_publicita)));
			
			Button buttonUrl = (Button)layout.findViewById(R.id.buttonUrl);
			buttonUrl.setOnClickListener(new RateStoreListener( this));
			
			Button buttonChiudi = (Button)layout.findViewById(R.id.buttonClose);
			buttonChiudi.setOnClickListener(new RateCloseListener( this));
					
			//CUSTOM TITOLO
			LayoutInflater costumTitolo=((Activity) this.context).getLayoutInflater();
			View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, supportviewGroup, false);
			
			//TESTO
			final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
			textViewTitolo.setText(this.context.getString(R.string.titoloRate));

			dialog.setCustomTitle(layoutTitolo);
			
			// Re-checked right before showing, since showing a dialog on a finishing activity's
			// window can throw.
			if (!((Activity) this.context).isFinishing())
			{ 
			   dialog.show();
			}
			
			Resources resources = dialog.getContext().getResources();
			// Finds the title divider by name; when it is absent, the null check skips the
			// recolour.
			final int dividerResourceId = resources.getIdentifier("titleDivider", "id", "android");
			View divider = dialog.getWindow().getDecorView().findViewById(dividerResourceId);
			if (divider != null) {
				divider.setBackgroundColor(resources.getColor(R.color.nero_medio)); 
			}
		}
	}
		
    }
    
    /**
     * Called by RateStoreListener after the store page is tried, whether or not it opened. commit
     * writes synchronously and returns a success flag that is not checked here.
     */
    public void disableAds()
    {
    	 SharedPreferences prefs = this.context.getSharedPreferences("Impostazioni_funny", Context.MODE_PRIVATE);
	     SharedPreferences.Editor editor = prefs.edit();
		  editor.putBoolean("pubblicita", true);
		  editor.commit();
    }

}
