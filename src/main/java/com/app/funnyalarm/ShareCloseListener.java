/*
 * Close handler for the share dialog: it cancels the owner's dialog when it is showing and clears
 * the reference.
 */
package com.app.funnyalarm;

import android.view.View;

class ShareCloseListener  implements View.OnClickListener
{
	final ShareDialog owner;
	ShareCloseListener(ShareDialog shareDialog)
	{
		owner = shareDialog;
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
