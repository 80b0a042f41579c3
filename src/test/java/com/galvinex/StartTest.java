/*
 * Launches MainActivity with the package manager's launch intent, so the manifest's launcher entry
 * is what resolves the screen. The test then prints the text of every shown TextView and checks
 * the empty tag list: the empty label is visible, search is gone, and the label's text appears in
 * the printout.
 */
package com.galvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinex.views.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsEmptyTagList() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvinex");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("First screen:\n" + screen);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_tags_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cv_search).getVisibility());
        assertTrue(screen.toString().contains(activity.getString(R.string.txt_no_tags_found)));
    }

    /** The text of every shown TextView, in layout order. */
    private static void print(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, and returning here skips the
        // whole subtree. TextViews with empty text are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
