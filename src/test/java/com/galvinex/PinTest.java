/*
 * Tests PIN creation, PIN-locked tags, the lock menu toggle and PIN removal. The tests share the
 * SessionManager preferences and a database opened in setUp with a single tag. openFromSettings
 * reaches EnterPasswordActivity through the Settings item, as a user would. openTag returns what
 * tapping the first tag card starts: the PIN screen or the tag's images, depending on the stored
 * state. done() types a PIN and submits it with the keyboard's done action, whereas the creation
 * test uses the Next button.
 */
package com.galvinex;

import static com.galvinex.Ui.click;
import static com.galvinex.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinex.app.SessionManager;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.views.activity.EnterPasswordActivity;
import com.galvinex.views.activity.MainActivity;
import com.galvinex.views.activity.TaggedImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Reads and writes the same preferences the screens use, so a test can set a PIN before
     * opening a screen and check what it stored afterwards.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
    private DatabaseAccess db;
    private int tagId;

    @Before
    public void setUp() throws Exception {
        db = new DatabaseAccess(RuntimeEnvironment.getApplication());
        db.open();
        // Being the only tag, it is child 0 of the tag list and element 0 of getAllTags.
        tagId = db.addNewTag("Secret", "2024-05-01 10:00:00");
    }

    /** The PIN screen as Settings' password entry opens it. */
    private EnterPasswordActivity openFromSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings is chosen from its drawer item, and the password item is then found on that
        // fragment.
        click(main.findViewById(R.id.txt_settings));
        click(main.findViewById(R.id.txt_enable_password_protection));
        return Robolectric.buildActivity(EnterPasswordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Where tapping the tag in the tag list leads. */
    private Intent openTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the tag list load and lay out, so child 0 exists when it is clicked.
        idle();
        click(((RecyclerView) main.findViewById(R.id.rec_tags)).getChildAt(0).findViewById(R.id.cv_all_tags));
        return shadowOf(main).getNextStartedActivity();
    }

    private static void done(Activity screen, String pin) {
        EditText edit = screen.findViewById(R.id.edt_pin);
        edit.setText(pin);
        // Submits through the editor action a keyboard's done key triggers, then idles so the
        // screen's reaction is applied.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static String message(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void createsPinOnlyWhenBothEntriesMatch() {
        EnterPasswordActivity screen = openFromSettings();
        EditText pin = screen.findViewById(R.id.edt_pin);
        Button next = screen.findViewById(R.id.btn_next);
        // Next is disabled with an empty field and with three digits, and enabled at four. The
        // next action at three digits leaves the text unchanged.
        assertFalse(next.isEnabled());
        pin.setText("123");
        assertFalse(next.isEnabled());
        pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("123", pin.getText().toString());
        pin.setText("1234");
        assertTrue(next.isEnabled());
        // The first entry moves the screen to its confirm step: the title asks to re-enter the PIN
        // and the button reads confirm.
        click(next);
        assertEquals(screen.getString(R.string.txt_reenter_pincode), ((TextView) screen.findViewById(R.id.txt_screen_title)).getText().toString());
        assertEquals(screen.getString(R.string.txt_confirm), next.getText().toString());

        pin.setText("4321");
        click(next);
        // A mismatch shows an error, clears the field and stores no password.
        assertEquals(screen.getString(R.string.err_pins_dont_match), message(screen));
        assertEquals("", pin.getText().toString());
        assertFalse(session.isPasswordSet());

        pin.setText("1234");
        click(next);
        // A matching second entry stores the PIN, shows the enabled toast and finishes the screen.
        assertEquals("1234", session.getPassword());
        assertEquals(screen.getString(R.string.msg_password_protection_enable), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void protectedTagOpensOnlyWithRightPin() {
        session.setPassword("1234");
        db.enablePasswordProtection(tagId);
        // With a PIN set and the tag protected, tapping the tag leads to the PIN screen rather
        // than to the images.
        EnterPasswordActivity screen = Robolectric.buildActivity(EnterPasswordActivity.class, openTag()).setup().get();

        done(screen, "9999");
        assertEquals(screen.getString(R.string.err_wrong_pin), message(screen));
        // A wrong PIN shows an error and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        done(screen, "1234");
        // The right PIN passes the tag's id and name on to the images screen and closes the PIN
        // screen.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaggedImagesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tagId, opened.getIntExtra("TAG_ID", 0));
        assertEquals("Secret", opened.getStringExtra("TAG_NAME"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockTogglesTagProtectionWhenPinIsSet() throws Exception {
        TaggedImagesActivity screen = Robolectric.buildActivity(TaggedImagesActivity.class, openTag()).setup().get();
        idle();
        shadowOf(screen).clickMenuItem(R.id.navigation_lock);
        // With no PIN set, lock starts PIN entry with STATE 101 and leaves the tag unprotected.
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(101, create.getIntExtra("STATE", 0));
        assertEquals(0, db.getAllTags("date").get(0).getIsPasswordEnable());

        session.setPassword("1234");
        // The menu item is fetched once, and the icon assertions read it again after each toggle.
        MenuItem lock = shadowOf(screen).getOptionsMenu().findItem(R.id.navigation_lock);
        shadowOf(screen).clickMenuItem(R.id.navigation_lock);
        // Once a PIN exists, each click flips the tag's flag between 1 and 0 and swaps the padlock
        // icon to match.
        assertEquals(1, db.getAllTags("date").get(0).getIsPasswordEnable());
        assertEquals(R.drawable.ic_padlock_white, shadowOf(lock.getIcon()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.msg_password_protection_enable), ShadowToast.getTextOfLatestToast());

        shadowOf(screen).clickMenuItem(R.id.navigation_lock);
        assertEquals(0, db.getAllTags("date").get(0).getIsPasswordEnable());
        assertEquals(R.drawable.ic_pad_unlock_white, shadowOf(lock.getIcon()).getCreatedFromResId());
    }

    @Test
    public void removingPinNeedsItAndUnprotectsEveryTagOnly() throws Exception {
        session.setPassword("1234");
        // A backup date is stored so the test can show that removing the PIN leaves other
        // preferences alone.
        session.setLastBackupDate("01 May, 2024 | 10:00");
        db.enablePasswordProtection(tagId);
        EnterPasswordActivity screen = openFromSettings();
        // Opened from Settings while a PIN is set, the screen is started with STATE 103 rather
        // than the 101 used for creation.
        assertEquals(103, screen.getIntent().getIntExtra("STATE", 0));

        done(screen, "0000");
        assertEquals(screen.getString(R.string.err_wrong_pin), message(screen));
        assertTrue(session.isPasswordSet());

        done(screen, "1234");
        assertFalse(session.isPasswordSet());
        assertEquals("01 May, 2024 | 10:00", session.getLastBackupDate());
        assertEquals(screen.getString(R.string.msg_password_protection_disable), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // After removal the protected tag opens straight to its images, so removing the PIN also
        // cleared that tag's protection.
        assertEquals(TaggedImagesActivity.class.getName(), openTag().getComponent().getClassName());
    }
}
