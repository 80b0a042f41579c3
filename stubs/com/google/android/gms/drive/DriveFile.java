// Stand-in for com.google.android.gms.drive.DriveFile (Google Drive): a file in the stand-in's
// folder. It is also its own DriveFileResult.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFile implements DriveFolder.DriveFileResult {
    public static final int MODE_READ_ONLY = 1;
    public static final int MODE_WRITE_ONLY = 2;

    private final File mFile;

    DriveFile(File file) {
        mFile = file;
    }

    /**
     * The mode and listener are ignored here; Drive opens the contents in the given mode and
     * reports download progress.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
        return Drive.result(new DriveContents(mFile));
    }

    @Override
    public DriveFile getDriveFile() {
        return this;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public interface DownloadProgressListener {
        void onProgress(long bytesDownloaded, long bytesExpected);
    }
}
