/*
 * Drives MainActivity's navigation drawer, bottom menu and back key, and the messaging service's
 * notification path. choose() opens the drawer without animation, clicks an item, lets the drawer
 * finish sliding, and returns whatever activity the click started. shown() idles the main looper
 * before reading the fragment in the container. Web pages open in TermsConditionsAcivity, which
 * assertPage checks by its loaded URL and its title.
 */
package com.galvinex;

import static com.galvinex.Ui.click;
import static com.galvinex.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvinex.app.Constants;
import com.galvinex.views.activity.MainActivity;
import com.galvinex.views.activity.TermsConditionsAcivity;
import com.galvinex.views.fragment.MoreFragment;
import com.galvinex.views.fragment.SettingsFragment;
import com.galvinex.views.fragment.TagsFragment;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavTest {

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Fragment transactions are applied asynchronously, so idling first makes the lookup see the
     * screen the last action chose.
     */
    private Object shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Chooses the item in the open drawer (or the shown screen) and returns what it started. */
    private Intent choose(int item) {
        // Passing false skips the opening animation, so the item can be clicked at once.
        drawer.openDrawer(GravityCompat.START, false);
        click(activity.findViewById(item));
        settle();
        // Returns null when the item swapped the fragment instead of starting an activity, as
        // Settings does.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The drawer slides as it is drawn: lets its time pass, then takes the last step. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
    }

    private void assertPage(Intent started, String page, int title) {
        assertEquals(TermsConditionsAcivity.class.getName(), started.getComponent().getClassName());
        TermsConditionsAcivity screen = Robolectric.buildActivity(TermsConditionsAcivity.class, started).setup().get();
        // The page name is appended to Constants.SERVER_URL with no separator in between.
        assertEquals(Constants.SERVER_URL + page, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(activity.getString(title), screen.getTitle().toString());
    }

    private void assertRateAndShare() {
        Intent rate = choose(R.id.txt_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.galvinex", rate.getDataString());
        // Share is wrapped in a chooser, so the inner ACTION_SEND is read from EXTRA_INTENT. Only
        // the store link inside its text is checked.
        Intent share = choose(R.id.txt_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.galvinex"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        assertPage(choose(R.id.txt_about_us), "about_us.html", R.string.txt_about_us);
        assertPage(choose(R.id.txt_terms_conditions), "terms_conditions.html", R.string.txt_terms_conditions);
        assertPage(choose(R.id.txt_privacy_policy), "privacy_policy.html", R.string.txt_privacy_policy);
        assertRateAndShare();
        // Settings replaces the fragment in the container rather than starting an activity.
        choose(R.id.txt_settings);
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void moreScreenShowsVersionAndItsItems() {
        // The More tab is reached through the bottom navigation's menu item, not through a view
        // click.
        shadowOf(activity).clickMenuItem(R.id.navigation_more);
        assertTrue(shown() instanceof MoreFragment);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.txt_app_version)).getText().toString());
        assertPage(choose(R.id.txt_contact_us), "contact_us.html", R.string.txt_contact_us);
        assertPage(choose(R.id.txt_about_us), "about_us.html", R.string.txt_about_us);
        assertRateAndShare();
    }

    @Test
    public void backKeyLeavesSettingsAndMoreForTagsThenClosesApp() {
        choose(R.id.txt_settings);
        // Called only for its idle, so the fragment switch has finished before back is pressed.
        shown();
        back();
        // Back from Settings returns to Tags, and so does back from More. Only back on Tags
        // finishes the activity.
        assertTrue(shown() instanceof TagsFragment);
        shadowOf(activity).clickMenuItem(R.id.navigation_more);
        shown();
        back();
        assertTrue(shown() instanceof TagsFragment);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWithDrawerOpenOnlyClosesIt() {
        shown();
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer; settle() lets the close finish before
        // the drawer state is read.
        back();
        settle();
        assertTrue(shown() instanceof TagsFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    private void back() {
        // Activity's default back handling runs on key up, so both the down and the up event are
        // dispatched.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void notificationPartIsPostedAndDataOnlyIsNot() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("key", "value");
        // A message with only data keys posts no notification.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // The same bundle gains notification keys, so the second message carries a notification
        // part. Its title, body and channel are then checked, along with a content intent that
        // opens MainActivity.
        data.putString("gcm.notification.e", "1");
        data.putString("gcm.notification.title", "New feature");
        data.putString("gcm.notification.body", "Tags can be locked");
        service.onMessageReceived(new RemoteMessage(data));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New feature", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tags can be locked", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_notification_channel", posted.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
