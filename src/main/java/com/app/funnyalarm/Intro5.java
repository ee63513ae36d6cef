/*
 * Shows a licenses page with the licenze title and a scrollable body made of the
 * descrizione_licenze and apache strings. The close button gets an Intro5ClickListener built with
 * this fragment. The host activity must implement Callback, kept in onAttach and reached through
 * notifyListener, and onDetach clears the support Fragment's child fragment manager by reflection.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Intro5 extends Fragment {

    private Callback listener;

    // 1 = shown as dialog
    private int introType = 1;

    /**
     * Attach to the host activity, register callback
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement Callback fails the cast, and attaching aborts with a
            // message naming the activity.
            listener = (Callback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Callback");
        }
    }

    /**
     * Detach from the host activity, reset the child fragment manager
     */
    @Override
    public void onDetach()
    { super.onDetach();
        try {
            // Nulls the private mChildFragmentManager field. If the field is missing or cannot be
            // accessed, detach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Notify the host activity
     */
    final void notifyListener(){
        // listener is null until onAttach runs, so this must only be called while attached.
        listener.onComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {

            return null;
        }
        View view = inflater.inflate(R.layout.alert_intro5, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "intro" key yields 0, which leaves the button with its layout label.
            introType = args.getInt("intro");
        }

        TextView testoBox1 = (TextView) view.findViewById(R.id.testo);
        testoBox1.setMovementMethod(new ScrollingMovementMethod());
        // Two blank lines separate the license description from the apache text.
        testoBox1.setText(  getString(R.string.descrizione_licenze)+"\n"+
                        "\n"+
                        "\n"+
                        getString(R.string.apache)+"\n");
        testoBox1 = (TextView) view.findViewById(R.id.textTitolo);
        testoBox1.setText(  getString(R.string.licenze));


        Button chiudi = (Button) view.findViewById(R.id.dialogButton);
        if (introType == 1)
            chiudi.setText(getString(R.string.cancel));

        chiudi.setOnClickListener(new Intro5ClickListener(this));


        return view;
    }

}
