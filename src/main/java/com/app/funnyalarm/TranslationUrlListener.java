/*
 * Opens the address from R.string.url in any app that handles browsable VIEW intents. When no such
 * app exists, ActivityNotFoundException is caught and nothing else happens, so the press has no
 * visible effect.
 */
package com.app.funnyalarm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TranslationUrlListener implements View.OnClickListener 
{
	final TranslationDialog owner;
	TranslationUrlListener(TranslationDialog translationDialog)
	{
		owner = translationDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		 try 
		 {
			    Intent urlIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(v.getContext().getString(R.string.url)));              
				// CATEGORY_BROWSABLE limits matches to activities that declare they can be opened
				// from a link.
				urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				v.getContext().startActivity(urlIntent);
			 
		 } 
		 
		 catch (ActivityNotFoundException e) 
		 {
			
		 }
	}
	
}
