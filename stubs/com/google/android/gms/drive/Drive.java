// Stand-in for com.google.android.gms.drive.Drive (Google Drive, play-services-drive), which is
// not served here. There is no sign-in: the client may be null and every call succeeds at once.
// Drive's files are plain files in the folder named by the system property "drive.stub.dir"
// (default: java.io.tmpdir/drive). Results come through the main looper.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;

import java.io.File;

public final class Drive {
    public static final DriveApi DriveApi = new DriveApi();

    static File folder() {
        File folder = new File(System.getProperty("drive.stub.dir", new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
        folder.mkdirs();
        return folder;
    }

    static <R extends Result> PendingResult<R> result(R result) {
        return PendingResults.immediatePendingResult(result);
    }
}
