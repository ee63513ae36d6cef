/*
 * Close-button handler for the contacts dialog: it cancels the owner's dialog when it is showing
 * and clears the reference, so the next show builds a fresh one.
 */
package com.app.funnyalarm;

import android.view.View;

class ContactsCloseListener implements View.OnClickListener 
{
	final ContactsDialog owner;
	ContactsCloseListener (ContactsDialog contactsDialog)
	{
		owner = contactsDialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		
		if(owner.dialog!=null)
		{
			   if( owner.dialog.isShowing())
			   {
				   owner.dialog.cancel();
				   owner.dialog =  null;
			   }
		}
	}
}
