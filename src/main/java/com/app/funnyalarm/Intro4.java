/*
 * Shows the privacy text in a scrollable box, laid out as a dialog or as a page depending on the
 * int "intro" argument. The host activity must implement Callback. It is kept in onAttach and
 * reached through notifyListener. The close button gets an Intro4ClickListener built with this
 * fragment, and onDetach clears the support Fragment's child fragment manager by reflection.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Intro4 extends Fragment {

    /**
     * Set only in onAttach, so it is null until the fragment is attached.
     */
    private Callback listener;

    // 1 = shown as dialog, 2 = shown as privacy page
    private int introType = 1;

    /**
     * Attach to the host activity, register callback
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Callback. Otherwise the cast fails and the
            // exception is rethrown with the activity named, which aborts the attach.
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
            // Reflection on the private support-library field mChildFragmentManager. Setting it to
            // null drops the old child manager. If the field is missing or inaccessible, detaching
            // throws a RuntimeException.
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
        // Only valid while attached, since listener is assigned in onAttach and is null before it.
        listener.onComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {

            return null;
        }
        View view = inflater.inflate(R.layout.alert_intro4, container, false);
        // getInt returns 0 when "intro" is absent. In that case introType becomes 0: the button
        // keeps its layout text and the else branch below hides button5.
        Bundle args = getArguments();
        if (args != null) {
            introType = args.getInt("intro");
        }

        TextView testoBox1 = (TextView) view.findViewById(R.id.testo);
        // Lets the long concatenated privacy text scroll inside the TextView instead of being
        // clipped.
        testoBox1.setMovementMethod(new ScrollingMovementMethod());
        testoBox1.setText(getString(R.string.privacy_testo_1) + "\n\n" +
                        "\n" +
                        getString(R.string.privacy_testo_2) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_3) + "\n" +
                        "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_4) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_5) + "\n" +
                        "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_6) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_7) + "\n" +
                        getString(R.string.privacy_testo_8) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_9) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_10) + "\n" +
                        "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_11) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_12) + "\n" +
                        "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_14) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_15) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_16) + "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_17) + "\n" +
                        getString(R.string.privacy_testo_18) + "\n" +
                        "\n" +
                        "\n" +
                        getString(R.string.privacy_testo_19) + "\n");

        Button chiudi = (Button) view.findViewById(R.id.dialogButton);
        // Type 1 relabels the button as cancel. Under type 2 the label does not matter, because
        // the button is hidden below.
        if (introType == 1)
            chiudi.setText(getString(R.string.cancel));

        // The listener is attached in every case, but under type 2 the button is gone and cannot
        // be tapped.
        chiudi.setOnClickListener(new Intro4ClickListener(this));



        // Type 2 shows the text as a page, so the two arrow images, the swipe hint and the close
        // button are all hidden. Any other value, 1 or the default 0, hides only button5 instead.
        if (introType == 2) {

            ImageView buttonNext, buttonPrev, swipeLeft;
            buttonNext = (ImageView) view.findViewById(R.id.button1);
            buttonPrev = (ImageView) view.findViewById(R.id.button2);
            swipeLeft = (ImageView) view.findViewById(R.id.button3);

            buttonNext.setVisibility(View.GONE);
            buttonPrev.setVisibility(View.GONE);
            swipeLeft.setVisibility(View.GONE);
            chiudi.setVisibility(View.GONE);

        }
        else {
            ImageView popUpProt = (ImageView) view.findViewById(R.id.button5);
            popUpProt.setVisibility(View.GONE);

        }

        return view;
    }

}
