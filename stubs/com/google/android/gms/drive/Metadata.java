// Stand-in for com.google.android.gms.drive.Metadata (Google Drive): title, modified date and id
// of a file in the stand-in's folder.
package com.google.android.gms.drive;

import java.io.File;
import java.util.Date;

public class Metadata {
    private final File mFile;

    Metadata(File file) {
        mFile = file;
    }

    public String getTitle() {
        return mFile.getName();
    }

    public Date getModifiedDate() {
        return new Date(mFile.lastModified());
    }

    public DriveId getDriveId() {
        return new DriveId(mFile);
    }
}
