// Stand-in for com.google.android.gms.drive.DriveId (Google Drive): names a file in the
// stand-in's folder.
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {
    private final File mFile;

    DriveId(File file) {
        mFile = file;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(mFile);
    }
}
