/*
 * Copies the app's SQLite database file to the Drive file that has the same name, and copies it
 * back. putDbInDrive and getDbFromDrive set the mWriting mode and ask the DriveLayer to open that
 * file. The layer then calls back into this class in a fixed order. First it calls
 * openModeWriteable to pick the open mode. Next it calls onMetaDataReceived, but only when the
 * file was found, or with null when a restore finds none. Last it calls onFileResultsReady with
 * the opened contents. A backup commits the contents and then gets onCommitted.
 */
package com.galvinex.ddbs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.galvinex.R;
import com.galvinex.ddbs.drivelayer.DriveLayer;
import com.galvinex.ddbs.drivelayer.FileResultsReadyCallback;
import com.galvinex.views.activity.BackupActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.Metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.dmoral.toasty.Toasty;

/**
 * Copies the local database file to the Drive file of the same name (putDbInDrive) and back
 * (getDbFromDrive), through the drive layer.
 */
public class DriveSyncController implements FileResultsReadyCallback {
    private static final String TAG = "DriveSyncController";

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    private final NewerDatabaseCallback mCallback;
    /**
     * Path of the helper's database file, found through getDatabasePath from the helper's database
     * name. Only its name is used to look up the Drive file.
     */
    private final File mDbFile;
    private final DriveLayer mDriveLayer = new DriveLayer(this);
    /**
     * Only gates log(); nothing else depends on it.
     */
    private boolean mDebug;
    /**
     * True for a backup and false for a restore. It is one field that the DriveLayer reads through
     * openModeWriteable and that onFileResultsReady also reads, so each transfer's callbacks see
     * whatever the latest put or get call set.
     */
    private boolean mWriting;

    private DriveSyncController(Context context, SQLiteOpenHelper helper, NewerDatabaseCallback callback) {
        mContext = context;
        mHelper = helper;
        mCallback = callback;
        mDbFile = context.getDatabasePath(helper.getDatabaseName());
    }

    /**
     * Builds a new controller on every call, each with its own DriveLayer.
     */
    public static DriveSyncController get(Context context, SQLiteOpenHelper helper, NewerDatabaseCallback callback) {
        return new DriveSyncController(context, helper, callback);
    }

    /**
     * Returns this so it can be chained onto get().
     */
    public DriveSyncController setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public void putDbInDrive() {
        log("Backing up " + mDbFile);
        mWriting = true;
        mDriveLayer.openFile(mDbFile.getName());
    }

    public void getDbFromDrive() {
        log("Restoring " + mDbFile);
        mWriting = false;
        mDriveLayer.openFile(mDbFile.getName());
    }

    @Override
    public boolean openModeWriteable() {
        return mWriting;
    }

    @Override
    public void onMetaDataReceived(Metadata metadata) {
        // Null arrives only on a restore when no file has that title. The layer then opens
        // nothing, so the restore ends here and the local database is untouched.
        if (metadata == null) {
            log("No backup on Drive");
            Toasty.error(mContext, R.string.msg_no_backup, Toast.LENGTH_SHORT).show();
            return;
        }
        log("Drive file modified " + metadata.getModifiedDate());
        // Compares milliseconds since the epoch. Equal times count as Drive being newer: local
        // 1000 against Drive 1000 goes to driveNewer. A backup that has to create the file never
        // reaches this method.
        if (mDbFile.lastModified() > metadata.getModifiedDate().getTime()) {
            mCallback.localNewer();
        } else {
            mCallback.driveNewer();
        }
    }

    @Override
    public void onFileResultsReady(DriveApi.DriveContentsResult result) {
        DriveContents contents = result.getDriveContents();
        try {
            if (mWriting) {
                // Moves what the write-ahead log holds into the file before it is copied.
                Cursor cursor = mHelper.getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null);
                cursor.moveToFirst();
                cursor.close();
                // copy closes both the file stream and the Drive output stream.
                copy(new FileInputStream(mDbFile), contents.getOutputStream());
                contents.commit(mDriveLayer.getClient(), null).setResultCallback(this::onCommitted);
            } else {
                // Closes the helper's connection before its files are deleted; the helper reopens
                // the new file on its next getWritableDatabase call.
                mHelper.close();
                // A new file, with no journal or log of the old one, for the next open to read.
                for (String suffix : new String[]{"", "-journal", "-wal", "-shm"}) {
                    // The empty suffix deletes the database file itself. A delete of a file that
                    // does not exist just returns false and is ignored.
                    new File(mDbFile.getPath() + suffix).delete();
                }
                copy(contents.getInputStream(), new FileOutputStream(mDbFile));
                // Read-only contents are discarded rather than committed.
                contents.discard(mDriveLayer.getClient());
                log("Restored " + mDbFile.length() + " bytes");
                Toasty.success(mContext, R.string.msg_restore_success, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // A failed copy is only logged, and only when debug is on; the user sees no message.
            log(e.toString());
        }
    }

    private void onCommitted(Status status) {
        log("Backup committed: " + status);
        // The alert is shown only when the commit succeeded and the controller was built with a
        // BackupActivity.
        if (status.isSuccess() && mContext instanceof BackupActivity) {
            ((BackupActivity) mContext).showSuccessAlert();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks until read returns -1 at end of stream, then closes both
        // streams.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        out.close();
    }

    private void log(String message) {
        if (mDebug) Log.d(TAG, message);
    }
}
