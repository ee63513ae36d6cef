/*
 * Button handler that reads a store package id from the ripitGooglePlay string and passes it to
 * OtherAppsDialog.openPlayStore.
 */
package com.app.funnyalarm;

import android.view.View;

class RipitStoreListener implements View.OnClickListener {
    private final OtherAppsDialog owner;

    RipitStoreListener(OtherAppsDialog owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        String appPlayStore = v.getContext().getString(R.string.ripitGooglePlay);
        owner.openPlayStore(v, appPlayStore);
    }
}
