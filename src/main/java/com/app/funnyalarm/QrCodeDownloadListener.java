/*
 * Saves the QR image, closes the owner's dialog if it is showing, then stores true under the
 * owner's preference key. Unlike the close listener, it keeps the dialog reference after
 * cancelling.
 */
package com.app.funnyalarm;

import android.view.View;

class QrCodeDownloadListener implements View.OnClickListener 
{
	final QrCodeDialog owner;
	QrCodeDownloadListener(QrCodeDialog qrCodeDialog)
	{
		owner = qrCodeDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.saveQrCode(owner.dialog);
		
		if(owner.dialog!=null)
		{
			   if(owner.dialog.isShowing())
			   {
				   owner.dialog.cancel();
			   }
		}
		
		owner.prefsEditor.putBoolean(owner.prefKey, true);
	    owner.prefsEditor.commit();
		
	}
}
