/*
 * Starts the QRcodeAssocia activity, then stores true under the owner's preference key through the
 * editor that QrCodeDialog.show created. show must therefore run before this button fires.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class QrCodeAssociateListener implements View.OnClickListener
{
	final QrCodeDialog owner;
	QrCodeAssociateListener(QrCodeDialog qrCodeDialog)
	{
		owner = qrCodeDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(v.getContext(), QRcodeAssocia.class);
		v.getContext().startActivity(intent);
		
	    owner.prefsEditor.putBoolean(owner.prefKey, true);
	    owner.prefsEditor.commit();
	}
	
}
