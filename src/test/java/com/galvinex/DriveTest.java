/*
 * Runs backup and restore end to end under Robolectric by clicking the buttons on real activities.
 * The "drive.stub.dir" property points at a temporary folder, and the tests read the uploaded file
 * from there. Each test asserts right after a click, so it relies on the whole Drive round trip
 * finishing within that click. tags() reads the database back as "id name" strings so that states
 * before and after can be compared.
 */
package com.galvinex;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import com.galvinex.app.SessionManager;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.ImageTags;
import com.galvinex.views.activity.BackupActivity;
import com.galvinex.views.activity.RestoreBackupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    /**
     * A new folder is made for each test and deleted afterwards, so no backup from one test
     * carries into another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File driveFolder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        driveFolder = tmp.newFolder("drive");
        // Set before any activity is built, so every backup and restore in the test uses this
        // folder.
        System.setProperty("drive.stub.dir", driveFolder.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so the folder path does not carry into other tests in the same JVM.
        System.clearProperty("drive.stub.dir");
    }

    private BackupActivity backUp() {
        // setup takes the activity through create, start and resume before the button is clicked.
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.btn_backup));
        return activity;
    }

    private void restore() {
        RestoreBackupActivity activity = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.btn_restore));
    }

    /**
     * Each call opens a separate connection, and the caller must close it.
     */
    private DatabaseAccess openDb() {
        DatabaseAccess db = new DatabaseAccess(app);
        db.open();
        return db;
    }

    private List<String> tags() throws Exception {
        DatabaseAccess db = openDb();
        List<String> names = new ArrayList<>();
        // Each tag becomes a string, so tag 3 named beach gives "3 beach". The lists are compared
        // in order.
        for (ImageTags tag : db.getAllTags("name")) {
            names.add(tag.getId() + " " + tag.getName());
        }
        db.close();
        return names;
    }

    @Test
    public void backupUploadsDatabaseAndShowsItsDateHoweverAlertCloses() throws Exception {
        BackupActivity activity = backUp();
        File uploaded = new File(driveFolder, "photo_tagger.db");
        // The uploaded file must match the local database file byte for byte.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("photo_tagger.db").toPath()), Files.readAllBytes(uploaded.toPath()));
        // Guards against both files being empty, which the byte comparison alone would accept.
        assertTrue(uploaded.length() > 0);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Closes the success alert with Back rather than its button. The last backup date and its
        // label must still be set afterwards.
        alert.onBackPressed();
        String date = new SessionManager(app).getLastBackupDate();
        assertNotNull(date);
        TextView lastBackup = activity.findViewById(R.id.txt_last_backup);
        // The label is "Last backup:" followed by a newline and the date stored in the session.
        assertEquals("Last backup:\n" + date, lastBackup.getText().toString());
    }

    @Test
    public void restoreBringsBackTheBackedUpTags() throws Exception {
        DatabaseAccess db = openDb();
        // The id returned here is checked again after the restore, so the row must come back with
        // the same id.
        int keptId = db.addNewTag("beach", "2020-01-01 10:00:00");
        db.close();
        backUp();
        List<String> backedUp = tags();
        assertTrue(backedUp.contains(keptId + " beach"));

        db = openDb();
        db.deleteTag(String.valueOf(keptId));
        db.addNewTag("mountains", "2020-01-02 10:00:00");
        db.close();
        // Confirms the local change can be seen, so that the equality after restore proves the
        // backup replaced it.
        assertNotEquals(backedUp, tags());

        restore();
        // The success toast is shown only after the Drive copy has been written over the local
        // file.
        assertEquals(app.getString(R.string.msg_restore_success), ShadowToast.getTextOfLatestToast());
        assertEquals(backedUp, tags());
    }

    @Test
    public void restoreWithNoBackupSaysSoAndKeepsTheTags() throws Exception {
        DatabaseAccess db = openDb();
        db.addNewTag("city", "2020-01-03 10:00:00");
        db.close();
        List<String> before = tags();

        restore();
        // With the folder empty, the layer reports no file and the restore stops before closing or
        // deleting anything.
        assertEquals(app.getString(R.string.msg_no_backup), ShadowToast.getTextOfLatestToast());
        assertEquals(before, tags());
        // A restore never creates a Drive file, so the folder stays empty.
        assertEquals(0, driveFolder.list().length);
    }
}
