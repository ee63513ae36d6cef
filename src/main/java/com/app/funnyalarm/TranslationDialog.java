/*
 * Shows a translation request dialog with text, a link button and a close button. Unlike the other
 * dialogs it keeps no fields. The dialog is a local handed straight to TranslationCloseListener,
 * and TranslationUrlListener needs only the view's context, so each show call stands alone. The
 * Context is cast to Activity and must be one.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class TranslationDialog 
{
	public void show(Context context,ViewGroup supportviewGroup)
	{
		if (!((Activity) context).isFinishing()) 
		{ 

		if(context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.alert_traduzione, supportviewGroup, false);
			builder.setView(layout);
			// Final so it can be handed to the close listener; each show creates a new instance.
			final AlertDialog dialog = builder.create();
			dialog.setCancelable(true);
			
			TextView testoNotice = (TextView) layout.findViewById(R.id.testo);
			testoNotice.setMovementMethod(new ScrollingMovementMethod());
			// Text order: first translation text, second translation text, then the thanks line,
			// each part separated by a blank line.
			testoNotice.setText((context.getString(R.string.testo_traduzione1)) + "\n\n" + (context.getString(R.string.testo_traduzione2)) + "\n\n" + (context.getString(R.string.ringraziamento)));
			
			Button buttonUrl = (Button)layout.findViewById(R.id.buttonUrl);
			buttonUrl.setOnClickListener(new TranslationUrlListener(this));
			
			Button buttonChiudi = (Button)layout.findViewById(R.id.buttonClose);
			buttonChiudi.setOnClickListener(new TranslationCloseListener(this,dialog));
			
			//CUSTOM TITOLO
			LayoutInflater costumTitolo=((Activity) context).getLayoutInflater();
			View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, supportviewGroup, false);
			
			//TESTO
			final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
			textViewTitolo.setText(context.getString(R.string.traduzione));

			dialog.setCustomTitle(layoutTitolo);
			
			// Re-checked right before showing, since showing a dialog on a finishing activity's
			// window can throw.
			if (!((Activity) context).isFinishing())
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
	
}
