/*
 * Close handler that holds its dialog directly instead of reading it from the owner. It cancels
 * the dialog when it is showing and leaves the reference unchanged.
 */
package com.app.funnyalarm;

import android.app.AlertDialog;
import android.view.View;

class TranslationCloseListener implements View.OnClickListener 
{
	final TranslationDialog owner;
	final AlertDialog dialog;
	TranslationCloseListener(TranslationDialog translationDialog,AlertDialog dialog)
	{
		owner = translationDialog;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		if(dialog!=null)
		{
			   if(dialog.isShowing())
			   {
				   dialog.cancel();
			   }
		}
	}

}
