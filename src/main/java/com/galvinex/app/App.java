package com.galvinex.app;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.galvinex.views.activity.MainActivity;

/**
 * The application. Screens shown in MainActivity's container hand their back key to it.
 */
public class App extends Application {

    /**
     * The back key on the fragment's root view shows backTo in MainActivity's container. On a
     * fragment of backTo's own kind (the tag list) it closes the app instead.
     */
    public void onBackKeyPressed(final Fragment fragment, View view, final Fragment backTo) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (fragment.getClass() == backTo.getClass()) {
                        fragment.getActivity().finish();
                    } else {
                        ((MainActivity) fragment.getActivity()).showFragment(backTo);
                    }
                }
                return true;
            }
        });
    }
}
