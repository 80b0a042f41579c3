// Stand-in for com.google.android.gms.drive.DriveFolder (Google Drive): the stand-in's folder on
// disk, listing and creating files.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.io.File;
import java.io.IOException;

public class DriveFolder {
    public PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient client) {
        return Drive.result(new MetadataBuffer(Drive.folder().listFiles()));
    }

    /** Creates an empty file; driveContents is not used. */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents driveContents) {
        File file = new File(Drive.folder(), changeSet.getTitle());
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return Drive.result(new DriveFile(file));
    }

    public interface DriveFileResult extends Result {
        DriveFile getDriveFile();
    }
}
