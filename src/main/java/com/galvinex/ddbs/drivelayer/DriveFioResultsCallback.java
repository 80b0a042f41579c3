/*
 * Callback interface for Drive file work: one method takes the result of creating a file in a
 * folder, the other a contents result.
 */
package com.galvinex.ddbs.drivelayer;

import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFolder;

interface DriveFioResultsCallback
{
    void onFileCreatedResult(DriveFolder.DriveFileResult result);

    void onFioResult(DriveApi.DriveContentsResult result);
}
