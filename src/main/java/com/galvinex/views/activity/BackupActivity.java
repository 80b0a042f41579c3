/*
 * Backup screen: it shows the last backup date kept by the session manager, and the backup button
 * asks a DriveSyncController to put the database in Drive. The controller is built in onCreate
 * with this activity as its NewerDatabaseCallback, and both callback methods do nothing here.
 * showSuccessAlert stores the current time as the new backup date, refreshes the label and shows a
 * dialog whose OK button closes the screen.
 */
package com.galvinex.views.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.ddbs.DriveSyncController;
import com.galvinex.ddbs.NewerDatabaseCallback;
import com.galvinex.helper.DatabaseOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupActivity extends BaseActivity implements View.OnClickListener, NewerDatabaseCallback {
    @BindView(R.id.txt_last_backup)
    TextView mLastBackupTxt;
    private DriveSyncController mDriveSyncController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        ButterKnife.bind(this);
        setData();
        // setDebug returns the controller, so the chained result is what gets stored; onClick
        // checks it for null before use.
        mDriveSyncController = DriveSyncController.get(this, new DatabaseOpenHelper(this), this).setDebug(true);
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // With no saved date the label keeps the text from the layout.
        if (mSessionManager.getLastBackupDate() != null)
            mLastBackupTxt.setText("Last backup:\n" + mSessionManager.getLastBackupDate());
    }

    public void showSuccessAlert() {
        // The backup has succeeded: its date is saved and shown now, however the alert is closed.
        mSessionManager.setLastBackupDate(new SimpleDateFormat("dd MMM, yyyy | HH:mm").format(new Date()));
        setData();
        AlertDialog.Builder builder;
        // The Material light alert theme needs API 21; older devices get the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(BackupActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(BackupActivity.this);
        }
        builder.setTitle(getString(R.string.title_successful_backup))
                .setMessage(getString(R.string.msg_backup_success))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the dialog also ends the activity.
                        finish();
                    }
                })
                .show();
    }

    @Override
    @OnClick(R.id.btn_backup)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_backup) {
            if (mDriveSyncController != null) {
                mDriveSyncController.putDbInDrive();
            }
        }
    }

    @Override
    public void localNewer() {
    }

    @Override
    public void driveNewer() {
    }
}
