// Stand-in for com.google.android.gms.drive.DriveContents (Google Drive): reads the file, or
// buffers what is written and stores it on commit. It is also its own DriveContentsResult.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents implements DriveApi.DriveContentsResult {
    private final File mFile;
    private final ByteArrayOutputStream mWritten = new ByteArrayOutputStream();

    DriveContents(File file) {
        mFile = file;
    }

    public InputStream getInputStream() {
        try {
            return new FileInputStream(mFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public OutputStream getOutputStream() {
        return mWritten;
    }

    public PendingResult<Status> commit(GoogleApiClient client, MetadataChangeSet changeSet) {
        try (OutputStream out = new FileOutputStream(mFile)) {
            mWritten.writeTo(out);
        } catch (IOException e) {
            return Drive.result(Status.RESULT_INTERNAL_ERROR);
        }
        return Drive.result(Status.RESULT_SUCCESS);
    }

    /**
     * Does nothing in this stub; in the Drive API discard closes the contents and throws away
     * unsaved changes.
     */
    public void discard(GoogleApiClient client) {
    }

    @Override
    public DriveContents getDriveContents() {
        return this;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }
}
