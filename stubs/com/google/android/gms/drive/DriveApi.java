// Stand-in for com.google.android.gms.drive.DriveApi (Google Drive): only the app folder and the
// two result types the app uses.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public class DriveApi {
    public DriveFolder getAppFolder(GoogleApiClient client) {
        return new DriveFolder();
    }

    public interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    public interface MetadataBufferResult extends Result {
        MetadataBuffer getMetadataBuffer();
    }
}
