/*
 * Supplies the third intro page by inflating alert_intro3, returning null when no container
 * exists.
 */
package com.app.funnyalarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Intro3 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // No container means no view hierarchy to create, so no view is built.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.alert_intro3, container, false);

        return view;
    }

}
