/*
 * Close handler for the rating dialog: it cancels the owner's dialog when it is showing and clears
 * the reference.
 */
package com.app.funnyalarm;

import android.view.View;

class RateCloseListener implements View.OnClickListener 
{
	final RateDialog owner;
	RateCloseListener(RateDialog rateDialog)
	{
		owner = rateDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		if(owner.dialog!=null)
		{
			   if(owner.dialog.isShowing())
			   {
				   owner.dialog.cancel();
				   owner.dialog =  null;
			   }
		}
	}
	
}
