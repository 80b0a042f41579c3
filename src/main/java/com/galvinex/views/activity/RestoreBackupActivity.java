/*
 * Starts a restore of the local database from Drive when the restore button is clicked. The result
 * reaches the user as a toast from DriveSyncController.
 */
package com.galvinex.views.activity;

import android.os.Bundle;
import android.view.View;

import com.galvinex.R;
import com.galvinex.ddbs.DriveSyncController;
import com.galvinex.ddbs.NewerDatabaseCallback;
import com.galvinex.helper.DatabaseOpenHelper;

/**
 * Replaces the local database with its backup on Drive.
 */
public class RestoreBackupActivity extends BaseActivity implements View.OnClickListener, NewerDatabaseCallback {
    private DriveSyncController mDriveSyncController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_backup);
        findViewById(R.id.btn_restore).setOnClickListener(this);
        // Uses its own DatabaseOpenHelper for the transfer, separate from BaseActivity's
        // mDatabase, with debug logging on.
        mDriveSyncController = DriveSyncController.get(this, new DatabaseOpenHelper(this), this).setDebug(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_restore) {
            mDriveSyncController.getDbFromDrive();
        }
    }

    @Override
    public void localNewer() {
    }

    @Override
    public void driveNewer() {
    }
}
