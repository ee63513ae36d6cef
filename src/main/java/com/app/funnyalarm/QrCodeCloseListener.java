/*
 * Close handler for the QR dialog: it cancels the owner's dialog when it is showing and clears the
 * reference.
 */
package com.app.funnyalarm;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener 
{
	final QrCodeDialog owner;
	QrCodeCloseListener(QrCodeDialog qrCodeDialog)
	{
		owner = qrCodeDialog;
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
